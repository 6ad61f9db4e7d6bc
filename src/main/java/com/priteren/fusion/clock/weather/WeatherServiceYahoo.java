/*
 * Fetches current weather and a four-day forecast from Yahoo's public YQL endpoint for the city
 * saved under "location" in the "settings" prefs. onStartCommand reads that city and hands it to
 * the inner weather AsyncTask. doInBackground builds the query, performs the HTTP GET and parses
 * the JSON into the outer service's fields. onPostExecute, back on the main thread, adds
 * Fahrenheit values, updates Newconfig's city label, stops the service and saves the readings.
 */
package com.priteren.fusion.clock.weather;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.priteren.fusion.clock.Newconfig;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeatherServiceYahoo extends Service implements GoogleApiClient.ConnectionCallbacks,GoogleApiClient.OnConnectionFailedListener{

    public WeatherServiceYahoo() {
    }

    @Override
    public void onCreate() {
        Log.e("yahoo service","starts");



        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("yahoo service","destroy");

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Outer fields that the weather task fills in doInBackground and reads in onPostExecute;
     * nothing outside the task assigns them.
     */
    String Temp , fTemp;
    String  MaxTemp , fMaxTemp;
    String  LowTemp , fLowTemp;
    String Humidity;
    String AtmosText,windspeed;
    String Icon,city3,result;
    String LastUpdate;
    String SunRise,SunSet;

    /**
     * These are the same preference file names as in WeatherServiceOpenWeatherMap, so both
     * providers share the stored readings.
     */
    public static final String MyPREFERENCES = "mypref" ;

    public static final String citywtnMyPREFERENCES = "cityweatherto new config" ;
    public static final String WeatherPREFERENCES = "weather" ;
    private static final String WEARABLE_WEATHER_DATA_PATH = "/WeatherDataPath";
    SharedPreferences preferences , citywtnpreferences, weathersharedpreferences ;


    String day1code, day1day,day1date,day1hightemp,day1lowtemp,day1text;
    String day2code,day2day,day2date,day2hightemp,day2lowtemp,day2text;
    String day3code,day3day,day3date,day3hightemp,day3lowtemp,day3text;
    String day4code,day4day,day4date,day4hightemp,day4lowtemp,day4text;

    int ProviderSelect;

    private Location currentLocation;
    GoogleApiClient googleClient;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        preferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        weathersharedpreferences=getSharedPreferences(WeatherPREFERENCES,Context.MODE_PRIVATE);

        citywtnpreferences=getSharedPreferences(citywtnMyPREFERENCES,Context.MODE_PRIVATE);

        ProviderSelect =preferences.getInt("providerselect", 0);

        SharedPreferences sharedPreferences = getSharedPreferences("settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Replaces the "Automatic" initial value of city2 with the saved city, or with "Invalid
        // location" if none is saved.
        city2=sharedPreferences.getString("location","Invalid location");
        editor.apply();

            weather weatherTask = new weather();
            // The network request runs off the main thread inside the task, so this method returns
            // right away.
            weatherTask.execute(city2);


        // Returns the base Service start mode, unlike the OpenWeatherMap service's
        // START_NOT_STICKY.
        return super.onStartCommand(intent, flags, startId);
    }

    String city2 ="Automatic";





    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {
        if (googleClient != null && googleClient.isConnected()) {
            googleClient.disconnect();
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @SuppressWarnings("deprecation")
    class weather extends AsyncTask<String, String, String> {

        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... args) {

            DefaultHttpClient dhttpc;
            String YQL;
            String endpoint;
            HttpGet httpget;
            HttpEntity httpe;

            try {
                dhttpc = new DefaultHttpClient();

                // Looks up the first place whose text matches the city, then selects its forecast
                // with u='c' so temperatures come back in Celsius.
                YQL = String.format(
                        "select * from weather.forecast where woeid in (select woeid from geo.places(1) where text=\"%s\")"+"and u='c'",
                        args[0]);


                // Uri.encode escapes the whole YQL statement, including quotes and spaces, so it
                // fits into the q parameter.
                endpoint = String.format("https://query.yahooapis.com/v1/public/yql?q=%s&format=json",
                        Uri.encode(YQL));

                httpget = new HttpGet(endpoint);

                try {
                    HttpResponse response = dhttpc.execute(httpget);

                    httpe = response.getEntity();

                    if (httpe != null) {
                        // result is a field of the outer service, not a local; if the entity is
                        // null it keeps its previous value.
                        result = EntityUtils.toString(httpe);

                    }
                    try {

                        // Walks query.results.channel; every getJSONObject or getJSONArray throws
                        // JSONException when a key is missing, which lands in the catch below.
                        JSONObject data = new JSONObject(result);

                        JSONObject query = data.getJSONObject("query");
                        JSONObject results = query.getJSONObject("results");
                        JSONObject channel = results.getJSONObject("channel");
                        JSONObject item = channel.getJSONObject("item");
                        JSONObject atmosphere       = channel.getJSONObject("atmosphere");
                        JSONObject wind       = channel.getJSONObject("wind");
                        JSONObject astro       = channel.getJSONObject("astronomy");
                        JSONObject location       = channel.getJSONObject("location");

                        JSONObject condition = item.getJSONObject("condition");
                        JSONArray forecast = item.getJSONArray("forecast");


                        // Entry 0 of the forecast array is today and supplies today's high and
                        // low; entries 1 to 4 become the four forecast days.
                        JSONObject current = forecast.getJSONObject(0);

                        //forecast days

                        JSONObject day1 = forecast.getJSONObject(1);
                        // A forecast with fewer than five entries throws here, before any field is
                        // assigned, so the earlier readings stay untouched.
                        JSONObject day2 = forecast.getJSONObject(2);
                        JSONObject day3 = forecast.getJSONObject(3);
                        JSONObject day4 = forecast.getJSONObject(4);




                        // Values are kept as the strings the JSON gives; they are converted to
                        // numbers only in onPostExecute.
                        MaxTemp = current.getString("high");
                        LowTemp = current.getString("low");
                        Temp = condition.getString("temp");
                        Icon = condition.getString("code");
                        AtmosText = condition.getString("text");
                        windspeed=wind.getString("speed");
                        Humidity=atmosphere.getString("humidity");

                        SunRise=astro.getString("sunrise");
                        SunSet=astro.getString("sunset");
                        city3=location.getString("city");



                        //Forcast days get data



                        day1code=day1.getString("code");
                        day1day=day1.getString("day");
                        day1hightemp=day1.getString("high");
                        day1lowtemp=day1.getString("low");

                        day2code=day2.getString("code");
                        day2day=day2.getString("day");
                        day2hightemp=day2.getString("high");
                        day2lowtemp=day2.getString("low");

                        day3code=day3.getString("code");
                        day3day=day3.getString("day");
                        day3hightemp=day3.getString("high");
                        day3lowtemp=day3.getString("low");

                        day4code=day4.getString("code");
                        day4day=day4.getString("day");
                        day4hightemp=day4.getString("high");
                        day4lowtemp=day4.getString("low");

                        Log.e("temp",Temp);

                        Log.e("City",city3);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A key missing further down can leave some fields already overwritten, so
                        // the raw text is dropped and the readings are not stored.
                        result = null;
                    }


                } catch (ClientProtocolException ignored) {
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Releases the client's connections once the request and parsing are done.
                dhttpc.getConnectionManager().shutdown();
            } catch (Exception ex) {

            }
            // The return value only reaches onPostExecute, where null means no reading came. All the
            // parsed data travels through the fields instead.
            return result;
        }

        @Override
        protected void onPostExecute(String result) {

            try{
                // Runs on the main thread. Integer.parseInt also throws on a null Temp after a
                // failed fetch, and any failure leaves the Fahrenheit fields unchanged.
                int t1 = Integer.parseInt(Temp);
                int t2 = Integer.parseInt(MaxTemp);
                int t3 = Integer.parseInt(LowTemp);



                // Integer math multiplies first, e.g. 21 gives 189/5 = 37, plus 32 is 69.
                fTemp = "" + (9 * t1/5 + 32);
                fMaxTemp = "" + (9 * t2/5 + 32);
                fLowTemp = "" + (9 * t3/5 + 32);


            }catch (Exception ex){
            }

            // The city name goes to the "cityweatherto new config" prefs only after a reading came,
            // so a failed fetch keeps the last one.
            if (result != null) {
                SharedPreferences.Editor citywtneditor = citywtnpreferences.edit();
                citywtneditor.putString("cityname",city3);
                citywtneditor.apply();
            }
            try {

                // Any exception from Newconfig's static views is swallowed, so the service still
                // stops and saves. An empty city name is shown as "Automatic".
                Newconfig.currentcity.setText(city3);
                if (Newconfig.currentcity.getText().length() < 1) {
                    Newconfig.currentcity.setText("Automatic");
                }
                Newconfig.progressDialog.hide();
            }catch(Exception ex){

            }


            // Stopping here does not cut short the writes below, because onDestroy is delivered on
            // this same main thread only after this method returns.
            stopService(new Intent(WeatherServiceYahoo.this, WeatherServiceYahoo.class));
            super.onPostExecute(result);

            if (result != null) {
                // These are the same keys the OpenWeatherMap service writes; the block is skipped
                // when result is null, so a failed fetch keeps the previous readings.
                SharedPreferences.Editor weatherEditor = weathersharedpreferences.edit();
                weatherEditor.putString("mainIcon",Icon);
                weatherEditor.putString("Temp2",Temp);
                weatherEditor.putString("fTemp2",fTemp);
                weatherEditor.putString("fMaxTemp2",fMaxTemp);
                weatherEditor.putString("MaxTemp2",MaxTemp);
                weatherEditor.putString("fLowTemp2",fLowTemp);
                weatherEditor.putString("LowTemp2",LowTemp);
                weatherEditor.putString("SunSet2",SunSet);
                weatherEditor.putString("SunRise2",SunRise);
                weatherEditor.apply();
            }




        }
    }

}
