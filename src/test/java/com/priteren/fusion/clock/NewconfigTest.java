/*
 * Drives the settings screen under Robolectric with TestHost running each recorded service start
 * in order. Newconfig always queues GpsLocation before the weather job, so helpers consume intents
 * in that order. Tests cover the city label and dialog, which provider the job starts, the label
 * after weather arrives, and a location grant on first run.
 */
package com.priteren.fusion.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.os.Looper;

import com.priteren.fusion.clock.weather.GpsLocation;
import com.priteren.fusion.clock.weather.WeatherServiceOpenWeatherMap;
import com.priteren.fusion.clock.weather.WeatherServiceYahoo;
import com.priteren.fusion.clock.weather.WeatherUpdateService;
import com.priteren.fusion.clock.weather.standin.WeatherStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class NewconfigTest {

    private static void open() {
        // setup runs create, start and resume, so each call queues a new GpsLocation start and a
        // new job start.
        Robolectric.buildActivity(Newconfig.class).setup();
    }

    private static Intent nextStarted() {
        // Returns null once every recorded start has been taken.
        return shadowOf(TestHost.app()).getNextStartedService();
    }

    /**
     * Runs the weather job Newconfig scheduled, after the location service it started, until the
     * job is finished.
     */
    private static void runWeatherJob() {
        assertEquals(GpsLocation.class.getName(), nextStarted().getComponent().getClassName());
        WeatherUpdateService job = TestHost.runStartedService(WeatherUpdateService.class);
        TestHost.await(() -> shadowOf(job).isStoppedBySelf());
    }

    @Test
    public void openingShowsTheCityAndStartsLocationAndTheWeatherJob() {
        open();
        assertEquals("Automatic", Newconfig.currentcity.getText().toString());
        nextStarted();
        nextStarted();

        TestHost.app().getSharedPreferences("cityweatherto new config", 0).edit()
                .putString("cityname", "Paris").commit();
        open();

        assertEquals("Paris", Newconfig.currentcity.getText().toString());
        assertTrue(Newconfig.progressDialog.isShowing());
        assertEquals(GpsLocation.class.getName(), nextStarted().getComponent().getClassName());
        Intent job = nextStarted();
        assertEquals(WeatherUpdateService.class.getName(), job.getComponent().getClassName());
        // The dispatcher delivers the job as a started service carrying this execute action.
        assertEquals("com.firebase.jobdispatcher.ACTION_EXECUTE", job.getAction());
    }

    @Test
    public void theWeatherJobStartsTheChosenProvider() {
        String[] started = {WeatherServiceYahoo.class.getName(), WeatherServiceOpenWeatherMap.class.getName()};
        // providerselect 0 starts the Yahoo service and 1 starts OpenWeatherMap. Value 2 is
        // outside both, and the job starts no provider.
        for (int provider = 0; provider < 3; provider++) {
            TestHost.app().getSharedPreferences("settings", 0).edit().putInt("providerselect", provider).commit();
            open();
            runWeatherJob();
            Intent next = nextStarted();
            if (provider < 2) {
                assertEquals(started[provider], next.getComponent().getClassName());
            } else {
                assertNull(next);
            }
        }
    }

    @Test
    public void arrivingWeatherShowsThePlaceAndHidesTheDialog() {
        WeatherStandIn.start();
        for (String place : new String[]{"Paris", "Atlantis"}) {
            TestHost.app().getSharedPreferences("settings", 0).edit().putString("location", place).commit();
            open();
            runWeatherJob();
            TestHost.runStartedService(WeatherServiceYahoo.class);
            TestHost.await(() -> !Newconfig.progressDialog.isShowing());

            // The label ends on Paris for the known place. For the unknown place it ends on
            // Automatic. In both cases the dialog has already been hidden.
            assertEquals(place.equals("Paris") ? "Paris" : "Automatic", Newconfig.currentcity.getText().toString());
        }
    }

    @Test
    @Config(shadows = TestHost.DeviceGeocoder.class)
    public void allowingLocationOnAFirstRunStoresTheCityOfTheNextFix() {
        Newconfig screen = Robolectric.buildActivity(Newconfig.class).setup().get();
        // No permission is held at create, so this GpsLocation run asks for nothing. The following
        // call discards the queued job start.
        TestHost.runStartedService(GpsLocation.class);
        nextStarted();
        String[] asked = {Manifest.permission.ACCESS_FINE_LOCATION};

        // Request code 1 matches LOCATION_REQUEST, but a denied answer starts nothing.
        screen.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(nextStarted());

        shadowOf(TestHost.app()).grantPermissions(asked);
        // locationHeld was false at create, so a granted answer starts GpsLocation again. That
        // second run, now holding the permission, listens for fixes.
        screen.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        TestHost.runStartedService(GpsLocation.class);
        shadowOf(Looper.getMainLooper()).idle();
        Address torino = new Address(Locale.ITALY);
        torino.setLocality("Torino");
        TestHost.DeviceGeocoder.addresses = Collections.singletonList(torino);
        // The geocoder names the fix Torino, and that name is saved under settings' location key.
        TestHost.sendFix(45.0703, 7.6869);

        assertEquals("Torino", TestHost.app().getSharedPreferences("settings", 0).getString("location", null));
    }
}
