/*
 * Starts analytics once per process; later calls return at once.
 */
package io.ixvitor;

public class Firebase {
    private static boolean initialized;

    public static void init() {
        if (initialized) return;

        initialized = true;
        FirebaseAnalytics.init();
    }
}
