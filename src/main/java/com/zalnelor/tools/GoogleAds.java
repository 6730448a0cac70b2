/*
 * Manages an AdMob banner pinned to the bottom centre of a game FrameLayout and a throttled
 * interstitial ad for the native game layer. The constructor reads the ad unit ids from native
 * code and builds the banner at once. The hosting activity then forwards pause, resume and
 * destroy, and resume is what requests interstitials. Native code reaches the last constructed
 * instance through the static entry points, which toggle banner visibility, enable or disable
 * either ad kind, and ask for an interstitial. Ad loads and shows are posted to the activity's UI
 * thread, while listener callbacks keep the ready and showing flags current.
 */
package com.zalnelor.tools;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Date;

public class GoogleAds {
    /**
     * Static, so one switch gates logging for every instance; the constructor forces it to false.
     */
    static protected boolean _debugLogEnabled;
    static protected final String _debugLogTag = "GoogleAds";

    /**
     * The instance that the static entry points act on; each construction replaces it.
     */
    private static GoogleAds me = null;
    private AdView _bannerAdView = null;
    private InterstitialAd _interstitialAd = null;
    /**
     * Set by the interstitial listener when the ad opens and cleared when it closes or leaves the
     * app; while it is true, showInterstitialAdIfReady returns false at once.
     */
    private boolean _isShowingInterstitialAd = false;
    /**
     * Time of the last show, or of the first show attempt; it is compared with the native delay to
     * throttle interstitials.
     */
    private Date _lastTimeInterstitialAdShown = null;
    /**
     * True between a successful load and the ad opening; a load failure also clears it, so the
     * next loadInterstitialAd call retries.
     */
    private boolean _isInterstitialAdReadyToShow = false;
    private FrameLayout mFrameLayout;
    protected String _bannerAdId;    
    protected String _interstitialAdId;
    private Activity _appActivity;
    private boolean _enableTestAdMode;
    private boolean _enableBannerAds;
    private boolean _enableInterstitialAds;
    /**
     * Defaults to false, so the banner counts as visible until setBannerAdHidden(true) is called.
     */
    private boolean _hideBannerAds;
    
    /**
     * Test ad mode and both ad kinds start enabled, and the banner is built immediately.
     */
    public GoogleAds(Activity activity, FrameLayout mFrameLayoutGame)
    {
        this.mFrameLayout = mFrameLayoutGame;
        this._bannerAdView = null;
        me = this;
        this._isInterstitialAdReadyToShow = false;
        this._interstitialAdId = this.getInterstitialAdId();
        this._appActivity = activity;
        this._enableTestAdMode=true;
        this._enableBannerAds=true;
        this._enableInterstitialAds=true;
        GoogleAds._debugLogEnabled=false;
        this._bannerAdId=this.getBannerAdId();
        // Runs last because it reads _appActivity, mFrameLayout and _bannerAdId, which are
        // assigned above.
        setupBannerAd();
    }
    
    /**
     * Does nothing while banner ads are disabled. The first call creates the view and adds it to
     * the frame layout on the calling thread, and later calls reuse it; every call posts a fresh
     * ad request to the UI thread.
     */
    public void setupBannerAd()
    {
        if (_enableBannerAds)
        {
            if( this._bannerAdView == null ) {
                this._bannerAdView = new AdView( this._appActivity );
                this._bannerAdView.setAdSize( AdSize.BANNER );
                this._bannerAdView.setAdUnitId( this._bannerAdId );
                FrameLayout.LayoutParams layoutparams = new FrameLayout.LayoutParams(  ViewGroup.LayoutParams.WRAP_CONTENT,  ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL );
                layoutparams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                mFrameLayout.addView(_bannerAdView, layoutparams );
            } 
            logDebug( "Requesting banner ad" );
            
            // In test mode the request registers the emulator and a fixed list of device ids as
            // test devices; otherwise a plain request is sent.
            if( this._enableTestAdMode )
            {
                this._appActivity.runOnUiThread( new Runnable() {
                    @Override
                    public void run() {
                        AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR) // emulator
                        .addTestDevice("BD701D7CE5E788053A17CEE845809381")
                        .addTestDevice("3F32571717685E283191D0548D0202D1")
                        .addTestDevice("9CBA3B76AF9D1A57BAA1A00E2572436D")
                        .addTestDevice("7716974526387283F9CA3FFC4AA31797")
                        .addTestDevice("3F32571717685E283191D0548D0202D1")
                        .addTestDevice("436E98F94339137412244ECDF37393F6")
                        .addTestDevice("AFA837642C926B0314122D2D9A004836")
                        .addTestDevice("8C98873F4CC95AA9BCB28977B41580A0")
                        .addTestDevice("F58A8B6BCC7BF8A6762EC9D70B36FF2B")
                        .addTestDevice("8C98873F4CC95AA9BCB28977B41580A0")
                        .build();
                        
                        GoogleAds.this._bannerAdView.loadAd(adRequest);
                    }
                });    

            }
            else {
                this._appActivity.runOnUiThread( new Runnable() {
                    @Override
                    public void run() {
                        AdRequest adRequest = new AdRequest.Builder().build();
                        
                        GoogleAds.this._bannerAdView.loadAd(adRequest);
                    }
                });
            }
        }
    }
    
    /**
     * The enable flag is cleared first, so later resume and setBannerAdHidden calls leave the
     * banner alone.
     */
    public void destroyBannerAd()
    {
        // destroy banner ad
        this._enableBannerAds=false;

        logDebug( "Destroying banner ad" );
        if( this._bannerAdView != null ) {
          this._appActivity.runOnUiThread( new Runnable() {
            @Override
            public void run() {
                // The view leaves the layout before it is destroyed, and the field is nulled
                // inside the same UI-thread runnable.
                GoogleAds.this.mFrameLayout.removeView(GoogleAds.this._bannerAdView);
                GoogleAds.this._bannerAdView.destroy();
                GoogleAds.this._bannerAdView = null;
            }
          });
        }
    }
    
    /**
     * Stops further interstitial loads and shows and tears down the banner; the interstitial
     * object itself is kept.
     */
    public void destroy()
    {
        this._enableInterstitialAds=false;
        
        destroyBannerAd();
    }

    /**
     * Pauses an existing banner whether or not banner ads are enabled.
     */
    public void pause()
    {
        if( this._bannerAdView != null ) {
            this._bannerAdView.pause();
        }
    }

    /**
     * Resumes the banner only while banners are enabled, and asks for an interstitial on every
     * resume; loadInterstitialAd sends a request only when no ad is ready.
     */
    public void resume()
    {
        if (this._enableBannerAds)
        {
            if( this._bannerAdView != null ) {
                this._bannerAdView.resume();
            }
        }

        if( this._enableInterstitialAds ) {
            loadInterstitialAd();
        }
    }

    public Boolean isShowingInterstitialAd()
    {
        return this._isShowingInterstitialAd;
    }
    
    /**
     * Installs a banner listener whose callbacks do nothing; only the banner created in
     * setBannerAdHidden gets it.
     */
    protected void setAdListenerForBannerAd() {
        logDebug( "setAdListenerForBannerAd" );
        this._bannerAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdOpened() {
            }
        });
    }
    
    /**
     * Static entry for native code that delegates to the last constructed instance.
     */
    public static boolean static_showInterstitialAdIfReady()
    {
        return me.showInterstitialAdIfReady();
    }
    
    
    /**
     * Ignores the call when no instance has been created yet.
     */
    public static void static_setBannerAdHidden(final boolean isHidden)
    {
        if (me!=null)
            me.setBannerAdHidden(isHidden);
        
    }
    
    
    /**
     * Acts only when the requested state differs from the stored one, banners are enabled and the
     * banner id is non-empty; otherwise the hidden flag is left unchanged. Unhiding resumes and
     * shows an existing view or builds and loads a new one, and hiding pauses an existing view.
     */
    public void setBannerAdHidden(boolean isHidden)
    {
        if (isHidden!=_hideBannerAds)
            if (_enableBannerAds)
            {
                if (_bannerAdId.length()!=0)
                {
                    _hideBannerAds=isHidden;
                    logDebug("static_setBannerAdHidden" + this._bannerAdId);
                    if (_hideBannerAds)
                        logDebug("_hideBannerAds:true");
                    else
                        logDebug("_hideBannerAds:false");
    
                    // Resume the banner if exists
                    if(_bannerAdView != null && _hideBannerAds==false)
                    {
                        logDebug("Resume showing the Admob Banner Ad.");
                        // Resuming restarts the paused banner, and VISIBLE puts it back into the
                        // layout it was removed from by GONE.
                        _appActivity.runOnUiThread(new Runnable() {
                            public void run() {
                                _bannerAdView.resume();
                                _bannerAdView.setEnabled(true);
                                _bannerAdView.setVisibility(View.VISIBLE);
                            }
                        });                        
                    }
                    else if (_bannerAdId.length() > 0 && _bannerAdView==null && _hideBannerAds==false) {
                        // Create adview, load a new ad and display it
                        logDebug("Create AdView, load a new ad and display it.");
                        // View creation and the load below are posted as separate runnables in
                        // this order, so the view exists before loadAd runs on the UI thread.
                        _appActivity.runOnUiThread(new Runnable() {
                            public void run() {
                                _bannerAdView = new AdView( _appActivity );
                                _bannerAdView.setAdSize( AdSize.BANNER );
                                _bannerAdView.setAdUnitId( _bannerAdId );       
                                setAdListenerForBannerAd();                         
                                FrameLayout.LayoutParams layoutparams = new FrameLayout.LayoutParams(  ViewGroup.LayoutParams.WRAP_CONTENT,  ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL );
                                layoutparams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                                mFrameLayout.addView(_bannerAdView, layoutparams );
                            }
                        });                

                        if( this._enableTestAdMode )
                        {
                            _appActivity.runOnUiThread(new Runnable() {
                              public void run() {                    
                                AdRequest adRequest = new AdRequest.Builder()
                                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR) // emulator
                                .addTestDevice("BD701D7CE5E788053A17CEE845809381")
                                .addTestDevice("3F32571717685E283191D0548D0202D1")
                                .addTestDevice("9CBA3B76AF9D1A57BAA1A00E2572436D")
                                .addTestDevice("7716974526387283F9CA3FFC4AA31797")
                                .addTestDevice("3F32571717685E283191D0548D0202D1")
                                .addTestDevice("436E98F94339137412244ECDF37393F6")
                                .addTestDevice("AFA837642C926B0314122D2D9A004836")
                                .addTestDevice("8C98873F4CC95AA9BCB28977B41580A0")
                                .addTestDevice("F58A8B6BCC7BF8A6762EC9D70B36FF2B")
                                .addTestDevice("8C98873F4CC95AA9BCB28977B41580A0")
                                .build();
                                
                                _bannerAdView.loadAd(adRequest);
                            }
                          });

                        }
                        else {
                            _appActivity.runOnUiThread(new Runnable() {
                                public void run() {
                                    AdRequest adRequest = new AdRequest.Builder().build();
                                    
                                    _bannerAdView.loadAd(adRequest);
                                }
                              });

                        }
                    }
                    else if (_hideBannerAds && _bannerAdView!=null && _bannerAdId.length() > 0)
                    {
                        // Hide the banner
                        logDebug("Pause showing the Admob Banner Ad.");
                        // GONE rather than INVISIBLE, so the hidden banner takes no space in the
                        // frame layout.
                        _appActivity.runOnUiThread(new Runnable() {
                            public void run() {
                                _bannerAdView.pause();
                                _bannerAdView.setEnabled(false);
                                _bannerAdView.setVisibility(View.GONE);
                            }
                        });                        
                    }
                }
            }
    }
    
    
    /**
     * Only flips the flag; the next resume or show request does the loading.
     */
    public static void static_setAdmobInterstitialAdsEnabled( boolean enabled ) {
        me._enableInterstitialAds = enabled;
    }
    
    /**
     * The flag is set before setupBannerAd because that method does nothing while banners are
     * disabled.
     */
    public static void static_setAdmobBannerAdsEnabled( boolean enabled ) {
        me._enableBannerAds = enabled;
        if (me._enableBannerAds)
        {
            me.setupBannerAd();
        }
        else {
            me.destroyBannerAd();
        }
    }
    
    /**
     * Returns true when a show was posted. Throttle example: with a native delay of 60000 ms and
     * the last show 45000 ms ago, 45000 is not greater than 60000, so nothing is shown; at 61000
     * ms the ad shows if it is loaded.
     */
    public boolean showInterstitialAdIfReady()
    {
        logDebug("showInterstitialAdIfReady");
        if( !this._enableInterstitialAds || this._isShowingInterstitialAd ) {
            return false;
        }
        
        Boolean shouldShowAd = false;
        // The first call stamps the time and may show at once; if no ad is loaded yet, that stamp
        // still makes the next attempt wait a full delay.
        if( this._lastTimeInterstitialAdShown == null ) {
            this._lastTimeInterstitialAdShown = new Date();
            shouldShowAd = true;
        }
        else {
            Date currentDate = new Date();
            long diffInMillies = currentDate.getTime() - this._lastTimeInterstitialAdShown.getTime();
            if( diffInMillies > getInterstitialPopupDelayInMiliseconds() ) {
                shouldShowAd = true;
            }
        }

        if( shouldShowAd ) {
            // Restamps the time and notifies native code before posting show(); the showing flag
            // is set later by onAdOpened.
            if( this._isInterstitialAdReadyToShow ) {
                this._lastTimeInterstitialAdShown = new Date();
                startedShowingInterstitialAd();
                this._appActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        GoogleAds.this._interstitialAd.show();
                    }
                }); 
            }
            else {
              // request a new interstitial ad
              loadInterstitialAd();
              // When an ad is due but not loaded, a load is started and false is returned, so a
              // later call can show it.
              shouldShowAd = false;    // if not ready don't display it
            }
        }
        
        return shouldShowAd || this._isShowingInterstitialAd;
    }

    // -------------------------------------------------------------------------
    // Interstitial Ad management
    // -------------------------------------------------------------------------
    private void loadInterstitialAd() {
        // Disabled interstitials skip both creating the ad object and requesting an ad.
        if( !this._enableInterstitialAds ) {
            return;
        }
        
        // the first time initialize the instance
        if( this._interstitialAd == null ) {
            // Created once together with its listener; later calls reuse the same object.
            this._interstitialAd = new InterstitialAd( this._appActivity );
            this._interstitialAd.setAdUnitId( this._interstitialAdId );
            this._interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    GoogleAds.this._isInterstitialAdReadyToShow = true;
                }

                @Override
                public void onAdClosed() {
                    // Closing clears the showing flag and tells native code the ad has finished;
                    // leaving the app clears the flag without that notification.
                    GoogleAds.this._isShowingInterstitialAd = false;
                    finishedShowingInterstitialAd();
                }

                @Override
                public void onAdLeftApplication() {
                    GoogleAds.this._isShowingInterstitialAd = false;
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    GoogleAds.this._isInterstitialAdReadyToShow = false;
                }

                @Override
                public void onAdOpened() {
                    GoogleAds.this._isShowingInterstitialAd = true;
                    // Opening consumes the loaded ad, so the next show first needs a new load.
                    GoogleAds.this._isInterstitialAdReadyToShow = false;
                }
            });
        }
        
        // Requests an ad only when none is ready, so repeated resumes don't replace an ad that is
        // already loaded.
        if( !this._isInterstitialAdReadyToShow ) {
            if( this._enableTestAdMode ) {
                loadTestInterstitialAd();
            }
            else {
                this._appActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AdRequest InterstitialAdRequest = new AdRequest.Builder().build();
                        GoogleAds.this._interstitialAd.loadAd(InterstitialAdRequest);
                    }
                }); 
            }
        }
    }
    
    /**
     * Same as the plain interstitial request but with the fixed test device ids; unlike the banner
     * request, it adds no emulator entry.
     */
    private void loadTestInterstitialAd() {
        this._appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdRequest InterstitialAdRequest = new AdRequest.Builder()
                .addTestDevice("BD701D7CE5E788053A17CEE845809381")
                .addTestDevice("3F32571717685E283191D0548D0202D1")
                .addTestDevice("9CBA3B76AF9D1A57BAA1A00E2572436D")
                .addTestDevice("7716974526387283F9CA3FFC4AA31797")
                .addTestDevice("3F32571717685E283191D0548D0202D1")
                .addTestDevice("436E98F94339137412244ECDF37393F6")
                .addTestDevice("AFA837642C926B0314122D2D9A004836")
                .addTestDevice("8C98873F4CC95AA9BCB28977B41580A0")
                .addTestDevice("F58A8B6BCC7BF8A6762EC9D70B36FF2B")
                .addTestDevice("8C98873F4CC95AA9BCB28977B41580A0")
                .build();
                GoogleAds.this._interstitialAd.loadAd(InterstitialAdRequest);
            }
        }); 
    }

    // -------------------------------------------------------------------------
    // Debug Methods
    // -------------------------------------------------------------------------
    static void logDebug( String msg ) {
        // Writes to the log under the GoogleAds tag only when the static flag is set.
        if( _debugLogEnabled ) {
            Log.d( _debugLogTag, msg );
        }
    }

    // -------------------------------------------------------------------------
    // Native Methods
    // -------------------------------------------------------------------------
    private static native String getBannerAdId();
    /**
     * These and getBannerAdId above are implemented in native code. They supply the interstitial
     * unit id and the minimum gap between interstitials in milliseconds, and they receive notice
     * when an interstitial starts and finishes showing.
     */
    private static native String getInterstitialAdId();
    private static native long getInterstitialPopupDelayInMiliseconds();
    private static native void startedShowingInterstitialAd();
    private static native void finishedShowingInterstitialAd();
}
