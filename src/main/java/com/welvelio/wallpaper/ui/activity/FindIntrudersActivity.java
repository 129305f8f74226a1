/*
 * Shows one saved intruder photo record handed over in the intent. `start` packs the
 * `IntruderEntity` into the intent, and `loadEntity` reads it back, closing the screen if the
 * record or its image file is missing. Only when the screen stays open does `loadIntruder` pass
 * the entity to the presenter. `showEntity` marks the record read, saves it and fills the message,
 * time and image, while `showNoIntruderPhoto` shows a toast and closes. The back icon, the back
 * key and a `RESULT_OK` for request 100 each call `DeviceUtils.startTimer` first.
 */
package com.welvelio.wallpaper.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.base.BaseActivity;
import com.welvelio.wallpaper.model.bean.IntruderEntity;
import com.welvelio.wallpaper.presenter.IntruderPresenter;
import com.welvelio.wallpaper.contract.BaseWallpaperView;
import com.welvelio.wallpaper.ui.view.RippleView;
import com.welvelio.wallpaper.util.DateUtils;
import com.welvelio.wallpaper.util.DeviceUtils;
import com.welvelio.wallpaper.util.EventTracker;
import com.welvelio.wallpaper.util.FirebaseTracker;
import com.welvelio.wallpaper.util.ImageLoader;

import java.io.File;
import java.util.ArrayList;

public class FindIntrudersActivity extends BaseActivity<IntruderPresenter> implements BaseWallpaperView, RippleView.OnRippleCompleteListener {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.rv_back)
    RippleView mRvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_lock_app)
    ImageView mIvLockApp;
    @BindView(R.id.tv_lock_app)
    TextView mTvLockApp;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.iv_intruder)
    ImageView mIvIntruder;
    @BindView(R.id.ll_intruder)
    LinearLayout mLlIntruder;
    @BindView(R.id.rv_intruder)
    RippleView mRvIntruder;

    /**
     * Request code checked in `onActivityResult`; only a `RESULT_OK` for code 100 closes the
     * screen there.
     */
    public final int requestCode = 100;

    /**
     * Record on display; set from the intent by `loadEntity` and then replaced by the entity
     * passed to `showEntity`.
     */
    private IntruderEntity entity;

    /**
     * `NEW_TASK` is always set, so callers may pass a non-activity context. `CLEAR_TASK` is added
     * only when `packageName` differs from this app's own package, so the screen then opens in an
     * emptied task. The entity travels as a `Parcelable` under the key "entity", which
     * `loadEntity` reads back.
     */
    public static void start(Context context, IntruderEntity entity, String packageName) {
        Intent starter = new Intent(context, FindIntrudersActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!TextUtils.equals(packageName, context.getPackageName())) {
            starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        starter.putExtra("entity", entity);
        context.startActivity(starter);
    }

    /**
     * 加载实体
     */
    protected void loadEntity() {
        if (this.getIntent() != null) {
            // `getParcelableExtra` gives null when the extra is absent, which falls through to
            // `finish` below.
            entity = this.getIntent().getParcelableExtra("entity");
        }

        // Both a record and its image file on disk are needed; a file deleted since the record was
        // stored closes the screen instead of showing an empty image.
        if (entity != null && new File(entity.getFilePath()).exists()) {
            mTvTitle.setText(R.string.app_name);
            // `rv_intruder` is wired to `onRippleComplete` only after a valid entity was found.
            mRvIntruder.setOnRippleCompleteListener(this);
        } else {
            // `finish()` only marks the activity as finishing, so `initData` and `onNewIntent`
            // check `isFinishing()` before going on to `loadIntruder`.
            finish();
        }

    }

    /**
     * Looks up the entity loadEntity read; initData and onNewIntent call it only while the screen
     * stays open.
     */
    protected void loadIntruder() {
        presenter.loadIntruder(entity);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        EventTracker.logEvent("FindIntrudersActivity", "onnewintent");

        // loadEntity reads getIntent(), so the new photo's intent replaces the first one.
        setIntent(intent);
        loadEntity();
        if (!isFinishing()) {
            loadIntruder();
        }
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:

                FirebaseTracker.getInstance(this).logEvent("解锁错误三次之后拍照界面", "返回");

                // The timer is started before `finish`, the same step the back key takes in
                // `onKeyDown`.
                DeviceUtils.startTimer();
                finish();

                break;
        }
    }

    @Override
    public void onRippleComplete(RippleView view) {

        switch (view.getId()) {
            case R.id.rv_intruder:

                FirebaseTracker.getInstance(this).logEvent("解锁错误三次之后拍照界面", "更多照片");

                ArrayList<IntruderEntity> entities = new ArrayList<>();
                // The shown record is given type 1 and wrapped in a one-item list.
                entity.setType(1);
                entities.add(entity);
                break;
        }
    }

    /**
     * The entity is marked read before it goes to saveIntruder; the message, time and image are
     * then filled from it.
     */
    public void showEntity(IntruderEntity entity) {
        this.entity = entity;
        this.entity.setReadFlag("read");
        presenter.saveIntruder(this.entity);
        // The title fills the placeholder in the message resource, and `Html.fromHtml` renders any
        // markup the resource holds.
        mTvLockApp.setText(Html.fromHtml(String.format(getResources().getString(R.string.intruder_app_message), entity.getTitle())));
        mTvTime.setText(DateUtils.formatDateTime(entity.getDateTaken()));
        // The image is loaded from the same file path that `loadEntity` checked exists.
        ImageLoader.loadImage(this, entity.getFilePath(), mIvIntruder);
    }

    public void showNoIntruderPhoto() {
        Toast.makeText(this, getString(R.string.no_intruder_photo), Toast.LENGTH_SHORT).show();
        // The toast is shown before `finish` so the message still appears as the screen closes.
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks must hold; another request code or a cancelled result leaves the screen
        // open.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            DeviceUtils.startTimer();
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key press, not the release, starts the timer. Returning super's result keeps
        // the platform's normal back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            DeviceUtils.startTimer();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_intruders;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        EventTracker.logEvent("FindIntrudersActivity", "show");
        // Same order as `onNewIntent`: read the intent first, then query only if `loadEntity` did
        // not close the screen.
        loadEntity();
        if (!isFinishing()) {
            loadIntruder();
        }

    }


    @Override
    public void setupActivityComponent() {
        // Fills `presenter`, which `loadIntruder` and `showEntity` both call.
        getComponent().inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
