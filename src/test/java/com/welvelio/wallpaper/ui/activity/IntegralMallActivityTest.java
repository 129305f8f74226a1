/*
 * Tests the credits mall screen, IntegralMallActivity, through its rewarded-ad entry, its Facebook
 * share entry and its daily check-in entry. Each test builds a fresh activity, taps one view, and
 * checks the credit balance in AppPrefs, the GetCreditsDialog fragment, or the next activity
 * started.
 */
package com.welvelio.wallpaper.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.internal.NativeProtocol;
import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.StartApp;
import com.welvelio.wallpaper.app.AppPrefs;
import com.welvelio.wallpaper.ui.dialog.GetCreditsDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The credits mall with the code's defaults (no remote config here): the rewarded ad gives 1 to 100
 * credits, a share 40.
 */
@RunWith(RobolectricTestRunner.class)
public class IntegralMallActivityTest {

    @Test
    public void rewardedAdAddsCreditsInTheRangeAndShowsTheDialog() throws Exception {
        IntegralMallActivity mall = Robolectric.buildActivity(IntegralMallActivity.class).setup().get();
        StartApp.settle();
        TextView go = mall.findViewById(R.id.tv_go);
        // Before any ad has been watched, the entry reads Go.
        assertEquals(mall.getString(R.string.go), go.getText().toString());

        go.performClick();
        StartApp.settle();
        int credits = AppPrefs.getCredits();
        // The ad grants a variable amount, so only the range 1 to 100 is checked.
        assertTrue("credits " + credits, credits >= 1 && credits <= 100);
        DialogFragment dialog = (DialogFragment) mall.getSupportFragmentManager().findFragmentByTag("GetCreditsDialog");
        assertTrue(dialog instanceof GetCreditsDialog);
        TextView text = dialog.getDialog().findViewById(R.id.tv_get_credits);
        // The dialog's text must contain the amount just granted.
        assertTrue(text.getText().toString().contains(String.valueOf(credits)));

        dialog.getDialog().findViewById(R.id.iv_close).performClick();
        StartApp.settle();
        // The close icon removes the fragment from the manager.
        assertNull(mall.getSupportFragmentManager().findFragmentByTag("GetCreditsDialog"));
    }

    @Test
    public void successfulShareAddsTheShareCredits() throws Exception {
        // A current access token makes the screen show the share entry in place of the login
        // button.
        AccessToken.setCurrentAccessToken(new AccessToken("token", "1", "2", Collections.singleton("email"),
                null, AccessTokenSource.FACEBOOK_APPLICATION_NATIVE, null, new Date(), null));
        // The current token is static SDK state, so finally clears it and later tests start
        // without it.
        try {
            IntegralMallActivity mall = Robolectric.buildActivity(IntegralMallActivity.class).setup().get();
            StartApp.settle();
            assertEquals(View.VISIBLE, mall.findViewById(R.id.tv_share).getVisibility());
            assertEquals(View.GONE, mall.findViewById(R.id.login_button).getVisibility());

            mall.findViewById(R.id.tv_share).performClick();
            StartApp.settle();
            // Without the Facebook app here the share dialog goes to the SDK's own screen, for a
            // result.
            ShadowActivity.IntentForResult shown = shadowOf(mall).getNextStartedActivityForResult();
            // Instead of that screen's "can't show" error, the answer a completed share gives: the
            // share's call id and no error, handed on through the mall's CallbackManager.
            Intent result = new Intent().putExtra(NativeProtocol.EXTRA_PROTOCOL_CALL_ID,
                    NativeProtocol.getCallIdFromIntent(shown.intent).toString());
            // onActivityResult is called directly with the request code of the shown screen, as
            // that screen would reply.
            mall.onActivityResult(shown.requestCode, Activity.RESULT_OK, result);
            StartApp.settle();

            // The share reward of 40 is the whole balance afterwards.
            assertEquals(40, AppPrefs.getCredits());
            // The same credits dialog follows a share as follows an ad.
            assertTrue(mall.getSupportFragmentManager().findFragmentByTag("GetCreditsDialog") instanceof GetCreditsDialog);
        } finally {
            AccessToken.setCurrentAccessToken(null);
        }
    }

    @Test
    public void checkInEntryOpensDailyCheck() throws Exception {
        IntegralMallActivity mall = Robolectric.buildActivity(IntegralMallActivity.class).setup().get();
        // Tapping the check-in entry starts DailyCheckActivity.
        mall.findViewById(R.id.tv_checkin).performClick();
        StartApp.settle();
        assertEquals(DailyCheckActivity.class.getName(),
                shadowOf(mall).getNextStartedActivity().getComponent().getClassName());
    }
}
