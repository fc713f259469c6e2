/*
 * Wraps Firebase Analytics for native code. init captures the activity and creates the analytics
 * instance on the UI thread. Later property and event calls are queued on that same UI thread, so
 * init must run before them.
 */
package io.ixvitor;

import android.app.Activity;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxHelper;

public class FirebaseAnalytics {
    private static boolean initialized;
    private static Activity activity;
    private static com.google.firebase.analytics.FirebaseAnalytics analytics;

    /**
     * The initialized flag makes repeat calls no-ops.
     */
    public static void init() {
        if (initialized) return;

        initialized = true;
        activity = Cocos2dxHelper.getActivity();
        activity.runOnUiThread(() -> {
            analytics = com.google.firebase.analytics.FirebaseAnalytics.getInstance(activity);
        });
    }

    public static void setUserProperty(final String name, final String value) {
        activity.runOnUiThread(() -> {
            analytics.setUserProperty(name, value);
        });
    }

    public static void logEvent(final String name, final String[] parameters) {
        int parametersCount = parameters != null ? parameters.length : 0;
        Bundle bundle;
        if (parametersCount > 0) {
            bundle = new Bundle();
        } else {
            bundle = null;
        }
        // Parameters alternate name and value. For example, {"level","3","mode","hard"} gives a
        // bundle with two entries, while a null or empty array logs the event with a null bundle.
        for (int i = 0; i < parametersCount; i += 2) {
            bundle.putString(parameters[i], parameters[i + 1]);
        }
        activity.runOnUiThread(() -> {
            analytics.logEvent(name, bundle);
        });
    }
}
