// Stand-in for Play Games Services, a sign-in service that no registry here serves: the player's
// state lives in memory for the app.
package com.google.android.gms.games;

import android.content.Context;

public class PlayGamesSdk {
    /**
     * There is no service to connect to here.
     */
    public static void initialize(Context context) {
    }
}
