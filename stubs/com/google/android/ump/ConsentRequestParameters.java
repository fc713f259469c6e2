// Stand-in for Google's User Messaging Platform, the ad SDK's consent service, which no registry
// here serves: the player consents to all when the form shows.
package com.google.android.ump;

public class ConsentRequestParameters {
    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
