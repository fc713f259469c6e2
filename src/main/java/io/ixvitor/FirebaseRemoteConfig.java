/*
 * Exposes Firebase Remote Config to native code through a snapshot. init applies the minimum fetch
 * interval, fetch downloads values, and activate applies them. After init and after a successful
 * activation, updateValuesOnGLThread copies the library's values into allValues and keysJoined on
 * the GL thread, and then calls the native callback with the comma-joined keys. The getters read
 * only that snapshot, never the library directly.
 */
package io.ixvitor;

import android.app.Activity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxHelper;

public class FirebaseRemoteConfig {
    private static Activity activity;
    private static com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig;
    /**
     * The snapshot is replaced as a whole rather than edited. A getter for a key missing from it
     * gets null from the map and throws NullPointerException.
     */
    private static Map<String, FirebaseRemoteConfigValue> allValues = new HashMap<String, FirebaseRemoteConfigValue>();
    /**
     * Comma-joined snapshot keys. They stay empty until the first snapshot is taken.
     */
    private static String keysJoined = "";

    public static void init(int cacheExpirationInSeconds, long callback) {
        activity = Cocos2dxHelper.getActivity();
        activity.runOnUiThread(() -> {
            remoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(cacheExpirationInSeconds).build();
            // The snapshot and callback run whether or not the settings were applied. A failure is
            // only recorded.
            remoteConfig.setConfigSettingsAsync(configSettings).addOnCompleteListener(task -> {
                if (!task.isSuccessful()) {
                    FirebaseCrashlytics.getInstance().recordException(task.getException());
                }
                updateValuesOnGLThread(() -> JNIHelperExtensions.invokeNativeStringCallback(callback, keysJoined));
            });
        });
    }

    public static void fetch(long callback) {
        activity.runOnUiThread(() -> {
            remoteConfig.fetch().addOnCompleteListener(task -> {
                // The native callback receives the success flag plus the exception message on
                // failure, or null on success.
                JNIHelperExtensions.invokeOnGLThread(callback, task.isSuccessful(), task.isSuccessful() ? null : task.getException().getMessage());
            });
        });
    }

    public static void activate(long callback) {
        activity.runOnUiThread(() -> {
            remoteConfig.activate().addOnCompleteListener(task -> {
                // A false result means the call succeeded but no newer config was activated. That
                // case goes to the else branch with success true, changed false and the previous
                // keys, without a new snapshot.
                if (task.isSuccessful() && task.getResult()) {
                    updateValuesOnGLThread(() -> {
                        JNIHelperExtensions.invokeNativeBool2String2Callback(callback, true, true, null, keysJoined);
                    });
                } else {
                    JNIHelperExtensions.invokeOnGLThread(callback, task.isSuccessful(), false, task.isSuccessful() ? null : task.getException().getMessage(), keysJoined);
                }
            });
        });
    }

    public static boolean getBoolean(String key) {
        return allValues.get(key).asBoolean();
    }

    public static double getDouble(String key) {
        return allValues.get(key).asDouble();
    }

    public static long getLong(String key) {
        return allValues.get(key).asLong();
    }

    public static String getString(String key) {
        return allValues.get(key).asString();
    }

    private static void updateValuesOnGLThread(Runnable callback) {
        Map<String, FirebaseRemoteConfigValue> newValues;
        try {
            // If reading fails, the callback still runs on the GL thread, and the old snapshot and
            // keys stay in place.
            newValues = remoteConfig.getAll();
        } catch (Exception exception) {
            FirebaseCrashlytics.getInstance().recordException(exception);
            Cocos2dxHelper.runOnGLThread(callback);
            return;
        }
        Map<String, FirebaseRemoteConfigValue> newAllValues = new HashMap<String, FirebaseRemoteConfigValue>(newValues);
        for (Map.Entry<String, FirebaseRemoteConfigValue> entry : newValues.entrySet()) {
            FirebaseRemoteConfigValue value = entry.getValue();
            // Values whose source is static carry only the library's built-in default, so they are
            // dropped and reported instead of exposed.
            if (value.getSource() == com.google.firebase.remoteconfig.FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
                newAllValues.remove(entry.getKey());
                FirebaseCrashlytics.getInstance().recordException(new RuntimeException("FirebaseRemoteConfig - Read value with static source: " + entry.getKey()));
            }
        }

        // Keys follow HashMap order. For example, keys a and b give "a,b" or "b,a".
        String newKeysJoined = String.join(",", newAllValues.keySet());
        // Both fields are swapped together on the GL thread before the callback, so native code
        // reading keys inside the callback sees the new set.
        Cocos2dxHelper.runOnGLThread(() -> {
            allValues = newAllValues;
            keysJoined = newKeysJoined;
            callback.run();
        });
    }

    public static String getKeys() {
        return keysJoined;
    }
}
