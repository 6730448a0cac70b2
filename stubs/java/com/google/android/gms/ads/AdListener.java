/*
 * Stand-in for the Google Mobile Ads SDK, which is not served: no ads and no network. It hands each
 * load and show to its listener at once.
 */
package com.google.android.gms.ads;

/** Told what happens to an ad; every method does nothing unless overridden. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }
}
