/*
 * Stand-in for Google Play services (com.google.android.gms): the device service that Robolectric
 * lacks. Only the members this app calls.
 */
package com.google.android.gms.common.api;

/**
 * A result that is already known when it is handed out; the callback gets it at once.
 */
public final class PendingResult<R extends Result> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        callback.onResult(result);
    }
}
