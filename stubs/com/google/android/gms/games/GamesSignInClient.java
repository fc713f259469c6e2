// Stand-in for Play Games Services, a sign-in service that no registry here serves: the player's
// state lives in memory for the app.
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GamesSignInClient {
    public Task<AuthenticationResult> isAuthenticated() {
        synchronized (PlayGames.class) {
            return Tasks.forResult(new AuthenticationResult(PlayGames.signedIn));
        }
    }

    /**
     * There is no account picker here: the player signs in.
     */
    public Task<AuthenticationResult> signIn() {
        synchronized (PlayGames.class) {
            // Always succeeds, unlike the real sign-in, which can fail.
            PlayGames.signedIn = true;
            return Tasks.forResult(new AuthenticationResult(true));
        }
    }
}
