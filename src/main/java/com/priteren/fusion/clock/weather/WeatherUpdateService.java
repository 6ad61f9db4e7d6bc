/*
 * A periodic job that starts one of the two weather services from a background AsyncTask. The
 * provider comes from "providerselect" in the "settings" prefs: 0 starts WeatherServiceYahoo, 1
 * starts WeatherServiceOpenWeatherMap, and any other value starts neither.
 */
package com.priteren.fusion.clock.weather;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

public class WeatherUpdateService extends JobService{

    BackgroundTask backgroundTask ;
    int provider_switcher;


    public WeatherUpdateService() {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferences sharedPreferences = getSharedPreferences("settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Read once when the service is created, defaulting to 0, which selects Yahoo.
        provider_switcher = sharedPreferences.getInt("providerselect", 0);
        editor.apply();

    }


    @Override
    public boolean onStartJob(final JobParameters jobParameters) {

        backgroundTask = new BackgroundTask(){
            @Override
            protected void onPostExecute(String s) {
                WeatherUpdateService.this.jobFinished(jobParameters, false);
            }
        };

        backgroundTask.execute();

        // Returning true keeps the job open until onPostExecute calls jobFinished without
        // rescheduling. That happens once a service has been started, not when the weather
        // arrives.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {

        // Returning true asks for the job to be retried if it is stopped early.
        return true;
    }

    public void Taskbg(){
        if (provider_switcher==0){
            Intent serviceIntent = new Intent(this, WeatherServiceYahoo.class);
            startService(serviceIntent);
        }else if (provider_switcher==1){
            Intent serviceIntent = new Intent(this, WeatherServiceOpenWeatherMap.class);
            startService(serviceIntent);
        }
    }



    public class BackgroundTask extends AsyncTask<Void, Void, String>{

        @Override
        protected String doInBackground(Void... voids) {

            Taskbg();

            return "";
        }
    }


}
