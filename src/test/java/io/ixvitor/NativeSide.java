/*
 * Replaces the bridges' native methods with Robolectric shadows that turn each call into a
 * 'name[args]' string on one shared list, which tests read through await. startGame must come
 * before any bridge call: it creates the activity, hands it to Cocos2dxHelper and empties the
 * list. SDK answers are posted to the main looper and native callbacks go through the GL thread,
 * so await pumps both until enough calls exist.
 */
package io.ixvitor;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The game's native side, which is not here: shadows of the bridges' native methods record each
 * call, name and arguments, in the order they arrive on the GL thread, and print it.
 */
public class NativeSide {
    /**
     * Added to from the GL thread while the test thread reads its size and copies it.
     */
    public static final List<String> calls = new CopyOnWriteArrayList<>();

    static void record(String name, Object... args) {
        // deepToString prints arrays by content and null as null, so keys a, b and values 2, 1
        // appear as [a, b], [2, 1].
        String call = name + Arrays.deepToString(args);
        calls.add(call);
        System.out.println("native " + call);
    }

    /**
     * What the engine's activity does when it is created; the calls recorded so far are dropped.
     */
    public static Activity startGame() {
        // setup() runs create, start and resume, so the activity is neither finishing nor
        // destroyed until a test finishes it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Cocos2dxHelper.init(activity);
        // Cleared after init, so calls made while starting are dropped.
        calls.clear();
        return activity;
    }

    /**
     * Runs the main looper and drains the GL thread until count calls have arrived, or 5 s pass.
     */
    public static List<String> await(int count) throws InterruptedException {
        // At most 500 rounds, each short round sleeping 10 ms: about 5 s when the GL thread
        // answers promptly, longer if markers time out.
        for (int i = 0; i < 500 && calls.size() < count; i++) {
            // Runs what was posted to the main thread, which may in turn post native callbacks to
            // the GL thread.
            shadowOf(getMainLooper()).idle();
            CountDownLatch marker = new CountDownLatch(1);
            // Waiting for a marker sent through runOnGLThread lets work queued there before it run
            // before the size is checked again; a timeout is ignored.
            Cocos2dxHelper.runOnGLThread(marker::countDown);
            marker.await(5, TimeUnit.SECONDS);
            if (calls.size() < count) Thread.sleep(10);
        }
        // A copy, shorter than count if time ran out, so a caller's equality check fails instead
        // of hanging.
        return new ArrayList<>(calls);
    }

    /**
     * Catches AdMob's static native ad callbacks and records name and arguments unchanged.
     */
    @Implements(AdMob.class)
    public static class ShadowAdMob {
        @Implementation
        protected static void onInterstitialLoad(String adUnitId) {
            record("onInterstitialLoad", adUnitId);
        }

        @Implementation
        protected static void onInterstitialLoadFailure(String adUnitId, int code, String message) {
            record("onInterstitialLoadFailure", adUnitId, code, message);
        }

        @Implementation
        protected static void onInterstitialShow(String adUnitId) {
            record("onInterstitialShow", adUnitId);
        }

        @Implementation
        protected static void onInterstitialShowFailure(String adUnitId, int code, String message) {
            record("onInterstitialShowFailure", adUnitId, code, message);
        }

        @Implementation
        protected static void onInterstitialImpression(String adUnitId) {
            record("onInterstitialImpression", adUnitId);
        }

        @Implementation
        protected static void onInterstitialClick(String adUnitId) {
            record("onInterstitialClick", adUnitId);
        }

        @Implementation
        protected static void onInterstitialDismiss(String adUnitId) {
            record("onInterstitialDismiss", adUnitId);
        }
    }

    /**
     * One method per native callback shape; the first argument is the callback id the caller
     * passed in.
     */
    @Implements(JNIHelperExtensions.class)
    public static class ShadowJNIHelperExtensions {
        @Implementation
        protected static void invokeNativeCallback(long pointer) {
            record("invokeNativeCallback", pointer);
        }

        @Implementation
        protected static void invokeNativeBoolCallback(long pointer, boolean firstValue) {
            record("invokeNativeBoolCallback", pointer, firstValue);
        }

        @Implementation
        protected static void invokeNativeStringCallback(long pointer, String firstValue) {
            record("invokeNativeStringCallback", pointer, firstValue);
        }

        @Implementation
        protected static void invokeNativeBool2String2Callback(long pointer, boolean firstValue, boolean secondValue, String thirdValue, String fourthValue) {
            record("invokeNativeBool2String2Callback", pointer, firstValue, secondValue, thirdValue, fourthValue);
        }

        @Implementation
        protected static void invokeNativeBoolStringCallback(long pointer, boolean firstValue, String secondValue) {
            record("invokeNativeBoolStringCallback", pointer, firstValue, secondValue);
        }

        @Implementation
        protected static void invokeNativeBoolMapStringIntCallback(long pointer, boolean firstValue, String[] keys, int[] values) {
            record("invokeNativeBoolMapStringIntCallback", pointer, firstValue, keys, values);
        }
    }

    @Implements(UserMessagingPlatform.class)
    public static class ShadowUserMessagingPlatform {
        @Implementation
        protected static void onResultWithCallbackAndConsentStatus(long callback, boolean success, String errorString, int consentStatus, String purposeConsents, String purposeLegitimateInterests, String specialFeaturesOptIns) {
            record("onResultWithCallbackAndConsentStatus", callback, success, errorString, consentStatus, purposeConsents, purposeLegitimateInterests, specialFeaturesOptIns);
        }
    }
}
