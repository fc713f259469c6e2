package io.brutal.client.integrations;

public final class R {
    private R() {
    }
}
