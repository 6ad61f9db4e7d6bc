package com.priteren.fusion.clock;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.widget.TextView;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.priteren.fusion.clock.weather.GpsLocation;
import com.priteren.fusion.clock.weather.WeatherUpdateService;

/**
 * The app's settings screen. It shows the weather city while a fresh reading is fetched: it asks
 * for the location permission, starts GpsLocation and schedules the weather job. The weather
 * services write the city into currentcity and hide progressDialog when they finish.
 */
public class Newconfig extends Activity {

    public static final String citywtnMyPREFERENCES = "cityweatherto new config";
    private static final int LOCATION_REQUEST = 1;
    private static final String WEATHER_JOB_TAG = "weather-update";

    public static TextView currentcity;
    public static ProgressDialog progressDialog;
    private boolean locationHeld;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newconfig);

        SharedPreferences citywtnpreferences = getSharedPreferences(citywtnMyPREFERENCES, Context.MODE_PRIVATE);
        currentcity = (TextView) findViewById(R.id.currentcity);
        currentcity.setText(citywtnpreferences.getString("cityname", ""));
        if (currentcity.getText().length() < 1) {
            currentcity.setText(R.string.automatic);
        }

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.fetching_weather));
        progressDialog.show();

        locationHeld = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_REQUEST);
        startService(new Intent(this, GpsLocation.class));

        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(this));
        Job weatherJob = dispatcher.newJobBuilder()
                .setService(WeatherUpdateService.class)
                .setTag(WEATHER_JOB_TAG)
                .setRecurring(true)
                .build();
        dispatcher.mustSchedule(weatherJob);
    }

    /**
     * GpsLocation started before the user answered finds no permission, so it is started again
     * once the user allows location.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == LOCATION_REQUEST && !locationHeld && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startService(new Intent(this, GpsLocation.class));
        }
    }
}
