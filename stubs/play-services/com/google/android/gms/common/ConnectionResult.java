/*
 * Stand-in for Google Play services (com.google.android.gms): the device service that Robolectric
 * lacks. Only the members this app calls; location is handed on to Android's LocationManager.
 */
package com.google.android.gms.common;

/**
 * Why a connection to Play services failed; the stand-in never fails to connect.
 */
public class ConnectionResult {
}
