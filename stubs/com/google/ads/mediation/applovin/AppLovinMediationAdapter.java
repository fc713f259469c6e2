// Stand-in for the AppLovin mediation adapter of Google Mobile Ads, which no registry here serves.
package com.google.ads.mediation.applovin;

public class AppLovinMediationAdapter {
    public static SdkSettings appLovinSdkSettings = new SdkSettings();

    public static class SdkSettings {
        private boolean creativeDebuggerEnabled = true;

        public void setCreativeDebuggerEnabled(boolean enabled) {
            creativeDebuggerEnabled = enabled;
        }
    }
}
