/*
 * Runs the app's start-up chain end to end in one Robolectric test: settings screen, location fix,
 * weather job, OpenWeatherMap reading, forecast and clock widget. Each service runs in the order
 * the app started it. Each step waits or idles until the previous one has left its results, since
 * later steps read them from shared preferences. The final widget face and screen are drawn to PNG
 * files, and the city and stored weather are printed.
 */
package com.priteren.fusion.clock;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.priteren.fusion.clock.weather.ForecaseSevice;
import com.priteren.fusion.clock.weather.GpsLocation;
import com.priteren.fusion.clock.weather.WeatherServiceOpenWeatherMap;
import com.priteren.fusion.clock.weather.WeatherUpdateService;
import com.priteren.fusion.clock.weather.standin.WeatherStandIn;
import com.priteren.fusion.clock.widget.ClockService;
import com.priteren.fusion.clock.widget.ClockWidget;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Collections;
import java.util.Locale;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a device would: mvn test -Dtest=StartExample. The host's part only: the
 * weather stand-in, the battery broadcast, the location permission and fix, running the services
 * the app starts, and placing a widget. It writes target/widget.png and target/newconfig.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TestHost.ProviderWideUpdates.class, TestHost.DeviceGeocoder.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws IOException {
        WeatherStandIn.start();
        // A level of 76 on a scale of 100 is left as a sticky broadcast, so any later registration
        // for battery changes receives it at once.
        TestHost.sendBattery(76, 100);
        // Granting before the screen opens lets the first GpsLocation that Newconfig starts ask
        // for location updates.
        shadowOf(TestHost.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The user's provider choice: OpenWeatherMap, whose current weather starts the forecast.
        TestHost.app().getSharedPreferences("settings", 0).edit().putInt("providerselect", 1).commit();

        Activity settings = Robolectric.buildActivity(Newconfig.class).setup().get();

        // The geocoder answers the coming fix with London, which GpsLocation stores as the place
        // the weather services look up.
        Address address = new Address(Locale.UK);
        address.setLocality("London");
        TestHost.DeviceGeocoder.addresses = Collections.singletonList(address);
        // The screen queued GpsLocation first and the weather job second; runStartedService
        // asserts each class in turn.
        TestHost.runStartedService(GpsLocation.class);
        shadowOf(Looper.getMainLooper()).idle();
        TestHost.sendFix(51.5072, -0.1276);

        WeatherUpdateService job = TestHost.runStartedService(WeatherUpdateService.class);
        TestHost.await(() -> shadowOf(job).isStoppedBySelf());
        TestHost.runStartedService(WeatherServiceOpenWeatherMap.class);
        // The OpenWeatherMap service starts the forecast after a short delay on the main looper,
        // and 600 ms lets that start come due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        TestHost.runStartedService(ForecaseSevice.class);
        // The forecast downloads in the background, so the first stored forecast day marks it
        // finished.
        TestHost.await(() -> TestHost.app().getSharedPreferences("weather", 0).contains("day1code"));

        AppWidgetManager widgets = AppWidgetManager.getInstance(TestHost.app());
        // Placing the widget calls ClockWidget.onUpdate, which queues ClockService. The
        // ProviderWideUpdates shadow lets ClockService's provider-wide update reach this widget
        // id.
        int widget = shadowOf(widgets).createWidget(ClockWidget.class, R.layout.clock_widget);
        TestHost.runStartedService(ClockService.class);

        ImageView face = (ImageView) shadowOf(widgets).getViewFor(widget).findViewById(R.id.imageView);
        write(((BitmapDrawable) face.getDrawable()).getBitmap(), "target/widget.png");
        View screen = settings.getWindow().getDecorView();
        // The decor view is drawn into an ARGB_8888 bitmap of its laid-out size; native graphics
        // mode makes the pixels real.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        write(picture, "target/newconfig.png");

        System.out.println("City: " + Newconfig.currentcity.getText());
        // A TreeMap prints the weather preferences sorted by key.
        System.out.println("Weather: " + new TreeMap<>(TestHost.app().getSharedPreferences("weather", 0).getAll()));
    }

    private static void write(Bitmap bitmap, String file) throws IOException {
        // The path is relative to the working directory. PNG is lossless, so the quality argument
        // of 100 has no effect.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + file);
    }
}
