// Stand-in for Google's User Messaging Platform, the ad SDK's consent service, which no registry
// here serves: the player consents to all when the form shows.
package com.google.android.ump;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class ConsentForm {
    private static final int PURPOSES = 11;
    private static final int SPECIAL_FEATURES = 2;

    private final ConsentInformation information;

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    ConsentForm(ConsentInformation information) {
        this.information = information;
    }

    /**
     * The player consents to every purpose and special feature; the TCF strings hold one '1' each.
     */
    public void show(Activity activity, OnConsentFormDismissedListener onDismissed) {
        synchronized (information) {
            information.consentStatus = ConsentInformation.ConsentStatus.OBTAINED;
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(information.context).edit();
            editor.putString(ConsentInformation.TCF_KEYS[0], "1".repeat(PURPOSES));
            editor.putString(ConsentInformation.TCF_KEYS[1], "1".repeat(PURPOSES));
            editor.putString(ConsentInformation.TCF_KEYS[2], "1".repeat(SPECIAL_FEATURES));
            editor.apply();
        }
        // The listener runs before show returns and no form appears; the real form calls it only
        // after the player closes it.
        onDismissed.onConsentFormDismissed(null);
    }
}
