/*
 * Connects the Google User Messaging Platform consent SDK to native Cocos2d-x code, which passes
 * an opaque long callback handle into each operation. init must run first because it stores the
 * activity and the ConsentInformation that every other method uses. SDK calls are posted to the UI
 * thread. Results go through one helper that maps the SDK status to this class's int constants
 * and, when consent is obtained, reads the IAB TCF strings from default SharedPreferences. The
 * helper then hands everything to the native method on the GL thread.
 */
package io.ixvitor;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;

import org.cocos2dx.lib.Cocos2dxHelper;

public class UserMessagingPlatform {
    /**
     * These int values are what native code receives as consentStatus. They are mapped from the
     * SDK enum case by case rather than passed through.
     */
    public static final int ConsentStatusUnknown = 0;
    public static final int ConsentStatusNotRequired = 1;
    public static final int ConsentStatusRequired = 2;
    public static final int ConsentStatusObtained = 3;

    private static Activity activity;
    private static ConsentInformation consentInformation;

    /**
     * Reports no status. The callback only signals, via JNIHelperExtensions on the GL thread, that
     * consentInformation is now set.
     */
    public static void init(final long callback) {
        activity = Cocos2dxHelper.getActivity();
        activity.runOnUiThread(() -> {
            consentInformation = com.google.android.ump.UserMessagingPlatform.getConsentInformation(activity);
            JNIHelperExtensions.invokeOnGLThread(callback);
        });
    }

    public static void readConsentInfo(final long callback) {
        activity.runOnUiThread(() -> {
            ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
            // Both outcomes go to the shared helper. On failure, success is false, so the reported
            // status is ConsentStatusUnknown whatever the SDK holds.
            consentInformation.requestConsentInfoUpdate(
                    activity,
                    params,
                    () -> invokeNativeWithCallbackAndConsentStatus(callback, true, null),
                    formError -> invokeNativeWithCallbackAndConsentStatus(callback, false, formError.getMessage()));
        });
    }

    /**
     * The callback fires once the form is dismissed. A null dismissal error counts as success, and
     * the status is then read after the user's choice. A load failure reports false.
     */
    public static void showConsentForm(final long callback) {
        activity.runOnUiThread(() -> com.google.android.ump.UserMessagingPlatform.loadConsentForm(
                activity,
                consentForm -> consentForm.show(activity, formError -> invokeNativeWithCallbackAndConsentStatus(
                        callback,
                        formError == null,
                        formError == null ? null : formError.getMessage())),
                formError -> invokeNativeWithCallbackAndConsentStatus(callback, false, formError.getMessage())));
    }

    /**
     * Clears the stored consent state without notifying native code.
     */
    public static void resetConsent() {
        activity.runOnUiThread(() -> consentInformation.reset());
    }

    private static void invokeNativeWithCallbackAndConsentStatus(final long callback, boolean success, String errorString) {
        int consentStatus = ConsentStatusUnknown;
        // A failed call, or one made before init, leaves the status at 0 (Unknown).
        if (success && consentInformation != null) {
            switch (consentInformation.getConsentStatus()) {
                case ConsentInformation.ConsentStatus.NOT_REQUIRED:
                    consentStatus = ConsentStatusNotRequired;
                    break;
                case ConsentInformation.ConsentStatus.OBTAINED:
                    consentStatus = ConsentStatusObtained;
                    break;
                case ConsentInformation.ConsentStatus.REQUIRED:
                    consentStatus = ConsentStatusRequired;
                    break;
                case ConsentInformation.ConsentStatus.UNKNOWN:
                    consentStatus = ConsentStatusUnknown;
                    break;
            }
        }

        // TCF strings are only passed on once consent has been obtained
        String purposeConsents = null;
        String purposeLegitimateInterests = null;
        String specialFeaturesOptIns = null;
        if (consentStatus == ConsentStatusObtained) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
            // A missing key yields null, so native code must accept null strings.
            purposeConsents = preferences.getString("IABTCF_PurposeConsents", null);
            purposeLegitimateInterests = preferences.getString("IABTCF_PurposeLegitimateInterests", null);
            specialFeaturesOptIns = preferences.getString("IABTCF_SpecialFeaturesOptIns", null);
        }

        // The lambda can only capture effectively final locals, hence these copies.
        final int status = consentStatus;
        final String cons = purposeConsents;
        final String legInt = purposeLegitimateInterests;
        final String optIns = specialFeaturesOptIns;
        Cocos2dxHelper.runOnGLThread(() -> onResultWithCallbackAndConsentStatus(callback, success, errorString, status, cons, legInt, optIns));
    }

    private static native void onResultWithCallbackAndConsentStatus(final long callback, boolean success, String errorString, int consentStatus, String purposeConsents, String purposeLegitimateInterests, String specialFeaturesOptIns);
}
