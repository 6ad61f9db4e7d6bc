/*
 * Stand-in for Google Play services (com.google.android.gms): the device service that Robolectric
 * lacks. Only the members this app calls.
 */
package com.google.android.gms.common.api;

public interface ResultCallback<R extends Result> {
    void onResult(R result);
}
