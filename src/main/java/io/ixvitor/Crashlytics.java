/*
 * Thin static wrappers that forward keys, log lines and errors from native code to Firebase
 * Crashlytics.
 */
package io.ixvitor;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class Crashlytics {
    public static void setCustomKey(String key, String value) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value);
    }

    public static void log(String message) {
        FirebaseCrashlytics.getInstance().log(message);
    }

    public static void recordError(String title, String payload) {
        RuntimeException e;
        try {
            // The payload holds one frame per line as class;method;file. For example,
            // "Foo;bar;Foo.cpp" becomes a frame for Foo.bar in Foo.cpp with line number 0.
            String[] components = payload.split("\n");
            StackTraceElement[] stackTraceElements = new StackTraceElement[components.length];
            for (int i = 0; i < components.length; i++) {
                String[] record = components[i].split(";");
                stackTraceElements[i] = new StackTraceElement(record[0], record[1], record[2], 0);
            }

            RuntimeException innerException = new RuntimeException(title);
            innerException.setStackTrace(stackTraceElements);
            e = new RuntimeException(title, innerException);
        } catch (Exception ex) {
            e = new RuntimeException(title);
        }
        FirebaseCrashlytics.getInstance().recordException(e);
    }
}
