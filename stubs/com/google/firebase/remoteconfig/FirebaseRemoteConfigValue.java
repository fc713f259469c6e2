// Stand-in for a Firebase Remote Config value, which no registry here serves: its text, parsed on
// demand.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigValue {
    private final String value;
    private final int source;

    FirebaseRemoteConfigValue(String value, int source) {
        this.value = value;
        this.source = source;
    }

    public String asString() {
        return value;
    }

    public boolean asBoolean() {
        // Unrecognized text gives false here, while Remote Config throws instead.
        return Boolean.parseBoolean(value.trim());
    }

    public long asLong() {
        return Long.parseLong(value.trim());
    }

    public double asDouble() {
        return Double.parseDouble(value.trim());
    }

    public int getSource() {
        return source;
    }
}
