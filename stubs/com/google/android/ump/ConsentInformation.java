// Stand-in for Google's User Messaging Platform, the ad SDK's consent service, which no registry
// here serves: the player consents to all when the form shows.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class ConsentInformation {
    static final String[] TCF_KEYS = {"IABTCF_PurposeConsents", "IABTCF_PurposeLegitimateInterests", "IABTCF_SpecialFeaturesOptIns"};

    final Context context;
    int consentStatus = ConsentStatus.UNKNOWN;

    public interface ConsentStatus {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    ConsentInformation(Context context) {
        this.context = context;
    }

    /**
     * Consent is required until it is obtained.
     */
    public synchronized void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params, OnConsentInfoUpdateSuccessListener onUpdated, OnConsentInfoUpdateFailureListener onFailed) {
        // No server is asked: the failure listener never runs and the status never becomes
        // NOT_REQUIRED, though the real update can fail or find consent not required.
        if (consentStatus != ConsentStatus.OBTAINED) consentStatus = ConsentStatus.REQUIRED;
        onUpdated.onConsentInfoUpdateSuccess();
    }

    public synchronized int getConsentStatus() {
        return consentStatus;
    }

    public synchronized void reset() {
        consentStatus = ConsentStatus.UNKNOWN;
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        for (String key : TCF_KEYS) editor.remove(key);
        editor.apply();
    }
}
