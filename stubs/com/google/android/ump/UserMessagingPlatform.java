// Stand-in for Google's User Messaging Platform, the ad SDK's consent service, which no registry
// here serves: the player consents to all when the form shows.
package com.google.android.ump;

import android.content.Context;

public class UserMessagingPlatform {
    private static ConsentInformation consentInformation;

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) consentInformation = new ConsentInformation(context.getApplicationContext());
        return consentInformation;
    }

    /**
     * Fails while no consent info update has been asked for.
     */
    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onLoaded, OnConsentFormLoadFailureListener onFailed) {
        ConsentInformation information = getConsentInformation(context);
        // Listeners run at once on the calling thread in this stub, unlike the UMP SDK, which
        // loads the form and calls back later.
        if (information.getConsentStatus() == ConsentInformation.ConsentStatus.UNKNOWN) {
            onFailed.onConsentFormLoadFailure(new FormError("No consent info update has been requested."));
        } else {
            onLoaded.onConsentFormLoadSuccess(new ConsentForm(information));
        }
    }
}
