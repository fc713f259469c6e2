// Stand-in for the Cocos2d-x engine's helper, which is not here: it keeps the game's activity and
// runs the engine's GL-thread work in order on one thread of its own.
package org.cocos2dx.lib;

import android.app.Activity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Cocos2dxHelper {
    private static Activity activity;
    /**
     * Holds no GL context, unlike Cocos2d-x, which queues the work on its GLSurfaceView render
     * thread.
     */
    private static final ExecutorService glThread = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "GLThread");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * The engine's activity calls this when it is created; a later call replaces the activity.
     */
    public static void init(Activity activity) {
        Cocos2dxHelper.activity = activity;
    }

    public static Activity getActivity() {
        return activity;
    }

    public static void runOnGLThread(Runnable runnable) {
        glThread.execute(runnable);
    }
}
