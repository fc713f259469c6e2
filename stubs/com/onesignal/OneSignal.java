// Stand-in for the OneSignal SDK, which plain Maven cannot put on a class path and whose push server
// is not here.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    static Context context;
    static String appId;
    private static final NotificationsManager notifications = new NotificationsManager();

    public static void initWithContext(Context context, String appId) {
        OneSignal.context = context.getApplicationContext();
        OneSignal.appId = appId;
    }

    public static NotificationsManager getNotifications() {
        return notifications;
    }
}
