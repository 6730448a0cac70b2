/*
 * Checks GoogleAds' static calls against a live ZalnelorGameActivity: hiding and showing the
 * banner, destroying banners and building new ones, and showing an interstitial only when one is
 * loaded and enabled, with a second show refused right after the first. Dialogs are read through
 * ShadowDialog, and the main looper is idled after each show call so any posted work runs before
 * the check.
 */
package com.zalnelor.tools;

import static com.zalnelor.motocrossEnduroChallenge.ZalnelorGameActivityTest.banner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.zalnelor.motocrossEnduroChallenge.ZalnelorGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GoogleAdsTest {

    @Test
    public void setBannerAdHiddenHidesAndShows() {
        ActivityController<ZalnelorGameActivity> controller = Robolectric.buildActivity(ZalnelorGameActivity.class).setup();
        AdView banner = banner(controller.get());
        controller.pause();

        // Not hidden yet: showing again changes nothing, so the paused banner stays paused.
        GoogleAds.static_setBannerAdHidden(false);
        assertTrue(banner.paused);

        controller.resume();
        // Hiding a resumed banner must pause it, disable it and set it GONE, and showing it again
        // must undo all three.
        GoogleAds.static_setBannerAdHidden(true);
        assertTrue(banner.paused);
        assertFalse(banner.isEnabled());
        assertEquals(View.GONE, banner.getVisibility());

        GoogleAds.static_setBannerAdHidden(false);
        assertFalse(banner.paused);
        assertTrue(banner.isEnabled());
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void setAdmobBannerAdsEnabledTearsDownAndSetsUp() {
        ZalnelorGameActivity activity = Robolectric.setupActivity(ZalnelorGameActivity.class);
        AdView first = banner(activity);

        // Disabling destroys the current banner and takes it out of the frame. Enabling again
        // builds a new AdView and loads it, which shows as its non-null lastRequest.
        GoogleAds.static_setAdmobBannerAdsEnabled(false);
        assertTrue(first.destroyed);
        assertEquals(null, banner(activity));

        GoogleAds.static_setAdmobBannerAdsEnabled(true);
        AdView second = banner(activity);
        assertNotSame(first, second);
        assertNotNull(second.lastRequest);
    }

    @Test
    public void interstitialShowsOncePerDelay() {
        Robolectric.setupActivity(ZalnelorGameActivity.class);

        // setupActivity has resumed the activity, and the test expects an interstitial to be ready
        // by then, so the first call shows it and its Dialog becomes the latest one.
        assertTrue(GoogleAds.static_showInterstitialAdIfReady());
        shadowOf(Looper.getMainLooper()).idle();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());

        ad.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        // A second call right after the ad closed returns false and opens nothing, so the closed
        // ad is still the latest dialog.
        assertFalse(GoogleAds.static_showInterstitialAdIfReady());
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(ad, ShadowDialog.getLatestDialog());
    }

    @Test
    public void interstitialNotShownWhenDisabled() {
        Robolectric.setupActivity(ZalnelorGameActivity.class);
        // The Play services dialog from resume is the baseline, and if the disabled call had shown
        // an ad, the latest dialog would differ from it.
        Dialog playServices = ShadowDialog.getLatestDialog();

        GoogleAds.static_setAdmobInterstitialAdsEnabled(false);
        assertFalse(GoogleAds.static_showInterstitialAdIfReady());
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(playServices, ShadowDialog.getLatestDialog());
    }

    @Test
    public void interstitialNotLoadedYetIsNotShown() {
        // Created but not resumed, so no interstitial is loaded: the call starts a load and shows nothing.
        Robolectric.buildActivity(ZalnelorGameActivity.class).create();

        assertFalse(GoogleAds.static_showInterstitialAdIfReady());
        shadowOf(Looper.getMainLooper()).idle();
        // No dialog at all may exist, since the activity never reached resume.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
