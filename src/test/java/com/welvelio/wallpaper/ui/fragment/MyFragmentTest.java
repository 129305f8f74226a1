package com.welvelio.wallpaper.ui.fragment;

import android.view.ViewGroup;
import android.widget.TextView;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.StartApp;
import com.welvelio.wallpaper.ui.activity.DailyCheckActivity;
import com.welvelio.wallpaper.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    @Test
    public void myTabShowsTheNewTotalAfterACheckIn() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tl_main)).getChildAt(0)).getChildAt(3).performClick();
        StartApp.settle();
        TextView score = main.findViewById(R.id.tv_score);
        assertEquals("0", score.getText().toString());

        DailyCheckActivity check = Robolectric.buildActivity(DailyCheckActivity.class).setup().get();
        check.findViewById(R.id.check_in).performClick();
        for (int i = 0; i < 40 && !"2".contentEquals(score.getText()); i++) {
            StartApp.settle();
        }
        assertEquals("2", score.getText().toString());
    }
}
