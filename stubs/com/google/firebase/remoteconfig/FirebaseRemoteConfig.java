// Stand-in for Firebase Remote Config, which no registry here serves. Its server is a .properties
// template whose path the system property firebase.remoteconfig.template gives.
package com.google.firebase.remoteconfig;

import android.os.SystemClock;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class FirebaseRemoteConfig {
    public static final String TEMPLATE_PROPERTY = "firebase.remoteconfig.template";
    public static final int VALUE_SOURCE_STATIC = 0;
    public static final int VALUE_SOURCE_DEFAULT = 1;
    public static final int VALUE_SOURCE_REMOTE = 2;

    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();

    /**
     * Stays 0 until settings are set, so every fetch rereads the template, while Remote Config
     * defaults to twelve hours.
     */
    private long minimumFetchIntervalMillis;
    private Long lastFetchTime;
    private Properties fetched;
    private Properties active = new Properties();

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        minimumFetchIntervalMillis = settings.getMinimumFetchIntervalInSeconds() * 1000;
        // The task is already complete when returned, unlike Remote Config, whose fetch completes
        // later after a network call.
        return Tasks.forResult(null);
    }

    /**
     * Reads the template, unless a fetch succeeded within the minimum fetch interval.
     */
    public synchronized Task<Void> fetch() {
        long now = SystemClock.elapsedRealtime();
        if (lastFetchTime != null && now - lastFetchTime < minimumFetchIntervalMillis) {
            return Tasks.forResult(null);
        }
        Properties template = new Properties();
        try (Reader reader = new FileReader(System.getProperty(TEMPLATE_PROPERTY, ""))) {
            template.load(reader);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        fetched = template;
        lastFetchTime = now;
        return Tasks.forResult(null);
    }

    /**
     * True when values fetched and not yet activated became the active ones.
     */
    public synchronized Task<Boolean> activate() {
        if (fetched == null) return Tasks.forResult(false);
        active = fetched;
        fetched = null;
        return Tasks.forResult(true);
    }

    public synchronized Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, FirebaseRemoteConfigValue> values = new HashMap<>();
        for (String key : active.stringPropertyNames()) {
            values.put(key, new FirebaseRemoteConfigValue(active.getProperty(key), VALUE_SOURCE_REMOTE));
        }
        return values;
    }
}
