// Stand-in for the OneSignal SDK, which plain Maven cannot put on a class path and whose push server
// is not here.
package com.onesignal;

public class ContinueResult<R> {
    private final boolean success;
    private final R data;
    private final Throwable throwable;

    public ContinueResult(boolean success, R data, Throwable throwable) {
        this.success = success;
        this.data = data;
        this.throwable = throwable;
    }

    public boolean isSuccess() {
        return success;
    }

    public R getData() {
        return data;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
