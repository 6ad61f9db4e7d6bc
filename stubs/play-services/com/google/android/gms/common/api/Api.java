/*
 * Stand-in for Google Play services (com.google.android.gms): the device service that Robolectric
 * lacks. Only the members this app calls.
 */
package com.google.android.gms.common.api;

/**
 * Names a Play services API that a client asks for.
 */
public final class Api {
}
