/*
 * Checks the static GameActivity game-service calls against the GamesClient of a freshly set-up
 * ZalnelorGameActivity, reading back the client's in-memory scores and achievements and the
 * activity's started Intents. Each test starts signed out, and signInUser completes at once, so
 * calls right after it see a signed-in player.
 */
package com.zalnelor.tools.gameService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.gms.games.GamesClient;
import com.zalnelor.motocrossEnduroChallenge.ZalnelorGameActivity;
import com.zalnelor.tools.GameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class BaseGameActivityTest {
    private ZalnelorGameActivity activity;
    private GamesClient service;

    @Before
    public void startGame() {
        activity = Robolectric.setupActivity(ZalnelorGameActivity.class);
        // getGamesClient is protected, reachable here because this test shares BaseGameActivity's
        // package, and it returns the client built in onCreate.
        service = activity.getGamesClient();
    }

    @Test
    public void signInAndOut() {
        GameActivity.signInUser();
        assertTrue(GameActivity.isUserSignedIn());
        GameActivity.signOutUser();
        assertFalse(GameActivity.isUserSignedIn());
    }

    @Test
    public void postScoreKeepsBestScoreWhenSignedIn() {
        GameActivity.signInUser();
        GameActivity.postScore("lb_distance", 1200);
        GameActivity.postScore("lb_distance", 900);
        // The lower second score leaves the best alone: 1200 stays after 900, because GamesClient
        // only replaces a smaller stored value.
        assertEquals(Long.valueOf(1200), service.bestScores.get("lb_distance"));
    }

    @Test
    public void postAchievementUnlocksWhenSignedIn() {
        GameActivity.signInUser();
        // The second argument plays no part in the check, and only the id must end up unlocked.
        GameActivity.postAchievement("ach_first_jump", "any text");
        assertTrue(service.unlockedAchievements.contains("ach_first_jump"));
    }

    @Test
    public void screensStartForResultWhenSignedIn() {
        GameActivity.signInUser();
        ShadowActivity shadow = shadowOf(activity);

        GameActivity.showLeaderboards();
        ShadowActivity.IntentForResult leaderboards = shadow.getNextStartedActivityForResult();
        assertEquals(GamesClient.ACTION_SHOW_LEADERBOARDS, leaderboards.intent.getAction());
        // Both screens must start for result, leaderboards with request code 10001 and
        // achievements with 10000.
        assertEquals(10001, leaderboards.requestCode);

        GameActivity.showAchievements();
        ShadowActivity.IntentForResult achievements = shadow.getNextStartedActivityForResult();
        assertEquals(GamesClient.ACTION_SHOW_ACHIEVEMENTS, achievements.intent.getAction());
        assertEquals(10000, achievements.requestCode);
    }

    @Test
    public void signedOutDropsScoresAchievementsAndScreens() {
        GameActivity.postScore("lb_distance", 1200);
        GameActivity.postAchievement("ach_first_jump", "any text");
        GameActivity.showLeaderboards();
        GameActivity.showAchievements();

        assertTrue(service.bestScores.isEmpty());
        assertTrue(service.unlockedAchievements.isEmpty());
        // With no sign-in, nothing reaches the client and no screen starts.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
