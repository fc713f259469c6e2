// Stand-in for Play Games Services, a sign-in service that no registry here serves: the player's
// state lives in memory for the app.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AchievementsClient {
    public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";

    public void unlock(String id) {
        synchronized (PlayGames.class) {
            if (PlayGames.signedIn) PlayGames.achievementStates.put(id, Achievement.STATE_UNLOCKED);
        }
    }

    /**
     * An unlocked achievement stays unlocked.
     */
    public void reveal(String id) {
        synchronized (PlayGames.class) {
            if (PlayGames.signedIn) PlayGames.achievementStates.putIfAbsent(id, Achievement.STATE_REVEALED);
        }
    }

    /**
     * Every achievement the player has revealed or unlocked; fails while no player is signed in.
     */
    public Task<AnnotatedData<AchievementBuffer>> load(boolean forceReload) {
        // forceReload is ignored, and only ids this app revealed or unlocked are listed, while the
        // real client lists every achievement of the game, hidden ones too.
        synchronized (PlayGames.class) {
            if (!PlayGames.signedIn) {
                return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
            }
            List<Achievement> achievements = new ArrayList<>();
            for (Map.Entry<String, Integer> entry : PlayGames.achievementStates.entrySet()) {
                achievements.add(new Achievement(entry.getKey(), entry.getValue()));
            }
            return Tasks.forResult(new AnnotatedData<>(new AchievementBuffer(achievements)));
        }
    }

    public Task<Intent> getAchievementsIntent() {
        return Tasks.forResult(new Intent(ACTION_SHOW_ACHIEVEMENTS));
    }
}
