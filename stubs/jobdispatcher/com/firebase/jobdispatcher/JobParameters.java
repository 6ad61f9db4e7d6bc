/*
 * Stand-in for the Firebase JobDispatcher library, whose scheduling host is Google Play services:
 * only the members this app uses.
 */
package com.firebase.jobdispatcher;

/**
 * Describes the job run that a JobService was started for.
 */
public class JobParameters {
}
