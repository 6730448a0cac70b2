/*
 * Stand-in for the Google Play Games service (sign-in, leaderboards, achievements), which is not
 * served: no accounts and no network. It signs the player in when asked and out when asked, and keeps
 * what it is given in memory, where a run can read it back.
 */
package com.google.android.gms.games;

import android.content.Intent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class GamesClient {
    public static final String ACTION_SHOW_LEADERBOARDS = "com.google.android.gms.games.SHOW_LEADERBOARDS";
    public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";

    /** Told how a sign-in ended. */
    public interface SignInListener {
        void onSignInSucceeded();

        void onSignInFailed();
    }

    /** The best score submitted to each leaderboard. */
    public final Map<String, Long> bestScores = new HashMap<String, Long>();
    public final Set<String> unlockedAchievements = new HashSet<String>();
    private boolean signedIn;

    public void signIn(SignInListener listener) {
        signedIn = true;
        listener.onSignInSucceeded();
    }

    public void signOut() {
        signedIn = false;
    }

    public boolean isSignedIn() {
        return signedIn;
    }

    public void submitScore(String leaderboardId, long score) {
        Long best = bestScores.get(leaderboardId);
        if (best == null || score > best) {
            bestScores.put(leaderboardId, score);
        }
    }

    public void unlockAchievement(String achievementId) {
        unlockedAchievements.add(achievementId);
    }

    public Intent getAllLeaderboardsIntent() {
        return new Intent(ACTION_SHOW_LEADERBOARDS);
    }

    public Intent getAchievementsIntent() {
        return new Intent(ACTION_SHOW_ACHIEVEMENTS);
    }
}
