// Stand-in for Play Games Services, a sign-in service that no registry here serves: the player's
// state lives in memory for the app.
package com.google.android.gms.games;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

public class PlayGames {
    static boolean signedIn;
    /**
     * Achievement id to state, for the signed-in player.
     */
    static final Map<String, Integer> achievementStates = new LinkedHashMap<>();

    public static GamesSignInClient getGamesSignInClient(Activity activity) {
        return new GamesSignInClient();
    }

    public static AchievementsClient getAchievementsClient(Activity activity) {
        return new AchievementsClient();
    }
}
