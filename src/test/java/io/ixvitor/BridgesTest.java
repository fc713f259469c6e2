/*
 * Calls each bridge as the game's native code would and checks the result: the ordered native
 * calls that NativeSide's shadows record, Logcat lines through ShadowLog, or dialogs, started
 * activities and permissions through Robolectric's shadows. Before every test a fresh activity is
 * built and the recorded calls are cleared, so await(n) counts from zero. Calls pile up within a
 * test, so later checks pick from the whole list: await(7).subList(3, 7) is calls four to seven,
 * after the three load answers. The long given to most bridge methods comes back first in its
 * callback.
 */
package io.ixvitor;

import static android.os.Looper.getMainLooper;
import static io.ixvitor.NativeSide.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Each job through its bridge as the game calls it; the native side is NativeSide's shadows.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgesTest {
    private Activity activity;

    @Before
    public void startGame() {
        activity = NativeSide.startGame();
    }

    @Test
    public void guardQueuesCallbacksUntilCompleteThenRunsThemAtOnce() {
        ConditionalGuardExecutor guard = new ConditionalGuardExecutor();
        List<String> ran = new ArrayList<>();
        // Callbacks added before complete() wait, then run in the order they were added.
        guard.afterComplete(() -> ran.add("first"));
        guard.afterComplete(() -> ran.add("second"));
        assertEquals(List.of(), ran);
        guard.complete();
        assertEquals(List.of("first", "second"), ran);
        // Once complete, afterComplete runs the callback at once, and a second complete() reruns
        // nothing.
        guard.afterComplete(() -> ran.add("third"));
        assertEquals(List.of("first", "second", "third"), ran);
        guard.complete();
        assertEquals(List.of("first", "second", "third"), ran);
    }

    @Test
    public void mapCallbackArrivesAsParallelArraysOrNulls() throws Exception {
        // TreeMap iterates a then b, so keys come as [a, b] and values as [2, 1], each value at
        // its key's index.
        JNIHelperExtensions.invokeOnGLThread(7, true, new TreeMap<>(Map.of("b", 1, "a", 2)));
        // A null map and an empty map both reach native as two null arrays.
        JNIHelperExtensions.invokeOnGLThread(8, false, (Map<String, Integer>) null);
        JNIHelperExtensions.invokeOnGLThread(9, true, Map.of());
        assertEquals(List.of(
                "invokeNativeBoolMapStringIntCallback[7, true, [a, b], [2, 1]]",
                "invokeNativeBoolMapStringIntCallback[8, false, null, null]",
                "invokeNativeBoolMapStringIntCallback[9, true, null, null]"), await(3));
    }

    @Test
    public void interstitialsLoadShowAndFail() throws Exception {
        AdMob.init();
        AdMob.loadInterstitial("unit-1");
        AdMob.loadInterstitial("unit-2");
        // A blank id fails to load; native gets code 3 although InterstitialAd.load builds its
        // LoadAdError with code 1, so codes change on the way.
        AdMob.loadInterstitial("");
        assertEquals(List.of(
                "onInterstitialLoad[unit-1]",
                "onInterstitialLoad[unit-2]",
                "onInterstitialLoadFailure[, 3, Invalid request: the ad unit id is blank.]"), await(3));

        // Showing opens a full-screen dialog whose content's first child is the creative; show and
        // impression fire as the dialog appears, before the click and dismiss answers.
        AdMob.showInterstitial("unit-1");
        Dialog ad = ShadowDialog.getLatestDialog();
        ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0).performClick();
        ad.dismiss();
        assertEquals(List.of("onInterstitialShow[unit-1]", "onInterstitialImpression[unit-1]",
                "onInterstitialClick[unit-1]", "onInterstitialDismiss[unit-1]"), await(7).subList(3, 7));

        // A second show of unit-1 fails with code 0, 'not loaded', so a shown ad cannot be shown
        // again.
        AdMob.showInterstitial("unit-1");
        assertEquals("onInterstitialShowFailure[unit-1, 0, The ad is not loaded.]", await(8).get(7));

        // A finishing activity sends show down its not-in-foreground branch; native sees code 5
        // where that branch's AdError has code 3.
        activity.finish();
        AdMob.showInterstitial("unit-2");
        assertEquals("onInterstitialShowFailure[unit-2, 5, The ad can not be shown when the app is not in the foreground.]", await(9).get(8));
    }

    @Test
    public void analyticsLogsPropertiesAndEvents() {
        Firebase.init();
        FirebaseAnalytics.setUserProperty("tier", "gold");
        // Parameters go as a flat key, value array and are logged as a map; a null array logs as
        // {}.
        FirebaseAnalytics.logEvent("level_end", new String[]{"level", "3", "mode", "hard"});
        FirebaseAnalytics.logEvent("start", null);
        List<String> lines = new ArrayList<>();
        ShadowLog.getLogsForTag("FA").forEach(item -> lines.add(item.msg));
        assertEquals(List.of("Setting user property: tier=gold", "Logging event: level_end {level=3, mode=hard}",
                "Logging event: start {}"), lines);
    }

    @Test
    public void crashReportsCarryKeysLogAndNativeFrames() {
        Crashlytics.setCustomKey("build", "42");
        Crashlytics.log("menu opened");
        Crashlytics.recordError("Boom", "Game;update;Game.cpp\nMain;loop;Main.cpp");
        // A frame without its file part leaves the report with no cause.
        Crashlytics.recordError("Bad", "Game;update");
        List<ShadowLog.LogItem> reports = ShadowLog.getLogsForTag("FirebaseCrashlytics");
        assertTrue(reports.get(0).msg, reports.get(0).msg.contains("build=42") && reports.get(0).msg.contains("[menu opened]"));
        assertEquals("Boom", reports.get(0).throwable.getMessage());
        StackTraceElement[] frames = reports.get(0).throwable.getCause().getStackTrace();
        assertEquals("Game.update(Game.cpp:0) Main.loop(Main.cpp:0)", frames[0] + " " + frames[1]);
        assertEquals("Bad", reports.get(1).throwable.getMessage());
        assertNull(reports.get(1).throwable.getCause());
    }

    @Test
    public void remoteConfigFetchesActivatesAndServesValues() throws Exception {
        File template = File.createTempFile("remote-config", ".properties");
        try (FileWriter writer = new FileWriter(template)) {
            writer.write("ads_enabled=true\nlevel_count=12\nspeed=1.5\ntitle=Hello\n");
        }
        // The template's path is read from this system property at fetch time, as the missing-file
        // case at the end shows.
        System.setProperty(com.google.firebase.remoteconfig.FirebaseRemoteConfig.TEMPLATE_PROPERTY, template.getPath());
        FirebaseRemoteConfig.init(0, 1);
        assertEquals(List.of("invokeNativeStringCallback[1, ]"), await(1));
        FirebaseRemoteConfig.fetch(2);
        assertEquals("invokeNativeBoolStringCallback[2, true, null]", await(2).get(1));
        FirebaseRemoteConfig.activate(3);
        // activate reports success, whether values changed, an error (null) and the comma-joined
        // keys; key order is not fixed, so the keys are compared as a set and then reused in the
        // expected line.
        String activated = await(3).get(2);
        String keys = FirebaseRemoteConfig.getKeys();
        assertEquals(Set.of("ads_enabled", "level_count", "speed", "title"), Set.of(keys.split(",")));
        assertEquals("invokeNativeBool2String2Callback[3, true, true, null, " + keys + "]", activated);
        assertTrue(FirebaseRemoteConfig.getBoolean("ads_enabled"));
        assertEquals(12, FirebaseRemoteConfig.getLong("level_count"));
        assertEquals(1.5, FirebaseRemoteConfig.getDouble("speed"), 0);
        assertEquals("Hello", FirebaseRemoteConfig.getString("title"));
        // Activating again with nothing newly fetched reports false for the changed flag.
        FirebaseRemoteConfig.activate(4);
        assertEquals("invokeNativeBool2String2Callback[4, true, false, null, " + keys + "]", await(4).get(3));

        // With no file at the path, the next fetch fails and the IO error's message becomes the
        // error string.
        System.setProperty(com.google.firebase.remoteconfig.FirebaseRemoteConfig.TEMPLATE_PROPERTY, template.getPath() + ".missing");
        FirebaseRemoteConfig.fetch(5);
        assertEquals("invokeNativeBoolStringCallback[5, false, " + template.getPath() + ".missing (No such file or directory)]", await(5).get(4));
    }

    @Test
    public void playGamesSignsInAndReportsAchievements() throws Exception {
        GooglePlayGames.init();
        // Non-interactive checks report false, and fetches fail with null arrays, until a check
        // with true signs the player in; later checks then report true.
        GooglePlayGames.checkAuthorization(false, 1);
        GooglePlayGames.fetchAchievements(2);
        GooglePlayGames.checkAuthorization(true, 3);
        assertEquals(List.of("invokeNativeBoolCallback[1, false]", "invokeNativeBoolMapStringIntCallback[2, false, null, null]",
                "invokeNativeBoolCallback[3, true]"), await(3));
        GooglePlayGames.checkAuthorization(false, 4);
        GooglePlayGames.revealAchievement("a");
        GooglePlayGames.unlockAchievement("b");
        GooglePlayGames.fetchAchievements(5);
        // Native gets 2 for the revealed a and 3 for the unlocked b, not STATE_REVEALED 1 and
        // STATE_UNLOCKED 0, in the order the ids were first touched.
        assertEquals(List.of("invokeNativeBoolCallback[4, true]", "invokeNativeBoolMapStringIntCallback[5, true, [a, b], [2, 3]]"),
                await(5).subList(3, 5));
        GooglePlayGames.showAchievements();
        // The achievements intent comes through a task, so the main looper is idled before the
        // started activity is read.
        shadowOf(getMainLooper()).idle();
        assertEquals(9003, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void pushPermissionReportsTheAnswer() throws Exception {
        OneSignal.init("app-id");
        // Before POST_NOTIFICATIONS is granted, a first request answers false with no error and a
        // repeat answers false with 'Cannot request'; once Robolectric grants it, the answer is
        // true.
        OneSignal.requestPermission(1);
        assertEquals(List.of("invokeNativeBoolStringCallback[1, false, null]"), await(1));
        OneSignal.requestPermission(2);
        assertEquals("invokeNativeBoolStringCallback[2, false, Cannot request]", await(2).get(1));
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        OneSignal.requestPermission(3);
        assertEquals("invokeNativeBoolStringCallback[3, true, null]", await(3).get(2));
    }

    @Test
    public void consentIsReadShownAndReset() throws Exception {
        UserMessagingPlatform.init(1);
        // Showing the form before consent info is read fails with status 0; a read gives 2, and
        // showing then gives 3 with TCF strings of eleven, eleven and two 1s.
        UserMessagingPlatform.showConsentForm(2);
        UserMessagingPlatform.readConsentInfo(3);
        UserMessagingPlatform.showConsentForm(4);
        assertEquals(List.of("invokeNativeCallback[1]",
                "onResultWithCallbackAndConsentStatus[2, false, No consent info update has been requested., 0, null, null, null]",
                "onResultWithCallbackAndConsentStatus[3, true, null, 2, null, null, null]",
                "onResultWithCallbackAndConsentStatus[4, true, null, 3, 11111111111, 11111111111, 11]"), await(4));
        // Reset drops the status and strings, so the next read is back to 2 with null strings.
        UserMessagingPlatform.resetConsent();
        UserMessagingPlatform.readConsentInfo(5);
        assertEquals("onResultWithCallbackAndConsentStatus[5, true, null, 2, null, null, null]", await(5).get(4));
    }
}
