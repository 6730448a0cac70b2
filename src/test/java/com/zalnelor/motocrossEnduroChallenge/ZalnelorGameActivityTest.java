/*
 * Drives ZalnelorGameActivity through its lifecycle under Robolectric and checks what the player
 * gets: the banner's place, unit and test-mode request, the Play services error dialog on resume,
 * pause, resume and destroy reaching the banner, back finishing the activity, and the GameActivity
 * URL and user-name helpers. The banner helper is shared with GoogleAdsTest.
 */
package com.zalnelor.motocrossEnduroChallenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.zalnelor.tools.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ZalnelorGameActivityTest {

    /** The banner that GoogleAds added to the game's frame layout, or null. */
    public static AdView banner(Activity activity) {
        // The content view's first child is the engine's FrameLayout, and the loop returns its
        // first AdView child, so a banner removed from the frame yields null.
        ViewGroup frame = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i) instanceof AdView) {
                return (AdView) frame.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void startAddsTestModeBannerAtBottomCentre() {
        ZalnelorGameActivity activity = Robolectric.setupActivity(ZalnelorGameActivity.class);

        AdView banner = banner(activity);
        assertNotNull(banner);
        // The gravity flags are OR-ed, so the check needs both bottom and horizontal centre at
        // once.
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals("banner-ad-unit", banner.adUnitId);
        // Test mode shows only in the last request naming the emulator as a test device.
        assertTrue(banner.lastRequest.testDevices.contains(AdRequest.DEVICE_ID_EMULATOR));
    }

    @Test
    public void resumeShowsPlayServicesErrorDialog() {
        Robolectric.setupActivity(ZalnelorGameActivity.class);

        // setupActivity runs create, start and resume, so the latest dialog is the one put up
        // during resume.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.contains("Google Play services"));
    }

    @Test
    public void pauseResumeAndDestroyReachTheBanner() {
        ActivityController<ZalnelorGameActivity> controller = Robolectric.buildActivity(ZalnelorGameActivity.class).setup();
        AdView banner = banner(controller.get());

        // The controller runs the activity's pause and resume callbacks, and the test expects them
        // to reach the banner's paused flag.
        controller.pause();
        assertTrue(banner.paused);
        controller.resume();
        assertFalse(banner.paused);
        controller.pause().stop().destroy();
        assertTrue(banner.destroyed);
        // After destroy the banner must also be gone from the frame, not only flagged as
        // destroyed.
        assertEquals(null, banner(controller.get()));
    }

    @Test
    public void backFinishes() {
        ZalnelorGameActivity activity = Robolectric.setupActivity(ZalnelorGameActivity.class);

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void openUrlStartsViewIntentAndUserNameIsFixed() {
        ZalnelorGameActivity activity = Robolectric.setupActivity(ZalnelorGameActivity.class);

        // openURL is static and is given no activity, yet the Intent must be started from this
        // one, as read back through its shadow.
        GameActivity.openURL("https://example.com/a");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://example.com/a", started.getDataString());
        assertEquals("Me", GameActivity.getUserName());
    }
}
