// Stand-in for the OneSignal SDK, which plain Maven cannot put on a class path and whose push server
// is not here.
package com.onesignal;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public class Continue {
    /**
     * The result reaches onFinished on the main thread.
     */
    public static <R> Consumer<ContinueResult<R>> with(Consumer<ContinueResult<R>> onFinished) {
        return result -> new Handler(Looper.getMainLooper()).post(() -> onFinished.accept(result));
    }
}
