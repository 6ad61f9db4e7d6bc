/*
 * Fetches current weather through MyWeather with an OpenWeatherMap query for the city saved under
 * "location" in the "settings" prefs, then stores the readings for the rest of the app.
 * onStartCommand builds the query and reads the readings. It cuts the temperatures to whole
 * degrees and schedules a forecast service 600 ms later, using the city ID and key that MyWeather
 * holds. sendweather then adds Fahrenheit values and stores the city name and readings in shared
 * preferences. It also tries to update Newconfig's city label and then stops the service.
 */
package com.priteren.fusion.clock.weather;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.priteren.fusion.clock.Newconfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;

public class WeatherServiceOpenWeatherMap extends Service implements MyWeatherCallBack,
        GoogleApiClient.ConnectionCallbacks,GoogleApiClient.OnConnectionFailedListener{



    int ProviderSelect;
    String Temp , fTemp;
    String  MaxTemp , fMaxTemp;
    String  LowTemp , fLowTemp;
    String Humidity;
    String AtmosText,Location=" ",windspeed;
    String Icon,city3;
    String SunRise,SunSet;
    double WindSpeed1;


    /**
     * The same three preference file names and values appear in WeatherServiceYahoo, so both
     * providers write to the same stores.
     */
    public static final String MyPREFERENCES = "mypref" ;
    public static final String WeatherPREFERENCES = "weather" ;
    public static final String citywtnMyPREFERENCES = "cityweatherto new config" ;



    SharedPreferences preferences , citywtnpreferences, weathersharedpreferences ;


    private static final String WEARABLE_WEATHER_DATA_PATH = "/WeatherDataPath";




    /**
     * Assigned during onStartCommand; the delayed forecast Runnable reads its city ID and API key
     * from it, so it must be set before that Runnable runs.
     */
    MyWeather weatherResult;
    public WeatherServiceOpenWeatherMap() {
    }

    @Override
    public void onCreate() {
        Log.e("openweather service","start");
        super.onCreate();

    }
    GoogleApiClient googleClient;
    @Override
    public void onDestroy() {

        Log.e("Openweather service","destroy");
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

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
        if (googleClient != null && googleClient.isConnected()) {
            googleClient.disconnect();
        }
    }


    @Override
    public void UpdateView() {

    }

    String result;

    String queryLink;
    String rootLink;
    String apiQuery="";
    String jsonContent="";

    String Day;
    String day1code, day1day,day1date,day1hightemp,day1lowtemp,day1text;
    String day2code,day2day,day2date,day2hightemp,day2lowtemp,day2text;
    String day3code,day3day,day3date,day3hightemp,day3lowtemp,day3text;
    String day4code,day4day,day4date,day4hightemp,day4lowtemp,day4text;


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        preferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        weathersharedpreferences=getSharedPreferences(WeatherPREFERENCES,Context.MODE_PRIVATE);
        citywtnpreferences=getSharedPreferences(citywtnMyPREFERENCES,Context.MODE_PRIVATE);
        ProviderSelect =preferences.getInt("providerselect", 0);

        SharedPreferences sharedPreferences = getSharedPreferences("settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Falls back to the literal "Invalid location" when no city was saved; that text is then
        // sent as the query like any city name.
        Location=sharedPreferences.getString("location","Invalid location");
        editor.apply();
        rootLink="http://api.openweathermap.org/data/2.5/weather?";
        // Placeholder query; it stays in use only if the URL encoding below throws.
        queryLink=rootLink+"q=London,uk";

        //start forecast service after a short delay
        Handler handler = new Handler();
        // onStartCommand runs on the main thread, so this Runnable runs on its looper after
        // onStartCommand has returned. By then weatherResult below has been assigned, and
        // getCityID() and getApiKey() come from this start's fetch.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                Intent forecastIntent= new Intent(getBaseContext(), ForecaseSevice.class);

                // Requests the daily forecast in metric units with cnt=10, keyed by the city ID of
                // this fetch rather than by its name.
                forecastIntent.putExtra("weatherExtra","http://api.openweathermap.org/data/2.5/forecast/daily?id="+weatherResult.getCityID()+
                        "&units=metric&cnt=10&appid="+weatherResult.getApiKey());
                startService(forecastIntent);

            }
        }, 600);

        //end Forecast service start

        try {
            // URL-encodes the saved city, e.g. "New York" becomes q=New+York.
            queryLink=rootLink+"q="+ URLEncoder.encode(Location,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        weatherResult=new MyWeather(this,queryLink);
        weatherResult.getData();

        Temp = weatherResult.getTempurature();
        MaxTemp = weatherResult.getMaxTempurature();
        LowTemp = weatherResult.getMinTempurature();
        Humidity = weatherResult.getHumidity();
        // The wind detail must parse as a number; otherwise NumberFormatException leaves
        // onStartCommand before anything is saved.
        WindSpeed1=Double.parseDouble(weatherResult.getWindDetail());
        SunRise = weatherResult.getSunriseTime();
        SunSet=weatherResult.getSunsetTime();
        city3=weatherResult.getCityName();
        Icon =  weatherResult.getWeatherIcon();


        // Cuts each temperature toward zero to a whole degree, e.g. "21.7" gives "21" and "-3.6"
        // gives "-3", so sendweather can use Integer.parseInt on them.
        String Temp3=String.valueOf((int)Double.parseDouble(Temp));
        String fTemp3=String.valueOf((int)Double.parseDouble(MaxTemp));
        String lTemp3=String.valueOf((int)Double.parseDouble(LowTemp));

        Temp=Temp3;
        MaxTemp=fTemp3;
        LowTemp=lTemp3;

        Log.e("TEMP",Temp3);
        Log.e("City",city3);



        // Forecast day values are read back from the "weather" prefs, with each field's current
        // value as the fallback when the key is absent.
        day1code=weathersharedpreferences.getString("day1code",day1code);
        day1day=weathersharedpreferences.getString("day1day",day1day);
        day1hightemp=weathersharedpreferences.getString("day1hightemp",day1hightemp);
        day1lowtemp=weathersharedpreferences.getString("day1lowtemp",day1lowtemp);

        day2code=weathersharedpreferences.getString("day2code",day2code);
        day2day=weathersharedpreferences.getString("day2day",day2day);
        day2hightemp=weathersharedpreferences.getString("day2hightemp",day2hightemp);
        day2lowtemp=weathersharedpreferences.getString("day2lowtemp",day2lowtemp);

        day3code=weathersharedpreferences.getString("day3code",day3code);
        day3day=weathersharedpreferences.getString("day3day",day3day);
        day3hightemp=weathersharedpreferences.getString("day3hightemp",day3hightemp);
        day3lowtemp=weathersharedpreferences.getString("day3lowtemp",day3lowtemp);

        day4code=weathersharedpreferences.getString("day4code",day4code);
        day4day=weathersharedpreferences.getString("day4day",day4day);
        day4hightemp=weathersharedpreferences.getString("day4hightemp",day4hightemp);
        day4lowtemp=weathersharedpreferences.getString("day4lowtemp",day4lowtemp);

        sendweather();
        // With START_NOT_STICKY, a killed process does not bring this service back until something
        // starts it again.
        return START_NOT_STICKY;
    }

    private void sendweather() {


        try{
            // Parses the whole-degree strings made in onStartCommand; if any parse fails, the
            // Fahrenheit fields keep whatever they held before.
            int t1 = Integer.parseInt(Temp);
            int t2 = Integer.parseInt(MaxTemp);
            int t3 = Integer.parseInt(LowTemp);



            // Integer math multiplies before dividing to keep precision, e.g. 21 gives 189/5 = 37,
            // plus 32 is 69; -3 gives -27/5 = -5 (Java truncates toward zero), plus 32 is 27.
            fTemp = "" + (9 * t1/5 + 32);
            fMaxTemp = "" + (9 * t2/5 + 32);
            fLowTemp = "" + (9 * t3/5 + 32);


        }catch (Exception ex){
        }

        // Scales wind speed by 3.562 and formats it to at most two decimals, e.g. 4.1 becomes
        // 14.6042 and prints as "14.6".
        Double WindSpeed2=WindSpeed1*3.562;
        DecimalFormat spdf = new DecimalFormat("##.##");
        windspeed = spdf.format(WindSpeed2);
        SharedPreferences.Editor citywtneditor = citywtnpreferences.edit();
        citywtneditor.putString("cityname",city3);
        citywtneditor.apply();
        try {

            // Any exception from Newconfig's static views is swallowed, so the weather prefs below
            // are still written. An empty city name is shown as "Automatic".
            Newconfig.currentcity.setText(city3);
            if (Newconfig.currentcity.getText().length() < 1) {
                Newconfig.currentcity.setText("Automatic");
            }
            Newconfig.progressDialog.hide();
        }catch(Exception ex){

        }

        // WeatherServiceYahoo writes these same keys, so the provider that ran last owns them.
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


        // The service stops itself once the readings are stored.
        stopService(new Intent(this, WeatherServiceOpenWeatherMap.class));




    }

}
