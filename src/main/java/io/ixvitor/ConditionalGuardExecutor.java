/*
 * Holds callbacks until a one-time completion signal, then runs them in the order they were
 * queued. Callbacks added after completion run at once on the caller's thread.
 */
package io.ixvitor;

import java.util.ArrayList;

public class ConditionalGuardExecutor {
    private boolean completed = false;
    private ArrayList<Runnable> callbacks;

    public void complete() {
        synchronized (this) {
            // Repeat calls return here, so queued callbacks run only once.
            if (completed) return;
            completed = true;
        }
        if (callbacks != null) {
            for (Runnable callback : callbacks) {
                callback.run();
            }
            callbacks = null;
        }
    }

    public void afterComplete(Runnable callback) {
        synchronized (this) {
            if (!completed) {
                if (callbacks == null) callbacks = new ArrayList<>();
                callbacks.add(callback);
                return;
            }
        }
        callback.run();
    }
}
