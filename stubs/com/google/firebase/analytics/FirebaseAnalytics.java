// Stand-in for Firebase Analytics, which no registry here serves: it writes what it records to
// Logcat under the tag FA.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.StringJoiner;
import java.util.TreeSet;

public class FirebaseAnalytics {
    private static final String TAG = "FA";
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        // The context is ignored here, unlike Firebase, which uses it to set up the app's
        // analytics instance.
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void setUserProperty(String name, String value) {
        Log.i(TAG, "Setting user property: " + name + "=" + value);
    }

    public void logEvent(String name, Bundle parameters) {
        StringJoiner joiner = new StringJoiner(", ", "{", "}");
        if (parameters != null) {
            for (String key : new TreeSet<>(parameters.keySet())) {
                joiner.add(key + "=" + parameters.get(key));
            }
        }
        Log.i(TAG, "Logging event: " + name + " " + joiner);
    }
}
