package com.zalnelor.tools;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.zalnelor.tools.audio.ZalnelorMusic;
import com.zalnelor.tools.audio.ZalnelorSound;
import com.zalnelor.tools.gameService.BaseGameActivity;

/**
 * This is a simple implementation of a game activity. 
 * It simply extends BaseGameActivity and implements the required methods.
 */
public class GameActivity extends BaseGameActivity
{
    private ZalnelorMusic music;
    private ZalnelorSound sounds;

    // a static reference to the activity
    private static GameActivity me = null;
    /**
     * Holds the most recently created activity; every static hook below casts it back to
     * GameActivity, so they only work after onCreate has run.
     */
    static Context mContext;
    private GoogleAds googleAds = null;
	private static final int GPS_ERRORDIALOG_REQUEST = 9001 ;
	
	static {
        // Loaded once when the class is first initialized, so the native library is present before
        // any activity instance is created.
        System.loadLibrary("cocos2dcpp");
    }
    

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);

        music = new ZalnelorMusic(this);
        sounds = new ZalnelorSound(this);
        
        mContext=this;
        me=this;

        // Created last, after super.onCreate, because its constructor at once adds a banner view
        // to mFrameLayout and requests an ad.
        googleAds = new GoogleAds(this, mFrameLayout);
    }
        
    @Override
    protected void onPause()
    {
    	// Sound and banner ads are paused before the base class pauses.
    	sounds.onEnterBackground();
        if (googleAds != null) {
            googleAds.pause();
        }
        super.onPause();
    }
    
    @Override
    protected void onStart() 
    {
        super.onStart();
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onStop()
     */
    @Override
    public void onStop() 
    {
        super.onStop();
    }

    @Override
    protected void onResume() 
    {
        super.onResume();
        sounds.onEnterForeground();
        
        if (googleAds != null) {
            googleAds.resume();
        }
        
        // Checked on every resume, so a missing or outdated Play Services install keeps prompting.
        // The dialog can be null when the result cannot be resolved; 9001 is the request code the
        // dialog reports back with.
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());

        if (resultCode != ConnectionResult.SUCCESS) {
            Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(resultCode, this, GPS_ERRORDIALOG_REQUEST);
            if (errorDialog != null) {
                errorDialog.show();
            }
        }
    }
    
    /*
     * (non-Javadoc)
     * @see android.app.Activity#onDestroy()
     */
    @Override
    public void onDestroy()
    {
        if (googleAds != null) {
            googleAds.destroy();
            // Cleared so later null checks in onPause and onResume skip the destroyed ads object.
            googleAds = null;
        }
        if (sounds != null)
          sounds.endMethod();
        
        super.onDestroy();
    }
    
    @Override
    public void onBackPressed() 
    {
    	super.onBackPressed();
    }
    
    @Override
    public void onSignInFailed() {
        // nothing to do here
    }

  @Override
  public void onSignInSucceeded() {
      // nothing to do here
  }

  /**
   * Posted to the UI thread so the sign-in flow can be started from any thread.
   */
  public static void signInUser() {
      ((GameActivity) mContext).runOnUiThread(new Runnable() {

          @Override
          public void run() {
              ((GameActivity) mContext).beginUserInitiatedSignIn();
          }
        });
  }
  
  public static void signOutUser() {
      ((GameActivity) mContext).runOnUiThread(new Runnable() {

          @Override
          public void run() {
              ((GameActivity) mContext).signOut();
          }
        });
      }

  public static boolean isUserSignedIn() {
      // Read directly on the caller's thread, unlike the sign-in and sign-out calls.
      return ((GameActivity) mContext).isSignedIn();
  }
  
  /**
   * Submits a score to a particular leaderboard if the user is signed in.
   * @param userLeaderboardId is the id of the leader board.
   * @param userScore is the score to be submitted.
   */
  public static void postScore(String userLeaderboardId, int userScore) {
      if (isUserSignedIn())
        ((GameActivity) mContext).submitScore(userLeaderboardId, userScore);
  }

  /**
   * Unlocks an achievement if the user is signed in.
   * @param userAchievementId is the id of the achievement.
   * @param userMsgString is not used.
   */
  public static void postAchievement(String userAchievementId, String userMsgString) {
      if (isUserSignedIn())
        ((GameActivity) mContext).unlockAchivement(userAchievementId);
  }

  /**
   * Displays all leaderboards if the user is signed in.
   */
  public static void showLeaderboards() {
      if (isUserSignedIn()) {
          ((GameActivity) mContext).runOnUiThread(new Runnable() {

          @Override
          public void run() {
              ((GameActivity) mContext).startActivityForResult(((GameActivity) mContext).showAllLeaderboards(), 10001);
          }
        });
      }
  }

  /**
   * Displays all achievements if the user is signed in.
   */
  public static void showAchievements() {
      if (isUserSignedIn()) {
          ((GameActivity) mContext).runOnUiThread(new Runnable() {

              @Override
              public void run() {
                  ((GameActivity) mContext).startActivityForResult(((GameActivity) mContext).showAllAchievements(), 10000);
              }
            });
      }
  }

  public static String getUserName()
  {
	  // Always returns the same fixed name, whether or not the user is signed in.
	  return "Me";
  }
  
  public static void openURL(String url) {       
	  Intent i = new Intent(Intent.ACTION_VIEW);        
	  i.setData(Uri.parse(url));        
	  // Started from the caller's thread through the static activity reference; an unparsable or
	  // unhandled URL fails in startActivity.
	  me.startActivity(i);
	  }
}
