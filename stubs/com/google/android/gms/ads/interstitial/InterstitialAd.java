// Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ads are fetched.
// An ad shows as a full-screen dialog holding one solid-coloured view, the creative's placeholder.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {
    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    private FullScreenContentCallback callback;

    /**
     * Answers on the main thread: a blank ad unit id is an invalid request (code 1).
     */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        // Any non-blank id loads with no network request, while the real SDK fetches an ad and can
        // fail for other reasons.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.trim().isEmpty()) {
                loadCallback.onAdFailedToLoad(new LoadAdError(1, "Invalid request: the ad unit id is blank.", ERROR_DOMAIN));
            } else {
                loadCallback.onAdLoaded(new InterstitialAd());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * Over a finishing or destroyed activity nothing shows, and the failure has code 3 (app not in
     * foreground).
     */
    public void show(Activity activity) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            callback.onAdFailedToShowFullScreenContent(new AdError(3, "The ad can not be shown when the app is not in the foreground.", ERROR_DOMAIN));
            return;
        }
        // No reuse check: this ad shows on every call, while the real SDK fails a second show.
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View creative = new View(activity);
        creative.setBackgroundColor(Color.rgb(255, 152, 0));
        creative.setOnClickListener(view -> callback.onAdClicked());
        dialog.setContentView(creative);
        dialog.setOnDismissListener(dialogInterface -> callback.onAdDismissedFullScreenContent());
        dialog.show();
        callback.onAdShowedFullScreenContent();
        callback.onAdImpression();
    }
}
