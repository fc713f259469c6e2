// Stand-in for the OneSignal SDK, which plain Maven cannot put on a class path and whose push server
// is not here.
package com.onesignal;

import android.Manifest;
import android.content.pm.PackageManager;

import java.util.function.Consumer;

public class NotificationsManager {
    private boolean denied;

    /**
     * Whether the app holds Android's POST_NOTIFICATIONS permission now.
     */
    public boolean getPermission() {
        return OneSignal.context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * False once a request has been answered no.
     */
    public boolean getCanRequestPermission() {
        return !denied;
    }

    /**
     * There is no dialog here: the answer is whether the permission is held now.
     */
    public void requestPermission(boolean fallbackToSettings, Consumer<ContinueResult<Boolean>> continuation) {
        // fallbackToSettings is ignored, while OneSignal would offer the app's settings when the
        // prompt cannot be shown.
        boolean granted = getPermission();
        if (!granted) denied = true;
        continuation.accept(new ContinueResult<>(true, granted, null));
    }
}
