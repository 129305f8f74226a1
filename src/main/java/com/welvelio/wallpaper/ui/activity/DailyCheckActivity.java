/*
 * Seven-day check-in screen: it shows each day's credit value from remote config, ticks the days
 * already checked in, and on a tap adds that day's credits. The day count and last check-in time
 * live in AppPrefs, and initData brings the count back into range before any array is indexed. The
 * check-in button's alpha also serves as its state: at 0.5, taps are ignored, so at most one
 * check-in counts while the screen stays open.
 */
package com.welvelio.wallpaper.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.app.AppPrefs;
import com.welvelio.wallpaper.base.BaseSimpleActivity;
import com.welvelio.wallpaper.bus.Event;
import com.welvelio.wallpaper.bus.RxBus;
import com.welvelio.wallpaper.util.DateUtils;
import com.welvelio.wallpaper.util.FirebaseTracker;
import com.welvelio.wallpaper.ui.dialog.CheckInSucessDialogFragment;
import com.welvelio.wallpaper.util.ads.RemoteConfig;

public class DailyCheckActivity extends BaseSimpleActivity {


    @BindView(R.id.cb_day1)
    CheckBox cbDay1;
    @BindView(R.id.tv_day1)
    TextView tvDay1;
    @BindView(R.id.tv_day1_credits)
    TextView tvDay1Credits;
    @BindView(R.id.cb_day2)
    CheckBox cbDay2;
    @BindView(R.id.tv_day2)
    TextView tvDay2;
    @BindView(R.id.tv_day2_credits)
    TextView tvDay2Credits;
    @BindView(R.id.cb_day3)
    CheckBox cbDay3;
    @BindView(R.id.tv_day3)
    TextView tvDay3;
    @BindView(R.id.tv_day3_credits)
    TextView tvDay3Credits;
    @BindView(R.id.cb_day4)
    CheckBox cbDay4;
    @BindView(R.id.tv_day4)
    TextView tvDay4;
    @BindView(R.id.tv_day4_credits)
    TextView tvDay4Credits;
    @BindView(R.id.cb_day5)
    CheckBox cbDay5;
    @BindView(R.id.tv_day5)
    TextView tvDay5;
    @BindView(R.id.tv_day5_credits)
    TextView tvDay5Credits;
    @BindView(R.id.cb_day6)
    CheckBox cbDay6;
    @BindView(R.id.tv_day6)
    TextView tvDay6;
    @BindView(R.id.tv_day6_credits)
    TextView tvDay6Credits;
    @BindView(R.id.cb_day7)
    CheckBox cbDay7;
    @BindView(R.id.tv_day7)
    TextView tvDay7;
    @BindView(R.id.tv_day7_credits)
    TextView tvDay7Credits;
    @BindView(R.id.check_in)
    TextView checkIn;
    @BindView(R.id.iv_head)
    ImageView ivHead;

    /**
     * Both arrays hold the seven day widgets in order, so index i is day i+1; initData fills them
     * before any use.
     */
    CheckBox[] checkBoxes = new CheckBox[7];
    TextView[] dayTextViews = new TextView[7];
    /**
     * Credit strings for days 1 to 7, split from a comma list; the config must supply at least
     * seven values that parse as integers, or the indexing or parseInt below throws.
     */
    String[] creditsPerDay ;

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_in;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        //当前签到总次数大于7次，直接重置为0，以防传入参数超过数组大小
        if (AppPrefs.getCheckInCount() > 7) {
            AppPrefs.setCheckInCount(0);
        }
        checkBoxes[0] = cbDay1;
        checkBoxes[1] = cbDay2;
        checkBoxes[2] = cbDay3;
        checkBoxes[3] = cbDay4;
        checkBoxes[4] = cbDay5;
        checkBoxes[5] = cbDay6;
        checkBoxes[6] = cbDay7;

        dayTextViews[0] = tvDay1;
        dayTextViews[1] = tvDay2;
        dayTextViews[2] = tvDay3;
        dayTextViews[3] = tvDay4;
        dayTextViews[4] = tvDay5;
        dayTextViews[5] = tvDay6;
        dayTextViews[6] = tvDay7;
        // For example, "5,10,15,20,25,30,50" labels day 3 with 15, followed by a space and the
        // credits string.
        creditsPerDay = RemoteConfig.getCheckinCredits().split(",");
        //设置每天的积分值
        tvDay1Credits.setText(creditsPerDay[0] + " " +getResources().getString(R.string.credits));
        tvDay2Credits.setText(creditsPerDay[1] + " " + getResources().getString(R.string.credits));
        tvDay3Credits.setText(creditsPerDay[2] + " " + getResources().getString(R.string.credits));
        tvDay4Credits.setText(creditsPerDay[3] + " " + getResources().getString(R.string.credits));
        tvDay5Credits.setText(creditsPerDay[4] + " " + getResources().getString(R.string.credits));
        tvDay6Credits.setText(creditsPerDay[5] + " " + getResources().getString(R.string.credits));
        tvDay7Credits.setText(creditsPerDay[6] + " " + getResources().getString(R.string.credits));

        //判断签到按钮的颜色(未签到，颜色深，已签到，颜色浅)
        boolean isBefore = DateUtils.isBeforeDay(AppPrefs.getLastCheckInTime(), System.currentTimeMillis());
        if (isBefore) {
            checkIn.setAlpha(0.5f);
        }

        //已签满7天，重新开始计数
        if (AppPrefs.getCheckInCount() >= 7 && !isBefore) {
            AppPrefs.setCheckInCount(0);
        }
        //翻到当前签到天(打勾)
        for (int i = 0; i < AppPrefs.getCheckInCount(); i++) {
            checkBoxes[i].setChecked(true);
            dayTextViews[i].setAlpha(1f);
        }
        FirebaseTracker.getInstance(this).logEvent("DailyCheckActivity","进入DailyCheckActivity");
    }


    //关闭页面 or 签到
    @OnClick({R.id.iv_close, R.id.check_in})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                FirebaseTracker.getInstance(this).logEvent("DailyCheckActivity","点击close");
                finish();
                break;
            case R.id.check_in:
                //点击签到
                if (checkIn.getAlpha() < 1f) break;
                FirebaseTracker.getInstance(this).logEvent("DailyCheckActivity","点击checkin");
                AppPrefs.setCheckInCount(AppPrefs.getCheckInCount() + 1);
                // The count is saved before the reward, and every index below uses the new count
                // minus one, so the tap for day n pays creditsPerDay[n-1].
                AppPrefs.setLastCheckInTime(System.currentTimeMillis());
                //积分增加
                AppPrefs.setCredits(AppPrefs.getCredits() + Integer.parseInt(creditsPerDay[AppPrefs.getCheckInCount() - 1]));
                //打勾，透明度设为1
                checkBoxes[AppPrefs.getCheckInCount() - 1].setChecked(true);
                dayTextViews[AppPrefs.getCheckInCount() - 1].setAlpha(1f);
                //透明度减半，标识已经签到
                checkIn.setAlpha(0.5f);
                //发送签到成功事件
                RxBus.getInstance().post(new Event(1016));
                //签到成功提示
                CheckInSucessDialogFragment.show(this, CheckInSucessDialogFragment.newInstance(Integer.parseInt(creditsPerDay[AppPrefs.getCheckInCount()-1])), "Exit");
                break;
            default:
                break;
        }
    }
}
