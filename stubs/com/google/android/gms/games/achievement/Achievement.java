// Stand-in for Play Games Services, a sign-in service that no registry here serves: the player's
// state lives in memory for the app.
package com.google.android.gms.games.achievement;

public class Achievement {
    public static final int STATE_UNLOCKED = 0;
    public static final int STATE_REVEALED = 1;
    public static final int STATE_HIDDEN = 2;

    private final String achievementId;
    private final int state;

    public Achievement(String achievementId, int state) {
        this.achievementId = achievementId;
        this.state = state;
    }

    public String getAchievementId() {
        return achievementId;
    }

    public int getState() {
        return state;
    }
}
