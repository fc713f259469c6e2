// Stand-in for Firebase Crashlytics, which no registry here serves: a non-fatal report goes to
// Logcat under the tag FirebaseCrashlytics instead of a server.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    private final Map<String, String> customKeys = new TreeMap<>();
    private final List<String> logLines = new ArrayList<>();

    public static FirebaseCrashlytics getInstance() {
        // Needs no initialized FirebaseApp here, unlike Firebase, whose getInstance throws when
        // the default app is not set up.
        return instance;
    }

    public synchronized void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }

    public synchronized void log(String message) {
        logLines.add(message);
    }

    /**
     * The report holds the custom keys, the log lines kept since the last report and the throwable.
     */
    public synchronized void recordException(Throwable throwable) {
        Log.e("FirebaseCrashlytics", "Non-fatal report, keys " + customKeys + ", log " + logLines, throwable);
        logLines.clear();
    }
}
