/*
 * Finds the device's city and saves it as "location" in the "settings" preferences, then stops
 * itself. onStartCommand builds and connects a Play services location client. onConnected requests
 * periodic updates when fine-location permission is granted and stops the service otherwise. The
 * first onLocationChanged reverse-geocodes the point, saves the city name and stops the service.
 * onDestroy then removes the update request and disconnects the shared client.
 */
package com.priteren.fusion.clock.weather;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class GpsLocation extends Service implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener {
    private static final String TAG = "WatchActivity";
    /**
     * Updates are requested every 50,000 ms but accepted as often as every 3,000 ms. Since the
     * first update stops the service, usually only one is handled.
     */
    private static final long UPDATE_INTERVAL_MS = 50000;
    private static final long FASTEST_INTERVAL_MS = 3000;
    public GpsLocation() {
    }
    /**
     * Latitude, Longitude and cityName hold values from the latest update, and cityName keeps its
     * old value when a later geocode fails.
     */
    double Latitude;
    double Longitude;
    String Location,cityName,countryName;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Recomputed in onStartCommand and again in onConnected; only the value computed in
     * onConnected decides whether updates are requested.
     */
    private boolean mLocationPermissionApproved;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("onCreate ","Gps Location Service Start" );
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The GPS check is only logged, and nothing below depends on it.
        if (hasGps()) {
            Log.d(TAG, "this hardware has gps.");
        } else {
            Log.d(TAG, "This hardware doesn't have GPS.");
        }

        // A second start while running keeps the first client and its request.
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
        }
        // Connecting is asynchronous: onConnected or onConnectionFailed is called later, and that
        // is where updates get requested.
        mGoogleApiClient.connect();
        mLocationPermissionApproved =
                (ActivityCompat.checkSelfPermission(getApplicationContext(),
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);

        // Right after connect() starts, the client may not be connected yet, and the location API
        // refuses an unconnected client; the result is only logged.
        Location location = mGoogleApiClient.isConnected()
                ? LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient) : null;
        Log.d(TAG, "last location=" + location);
        return START_NOT_STICKY;
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Relies on onStartCommand having created the client. Updates are removed only while
     * connected, because the location API refuses an unconnected client.
     */
    public void onDestroy() {
        if (mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient,this);
        }
        mGoogleApiClient.disconnect();
        Log.e("onDestroy: ","Gps Location Service Destroyed" );
    }

    private boolean hasGps() {
        return getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS);
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        Log.d(TAG, "onconnected");
        // Balanced power accuracy trades precision for battery, which is enough to resolve a city.
        LocationRequest locationRequest =
                LocationRequest.create()
                        .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                        .setInterval(UPDATE_INTERVAL_MS)
                        .setFastestInterval(FASTEST_INTERVAL_MS);

        mLocationPermissionApproved =
                (ActivityCompat.checkSelfPermission(getApplicationContext(),
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);

        // Without fine location permission no updates are requested, so the service stops here.
        if (mLocationPermissionApproved) {
            PendingResult<Status> result = LocationServices.FusedLocationApi
                    .requestLocationUpdates(mGoogleApiClient, locationRequest, this);
            // The outcome of the request only goes to the log.
            result.setResultCallback(new ResultCallback<Status>() {
                @Override
                public void onResult(Status status) {
                    if (status.getStatus().isSuccess()) {
                        Log.d(TAG, "Successfully requested location updates.  status="
                                + status);
                    } else {
                        Log.e(TAG,
                                "Failed in requesting location updates, "
                                        + "status code: "
                                        + status.getStatusCode() + ", message: " + status
                                        .getStatusMessage());
                    }
                }
            });
        } else {
            stopSelf();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        // The message appears only when debug logging is enabled for TAG.
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "connection to location client suspended");
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        Latitude = location.getLatitude();
        Longitude = location.getLongitude();
        Log.e("onLocationChanged: ", String.valueOf(Latitude));
        // Reverse geocoding uses the default locale, so the saved city name is in the device's
        // language where the geocoder supports it.
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        List<Address> addresses = null;
        try {
            // Asks for at most one address. An IOException leaves addresses null, and the next
            // block handles that.
            addresses = geocoder.getFromLocation(Latitude, Longitude, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // Null or empty address lists are caught and shown as a toast; cityName then keeps its
            // earlier value, which may be null, and a null city leaves the saved location as it is.
            cityName = addresses.get(0).getLocality();
            // The second address line goes into countryName, but only cityName is written to
            // preferences.
            countryName = addresses.get(0).getAddressLine(1);
        } catch (Exception ex) {
            Toast.makeText(this, "Invalid Location", Toast.LENGTH_LONG).show();
        }
        Location = cityName;
        SharedPreferences settings;
        // Written to the "settings" file under the key "location", separate from the "weather"
        // file used by the forecast service.
        settings = getSharedPreferences("settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        if (Location != null) {
            editor.putString("location",Location);
        }
        editor.apply();
        // Stops the service after the first handled update, which triggers onDestroy to remove
        // updates and disconnect.
        Intent stopIntent = new Intent(GpsLocation.this,GpsLocation.class);
        stopService(stopIntent);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // A failed connection is only logged.
        Log.d(TAG, "connection failed.  result: " + connectionResult);
    }
}
