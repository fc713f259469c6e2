/*
 * Delivers Java-side results to native callbacks. native code passes an opaque pointer with each
 * request, and every invokeOnGLThread overload hands it back, with the values packed into an
 * argument shape that one of the native methods accepts, from a task posted to the GL thread. The
 * overload is chosen by argument types, so callers cast null arguments, such as (String) null, to
 * pick the intended one.
 */
package io.ixvitor;

import java.util.Map;

import org.cocos2dx.lib.Cocos2dxHelper;

public class JNIHelperExtensions {
    public static void invokeOnGLThread(final long pointer) {
        Cocos2dxHelper.runOnGLThread(() -> invokeNativeCallback(pointer));
    }

    public static void invokeOnGLThread(final long pointer, final boolean firstValue) {
        Cocos2dxHelper.runOnGLThread(() -> invokeNativeBoolCallback(pointer, firstValue));
    }

    public static void invokeOnGLThread(final long pointer, final String firstValue) {
        Cocos2dxHelper.runOnGLThread(() -> invokeNativeStringCallback(pointer, firstValue));
    }

    public static void invokeOnGLThread(final long pointer, final boolean firstValue, final String secondValue) {
        Cocos2dxHelper.runOnGLThread(() -> invokeNativeBoolStringCallback(pointer, firstValue, secondValue));
    }

    public static void invokeOnGLThread(final long pointer, final boolean firstValue, final boolean secondValue, final String thirdValue, final String fourthValue) {
        Cocos2dxHelper.runOnGLThread(() -> invokeNativeBool2String2Callback(pointer, firstValue, secondValue, thirdValue, fourthValue));
    }

    /**
     * The map is flattened into parallel arrays, where keys[i] pairs with values[i]. For example,
     * {"a":3,"b":2} gives keys ["a","b"] and values [3,2] in iteration order, and a null or empty
     * map sends both arrays as null.
     */
    public static void invokeOnGLThread(final long pointer, final boolean firstValue, final Map<String, Integer> secondValue) {
        // The arrays are built on the calling thread before posting, so the map is not read on the
        // GL thread.
        int len = secondValue != null ? secondValue.size() : 0;
        String[] keys;
        int[] values;
        if (len > 0) {
            keys = new String[len];
            values = new int[len];
            int i = 0;
            for (Map.Entry<String, Integer> entry : secondValue.entrySet()) {
                keys[i] = entry.getKey();
                values[i] = entry.getValue();
                i += 1;
            }
        } else {
            keys = null;
            values = null;
        }
        Cocos2dxHelper.runOnGLThread(() -> invokeNativeBoolMapStringIntCallback(pointer, firstValue, keys, values));
    }

    /**
     * Implemented in native code, where each one resolves the pointer back to the waiting
     * callback.
     */
    public static native void invokeNativeCallback(long pointer);

    public static native void invokeNativeBoolCallback(long pointer, boolean firstValue);

    public static native void invokeNativeStringCallback(long pointer, String firstValue);

    public static native void invokeNativeBool2String2Callback(long pointer, boolean firstValue, boolean secondValue, String thirdValue, String fourthValue);

    public static native void invokeNativeBoolStringCallback(long pointer, boolean firstValue, String secondValue);

    public static native void invokeNativeBoolMapStringIntCallback(long pointer, boolean firstValue, String[] keys, int[] values);
}
