/*
 * Drives GpsLocation with Robolectric's location manager and the DeviceGeocoder shadow, which
 * answers every fix with the addresses the test sets. The three cases are a fix that resolves to a
 * locality, a fix that resolves to nothing, and a start without the fine location permission. Each
 * result is read from the location key of the settings preferences.
 */
package com.priteren.fusion.clock.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.location.Address;
import android.location.LocationManager;
import android.os.Looper;

import com.priteren.fusion.clock.TestHost;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestHost.DeviceGeocoder.class)
public class GpsLocationTest {

    private final ShadowLocationManager locations =
            shadowOf((LocationManager) TestHost.app().getSystemService(LocationManager.class));

    /**
     * Starts GpsLocation as the device would, with the geocoder knowing the given addresses.
     */
    private void start(List<Address> addresses) {
        TestHost.DeviceGeocoder.addresses = addresses;
        Robolectric.buildService(GpsLocation.class).create().startCommand(0, 1);
        // Runs anything the service posted to the main looper before a fix is sent.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String storedLocation() {
        return TestHost.app().getSharedPreferences("settings", 0).getString("location", null);
    }

    @Test
    public void aFixStoresItsLocalityAndStopsTheService() {
        shadowOf(TestHost.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Address london = new Address(Locale.UK);
        london.setLocality("London");
        start(Collections.singletonList(london));

        TestHost.sendFix(51.5, -0.12);

        assertEquals("London", storedLocation());
        // After storing the locality the service stops itself, and that stop is recorded under its
        // class name.
        assertEquals(GpsLocation.class.getName(),
                shadowOf(TestHost.app()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void aFixWithoutAnAddressShowsInvalidLocationAndKeepsTheSavedOne() {
        TestHost.app().getSharedPreferences("settings", 0).edit().putString("location", "Paris").commit();
        shadowOf(TestHost.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // An empty address list gives a fix the geocoder cannot name. The service then toasts and
        // leaves the Paris saved above untouched.
        start(Collections.<Address>emptyList());

        TestHost.sendFix(51.5, -0.12);

        assertEquals("Invalid Location", ShadowToast.getTextOfLatestToast());
        assertEquals("Paris", storedLocation());
    }

    @Test
    public void withoutThePermissionNoUpdatesAreAskedFor() {
        // Without the grant the service registers no listener. No fix can reach it, so the
        // location key is never written.
        start(Collections.<Address>emptyList());

        assertTrue(locations.getLocationUpdateListeners().isEmpty());
        assertFalse(TestHost.app().getSharedPreferences("settings", 0).contains("location"));
    }
}
