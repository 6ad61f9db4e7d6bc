/*
 * Builds the request from the given query link, then adds metric units and the OpenWeatherMap key
 * read from resources. getData blocks on a ContentDownloader until the answer arrives and copies
 * fields out of its main, sys, wind and weather objects. The getters read those copies, so they
 * must be called after getData.
 */
package com.priteren.fusion.clock.weather;

import android.content.Context;
import android.util.Log;

import com.priteren.fusion.clock.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Current weather for one OpenWeatherMap query ("...weather?q=<place>"), in metric units. getData
 * blocks until the answer is read; the getters then give its values as text, or null when the
 * download or the parse failed.
 */
public class MyWeather {

    private final String queryLink;
    private final String apiKey;
    /**
     * Every reading is kept as the text JSON gave, so a temperature such as -8.7 stays "-8.7";
     * callers do their own conversion.
     */
    private String tempurature, maxTempurature, minTempurature, humidity, windDetail;
    private String sunriseTime, sunsetTime, cityName, weatherIcon, cityID;

    public MyWeather(Context context, String queryLink) {
        this.queryLink = queryLink;
        this.apiKey = context.getString(R.string.openweathermap_api_key);
    }

    public void getData() {
        String content = null;
        try {
            // execute().get() waits for the background download; an interrupt or a task failure is
            // printed and leaves content null.
            content = new ContentDownloader().execute(queryLink + "&units=metric&appid=" + apiKey).get();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
        // On a failed download the fields keep their earlier values, which are null on the first
        // call.
        if (content == null) {
            return;
        }
        try {
            // Fields are assigned one by one, so a JSONException partway through leaves the
            // earlier ones filled and the later ones as they were.
            JSONObject json = new JSONObject(content);
            JSONObject main = json.getJSONObject("main");
            JSONObject sys = json.getJSONObject("sys");
            tempurature = main.getString("temp");
            maxTempurature = main.getString("temp_max");
            minTempurature = main.getString("temp_min");
            humidity = main.getString("humidity");
            windDetail = json.getJSONObject("wind").getString("speed");
            sunriseTime = localTime(sys.getLong("sunrise"));
            sunsetTime = localTime(sys.getLong("sunset"));
            cityName = json.getString("name");
            // Only the first weather entry's icon is kept; an empty array throws JSONException,
            // which the catch below logs.
            weatherIcon = json.getJSONArray("weather").getJSONObject(0).getString("icon");
            cityID = json.getString("id");
        } catch (JSONException e) {
            Log.e("MyWeather", "unexpected answer: " + content, e);
        }
    }

    /**
     * Unix seconds as the device's local clock time, in the Yahoo provider's style: "6:12 am".
     */
    private static String localTime(long unixSeconds) {
        // Seconds are multiplied by 1000 to get a Date. "h:mm a" gives an unpadded hour and a
        // two-digit minute, so 6 hours 5 minutes in the morning prints "6:05 AM". That text is
        // then lowercased to "6:05 am".
        return new SimpleDateFormat("h:mm a", Locale.US).format(new Date(unixSeconds * 1000L))
                .toLowerCase(Locale.US);
    }

    public String getTempurature() {
        return tempurature;
    }

    public String getMaxTempurature() {
        return maxTempurature;
    }

    public String getMinTempurature() {
        return minTempurature;
    }

    public String getHumidity() {
        return humidity;
    }

    public String getWindDetail() {
        return windDetail;
    }

    public String getSunriseTime() {
        return sunriseTime;
    }

    public String getSunsetTime() {
        return sunsetTime;
    }

    public String getCityName() {
        return cityName;
    }

    public String getWeatherIcon() {
        return weatherIcon;
    }

    public String getCityID() {
        return cityID;
    }

    public String getApiKey() {
        return apiKey;
    }
}
