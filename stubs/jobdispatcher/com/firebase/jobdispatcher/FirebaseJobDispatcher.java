/*
 * Stand-in for the Firebase JobDispatcher library, whose scheduling host is Google Play services:
 * only the members this app uses. There is no scheduler: a scheduled job runs once, now.
 */
package com.firebase.jobdispatcher;

import android.content.Intent;

public class FirebaseJobDispatcher {
    private final GooglePlayDriver driver;

    public FirebaseJobDispatcher(GooglePlayDriver driver) {
        this.driver = driver;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    /**
     * Starts the job's service once, with the action the dispatcher sends.
     */
    public void mustSchedule(Job job) {
        Intent intent = new Intent(JobService.ACTION_EXECUTE)
                .setClass(driver.context, job.service);
        driver.context.startService(intent);
    }
}
