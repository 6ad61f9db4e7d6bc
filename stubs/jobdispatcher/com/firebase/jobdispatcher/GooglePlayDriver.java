/*
 * Stand-in for the Firebase JobDispatcher library, whose scheduling host is Google Play services:
 * only the members this app uses.
 */
package com.firebase.jobdispatcher;

import android.content.Context;

/**
 * The driver that hands jobs to the scheduler; the stand-in runs them in this app's context.
 */
public class GooglePlayDriver {
    final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context;
    }
}
