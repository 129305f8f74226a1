/*
 * Tests the notification dialog screen under Robolectric. It builds GcmDialogActivity and waits
 * for its picture, then checks the two showing counters kept in AppPrefs. Finally it taps the
 * download text and checks that MainActivity is started and the dialog finishes.
 */
package com.welvelio.wallpaper.ui.activity;

import android.widget.ImageView;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.StartApp;
import com.welvelio.wallpaper.app.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GcmDialogActivityTest {

    @Test
    public void showsItsPictureAndItsButtonOpensMain() throws Exception {
        GcmDialogActivity activity = Robolectric.buildActivity(GcmDialogActivity.class).setup().get();
        ImageView picture = activity.findViewById(R.id.iv_paper);
        // The picture arrives only after some settling, so this polls at most 40 times; the
        // assertNotNull below fails if it never comes.
        for (int i = 0; i < 40 && picture.getDrawable() == null; i++) {
            StartApp.settle();
        }
        assertNotNull(picture.getDrawable());
        // The picture rotation starts at 1 and moves on to the next picture for the next showing.
        assertEquals(2, AppPrefs.getGcmShowBgCount());
        // One showing of the message dialog so far gives a count of 1.
        assertEquals(1, AppPrefs.getMessageDialogShowCount());

        // The download text leads to the main screen rather than to a download.
        activity.findViewById(R.id.tv_download_gcm).performClick();
        StartApp.settle();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
