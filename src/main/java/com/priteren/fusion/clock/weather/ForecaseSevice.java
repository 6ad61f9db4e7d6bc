/*
 * Fetches a weather forecast in the background and stores a four-day summary in the "weather"
 * preferences, then stops itself. onStartCommand reads the "weatherExtra" string, opens the
 * preferences and hands the string to a ContentDownloader. When the download finishes,
 * onPostExecute passes the text to parseData. That method reads list entries 1 to 4 for weekday,
 * maximum and minimum temperature and icon. It rounds the temperatures, saves sixteen dayN keys,
 * and stops the service, whether the parse succeeds or fails.
 */
package com.priteren.fusion.clock.weather;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForecaseSevice extends Service {
    String apiQuery = "";
    SharedPreferences weathersharedpreferences;
    String jsonContent = "";
    String Day;
    /**
     * Public name of the preferences file that parseData writes, so other classes can open the
     * same file.
     */
    public static final String WeatherPREFERENCES = "weather";
    /**
     * These sixteen fields carry each day's values from extraction to saving. The temperature
     * fields first hold the raw JSON text and are then overwritten with rounded text.
     */
    String day1day;
    String day1hightemp;
    String day1lowtemp;
    String day1code;
    String day2day;
    String day2hightemp;
    String day2lowtemp;
    String day2code;
    String day3day;
    String day3hightemp;
    String day3lowtemp;
    String day3code;
    String day4day;
    String day4hightemp;
    String day4lowtemp;
    String day4code;

    public ForecaseSevice() {
    }

    @Override
    public void onCreate() {
        Log.e("onCreate: ","Forecast Service Started" );

        super.onCreate();
    }
    public void onDestroy() {
        Log.e("onDestroy: ","Forecast Service Destroy" );
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Must be set before the download starts, because parseData writes through this reference
        // when the download finishes.
        weathersharedpreferences = getSharedPreferences(WeatherPREFERENCES, Context.MODE_PRIVATE);
        // Any exception here, such as from a null intent, is swallowed, and apiQuery keeps its
        // previous value, which starts as the empty string.
        try {
            apiQuery = intent.getStringExtra("weatherExtra");
        }
        catch (Exception ex){

        }
        Log.i("MyTagforecast",apiQuery);
        // Download Content
        ContentDownloader task = new ContentDownloader() {
            @Override
            protected void onPostExecute(String content) {
                // Runs on the main thread once the download ends; a failed download saves
                // nothing and ends the service.
                if (content == null) {
                    stopService(new Intent(ForecaseSevice.this, ForecaseSevice.class));
                    return;
                }
                jsonContent = content;
                parseData(jsonContent);
            }
        };
        // The download runs off the main thread; onStartCommand returns at once.
        task.execute(apiQuery);

        // Not restarted after the system kills it, so it never runs with a null intent.
        return START_NOT_STICKY;
    }
    /**
     * A JSONException from a missing key, or from too few list entries, skips the whole save. No
     * partial forecast is written, and the catch stops the service.
     */
    private void parseData(String content) {
        try {
            Log.i("MyTag2222",content);
            JSONObject jsonObject = new JSONObject(content);

            JSONArray list = jsonObject.getJSONArray("list");

            // Entry 0 is skipped, so the saved days are the second through fifth entries, and the
            // list needs at least five entries.
            JSONObject dayone = list.getJSONObject(1);
            JSONObject daytwo = list.getJSONObject(2);
            JSONObject daythree = list.getJSONObject(3);
            JSONObject dayfour = list.getJSONObject(4);

            JSONObject main1 = dayone.getJSONObject("temp");
            JSONObject main2 = daytwo.getJSONObject("temp");
            JSONObject main3 = daythree.getJSONObject("temp");
            JSONObject main4 = dayfour.getJSONObject("temp");

            // dt is read as text and converted by convertUnixTimeStamp, so each dayNday key holds
            // a short weekday name rather than a number.
            day1day = convertUnixTimeStamp(dayone.getString("dt"));
            day1hightemp = main1.getString("max");
            day1lowtemp = main1.getString("min");
            JSONArray weatherone = dayone.getJSONArray("weather");
            JSONObject oneone = weatherone.getJSONObject(0);
            // Only the first element of the weather array is used, and its icon string is saved as
            // dayNcode.
            day1code = oneone.getString("icon");

            day2day = convertUnixTimeStamp(daytwo.getString("dt"));
            day2hightemp = main2.getString("max");
            day2lowtemp = main2.getString("min");
            JSONArray weathertwo = daytwo.getJSONArray("weather");
            JSONObject onetwo = weathertwo.getJSONObject(0);
            day2code = onetwo.getString("icon");

            day3day = convertUnixTimeStamp(daythree.getString("dt"));
            day3hightemp = main3.getString("max");
            day3lowtemp = main3.getString("min");
            JSONArray weatherthree = daythree.getJSONArray("weather");
            JSONObject onethree = weatherthree.getJSONObject(0);
            day3code = onethree.getString("icon");

            day4day = convertUnixTimeStamp(dayfour.getString("dt"));
            day4hightemp = main4.getString("max");
            day4lowtemp = main4.getString("min");
            JSONArray weatherfour = dayfour.getJSONArray("weather");
            JSONObject onefour = weatherfour.getJSONObject(0);
            day4code = onefour.getString("icon");

            // The pattern "##" keeps no fraction digits and DecimalFormat rounds half-even, so
            // "18.46" becomes "18", "21.5" becomes "22" and "22.5" also becomes "22".
            Double x1 = Double.valueOf(day1hightemp);
            DecimalFormat formatter1 = new DecimalFormat("##");
            day1hightemp = formatter1.format(x1);

            Double x2 = Double.valueOf(day1lowtemp);
            DecimalFormat formatter2 = new DecimalFormat("##");
            day1lowtemp = formatter2.format(x2);

            Double x3 = Double.valueOf(day2hightemp);
            DecimalFormat formatter3 = new DecimalFormat("##");
            day2hightemp = formatter3.format(x3);

            Double x4 = Double.valueOf(day2lowtemp);
            DecimalFormat formatter4 = new DecimalFormat("##");
            day2lowtemp = formatter4.format(x4);

            Double x5 = Double.valueOf(day3hightemp);
            DecimalFormat formatter5 = new DecimalFormat("##");
            day3hightemp = formatter5.format(x5);

            Double x6 = Double.valueOf(day3lowtemp);
            DecimalFormat formatter6 = new DecimalFormat("##");
            day3lowtemp = formatter6.format(x6);

            Double x7 = Double.valueOf(day4hightemp);
            DecimalFormat formatter7 = new DecimalFormat("##");
            day4hightemp = formatter7.format(x7);

            Double x8 = Double.valueOf(day4lowtemp);
            DecimalFormat formatter8 = new DecimalFormat("##");
            day4lowtemp = formatter8.format(x8);

            // All sixteen keys go through one editor. apply updates the in-memory preferences at
            // once and writes to disk in the background.
            SharedPreferences.Editor editor = weathersharedpreferences.edit();
            editor.putString("day1code", day1code);
            editor.putString("day1day", day1day);
            editor.putString("day1hightemp", day1hightemp);
            editor.putString("day1lowtemp", day1lowtemp);

            editor.putString("day2code", day2code);
            editor.putString("day2day", day2day);
            editor.putString("day2hightemp", day2hightemp);
            editor.putString("day2lowtemp", day2lowtemp);

            editor.putString("day3code", day3code);
            editor.putString("day3day", day3day);
            editor.putString("day3hightemp", day3hightemp);
            editor.putString("day3lowtemp", day3lowtemp);

            editor.putString("day4code", day4code);
            editor.putString("day4day", day4day);
            editor.putString("day4hightemp", day4hightemp);
            editor.putString("day4lowtemp", day4lowtemp);
            editor.apply();

            // Stops the service after a successful parse; a JSON error stops it in the catch.
            Intent stopIntent = new Intent(ForecaseSevice.this, ForecaseSevice.class);
            stopService(stopIntent);


        } catch (JSONException e) {
            e.printStackTrace();
            stopService(new Intent(ForecaseSevice.this, ForecaseSevice.class));
        }
    }
    /**
     * Converts seconds to milliseconds and formats the result with "EEE", the short weekday name
     * in the default locale. For example, dt "1000" becomes 1,000,000 ms. The weekday is taken in
     * the device's default time zone, so the same dt can name different days in different zones.
     */
    String convertUnixTimeStamp(String timestamp) {
        long unix_seconds = Long.valueOf(timestamp);
        long ts = unix_seconds * 1000L;
        Date df = new Date(ts);
        SimpleDateFormat sdf = new SimpleDateFormat("EEE");
        sdf.setTimeZone(TimeZone.getDefault());
        String formatted_date = sdf.format(df);
        return formatted_date;
    }
}
