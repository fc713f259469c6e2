/*
 * Runs one scripted session through every bridge, with ShadowLog streamed to standard output so
 * that SDK Logcat lines interleave with the native calls NativeSide prints. It asserts nothing.
 * Each await(n) waits until the running total of native calls reaches n, so a step that needs an
 * earlier answer, such as showing a loaded ad, runs only after that answer arrives.
 */
package io.ixvitor;

import static io.ixvitor.NativeSide.await;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: plays the game's part, calling each bridge as the game's native code would, and
 * prints every native callback and the stand-ins' Logcat lines. Run it with
 * mvn -B test -Dtest=NativeGameExample
 */
@RunWith(RobolectricTestRunner.class)
public class NativeGameExample {
    @Test
    public void play() throws Exception {
        ShadowLog.stream = System.out;
        NativeSide.startGame();

        AdMob.init();
        AdMob.loadInterstitial("interstitial-main");
        await(1);
        AdMob.showInterstitial("interstitial-main");
        // Show and impression bring the total to 3.
        await(3);
        ShadowDialog.getLatestDialog().dismiss();
        // Dismissing the dialog adds the fourth call.
        await(4);

        FirebaseAnalytics.setUserProperty("tier", "gold");
        FirebaseAnalytics.logEvent("level_end", new String[]{"level", "3", "mode", "hard"});
        Crashlytics.setCustomKey("build", "42");
        Crashlytics.log("level 3 ended");
        Crashlytics.recordError("Assertion failed", "Game;update;Game.cpp\nMain;loop;Main.cpp");

        File template = File.createTempFile("remote-config", ".properties");
        try (FileWriter writer = new FileWriter(template)) {
            writer.write("ads_enabled=true\nlevel_count=12\n");
        }
        System.setProperty(com.google.firebase.remoteconfig.FirebaseRemoteConfig.TEMPLATE_PROPERTY, template.getPath());
        FirebaseRemoteConfig.init(3600, 1);
        await(5);
        FirebaseRemoteConfig.fetch(2);
        FirebaseRemoteConfig.activate(3);
        // Fetch and activate add calls 6 and 7, so getLong reads the activated value, 12.
        await(7);
        System.out.println("level_count = " + FirebaseRemoteConfig.getLong("level_count"));

        GooglePlayGames.init();
        GooglePlayGames.checkAuthorization(true, 4);
        GooglePlayGames.unlockAchievement("first_win");
        GooglePlayGames.fetchAchievements(5);
        OneSignal.init("example-app-id");
        OneSignal.requestPermission(6);
        UserMessagingPlatform.init(7);
        UserMessagingPlatform.readConsentInfo(8);
        UserMessagingPlatform.showConsentForm(9);
        // Six more callbacks follow, with ids 4 to 9, for a total of 13; unlockAchievement adds
        // none.
        System.out.println("The game got " + await(13).size() + " native callbacks.");
    }
}
