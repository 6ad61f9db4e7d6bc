package com.priteren.fusion.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.RemoteViews;

import java.util.ArrayList;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The device's part that Robolectric leaves out, for the tests and the start example.
 */
public final class TestHost {

    private TestHost() {
    }

    /**
     * A device applies an update for a provider to every widget of that provider; Robolectric
     * ignores it, while it applies per-id updates.
     */
    @Implements(AppWidgetManager.class)
    public static class ProviderWideUpdates extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            for (int id : getAppWidgetIds(provider)) {
                updateAppWidget(id, views);
            }
        }
    }

    /**
     * A device's geocoder answers any fix with the addresses set here; Robolectric's answers only
     * on the Geocoder instance it was given them on.
     */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        public static List<Address> addresses = new ArrayList<>();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return new ArrayList<>(addresses.subList(0, Math.min(maxResults, addresses.size())));
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The sticky battery broadcast a device always holds.
     */
    public static void sendBattery(int level, int scale) {
        app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, scale));
    }

    /**
     * Sets the default time zone so the local clock reads hour:minute, a few seconds into that
     * minute; the caller restores the zone it had.
     */
    public static void setClock(int hour, int minute) {
        long day = 24 * 60 * 60 * 1000L;
        long now = System.currentTimeMillis();
        long offset = Math.floorMod((hour * 60 + minute) * 60_000L + 2_000L - now % 60_000L
                - Math.floorMod(now - now % 60_000L, day), day);
        if (offset >= day / 2) {
            offset -= day;
        }
        TimeZone.setDefault(new SimpleTimeZone((int) offset, "test"));
    }

    /**
     * A network location fix, delivered as the device would to those listening for updates.
     */
    public static void sendFix(double latitude, double longitude) {
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app().getSystemService(LocationManager.class)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the next service the app started, as the device would; Robolectric only records it.
     */
    public static <T extends Service> T runStartedService(Class<T> type) {
        Intent intent = shadowOf(app()).getNextStartedService();
        assertNotNull("no service started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
    }

    /**
     * Lets background work and the main looper run until done holds, for up to ten seconds.
     */
    public static void await(BooleanSupplier done) {
        long end = System.nanoTime() + 10_000_000_000L;
        while (!done.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
