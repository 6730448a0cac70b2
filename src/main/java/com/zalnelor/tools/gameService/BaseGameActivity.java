/*
 * Wraps one GamesClient for the engine activity: onCreate builds it, and the public methods pass
 * sign-in, sign-out, scores and achievements straight to it. Sign-in passes the activity itself as
 * the listener, so the subclass's onSignInSucceeded or onSignInFailed hears the outcome. The two
 * screen methods only build Intents, and starting them is left to the caller.
 */
package com.zalnelor.tools.gameService;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.games.GamesClient;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The engine's activity with the games service: sign-in, scores, achievements and their screens.
 * Subclasses hear how a sign-in ended through onSignInSucceeded and onSignInFailed.
 */
public abstract class BaseGameActivity extends Cocos2dxActivity implements GamesClient.SignInListener
{
    private GamesClient mGamesClient;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Built after super.onCreate, so any method here called before onCreate throws
        // NullPointerException on the null client.
        mGamesClient = new GamesClient();
    }

    protected GamesClient getGamesClient()
    {
        return mGamesClient;
    }

    public void beginUserInitiatedSignIn()
    {
        mGamesClient.signIn(this);
    }

    public void signOut()
    {
        mGamesClient.signOut();
    }

    public boolean isSignedIn()
    {
        return mGamesClient.isSignedIn();
    }

    public void submitScore(String leaderboardId, int score)
    {
        // The int score widens to long, and GamesClient keeps it only if it beats the stored best:
        // 1200 then 900 leaves 1200.
        mGamesClient.submitScore(leaderboardId, score);
    }

    public void unlockAchivement(String achievementId)
    {
        mGamesClient.unlockAchievement(achievementId);
    }

    public Intent showAllLeaderboards()
    {
        return mGamesClient.getAllLeaderboardsIntent();
    }

    public Intent showAllAchievements()
    {
        return mGamesClient.getAchievementsIntent();
    }
}
