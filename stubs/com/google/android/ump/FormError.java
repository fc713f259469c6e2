// Stand-in for Google's User Messaging Platform, the ad SDK's consent service, which no registry
// here serves: the player consents to all when the form shows.
package com.google.android.ump;

public class FormError {
    private final String message;

    public FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
