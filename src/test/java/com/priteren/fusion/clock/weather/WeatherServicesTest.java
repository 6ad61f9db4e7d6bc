/*
 * Runs the Yahoo, OpenWeatherMap and forecast services against the places that
 * WeatherStandIn.start serves. A place is chosen through settings' location key. Results are read
 * from the weather preferences and the city from Newconfig's preferences. The forecast runs with
 * AsyncTask redirected to a delayed thread, to show the service returns before its download.
 * Completion is detected by the service's recorded self-stop.
 */
package com.priteren.fusion.clock.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.priteren.fusion.clock.R;
import com.priteren.fusion.clock.TestHost;
import com.priteren.fusion.clock.weather.standin.WeatherStandIn;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Both weather providers and the forecast, against the stand-in's places (stubs/weather/data).
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherServicesTest {

    /**
     * The day count is appended to cnt by runForecast.
     */
    private static final String FORECAST = "http://api.openweathermap.org/data/2.5/forecast/daily?id=2643743&units=metric&appid=&cnt=";
    private SharedPreferences weather;

    @Before
    public void setUp() {
        WeatherStandIn.start();
        weather = TestHost.app().getSharedPreferences("weather", 0);
    }

    private static void locate(String place) {
        // The services look up the place saved under this key, as GpsLocation would leave it.
        TestHost.app().getSharedPreferences("settings", 0).edit().putString("location", place).commit();
    }

    private static String city() {
        return TestHost.app().getSharedPreferences("cityweatherto new config", 0).getString("cityname", null);
    }

    private void runYahoo() {
        Robolectric.buildService(WeatherServiceYahoo.class).create().startCommand(0, 1);
        // The service stops itself when finished, so a recorded stop marks the end of its
        // background work.
        TestHost.await(() -> shadowOf(TestHost.app()).getNextStoppedService() != null);
    }

    /**
     * A slow network: each download starts a second late.
     */
    private static void slowNetwork(Runnable download) {
        new Thread(() -> {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
            download.run();
        }).start();
    }

    private void runForecast(int days) {
        // Every AsyncTask now runs on a fresh thread after a one-second pause. The check that
        // follows the start can therefore see the preferences before any download has written
        // them.
        ShadowPausedAsyncTask.overrideExecutor(WeatherServicesTest::slowNetwork);
        Intent intent = new Intent(TestHost.app(), ForecaseSevice.class).putExtra("weatherExtra", FORECAST + days);
        Robolectric.buildService(ForecaseSevice.class, intent).create().startCommand(0, 1);
        // The start returns without waiting for the download.
        assertFalse(weather.contains("day1code"));
        TestHost.await(() -> shadowOf(TestHost.app()).getNextStoppedService() != null);
    }

    @Test
    public void yahooStoresTheReadingAndCity() {
        locate("London");
        runYahoo();

        assertEquals("26", weather.getString("mainIcon", null));
        // 11.6, 13.2 and 7.4 C come as whole numbers; F is derived in integers.
        assertEquals("12", weather.getString("Temp2", null));
        // The stored whole numbers give these values in integer arithmetic: 12*9/5 is 21, and
        // adding 32 gives 53. Likewise 13 gives 55 and 7 gives 44.
        assertEquals("53", weather.getString("fTemp2", null));
        assertEquals("13", weather.getString("MaxTemp2", null));
        assertEquals("55", weather.getString("fMaxTemp2", null));
        assertEquals("7", weather.getString("LowTemp2", null));
        assertEquals("44", weather.getString("fLowTemp2", null));
        assertEquals("7:2 am", weather.getString("SunRise2", null));
        assertEquals("4:53 pm", weather.getString("SunSet2", null));
        assertEquals("London", city());
    }

    @Test
    public void yahooKeepsTheLastReadingForAnUnknownPlace() {
        weather.edit().putString("Temp2", "12").commit();
        TestHost.app().getSharedPreferences("cityweatherto new config", 0).edit().putString("cityname", "London").commit();
        locate("Atlantis");
        runYahoo();

        // Atlantis is unknown, so the service ends without overwriting the seeded reading or city.
        assertEquals("12", weather.getString("Temp2", null));
        assertEquals("London", city());
    }

    @Test
    public void openWeatherMapStoresTruncatedReadingsThenStartsTheForecast() {
        locate("Moscow");
        // No await follows, yet the readings are checked at once. The reading is therefore stored
        // before startCommand returns.
        Robolectric.buildService(WeatherServiceOpenWeatherMap.class).create().startCommand(0, 1);

        assertEquals("13d", weather.getString("mainIcon", null));
        // -8.7, -6.1 and -12.4 C truncate toward zero; F divides toward zero too.
        assertEquals("-8", weather.getString("Temp2", null));
        // Integer arithmetic gives these values: -8*9/5 is -14 toward zero, so -8 gives 18.
        // Likewise -6 gives 22 and -12 gives 11.
        assertEquals("18", weather.getString("fTemp2", null));
        assertEquals("-6", weather.getString("MaxTemp2", null));
        assertEquals("22", weather.getString("fMaxTemp2", null));
        assertEquals("-12", weather.getString("LowTemp2", null));
        assertEquals("11", weather.getString("fLowTemp2", null));
        // Only the shape of the sunrise and sunset times is checked, since their clock values
        // depend on the test machine's default time zone.
        assertTrue(weather.getString("SunRise2", "").matches("\\d{1,2}:\\d\\d am"));
        assertTrue(weather.getString("SunSet2", "").matches("\\d{1,2}:\\d\\d pm"));
        assertEquals("Moscow", city());

        // This discards the service's own stop. The empty start queue that follows shows the
        // forecast is not started until the main looper's delay passes.
        shadowOf(TestHost.app()).getNextStoppedService();
        assertNull(shadowOf(TestHost.app()).getNextStartedService());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent forecast = shadowOf(TestHost.app()).getNextStartedService();
        assertEquals(ForecaseSevice.class.getName(), forecast.getComponent().getClassName());
        // The forecast is asked for by the numeric city id from the Moscow reading, with ten days
        // and the key from resources.
        assertEquals("http://api.openweathermap.org/data/2.5/forecast/daily?id=524901&units=metric&cnt=10&appid="
                        + TestHost.app().getString(R.string.openweathermap_api_key),
                forecast.getStringExtra("weatherExtra"));
    }

    @Test
    public void forecastStoresTheNextFourDaysRounded() {
        runForecast(10);

        // Entry 0 is today and is skipped; highs 13.9, 14.6, 15.3, 16.0 and lows 7.7 ... 8.6.
        String tomorrow = LocalDate.now(ZoneId.of("Europe/London")).plusDays(1)
                .format(DateTimeFormatter.ofPattern("EEE"));
        // The day name is the three-letter weekday of tomorrow in the London zone, formatted in
        // the default locale.
        assertEquals(tomorrow, weather.getString("day1day", null));
        assertEquals("04d", weather.getString("day1code", null));
        assertEquals("14", weather.getString("day1hightemp", null));
        assertEquals("8", weather.getString("day1lowtemp", null));
        assertEquals("15", weather.getString("day3hightemp", null));
        assertEquals("16", weather.getString("day4hightemp", null));
        assertEquals("9", weather.getString("day4lowtemp", null));
    }

    @Test
    public void forecastShorterThanFiveDaysStoresNothing() {
        runForecast(4);

        // With cnt=4 the answer holds too few entries for today plus four days, so no forecast key
        // is written.
        assertFalse(weather.contains("day1code"));
    }
}
