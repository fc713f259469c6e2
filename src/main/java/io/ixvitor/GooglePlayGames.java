/*
 * Connects native code to the Play Games SDK for sign-in and achievements. Each call hops to the
 * UI thread and fetches the sign-in or achievements client from the current activity. Results that
 * native code waits for come back through JNIHelperExtensions on the GL thread, and reveal and
 * unlock report nothing back.
 */
package io.ixvitor;

import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.AuthenticationResult;
import com.google.android.gms.games.GamesSignInClient;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.PlayGamesSdk;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxHelper;

public class GooglePlayGames {
    /**
     * State values sent to native code; mapAchievementState converts the SDK's states into them.
     */
    public static final int AchievementSateUnknown = 0;
    public static final int AchievementSateHidden = 1;
    public static final int AchievementSateRevealed = 2;
    public static final int AchievementSateUnlocked = 3;

    /**
     * Request code passed to startActivityForResult when the achievements screen is opened.
     */
    private static final int RC_ACHIEVEMENT_UI = 9003;

    public static void init() {
        Cocos2dxHelper.getActivity().runOnUiThread(() -> PlayGamesSdk.initialize(Cocos2dxHelper.getActivity()));
    }

    public static void checkAuthorization(boolean prompt, long callback) {
        Cocos2dxHelper.getActivity().runOnUiThread(() -> {
            GamesSignInClient signInClient = PlayGames.getGamesSignInClient(Cocos2dxHelper.getActivity());
            // With prompt set, the sign-in flow is started; without it, only the current
            // authentication is checked.
            Task<AuthenticationResult> task = prompt ? signInClient.signIn() : signInClient.isAuthenticated();
            task.addOnCompleteListener(completedTask -> {
                // The callback gets true only when the task succeeded and its result reports the
                // player as authenticated; a failed task gives false.
                JNIHelperExtensions.invokeOnGLThread(callback, completedTask.isSuccessful() && completedTask.getResult().isAuthenticated());
            });
        });
    }

    public static void fetchAchievements(long callback) {
        Cocos2dxHelper.getActivity().runOnUiThread(() -> {
            // Passing false to load lets cached achievement data be used instead of forcing a
            // reload.
            getAchievements().load(false).addOnCompleteListener(task -> {
                HashMap<String, Integer> achievementsMap;
                if (task.isSuccessful()) {
                    // The try-with-resources closes the achievement buffer once the ids and states
                    // are copied into the map.
                    try (AchievementBuffer achievements = task.getResult().get()) {
                        achievementsMap = new HashMap<>();
                        for (Achievement achievement : achievements) {
                            achievementsMap.put(achievement.getAchievementId(), mapAchievementState(achievement));
                        }
                    }
                } else {
                    achievementsMap = null;
                }
                // A failed load sends false with a null map. A successful load with no
                // achievements sends true, and the empty map becomes null arrays on the native
                // side.
                JNIHelperExtensions.invokeOnGLThread(callback, achievementsMap != null, achievementsMap);
            });
        });
    }

    public static void revealAchievement(String achievementId) {
        Cocos2dxHelper.getActivity().runOnUiThread(() -> {
            // Only starts the reveal; the outcome is not reported to native code.
            getAchievements().reveal(achievementId);
        });
    }

    public static void showAchievements() {
        Cocos2dxHelper.getActivity().runOnUiThread(() -> {
            getAchievements().getAchievementsIntent().addOnSuccessListener(intent -> {
                try {
                    // Errors from launching the achievements screen are swallowed, and a failed
                    // intent lookup adds no listener result.
                    Cocos2dxHelper.getActivity().startActivityForResult(intent, RC_ACHIEVEMENT_UI);
                } catch (Exception ignored) {
                }
            });
        });
    }

    public static void unlockAchievement(String achievementId) {
        Cocos2dxHelper.getActivity().runOnUiThread(() -> {
            getAchievements().unlock(achievementId);
        });
    }

    private static AchievementsClient getAchievements() {
        return PlayGames.getAchievementsClient(Cocos2dxHelper.getActivity());
    }

    private static int mapAchievementState(Achievement achievement) {
        // Any state other than unlocked, revealed or hidden maps to AchievementSateUnknown.
        return switch (achievement.getState()) {
            case Achievement.STATE_UNLOCKED -> AchievementSateUnlocked;
            case Achievement.STATE_REVEALED -> AchievementSateRevealed;
            case Achievement.STATE_HIDDEN -> AchievementSateHidden;
            default -> AchievementSateUnknown;
        };
    }
}
