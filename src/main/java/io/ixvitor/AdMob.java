/*
 * Bridges interstitial ads between native game code and the Google Mobile Ads SDK. init starts the
 * SDK on a background thread, retrying on failure, and opens initGuard once initialization reports
 * back. loadInterstitial waits on that guard, loads on the UI thread and stores the ad under its
 * ad unit id. showInterstitial takes the stored ad and shows it. Every outcome goes back to native
 * code through the static native methods, always posted to the GL thread.
 */
package io.ixvitor;

import com.google.ads.mediation.applovin.AppLovinMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxHelper;

public class AdMob {
    /**
     * Error codes reported to native code. mapErrorCode translates SDK errors into these, and
     * anything it does not recognise becomes ErrorCodeUnknownError.
     */
    public static final int ErrorCodeUnknownError = 0;
    public static final int ErrorCodeApplicationIdentifierMissing = 1;
    public static final int ErrorCodeInternalError = 2;
    public static final int ErrorCodeInvalidRequest = 3;
    public static final int ErrorCodeNetworkError = 4;
    public static final int ErrorCodeNoFill = 5;
    public static final int ErrorCodeMediationNoFill = 6;

    /**
     * Null until init runs, and loadInterstitial dereferences it, so init must be called first.
     */
    private static ConditionalGuardExecutor initGuard;
    /**
     * Loaded ads keyed by ad unit id. A second load for the same unit replaces the stored ad, and
     * showInterstitial removes the entry it shows.
     */
    private static HashMap<String, InterstitialAd> interstitialAds = new HashMap<String, InterstitialAd>();

    public static void init() {
        // Repeat calls return here, so the SDK is started at most once per process.
        if (initGuard != null) return;

        initGuard = new ConditionalGuardExecutor();
        Firebase.init();

        new Thread(() -> {
            // With 10 attempts and 10000 ms, a failing initialize is tried up to ten times with
            // nine sleeps, about 90 seconds of waiting in all; the tenth failure, with attempts at
            // 1, stops the loop.
            int attempts = 10;
            int intervalInMilliseconds = 10000;
            while (true) {
                try {
                    MobileAds.initialize(Cocos2dxHelper.getActivity(), initializationStatus -> {
                        if (AppLovinMediationAdapter.appLovinSdkSettings != null) {
                            AppLovinMediationAdapter.appLovinSdkSettings.setCreativeDebuggerEnabled(false);
                        }
                        // Opening the guard runs every load that was queued before this point.
                        initGuard.complete();
                    });
                    // The loop ends once the call returns without throwing; the completion
                    // callback may arrive later.
                    break;
                } catch (Throwable e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    if (attempts <= 1) {
                        break;
                    }
                    try {
                        Thread.sleep(intervalInMilliseconds);
                    } catch (InterruptedException ignored) {
                        // An interrupt during the wait ends retrying without another initialize
                        // call.
                        break;
                    }
                    attempts -= 1;
                }
            }
        }).start();
    }

    public static void loadInterstitial(final String adUnitId) {
        // Runs at once if initialization already completed; otherwise it waits in the guard's
        // queue.
        initGuard.afterComplete(() -> {
            final AdRequest request = new AdRequest.Builder().build();
            // The load itself is started on the UI thread, and its result callbacks are forwarded
            // to the GL thread.
            Cocos2dxHelper.getActivity().runOnUiThread(() -> {
                InterstitialAd.load(Cocos2dxHelper.getActivity(), adUnitId, request, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(final InterstitialAd interstitialAd) {
                        interstitialAds.put(adUnitId, interstitialAd);
                        // The ad is stored before native code hears of the load, so a show issued
                        // from that callback finds it.
                        Cocos2dxHelper.runOnGLThread(() -> onInterstitialLoad(adUnitId));
                    }

                    @Override
                    public void onAdFailedToLoad(final LoadAdError loadAdError) {
                        Cocos2dxHelper.runOnGLThread(() -> onInterstitialLoadFailure(adUnitId, mapErrorCode(loadAdError), loadAdError.getMessage()));
                    }
                });
            });
        });
    }

    /**
     * Removing the ad means each loaded ad is shown at most once. Another loadInterstitial is
     * needed before the next show; a show with no loaded ad reports a show failure.
     */
    public static void showInterstitial(final String adUnitId) {
        Cocos2dxHelper.getActivity().runOnUiThread(() -> {
            InterstitialAd interstitialAd = interstitialAds.remove(adUnitId);
            if (interstitialAd == null) {
                Cocos2dxHelper.runOnGLThread(() -> onInterstitialShowFailure(adUnitId, ErrorCodeUnknownError, "The ad is not loaded."));
                return;
            }
            // Callbacks are attached for each show. Each one forwards a single lifecycle event,
            // with the ad unit id, to the GL thread.
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                    Cocos2dxHelper.runOnGLThread(() -> onInterstitialShow(adUnitId));
                }

                @Override
                public void onAdFailedToShowFullScreenContent(final AdError adError) {
                    Cocos2dxHelper.runOnGLThread(() -> onInterstitialShowFailure(adUnitId, mapErrorCode(adError), adError.getMessage()));
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    Cocos2dxHelper.runOnGLThread(() -> onInterstitialDismiss(adUnitId));
                }

                @Override
                public void onAdImpression() {
                    Cocos2dxHelper.runOnGLThread(() -> onInterstitialImpression(adUnitId));
                }

                @Override
                public void onAdClicked() {
                    Cocos2dxHelper.runOnGLThread(() -> onInterstitialClick(adUnitId));
                }
            });
            interstitialAd.show(Cocos2dxHelper.getActivity());
        });
    }

    private static int mapErrorCode(AdError error) {
        // Only codes from the Google ads domain are translated. For example, code 3 there gives
        // ErrorCodeNoFill, while a code from another domain, or an unlisted one such as 4, gives
        // ErrorCodeUnknownError.
        if (error.getDomain().equals("com.google.android.gms.ads")) {
            switch (error.getCode()) {
                case 0:
                    return ErrorCodeInternalError;
                case 1:
                    return ErrorCodeInvalidRequest;
                case 2:
                    return ErrorCodeNetworkError;
                case 3:
                    return ErrorCodeNoFill;
                case 8:
                    return ErrorCodeApplicationIdentifierMissing;
                case 9:
                    return ErrorCodeMediationNoFill;
            }
        }
        return ErrorCodeUnknownError;
    }

    /**
     * Implemented in native code. All seven are only invoked through Cocos2dxHelper.runOnGLThread.
     */
    private static native void onInterstitialLoad(String adUnitId);

    private static native void onInterstitialLoadFailure(String adUnitId, int code, String message);

    private static native void onInterstitialShow(String adUnitId);

    private static native void onInterstitialShowFailure(String adUnitId, int code, String message);

    private static native void onInterstitialImpression(String adUnitId);

    private static native void onInterstitialClick(String adUnitId);

    private static native void onInterstitialDismiss(String adUnitId);
}
