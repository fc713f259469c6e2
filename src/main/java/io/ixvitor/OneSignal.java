/*
 * Exposes OneSignal setup and the notification permission request to native code. init starts the
 * SDK with the app id on the UI thread. requestPermission reports one outcome per call, a granted
 * flag plus an optional message, on the GL thread.
 */
package io.ixvitor;

import com.onesignal.Continue;

import org.cocos2dx.lib.Cocos2dxHelper;

public class OneSignal {
    public static final String ERROR_CANNOT_REQUEST = "Cannot request";
    public static final String ERROR_UNKNOWN = "Unknown error";

    public static void init(String appId) {
        Cocos2dxHelper.getActivity().runOnUiThread(() -> {
            com.onesignal.OneSignal.initWithContext(Cocos2dxHelper.getActivity(), appId);
        });
    }

    public static void requestPermission(long callback) {
        Cocos2dxHelper.getActivity().runOnUiThread(() -> {
            // If permission is already granted, the callback reports true with no message and no
            // prompt is shown.
            if (com.onesignal.OneSignal.getNotifications().getPermission()) {
                JNIHelperExtensions.invokeOnGLThread(callback, true, (String) null);
            } else if (!com.onesignal.OneSignal.getNotifications().getCanRequestPermission()) {
                JNIHelperExtensions.invokeOnGLThread(callback, false, ERROR_CANNOT_REQUEST);
            } else {
                com.onesignal.OneSignal.getNotifications().requestPermission(true, Continue.with(result -> {
                    if (result.isSuccess()) {
                        // On success, the result data is the granted flag, which may be false if
                        // the user declined.
                        JNIHelperExtensions.invokeOnGLThread(callback, result.getData(), (String) null);
                    } else {
                        String message = result.getThrowable().getMessage();
                        // A failure without a message is reported as ERROR_UNKNOWN, so native code
                        // always gets a message on failure.
                        if (message == null) {
                            message = ERROR_UNKNOWN;
                        }
                        JNIHelperExtensions.invokeOnGLThread(callback, false, message);
                    }
                }));
            }
        });
    }
}
