package com.priteren.fusion.clock.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.priteren.fusion.clock.R;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.StringTokenizer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Positions and sizes below are written as n/320 of getWidth(), even for vertical offsets, so the
 * layout is drawn on a 320-unit square. At a width of 640, getWidth() * 160/320 is 320, the
 * horizontal centre, and getWidth() * 20/320 is 40 pixels down. The full-view background layers,
 * the hand box and y0, the vertical centre, use getHeight() as well.
 */
public class ClockView extends View {

    /**
     * Handle to the "color" preference file; init reads the accent channels RED1, GREEN1 and BLUE1
     * from it once.
     */
    SharedPreferences Color_preferences;
    public static final String ColorMyPREFERENCES = "color";
    /**
     * Accent colour channels, each expected in 0..255 because they go straight into setARGB and
     * Color.rgb; the defaults 251, 6, 1 give a red accent. colrset1 is read alongside them from
     * key colr1.
     */
    int Red1, Green1, blue1, colrset1;

    /**
     * Battery percentage as text, static so every instance shares the last value any init wrote.
     * init formats it with DecimalFormat("00"), so a level of 7 out of 100 becomes "07" and 100
     * stays "100". The battery slots append "%" to it, and Complication_circle parses it back with
     * Integer.parseInt for the ring sweep.
     */
    public static String mSmartPhoneLevel = "00";

    /**
     * Face artwork. background_round through background_round14 are the fifteen selectable
     * backgrounds from the round or square set, background_round_main is the one picked by
     * Background_setting_switcher, and the Scaled_ background, marker, wall and centre-line copies
     * are cached by drawBg at the view size. The hand bitmaps come in three styles and are
     * replaced by scaled copies on every drawClockHands call.
     */
    Bitmap scaledbackground_round,Scaled_marker,Scaled_Bg_wall,Scaled_Center_lines,background_round_main,background_round,background_round1,background_round2,background_round3,background_round4,background_round5
            ,background_round6,background_round7,background_round8,background_round9,background_round10,background_round11,background_round12,background_round13,background_round14,Marker,Bg_wall
            ,Hour_hand,Min_hand,Sec_hand,Hour_hand2,Min_hand2,Hour_hand3,Min_hand3,Hour_hand3_upper,Min_hand3_upper,Sec_hand_upper,Scaled_Hour_hand,Scaled_Min_hand,Scaled_Sec_hand;

    /**
     * Weekday name bitmaps for the date ring and the weather condition icons. The Scaled_ weather
     * copies are rebuilt from the unscaled originals on every weather slot draw, so the weather
     * originals themselves are never replaced.
     */
    Bitmap Sund,Mon,Tue,Wed,Thu,Fri,Sat,sun,partly_cloudy,cloudy,cloudy_night,broken_cloud,thunderstorm,showers,snow,night,wind,Scaled_sun,Scaled_partly_cloudy,Scaled_cloudy,Scaled_cloudy_night,
            Scaled_broken_cloud,Scaled_thunderstorm,Scaled_showers,Scaled_snow,Scaled_night,Scaled_wind;

    /**
     * Icons for the battery, step, distance and calorie slots, the ring pieces used by
     * Complication_circle and extra hand layers. Steps_circle and both indicator bitmaps are
     * overwritten with their scaled copies in Complication_circle, while the slot icons keep their
     * originals and each draw writes a fresh copy into the matching Scaled_ field.
     */
    Bitmap Sec_hand_shadow,Center_dot,Phone_icon,Center_lines,Scaled_Phone_icon,Steps_circle,Steps_circle_indicator,Steps_circle_indicator_shadow
            ,Steps_icon,Scaled_Steps_icon,Steps_icon_small,Scaled_Steps_small_icon,Hour_hand_upper,Min_hand_uppper,Center_dot3, Distance_icon,Calorie_icon
            ,Scaled_Distance_icon,Scaled_Calorie_icon;

    /**
     * Sunrise and sunset icons for slot codes 8 and 9; each slot draw scales a fresh copy from the
     * original to a fixed width.
     */
    Bitmap sunrise_icon,sunset_icon,Scaled_sunrise_icon,Scaled_sunset_icon;

    /**
     * Accent tint built in init. With SRC_ATOP and an opaque colour, every drawn pixel keeps its
     * own alpha but takes the accent colour, so white artwork on a transparent bitmap turns
     * accent-coloured and its transparent areas stay transparent.
     */
    ColorFilter colorfilter_rgb1;

    /**
     * Paint carrying that tint, used for the centre lines, the upper layers of hand style 0 and
     * the third style, the second hand, the third style's centre dot and the ring indicators.
     */
    Paint ColorFilterRGB1;

    /**
     * Text paints, all centre-aligned by init, so every x passed to drawText below is the centre
     * of the text and y is its baseline. The slot methods set the text size just before drawing,
     * because the same paint is reused at different sizes by different slots.
     */
    Paint mPaint_date,mPaintDigital_time_Hour,mPaintDigital_time_AM_PM,mPaintWeather_Max_Low_temp,mPaint_complication_bg,mPaint_date1,mPaintWeather_Temp,mPaintPedometer_Steps,mPaintBatteryText
            , mPaintDigital_time_Min;

    /**
     * Snapshot of the time taken in init; nothing in this class reads the clock again, so the
     * hands and time text show the moment of the last init call.
     */
    Calendar mCalendar;

    /**
     * Handle to the "mypref" file holding layout choices, slot codes, units and goals.
     */
    SharedPreferences preferences;
    public static final String MyPREFERENCES = "mypref";

    /**
     * Background choice 1..15, mapped in init to background_round through background_round14. Only
     * those fifteen values assign background_round_main, and drawBg scales that bitmap, so the
     * stored value has to stay in that range.
     */
    int Background_setting_switcher = 0;
    /**
     * Hand style: 0 draws accent-layered hour and minute hands plus a second hand and centre dot,
     * 1 draws only plain hour and minute hands, and any other value draws the third style with
     * accent layers and Center_dot3.
     */
    int Clockhandswitcher = 0;
    /**
     * Temperature unit: 0 and 2 draw the Celsius strings, 1 the Fahrenheit strings; with any other
     * value the weather slots draw their icon but no temperature text.
     */
    int celsiusswitcher = 0;
    /**
     * Clock format used by init and the time slots: 1 is 12-hour with an AM/PM string, 0 is
     * 24-hour; with any other value the time slots draw no time text.
     */
    int digiclockswitcher = 1;
    /**
     * 0 pads hours below 10 with a leading zero; any other value leaves hours unpadded. Minutes
     * are padded either way.
     */
    int leadingzero;
    /**
     * Only the value 1 lets onDraw draw any slot; otherwise the face shows background and hands
     * only.
     */
    int Minimal_clock = 1;
    /**
     * 0 draws the tinted centre-lines layer in drawBg; any other value hides it.
     */
    int Middle_lines = 0;
    /**
     * 0 loads the round artwork set in init, any other value the square set; slot positions are
     * the same for both.
     */
    int Widget_shape = 0;
    /**
     * 1 draws Bg_wall as the first layer in drawBg; other values skip that layer.
     */
    int Transparent_widget_bg = 1;
    public static final String WeatherPREFERENCES = "weather";
    SharedPreferences weathersharedpreferences;
    /**
     * Weather strings shared as static fields by every instance and overwritten by each init.
     * "00", the preference default, and "290" both count as no reading: the slots then draw "- -"
     * and no icon. The weather slots write padded values back into these fields.
     */
    static String Temp3 = "0";
    static String fTemp3 = "0";
    static String Text3 = "0";
    static String fLowTemp3 = "0";
    static String LowTemp3 = "0";
    static String fMaxTemp3 = "0";
    static String MaxTemp3 = "0";
    /**
     * Sunrise and sunset text is drawn exactly as stored in preferences, with no parsing.
     */
    static String SunSet = "?";
    static String SunRise = "?";
    /**
     * Display strings built by init from the calendar snapshot: used12hours and used24hours1 are
     * the hour as shown in 12- and 24-hour mode, am becomes "AM" or "PM" in 12-hour mode,
     * usedtwntymintues is the two-digit minute, and useddate, usedmonth and usedweekday are the
     * day number, three-letter month and weekday.
     */
    String used12hours,used24hours,used24hours1,am = "Am",usedtwntymintues,useddate = "",usedweekday = "DD",usedmonth = "MM";
    /**
     * Weather_Temp_X_offset and Weather_Temp_Y_offset are scratch positions each weather slot sets
     * before drawing its temperature. hourss is the hour on a 12-hour dial with minutes as a
     * fraction and minutess the whole minute; at 15:45 Calendar.HOUR is 3, so hourss is 3.75 and
     * the hour hand turns 3.75 * 30 = 112.5 degrees while the minute hand turns 45 * 6 = 270.
     */
    float Weather_Temp_X_offset,Weather_Temp_Y_offset,hourss,minutess;
    /**
     * Step total read in init from the "steps" preference file; it drives the steps text, the
     * calorie and distance values and the steps ring.
     */
    private int mStepsTotal =0;
    /**
     * Whole calories at 0.045 per step, truncated: 10000 steps give 450.
     */
    int calories  = 0;
    /**
     * miles is the full decimal text of the distance and miles2 the shortened form drawn in the
     * slots and parsed for the distance ring; the unit follows distanceswitcher.
     */
    String miles = "0";
    String miles2 = "0";
    /**
     * Distance per step, 0.762 metres by default with unit " m"; init replaces it with the
     * kilometre or mile equivalent for distanceswitcher 0 or 1.
     */
    double valusefordistance = 0.762;
    String distanceunit = " m";
    /**
     * Integer calendar fields copied from the snapshot, plus the four slot codes. For every slot 1
     * is weather, 2 phone battery, 3 digital time, 4 steps, 5 distance, 6 calories, 7 date, 8
     * sunrise and 9 sunset; any other code leaves that slot empty. The left and right codes also
     * pick the ring drawn behind them in Complication_circle.
     */
    int twntmintues,month,t24hours,t12hours,dates,weekday,Left_Complication,Right_Complication,Bottom_Complication,Top_Complication;
    /**
     * 0 selects kilometres, 1 miles; other values keep metres per step with unit " m".
     */
    int distanceswitcher = 0;
    /**
     * Goals kept as the stored text and parsed with Float.parseFloat on every ring draw; the
     * defaults are 10000 steps, 10 distance units and 2000 calories.
     */
    String Steps_Goal,Distance_Goal,Calorie_Goal;
    /**
     * Only the value 2 turns on the rings and the bottom, left and right slots; the top slot is
     * drawn whenever Minimal_clock is 1.
     */
    int paidwatchfaceswitcher;
    /**
     * Fetched in init; the battery level itself comes from the sticky battery intent.
     */
    private BatteryManager mBatteryManager;
    private BroadcastReceiver receiver;
    /**
     * Whole part of the distance; at 100 or more the displayed distance drops its fraction.
     */
    int milesforif;

    /**
     * The inflation constructors do not call init, so a view created from XML has no paints,
     * bitmaps or data until init() is called, and onDraw reads all of them.
     */
    public ClockView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Same rule as the three-argument constructor: init() must run before the first draw.
     */
    public ClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The code-only constructor prepares everything at once, so it needs a context whose assets
     * and preference files are reachable.
     */
    public ClockView(Context context) {
        super(context);
        init();
    }

    /**
     * Paints back to front: each layer is drawn over the previous one, so moving a call changes
     * what covers what.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Background first, so the wall, face and markers sit under all text.
        drawBg(canvas);
        // Slots only when Minimal_clock is 1; the top slot belongs to both the basic and the
        // extended face.
        if (Minimal_clock == 1) {
            Top_Complication(canvas);
            // Rings come before the slot contents, so the filled sector and ring artwork lie under
            // the icons and text drawn by the three slot methods.
            if (paidwatchfaceswitcher == 2) {
                Complication_circle(canvas);
                Bottom_Complication(canvas);
                Left_Complication(canvas);
                Right_Complication(canvas);
            }
        }
        // Hands last, so they pass over slot text and rings.
        drawClockHands(canvas);
    }

    /**
     * Reads every setting and data source once and prepares all drawing state; the order inside
     * matters because the derived strings and paints depend on values read earlier. Calling it
     * again takes a new time snapshot, rereads the preferences and loads every bitmap field from
     * resources again. It does not call invalidate, so a redraw has to be requested separately.
     */
    public void init() {
        // Captures the time once; every time string and hand angle below comes from this snapshot.
        mCalendar = Calendar.getInstance();
        final long now = System.currentTimeMillis();
        mCalendar.setTimeInMillis(now);

        // System battery service handle, kept in a field; the percentage below is read from the
        // battery broadcast instead.
        mBatteryManager =
                (BatteryManager) getContext().getSystemService(Context.BATTERY_SERVICE);

        //shared color
        Color_preferences = this.getContext().getSharedPreferences(ColorMyPREFERENCES, Context.MODE_PRIVATE);

        //shared watchface
        preferences = this.getContext().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        //shared weather
        weathersharedpreferences = this.getContext().getSharedPreferences(WeatherPREFERENCES, Context.MODE_PRIVATE);

        // Shared paint for untinted bitmap draws; bitmap filtering smooths artwork drawn from
        // scaled copies. The field is declared further down without a value, so it is assigned
        // here.
        scaledmFilterPaint = new Paint();
        scaledmFilterPaint.setFilterBitmap(true);

        // Each text paint gets a near-white colour, a stencil typeface from the app assets, centre
        // alignment and anti-aliasing; the accent paints are recoloured after the colour
        // preferences are read.
        mPaint_date = new TextPaint();
        mPaint_date.setARGB(255, 250, 250, 250);
        // Loads the typeface from the assets folder; each paint gets its own Typeface object from
        // the same file.
        mPaint_date.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "octinStencil.ttf"));
        mPaint_date.setTextAlign(Paint.Align.CENTER);
        mPaint_date.setAntiAlias(true);

        mPaint_date1 = new TextPaint();
        mPaint_date1.setARGB(255, 250, 250, 250);
        mPaint_date1.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "octinStencil.ttf"));
        mPaint_date1.setTextAlign(Paint.Align.CENTER);
        mPaint_date1.setAntiAlias(true);

        mPaintWeather_Temp = new TextPaint();
        // Alpha 250 rather than 255 leaves the text very slightly translucent.
        mPaintWeather_Temp.setARGB(250, 250, 250, 250);
        mPaintWeather_Temp.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "octinStencil.ttf"));
        mPaintWeather_Temp.setTextAlign(Paint.Align.CENTER);
        mPaintWeather_Temp.setAntiAlias(true);

        mPaintWeather_Max_Low_temp = new TextPaint();
        mPaintWeather_Max_Low_temp.setARGB(250, 250, 250, 250);
        mPaintWeather_Max_Low_temp.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "octinStencil.ttf"));
        mPaintWeather_Max_Low_temp.setTextAlign(Paint.Align.CENTER);
        mPaintWeather_Max_Low_temp.setAntiAlias(true);

        mPaintBatteryText = new TextPaint();
        mPaintBatteryText.setARGB(250, 250, 250, 250);
        mPaintBatteryText.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "octinStencil.ttf"));
        mPaintBatteryText.setTextAlign(Paint.Align.CENTER);
        mPaintBatteryText.setAntiAlias(true);

        mPaintDigital_time_Hour = new TextPaint();
        mPaintDigital_time_Hour.setARGB(250, 250, 250, 250);
        mPaintDigital_time_Hour.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "octinStencil.ttf"));
        mPaintDigital_time_Hour.setTextAlign(Paint.Align.CENTER);
        mPaintDigital_time_Hour.setAntiAlias(true);

        // The minute paint uses a bold Roboto face and later the accent colour; the side time
        // slots use it for the date line under the time.
        mPaintDigital_time_Min = new TextPaint();
        mPaintDigital_time_Min.setARGB(250, 250, 250, 250);
        mPaintDigital_time_Min.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf"));
        mPaintDigital_time_Min.setTextAlign(Paint.Align.CENTER);
        mPaintDigital_time_Min.setAntiAlias(true);

        mPaintDigital_time_AM_PM = new TextPaint();
        mPaintDigital_time_AM_PM.setARGB(250, 250, 250, 250);
        mPaintDigital_time_AM_PM.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "octinStencil.ttf"));
        mPaintDigital_time_AM_PM.setTextAlign(Paint.Align.CENTER);
        mPaintDigital_time_AM_PM.setAntiAlias(true);

        mPaintPedometer_Steps = new TextPaint();
        mPaintPedometer_Steps.setARGB(250, 250, 250, 250);
        mPaintPedometer_Steps.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "octinStencil.ttf"));
        mPaintPedometer_Steps.setTextAlign(Paint.Align.CENTER);
        mPaintPedometer_Steps.setAntiAlias(true);

        // Accent paint for the ring sectors. Its style stays the default fill, so drawArc with the
        // centre included draws solid sectors.
        mPaint_complication_bg = new Paint();
        mPaint_complication_bg.setStrokeWidth(40);
        mPaint_complication_bg.setAntiAlias(true);

        // Accent channels with a red default; they must be read before the paints and the tint
        // filter below are coloured.
        Red1 = Color_preferences.getInt("RED1", 251);
        Green1 = Color_preferences.getInt("GREEN1", 6);
        blue1 = Color_preferences.getInt("BLUE1", 1);
        colrset1 = Color_preferences.getInt("colr1", 1310464);

        // Slot codes, as listed on the fields, with defaults: top weather, bottom battery, left
        // steps, right date.
        Top_Complication   =  preferences.getInt("Top_Complication_Setting_Switcher", 1);
        Bottom_Complication     =  preferences.getInt("Bottom_Complication_Setting_Switcher", 2);
        Left_Complication     =  preferences.getInt("Left_Complication_Setting_Switcher", 4);
        Right_Complication     =  preferences.getInt("Right_Complication_Setting_Switcher", 7);
        // Background 1..15 and hand style; any stored style other than 0 or 1 draws the third
        // style.
        Background_setting_switcher     =  preferences.getInt("Background_setting_switcher", 1);
        Clockhandswitcher = preferences.getInt("clockhandswitchersetting", 0);

        // Weather readings as strings; "00" is both the default here and the no-reading marker
        // checked by the weather slots, so an empty weather file shows "- -".
        Temp3 = weathersharedpreferences.getString("Temp2", "00");
        fTemp3 = weathersharedpreferences.getString("fTemp2", "00");
        MaxTemp3 = weathersharedpreferences.getString("MaxTemp2", "00");
        fMaxTemp3 = weathersharedpreferences.getString("fMaxTemp2", "00");
        LowTemp3 =  weathersharedpreferences.getString("LowTemp2", "00");
        fLowTemp3 = weathersharedpreferences.getString("fLowTemp2", "00");
        // Sunrise and sunset texts shown verbatim in slots 8 and 9, with fixed fallback texts when
        // nothing is stored.
        SunSet   =  weathersharedpreferences.getString("SunSet2", "6.38 pm");
        SunRise  =  weathersharedpreferences.getString("SunRise2", "5.28 am");

        celsiusswitcher = preferences.getInt("temp",0);//if temp =0 then do celsius, temp =1 then do fahrenheit
        digiclockswitcher = preferences.getInt("digitalclockltp",1);//if digitalclockltp =0 then do 24hrs format, digitalclockltp =1 then do 12hrs format
        // Leading-zero choice, basic-face gate, centre-lines switch, artwork shape and wall layer,
        // all read as ints with the defaults noted on their fields.
        leadingzero = preferences.getInt("leadingzerosettings",0);
        Minimal_clock  =  preferences.getInt("Minimal_Watch_face_Switcher", 1);
        Middle_lines  =  preferences.getInt("hideglowlinessettings", 0);
        Widget_shape = preferences.getInt("Widgetshapesettingswitcher",0);
        Transparent_widget_bg                = preferences.getInt("transparentbgsettings", 1);

        // Goals stay strings here; parsing happens in Complication_circle, where a non-numeric
        // goal is swallowed by its catch and leaves that ring empty.
        Steps_Goal = preferences.getString("Steps_Goal","10000");
        Distance_Goal = preferences.getString("Distance_Goal","10");
        Calorie_Goal = preferences.getString("Calorie_Goal","2000");
        // The "steps" file stores the count as text under fit_steps.
        SharedPreferences sharedpreferencesteps = this.getContext().getSharedPreferences("steps", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferencesteps.edit();
        // Integer.parseInt on the stored text: "00" gives 0, while a value that is not a whole
        // number throws a NumberFormatException out of init.
        mStepsTotal = Integer.parseInt(sharedpreferencesteps.getString("fit_steps", "00"));
        // The editor applies no changes; the file is only read here.
        editor.apply();

        // Distance unit choice and extended-face switch; paidwatchfaceswitcher defaults to 1,
        // which shows only the top slot.
        distanceswitcher = preferences.getInt("Fit_distance_Setting_Switcher", 0);
        paidwatchfaceswitcher  =  preferences.getInt("paidwatchfaceswitch", 1);

        // Accent colour for the small label paint, ring sectors, AM/PM text and the side-slot date
        // line; the other text paints stay near-white.
        mPaint_date1.setARGB(255,Red1,Green1,blue1);
        mPaint_complication_bg.setARGB(255,Red1,Green1,blue1);
        mPaintDigital_time_AM_PM.setARGB(255,Red1,Green1,blue1);
        mPaintDigital_time_Min.setARGB(255,Red1,Green1,blue1);
        // Tint for bitmap draws built from the same channels; Color.rgb is opaque, which is what
        // makes SRC_ATOP recolour without changing alpha.
        colorfilter_rgb1 = new PorterDuffColorFilter(Color.rgb(Red1, Green1, blue1), PorterDuff.Mode.SRC_ATOP);
        ColorFilterRGB1 = new Paint();
        ColorFilterRGB1.setFilterBitmap(true);
        ColorFilterRGB1.setColorFilter(colorfilter_rgb1);

        // Hour hand position on a 12-hour dial: Calendar.HOUR is 0..11, so 12:30 gives 0.5 and the
        // hand sits 15 degrees past the top.
        minutess = mCalendar.get(Calendar.MINUTE);
        hourss = mCalendar.get(Calendar.HOUR) + minutess/60f;
        // Calendar.MONTH counts from 0 for January and DAY_OF_WEEK from 1 for Sunday to 7 for
        // Saturday; the chains below rely on those ranges.
        month = mCalendar.get(Calendar.MONTH);
        dates = mCalendar.get(Calendar.DAY_OF_MONTH);
        weekday = mCalendar.get(Calendar.DAY_OF_WEEK);
        // Both hour strings start unpadded and are adjusted by the format and leading-zero blocks;
        // used24hours1 is the one the 24-hour slots draw.
        t24hours = mCalendar.get(Calendar.HOUR_OF_DAY);
        used24hours = ""+t24hours;
        used24hours1 = ""+t24hours;
        // Calendar.HOUR is 0 at noon and midnight, which the blocks below show as 12.
        t12hours = mCalendar.get(Calendar.HOUR);
        used12hours = ""+t12hours;
        am   = "Am";

        twntmintues = mCalendar.get(Calendar.MINUTE);
        // Unpadded minute text; both leading-zero branches pad it, so it always ends with two
        // digits, e.g. 5 becomes "05".
        usedtwntymintues = ""+twntmintues;

        // Months 0..11 map to JAN..DEC; any other value keeps the initial "MM".
        if(month==0){
            usedmonth = "JAN";
        }
        else if(month==1){
            usedmonth = "FEB";
        }
        else if(month==2){
            usedmonth = "MAR";
        }
        else if(month==3){
            usedmonth = "APR";
        }
        else if(month==4){
            usedmonth = "MAY";
        }
        else if(month==5){
            usedmonth = "JUN";
        }
        else if(month==6){
            usedmonth = "JUL";
        }
        else if(month==7){
            usedmonth = "AUG";
        }
        else if(month==8){
            usedmonth = "SEP";
        }
        else if(month==9){
            usedmonth = "OCT";
        }
        else if(month==10){
            usedmonth = "NOV";
        }
        else if(month==11){
            usedmonth = "DEC";
        }
        // Weekday 1..7 maps to SUN..SAT; the date slots draw this text and Complication_circle
        // picks the matching weekday bitmap by the same number.
        if(weekday==2){
            usedweekday = "MON";
        }
        else if(weekday==3){
            usedweekday = "TUE";
        }
        else if(weekday==4){
            usedweekday = "WED";
        }
        else if(weekday==5){
            usedweekday = "THU";
        }
        else if(weekday==6){
            usedweekday = "FRI";
        }
        else if(weekday==7){
            usedweekday = "SAT";
        }
        else if(weekday==1){
            usedweekday = "SUN";
        }
        // Day of month always shown with two digits: 5 becomes "05", 23 stays "23".
        if(dates < 10){
            useddate = "0"+dates;
        }
        else{
            useddate = ""+dates;
        }
        // 12-hour mode: decides AM or PM from the 24-hour value and shows hour 0 as 12.
        if (digiclockswitcher == 1) {
            if (t12hours == 0) {
                used24hours = "12";
            }
            if (t24hours == 0) {
                used24hours = "12";
            }
            // From 12:00 to 23:59 the text is PM, otherwise AM; at 12:10 Calendar.HOUR is 0, so
            // the slot shows "12:10" with "PM".
            if (t24hours >= 12) {
                am = "PM";
            } else {
                am = "AM";
            }
            if (t24hours == 24) {
                am = "AM";
            }
            if (t12hours == 0) {
                used12hours = "12";
            }
        }
        // Leading zeros on: 7:05 gives "07" for both hour strings and "05" for minutes, and 14:05
        // keeps "14" as the 24-hour string while the 12-hour string becomes "02".
        if (leadingzero == 0){
            if (t12hours < 10) {
                used12hours = "0"+t12hours;
            }

            if(twntmintues<10){
                usedtwntymintues = "0"+twntmintues;
            }
            if (t24hours < 10) {
                used24hours = "0" + t24hours;
                used24hours1 = "0" + t24hours;
            }
            if(twntmintues<10){
                usedtwntymintues = "0"+twntmintues;
            }
            // This must follow the padding: at 12 o'clock Calendar.HOUR is 0, the lines above have
            // already made used12hours "00", and this turns it into "12". It runs in both clock
            // formats.
            if (t12hours == 0) {
                used12hours = "12";
            }
            if (t12hours == 0) {
                used24hours = "12";
            }
        }
        else {
            // Leading zeros off: hours below 10 stay single digit, so 7:05 shows "7:05", while
            // minutes are still padded.
            if (t12hours < 10) {
                used12hours = ""+t12hours;
            }
            if(twntmintues<10){
                usedtwntymintues = "0"+twntmintues;
            }
            if (t24hours < 10) {
                used24hours = ""+t24hours;
                used24hours1 = ""+t24hours;
            }
            if(twntmintues<10){
                usedtwntymintues = "0"+twntmintues;
            }
            // Same reset of a zero 12-hour value to "12", so 00:30 shows "12:30".
            if (t12hours == 0) {
                used12hours = "12";
            }
            if (t12hours == 0) {
                used24hours = "12";
            }
        }
        // Distance per step depends on the unit: 0.762 m is 0.000762 km or about 0.000473 mi, so
        // 5000 steps give 3.81 km or about 2.37 mi.
        int stepCount = mStepsTotal;
        if(distanceswitcher == 0) {
            valusefordistance = 0.000762;
            distanceunit = " KM";
        }
        else  if(distanceswitcher == 1) {
            valusefordistance = 0.0004734848484848;
            distanceunit = " Mi";
        }
        try {
            // Whole calories; 7500 steps give 337 because the cast truncates 337.5.
            calories = (int) (mStepsTotal * 0.045);
        } catch (Exception e) {

        }
        try {
            // The double's default text can carry many fraction digits, so it is cut for display
            // below.
            miles = "" + stepCount * valusefordistance;
            // Integer part, used only to decide whether the fraction is dropped.
            milesforif = (int) (stepCount * valusefordistance);
            // miles2 starts as the full text, so if the cut below throws, as it does for 0 steps
            // whose text "0.0" has only three characters, the catch keeps "0.0".
            miles2 = miles;
            // Both unit branches shorten the text the same way. substring(0, 4) keeps four
            // characters: 1000 steps in km is 0.762 and shows "0.76", 20000 steps is 15.24 and
            // shows "15.2". From 100 upward the text before the dot is kept instead, so 150000
            // steps, 114.3 km, shows "114". With metres the full text is kept.
            if(distanceswitcher == 0) {
                miles2 = miles.substring(0, 4);
                if (milesforif >= 100) {
                    StringTokenizer st1 = new StringTokenizer(miles, ".");
                    miles2 = st1.nextToken();
                }
            }
            else if (distanceswitcher == 1){
                miles2 = miles.substring(0, 4);
                if (milesforif >= 100) {
                    StringTokenizer st1 = new StringTokenizer(miles, ".");
                    miles2 = st1.nextToken();
                }
            }

        } catch (Exception e) {

        }

        JSONObject batteryInfo = new JSONObject();

        try {
            IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            // Passing a null receiver returns the current sticky battery intent without
            // registering anything, so this is a one-time read.
            Intent batteryStatus = this.getContext().registerReceiver(null, ifilter);
            int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            // batteryInfo gets the integer percentage; level 47 of scale 100 gives 47.
            batteryInfo.put("capacity", (int) ((float) (level * 100) / scale));

            // Percentage text for the slots and rings, at least two digits: level 5 of 100 gives
            // "05", 47 gives "47".
            mSmartPhoneLevel = new DecimalFormat("00").format((float) level / scale * 100f);

        } catch (JSONException e) {
            Log.e("ContentValues", e.getStackTrace().toString());
        }

        // Loads one of two parallel artwork sets, round or square; every drawable named here has
        // to be a bitmap, since each is cast to BitmapDrawable.
        if (Widget_shape == 0) {
            Drawable bg = this.getResources().getDrawable(R.drawable.bg_round, null);
            background_round = ((BitmapDrawable) bg).getBitmap();
            Drawable bg1 = this.getResources().getDrawable(R.drawable.bg1_round, null);
            background_round1 = ((BitmapDrawable) bg1).getBitmap();
            Drawable bg2 = this.getResources().getDrawable(R.drawable.bg2_round, null);
            background_round2 = ((BitmapDrawable) bg2).getBitmap();
            Drawable bg3 = this.getResources().getDrawable(R.drawable.bg3_round, null);
            background_round3 = ((BitmapDrawable) bg3).getBitmap();
            Drawable bg4 = this.getResources().getDrawable(R.drawable.bg4_round, null);
            background_round4 = ((BitmapDrawable) bg4).getBitmap();
            Drawable bg5 = this.getResources().getDrawable(R.drawable.bg5_round, null);
            background_round5 = ((BitmapDrawable) bg5).getBitmap();
            Drawable bg6 = this.getResources().getDrawable(R.drawable.bg6_round, null);
            background_round6 = ((BitmapDrawable) bg6).getBitmap();
            Drawable bg7 = this.getResources().getDrawable(R.drawable.bg7_round, null);
            background_round7 = ((BitmapDrawable) bg7).getBitmap();
            Drawable bg8 = this.getResources().getDrawable(R.drawable.bg8_round, null);
            background_round8 = ((BitmapDrawable) bg8).getBitmap();
            Drawable bg9 = this.getResources().getDrawable(R.drawable.bg9_round, null);
            background_round9 = ((BitmapDrawable) bg9).getBitmap();
            Drawable bg10 = this.getResources().getDrawable(R.drawable.bg10_round, null);
            background_round10 = ((BitmapDrawable) bg10).getBitmap();
            Drawable bg11 = this.getResources().getDrawable(R.drawable.bg11_round, null);
            background_round11 = ((BitmapDrawable) bg11).getBitmap();
            Drawable bg12 = this.getResources().getDrawable(R.drawable.bg12_round, null);
            background_round12 = ((BitmapDrawable) bg12).getBitmap();
            Drawable bg13 = this.getResources().getDrawable(R.drawable.bg13_round, null);
            background_round13 = ((BitmapDrawable) bg13).getBitmap();
            Drawable bg14 = this.getResources().getDrawable(R.drawable.bg14_round, null);
            background_round14 = ((BitmapDrawable) bg14).getBitmap();

            Drawable mk = this.getResources().getDrawable(R.drawable.round_marker, null);
            Marker = ((BitmapDrawable) mk).getBitmap();
            Drawable Bw = this.getResources().getDrawable(R.drawable.bg_wall_round, null);
            Bg_wall = ((BitmapDrawable) Bw).getBitmap();
        }
        else{
            // Square set, same fields and order as the round set, so the background numbering
            // below works for both.
            Drawable bg = this.getResources().getDrawable(R.drawable.bg, null);
            background_round = ((BitmapDrawable) bg).getBitmap();
            Drawable bg1 = this.getResources().getDrawable(R.drawable.bg1, null);
            background_round1 = ((BitmapDrawable) bg1).getBitmap();
            Drawable bg2 = this.getResources().getDrawable(R.drawable.bg2, null);
            background_round2 = ((BitmapDrawable) bg2).getBitmap();
            Drawable bg3 = this.getResources().getDrawable(R.drawable.bg3, null);
            background_round3= ((BitmapDrawable) bg3).getBitmap();
            Drawable bg4 = this.getResources().getDrawable(R.drawable.bg4, null);
            background_round4 = ((BitmapDrawable) bg4).getBitmap();
            Drawable bg5 = this.getResources().getDrawable(R.drawable.bg5, null);
            background_round5 = ((BitmapDrawable) bg5).getBitmap();
            Drawable bg6 = this.getResources().getDrawable(R.drawable.bg6, null);
            background_round6 = ((BitmapDrawable) bg6).getBitmap();
            Drawable bg7 = this.getResources().getDrawable(R.drawable.bg7, null);
            background_round7 = ((BitmapDrawable) bg7).getBitmap();
            Drawable bg8 = this.getResources().getDrawable(R.drawable.bg8, null);
            background_round8 = ((BitmapDrawable) bg8).getBitmap();
            Drawable bg9 = this.getResources().getDrawable(R.drawable.bg9, null);
            background_round9= ((BitmapDrawable) bg9).getBitmap();
            Drawable bg10 = this.getResources().getDrawable(R.drawable.bg10, null);
            background_round10 = ((BitmapDrawable) bg10).getBitmap();
            Drawable bg11 = this.getResources().getDrawable(R.drawable.bg11, null);
            background_round11 = ((BitmapDrawable) bg11).getBitmap();
            Drawable bg12 = this.getResources().getDrawable(R.drawable.bg12, null);
            background_round12 = ((BitmapDrawable) bg12).getBitmap();
            Drawable bg13 = this.getResources().getDrawable(R.drawable.bg13, null);
            background_round13 = ((BitmapDrawable) bg13).getBitmap();
            Drawable bg14 = this.getResources().getDrawable(R.drawable.bg14, null);
            background_round14 = ((BitmapDrawable) bg14).getBitmap();

            Drawable mk = this.getResources().getDrawable(R.drawable.marker_square, null);
            Marker = ((BitmapDrawable) mk).getBitmap();
            Drawable Bw = this.getResources().getDrawable(R.drawable.bg_wall, null);
            Bg_wall = ((BitmapDrawable) Bw).getBitmap();
        }
        // Maps the stored choice to a bitmap: 1 is background_round, 2 is background_round1, and
        // so on up to 15 for background_round14.
        if(Background_setting_switcher==1 ) { background_round_main = background_round;}
        else if(Background_setting_switcher==2 ) { background_round_main = background_round1;}
        else if(Background_setting_switcher==3 ) { background_round_main = background_round2;}
        else if(Background_setting_switcher==4 ) { background_round_main = background_round3;}
        else if(Background_setting_switcher==5 ) { background_round_main = background_round4;}
        else if(Background_setting_switcher==6 ) { background_round_main = background_round5;}
        else if(Background_setting_switcher==7 ) { background_round_main = background_round6;}
        else if(Background_setting_switcher==8 ) { background_round_main = background_round7;}
        else if(Background_setting_switcher==9 ) { background_round_main = background_round8;}
        else if(Background_setting_switcher==10 ){ background_round_main = background_round9;}
        else if(Background_setting_switcher==11 ){ background_round_main = background_round10;}
        else if(Background_setting_switcher==12 ){ background_round_main = background_round11;}
        else if(Background_setting_switcher==13 ){ background_round_main = background_round12;}
        else if(Background_setting_switcher==14 ){ background_round_main = background_round13;}
        else if(Background_setting_switcher==15 ){ background_round_main = background_round14;}


        // Style 0 uses hour_hand4 and min_hand4 with their _upper accent layers, style 1 uses
        // hour_hand and min_hand, and the third style uses hour_hand2 and min_hand2 with
        // hour_hand_upper and min_hand_upper as accent layers. drawClockHands derives each style's
        // scale from its minute hand.
        Drawable Ho = this.getResources().getDrawable(R.drawable.hour_hand4_upper, null);
        Hour_hand_upper = ((BitmapDrawable) Ho).getBitmap();
        Drawable Ho1 = this.getResources().getDrawable(R.drawable.hour_hand4, null);
        Hour_hand = ((BitmapDrawable) Ho1).getBitmap();
        Drawable Ho2 = this.getResources().getDrawable(R.drawable.hour_hand, null);
        Hour_hand2 = ((BitmapDrawable) Ho2).getBitmap();
        Drawable Ho3 = this.getResources().getDrawable(R.drawable.hour_hand2, null);
        Hour_hand3 = ((BitmapDrawable) Ho3).getBitmap();
        Drawable Ho4 = this.getResources().getDrawable(R.drawable.hour_hand_upper, null);
        Hour_hand3_upper = ((BitmapDrawable) Ho4).getBitmap();

        Drawable Mi = this.getResources().getDrawable(R.drawable.min_hand4_upper, null);
        Min_hand_uppper = ((BitmapDrawable) Mi).getBitmap();
        Drawable Mi1 = this.getResources().getDrawable(R.drawable.min_hand4, null);
        Min_hand = ((BitmapDrawable) Mi1).getBitmap();
        Drawable Mi2 = this.getResources().getDrawable(R.drawable.min_hand, null);
        Min_hand2 = ((BitmapDrawable) Mi2).getBitmap();
        Drawable Mi3 = this.getResources().getDrawable(R.drawable.min_hand2, null);
        Min_hand3 = ((BitmapDrawable) Mi3).getBitmap();
        Drawable Mi4 = this.getResources().getDrawable(R.drawable.min_hand_upper, null);
        Min_hand3_upper = ((BitmapDrawable) Mi4).getBitmap();

        // Second hand and its top layer, drawn only by style 0.
        Drawable Sec = this.getResources().getDrawable(R.drawable.sec_hand4, null);
        Sec_hand = ((BitmapDrawable) Sec).getBitmap();
        Drawable Sec1 = this.getResources().getDrawable(R.drawable.sec_hand_upper, null);
        Sec_hand_upper = ((BitmapDrawable) Sec1).getBitmap();

        // Centre dots for style 0 and the third style, and the centre-lines layer that drawBg
        // tints.
        Drawable Centerdot = this.getResources().getDrawable(R.drawable.center_dot, null);
        Center_dot = ((BitmapDrawable) Centerdot).getBitmap();
        Drawable Centerdot3 = this.getResources().getDrawable(R.drawable.center_dot3, null);
        Center_dot3 = ((BitmapDrawable) Centerdot3).getBitmap();
        Drawable Centerlines = this.getResources().getDrawable(R.drawable.middle_lines, null);
        Center_lines = ((BitmapDrawable) Centerlines).getBitmap();

        // Weekday bitmaps for the date ring; Complication_circle chooses one by the DAY_OF_WEEK
        // number.
        Drawable day17 = this.getResources().getDrawable(R.drawable.sund, null);
        Sund = ((BitmapDrawable) day17).getBitmap();
        Drawable day18 = this.getResources().getDrawable(R.drawable.mon, null);
        Mon = ((BitmapDrawable) day18).getBitmap();
        Drawable day19 = this.getResources().getDrawable(R.drawable.tue, null);
        Tue = ((BitmapDrawable) day19).getBitmap();
        Drawable day20 = this.getResources().getDrawable(R.drawable.wed, null);
        Wed = ((BitmapDrawable) day20).getBitmap();
        Drawable day21 = this.getResources().getDrawable(R.drawable.thur, null);
        Thu = ((BitmapDrawable) day21).getBitmap();
        Drawable day22 = this.getResources().getDrawable(R.drawable.fri, null);
        Fri = ((BitmapDrawable) day22).getBitmap();
        Drawable day23 = this.getResources().getDrawable(R.drawable.sat, null);
        Sat = ((BitmapDrawable) day23).getBitmap();

        // Weather icons; the weather slots scale all of them by a factor derived from the snow
        // icon's width, so these bitmaps are expected to share that width.
        Drawable sun16 = this.getResources().getDrawable(R.drawable.sun, null);
        sun = ((BitmapDrawable) sun16).getBitmap();
        Drawable sun17 = this.getResources().getDrawable(R.drawable.partlycloud, null);
        partly_cloudy = ((BitmapDrawable) sun17).getBitmap();
        Drawable sun18 = this.getResources().getDrawable(R.drawable.cloud, null);
        cloudy = ((BitmapDrawable) sun18).getBitmap();
        Drawable sun19 = this.getResources().getDrawable(R.drawable.cloud_night, null);
        cloudy_night = ((BitmapDrawable) sun19).getBitmap();
        Drawable sun20 = this.getResources().getDrawable(R.drawable.broken_cloud, null);
        broken_cloud = ((BitmapDrawable) sun20).getBitmap();
        Drawable sun21 = this.getResources().getDrawable(R.drawable.thunderstorm, null);
        thunderstorm = ((BitmapDrawable) sun21).getBitmap();
        Drawable sun22 = this.getResources().getDrawable(R.drawable.showrs, null);
        showers = ((BitmapDrawable) sun22).getBitmap();
        Drawable sun23 = this.getResources().getDrawable(R.drawable.snow, null);
        snow = ((BitmapDrawable) sun23).getBitmap();
        Drawable sun24 = this.getResources().getDrawable(R.drawable.night, null);
        night = ((BitmapDrawable) sun24).getBitmap();
        Drawable sun25 = this.getResources().getDrawable(R.drawable.wind, null);
        wind = ((BitmapDrawable) sun25).getBitmap();

        // Sunrise and sunset icons, scaled by width in slots 8 and 9.
        Drawable sun9 = this.getResources().getDrawable(R.drawable.sunrise_big, null);
        sunrise_icon = ((BitmapDrawable) sun9).getBitmap();
        Drawable sun10 = this.getResources().getDrawable(R.drawable.sunset_big, null);
        sunset_icon = ((BitmapDrawable) sun10).getBitmap();

        // Phone icon for the battery slots, which squeeze it to a square.
        Drawable watch3 = this.getResources().getDrawable(R.drawable.smartphone_white, null);
        Phone_icon = ((BitmapDrawable) watch3).getBitmap();

        // Ring artwork: the base ring plus an indicator and its shadow, which Complication_circle
        // rotates to the progress angle.
        Drawable StepsCircle = this.getResources().getDrawable(R.drawable.round_circle_steps, null);
        Steps_circle = ((BitmapDrawable) StepsCircle).getBitmap();
        Drawable StepsCircle_indicator = this.getResources().getDrawable(R.drawable.steps_progress_indicator, null);
        Steps_circle_indicator = ((BitmapDrawable) StepsCircle_indicator).getBitmap();
        Drawable StepsCircle_indicator_shadow = this.getResources().getDrawable(R.drawable.steps_progress_indicator_shadow, null);
        Steps_circle_indicator_shadow = ((BitmapDrawable) StepsCircle_indicator_shadow).getBitmap();
        Drawable Steps_icon3 = this.getResources().getDrawable(R.drawable.run_icon, null);
        Steps_icon = ((BitmapDrawable) Steps_icon3).getBitmap();

        // Small steps icon for the top and bottom slots; run_icon above is the larger one for the
        // side slots.
        Drawable Steps_icon_small1 = this.getResources().getDrawable(R.drawable.steps, null);
        Steps_icon_small = ((BitmapDrawable) Steps_icon_small1).getBitmap();

        // Distance and calorie icons for slots 5 and 6.
        Drawable Distance_icon1 = this.getResources().getDrawable(R.drawable.distance_icon, null);
        Distance_icon = ((BitmapDrawable) Distance_icon1).getBitmap();
        Drawable Distance_icon2 = this.getResources().getDrawable(R.drawable.calorie_icon, null);
        Calorie_icon = ((BitmapDrawable) Distance_icon2).getBitmap();

    }

    /**
     * Paint with bitmap filtering for untinted bitmap draws; assigned in init.
     */
    private Paint scaledmFilterPaint;

    /**
     * Draws the static face layers. The four full-view bitmaps are scaled to the view size once
     * and cached; a cached copy is rebuilt only when its size no longer matches the view, e.g.
     * after a resize from 320 to 480 pixels.
     */
    private void drawBg(Canvas canvas) {

        // Re-applies the same tint init set, so the paint is tinted even if its filter was changed
        // in between.
        ColorFilterRGB1.setFilterBitmap(true);
        ColorFilterRGB1.setColorFilter(colorfilter_rgb1);

        // Stretched to the exact view width and height, so a non-square view distorts the artwork
        // rather than cropping it.
        if (scaledbackground_round == null
                || scaledbackground_round.getWidth() != getWidth()
                || scaledbackground_round.getHeight() != getHeight()) {
            scaledbackground_round = Bitmap.createScaledBitmap(background_round_main, getWidth(), getHeight(), true /* filter */);
        }

        if (Scaled_marker == null
                || Scaled_marker.getWidth() != getWidth()
                || Scaled_marker.getHeight() != getHeight()) {
            Scaled_marker = Bitmap.createScaledBitmap(Marker, getWidth(), getHeight(), true /* filter */);
        }
        if (Scaled_Bg_wall == null
                || Scaled_Bg_wall.getWidth() != getWidth()
                || Scaled_Bg_wall.getHeight() != getHeight()) {
            Scaled_Bg_wall = Bitmap.createScaledBitmap(Bg_wall, getWidth(), getHeight(), true /* filter */);
        }
        if (Scaled_Center_lines == null
                || Scaled_Center_lines.getWidth() != getWidth()
                || Scaled_Center_lines.getHeight() != getHeight()) {
            Scaled_Center_lines = Bitmap.createScaledBitmap(Center_lines, getWidth(), getHeight(), true /* filter */);
        }
        // Wall first, so the face artwork covers it.
        if (Transparent_widget_bg == 1) {
            canvas.drawBitmap(Scaled_Bg_wall, 0, 0, null);
        }
        // Face and markers are drawn untinted; only the centre lines get the accent.
        canvas.drawBitmap(scaledbackground_round, 0, 0, null);
        canvas.drawBitmap(Scaled_marker, 0, 0, null);
        if (Middle_lines == 0) {
            canvas.drawBitmap(Scaled_Center_lines, 0, 0, ColorFilterRGB1);
        }

        // Label size 15/320 of the width: 480 pixels give 22, the int division dropping the 0.5.
        int hour_size = getWidth() * 15/320;
        mPaint_date1.setTextSize(hour_size);

        // Both shapes draw the same top label, centred horizontally with its baseline 20/320 of
        // the width down.
        if (Widget_shape == 0) {
            canvas.drawText("60", getWidth() * 160/320, getWidth() * 20/320, mPaint_date1);  // Top minutes
        }
        else{
            canvas.drawText("60", getWidth() * 160/320, getWidth() * 20/320, mPaint_date1);  // Top minutes
        }
    }

    /**
     * Scales the clock hand bitmaps to the view size and draws them around the center.
     */
    private void drawClockHands(Canvas canvas) {
        // Pivot for both rotations and for centring every hand bitmap; int division puts it on a
        // whole pixel, 160 for a 321-pixel width.
        final int x0 = getWidth() / 2;
        final int y0 = getHeight() / 2;

        // Target hand box: the full view width tall and 33/320 of the height wide. The scale
        // factors come from the minute hand of each style, and the same factors are applied to
        // that style's other hands and centre dot, so their artwork must share the minute hand's
        // proportions. Each bitmap is replaced by its scaled copy, so a later draw at the same
        // size scales by 1.
        float clock_hands_heights = getWidth() *320/320;
        float clock_hands_widths = getHeight() *33/320;

        // Style 1 and the third style share a second pair of factors taken from Min_hand2, so
        // their artwork can have a different size from style 0's.
        float clock_hands_heights2 = getWidth() *320/320;
        float clock_hands_widths2 = getHeight() *33/320;

        // Example: in a 320-pixel view a 40 x 400 minute hand gives a height factor 320/400 = 0.8
        // and a width factor 33/40 = 0.825, so it becomes 33 x 320 and every style-0 piece is
        // scaled by the same pair.
        float Scaled_clockhands_height = clock_hands_heights/Min_hand.getHeight();
        float Scaled_clockhands_width  = clock_hands_widths/Min_hand.getWidth();

        float Scaled_clockhands_height2 = clock_hands_heights2/Min_hand2.getHeight();
        float Scaled_clockhands_width2  = clock_hands_widths2/Min_hand2.getWidth();

        // All three styles are rescaled on every draw, not only the active one. The Scaled_
        // aliases point at the same new bitmaps as the fields they are chained with.
        Scaled_Hour_hand = Hour_hand = Bitmap.createScaledBitmap(Hour_hand, (int) (Hour_hand.getWidth() * Scaled_clockhands_width), (int) (Hour_hand.getHeight() * Scaled_clockhands_height), true);
        Hour_hand_upper =  Bitmap.createScaledBitmap(Hour_hand_upper, (int) (Hour_hand_upper.getWidth() * Scaled_clockhands_width), (int) (Hour_hand_upper.getHeight() * Scaled_clockhands_height), true);

        Hour_hand2 =  Bitmap.createScaledBitmap(Hour_hand2, (int) (Hour_hand2.getWidth() * Scaled_clockhands_width2), (int) (Hour_hand2.getHeight() * Scaled_clockhands_height2), true);
        Hour_hand3 =  Bitmap.createScaledBitmap(Hour_hand3, (int) (Hour_hand3.getWidth() * Scaled_clockhands_width2), (int) (Hour_hand3.getHeight() * Scaled_clockhands_height2), true);
        Hour_hand3_upper =  Bitmap.createScaledBitmap(Hour_hand3_upper, (int) (Hour_hand3_upper.getWidth() * Scaled_clockhands_width2), (int) (Hour_hand3_upper.getHeight() * Scaled_clockhands_height2), true);


        Scaled_Min_hand = Min_hand = Bitmap.createScaledBitmap(Min_hand, (int) (Min_hand.getWidth() * Scaled_clockhands_width), (int) (Min_hand.getHeight() * Scaled_clockhands_height), true);
        Min_hand_uppper =  Bitmap.createScaledBitmap(Min_hand_uppper, (int) (Min_hand_uppper.getWidth() * Scaled_clockhands_width), (int) (Min_hand_uppper.getHeight() * Scaled_clockhands_height), true);

        Min_hand2 =  Bitmap.createScaledBitmap(Min_hand2, (int) (Min_hand2.getWidth() * Scaled_clockhands_width2), (int) (Min_hand2.getHeight() * Scaled_clockhands_height2), true);
        Min_hand3 =  Bitmap.createScaledBitmap(Min_hand3, (int) (Min_hand3.getWidth() * Scaled_clockhands_width2), (int) (Min_hand3.getHeight() * Scaled_clockhands_height2), true);
        Min_hand3_upper =  Bitmap.createScaledBitmap(Min_hand3_upper, (int) (Min_hand3_upper.getWidth() * Scaled_clockhands_width2), (int) (Min_hand3_upper.getHeight() * Scaled_clockhands_height2), true);

        // Second-hand pieces and the style-0 centre dot use style 0's factors; Center_dot3 below
        // uses the pair shared by the other two styles.
        Scaled_Sec_hand = Sec_hand = Bitmap.createScaledBitmap(Sec_hand, (int) (Sec_hand.getWidth() * Scaled_clockhands_width), (int) (Sec_hand.getHeight() * Scaled_clockhands_height), true);
        Sec_hand_upper =  Bitmap.createScaledBitmap(Sec_hand_upper, (int) (Sec_hand_upper.getWidth() * Scaled_clockhands_width), (int) (Sec_hand_upper.getHeight() * Scaled_clockhands_height), true);

        Center_dot =  Bitmap.createScaledBitmap(Center_dot, (int) (Center_dot.getWidth() * Scaled_clockhands_width), (int) (Center_dot.getHeight() * Scaled_clockhands_height), true);
        Center_dot3 =  Bitmap.createScaledBitmap(Center_dot3, (int) (Center_dot3.getWidth() * Scaled_clockhands_width2), (int) (Center_dot3.getHeight() * Scaled_clockhands_height2), true);

        // Style 0: for hour and minute, the accent layer first, then the plain hand over it.
        if (Clockhandswitcher == 0) {
            canvas.save();
            // 30 degrees per hour on a 12-hour dial; save and restore keep this rotation from
            // reaching the minute hand.
            canvas.rotate(hourss*30f, x0, y0);
            canvas.drawBitmap(Hour_hand_upper, x0 - Hour_hand_upper.getWidth() / 2f, y0 - Hour_hand_upper.getHeight() / 2f, ColorFilterRGB1);
            canvas.drawBitmap(Scaled_Hour_hand, x0 - Scaled_Hour_hand.getWidth() / 2f, y0 - Scaled_Hour_hand.getHeight() / 2f, scaledmFilterPaint);
            canvas.restore();

            // minute hand
            canvas.save();
            // 6 degrees per minute; minutess is a whole minute, so the hand moves in 6-degree
            // steps.
            canvas.rotate(minutess*6f, x0, y0);
            canvas.drawBitmap(Min_hand_uppper, x0 - Min_hand_uppper.getWidth() / 2f, y0 - Min_hand_uppper.getHeight() / 2f, ColorFilterRGB1);
            canvas.drawBitmap(Scaled_Min_hand, x0 - Scaled_Min_hand.getWidth() / 2f, y0 - Scaled_Min_hand.getHeight() / 2f, scaledmFilterPaint);
            // After restore nothing is rotated: the centre dot covers the hand roots, and the
            // second hand and its upper layer are drawn at the angle their artwork has, with no
            // rotation for seconds.
            canvas.restore();

            //draw center
            canvas.drawBitmap(Center_dot, x0 - Center_dot.getWidth() / 2f, y0 - Center_dot.getHeight() / 2f, scaledmFilterPaint);

            // second hand (tinted)
            canvas.drawBitmap(Scaled_Sec_hand, x0 - Scaled_Sec_hand.getWidth() / 2f, y0 - Scaled_Sec_hand.getHeight() / 2f, ColorFilterRGB1);

            // second hand (upper part)
            canvas.drawBitmap(Sec_hand_upper, x0 - Sec_hand_upper.getWidth() / 2f, y0 - Sec_hand_upper.getHeight() / 2f, scaledmFilterPaint);

        }
        else if (Clockhandswitcher == 1){
            // hour hand
            canvas.save();
            // Style 1: plain hour and minute hands only, without accent layers or centre dot.
            canvas.rotate(hourss*30f, x0, y0);
            canvas.drawBitmap(Hour_hand2, x0 - Hour_hand2.getWidth() / 2f, y0 - Hour_hand2.getHeight() / 2f, scaledmFilterPaint);
            canvas.restore();

            // minute hand
            canvas.save();
            canvas.rotate(minutess*6f, x0, y0);
            canvas.drawBitmap(Min_hand2, x0 - Min_hand2.getWidth() / 2f, y0 - Min_hand2.getHeight() / 2f, scaledmFilterPaint);
            canvas.restore();

        }
        else {

            // Third style: same order as style 0, accent layer under each plain hand, then a
            // tinted centre dot.
            canvas.save();
            canvas.rotate(hourss*30f, x0, y0);
            canvas.drawBitmap(Hour_hand3_upper, x0 - Hour_hand3_upper.getWidth() / 2f, y0 - Hour_hand3_upper.getHeight() / 2f, ColorFilterRGB1);
            canvas.drawBitmap(Hour_hand3, x0 - Hour_hand3.getWidth() / 2f, y0 - Hour_hand3.getHeight() / 2f, scaledmFilterPaint);
            canvas.restore();

            // minute hand
            canvas.save();
            canvas.rotate(minutess*6f, x0, y0);
            canvas.drawBitmap(Min_hand3_upper, x0 - Min_hand3_upper.getWidth() / 2f, y0 - Min_hand3_upper.getHeight() / 2f, ColorFilterRGB1);
            canvas.drawBitmap(Min_hand3, x0 - Min_hand3.getWidth() / 2f, y0 - Min_hand3.getHeight() / 2f, scaledmFilterPaint);
            canvas.restore();

            //draw center
            canvas.drawBitmap(Center_dot3, x0 - Center_dot3.getWidth() / 2f - 1f, y0 - Center_dot3.getHeight() / 2f, ColorFilterRGB1);

        }
    }

    /**
     * Draws the ring backgrounds behind the left and right slots. For progress codes 2 to 6 a
     * filled accent sector starts at 12 o'clock, since drawArc measures angles from the 3 o'clock
     * direction clockwise and 270 points up, and it sweeps the progress angle; the base ring is
     * drawn over it and the indicator is rotated about the ring centre to the sector's end. Codes
     * 1, 8 and 9 get a full accent disc with a fixed indicator, and code 7 a smaller full disc
     * with the weekday bitmap.
     */
    private void Complication_circle(Canvas canvas) {

        final int x0 = getWidth() / 2;
        final int y0 = getHeight() / 2;

        // Ring pieces are scaled to 92/320 of the width. Each field is replaced by its copy, so
        // after the first draw the factor is 1 at the same size; the indicator's factor also sizes
        // its shadow, so the two must share dimensions.
        float stepscircle = getWidth() *92/320;
        float stepssizeScale = stepscircle/Steps_circle.getWidth();
        Steps_circle = Bitmap.createScaledBitmap(Steps_circle, (int) (Steps_circle.getWidth() * stepssizeScale), (int) (Steps_circle.getHeight() * stepssizeScale), true);

        float stepssizeScaleindicator = stepscircle/Steps_circle_indicator.getWidth();
        Steps_circle_indicator = Bitmap.createScaledBitmap(Steps_circle_indicator, (int) (Steps_circle_indicator.getWidth() * stepssizeScaleindicator), (int) (Steps_circle_indicator.getHeight() * stepssizeScaleindicator), true);
        Steps_circle_indicator_shadow = Bitmap.createScaledBitmap(Steps_circle_indicator_shadow, (int) (Steps_circle_indicator_shadow.getWidth() * stepssizeScaleindicator), (int) (Steps_circle_indicator_shadow.getHeight() * stepssizeScaleindicator), true);

        // Complication 1 (LEFT)
        if (Left_Complication == 1 || Left_Complication == 8 || Left_Complication == 9) {    // If Weather, Sunrise or Sunset
            // Sector box centred on the left ring: in a 320-pixel view the centre is (96.5, 161)
            // with radius 44.5, a box from 52 to 141 across and 116.5 to 205.5 down.
            RectF dateovel = new RectF();
            Float dateovelradius = (float) (44.5 * getWidth()/320);
            dateovel.set((float) (x0 - 63.5*getWidth()/320 - dateovelradius), getWidth() * 1/320 + y0 - dateovelradius, (float) (x0 - 63.5*getWidth()/320 + dateovelradius), getWidth() * 1/320 + y0 + dateovelradius);

            // A 360-degree sweep with the centre included draws a full accent disc.
            canvas.drawArc(dateovel, 270, 360, true, mPaint_complication_bg);

            // Base ring's top-left corner at (51, 115)/320; with its 92/320 width it spans 51 to
            // 143, centred near the sector centre.
            canvas.drawBitmap(Steps_circle, getWidth() * 51/320, getWidth() * 115/320, scaledmFilterPaint);

            // progress indicator
            canvas.save();
            if (Left_Complication == 3) {
                if (am.equals("AM")) {
                    canvas.rotate(180, (float) (x0 - 63.5*getWidth()/320), (float) (y0 + 0.5*getWidth()/320));
                }
                else if (am.equals("PM")) {
                    canvas.rotate(360, (float) (x0 - 63.5*getWidth()/320), (float) (y0 + 0.5*getWidth()/320));
                }
            }
            else if (Left_Complication == 8) {
                // Sunrise keeps the indicator unrotated, since 360 degrees is a full turn; weather
                // and sunset turn it half a turn about the ring centre.
                canvas.rotate(360, (float) (x0 - 63.5*getWidth()/320), (float) (y0 + 0.5*getWidth()/320));
            }
            else {
                canvas.rotate(180, (float) (x0 - 63.5*getWidth()/320), (float) (y0 + 0.5*getWidth()/320));
            }
            // Shadow first, untinted, then the indicator tinted with the accent; the rotation
            // applies to both until restore.
            canvas.drawBitmap(Steps_circle_indicator_shadow, getWidth() * 51/320, getWidth() * 114/320, scaledmFilterPaint);
            canvas.drawBitmap(Steps_circle_indicator, getWidth() * 51/320, (float) (114.5*getWidth()/320), ColorFilterRGB1);
            canvas.restore();
        }
        else if (Left_Complication == 2 || Left_Complication == 3 || Left_Complication == 4 || Left_Complication == 5 || Left_Complication == 6 ) {

                // Progress in whole degrees: battery percent of 100, hour of 12, and steps,
                // distance and calories of their goals. For example 7500 steps of 10000 give 270,
                // hour "03" gives 90, 3.81 km of 10 gives 137 and 450 calories of 2000 give 81.
                // The value stays 0 when parsing fails inside the try.
                float Stepslevel2 = 0;
            try {
                float Stepslevel;
                if(Left_Complication == 2){
                    Stepslevel = Integer.parseInt(mSmartPhoneLevel);
                    Stepslevel2 = (int) (360f * Stepslevel / 100f);
                }
                else  if(Left_Complication == 3){
                    // Always the 12-hour hour string, even in 24-hour mode: at 14:05 used12hours
                    // is "02" or "2", giving 60 degrees, and at 12 o'clock "12" gives a full 360.
                    Stepslevel = Integer.parseInt(used12hours);
                    Stepslevel2 = (int) (360f * Stepslevel / 12f);
                }
                else  if(Left_Complication == 4){
                    Stepslevel = mStepsTotal;
                    float Stepsgoal2 = Float.parseFloat(Steps_Goal);
                    // Above the goal the angle passes 360, e.g. 15000 of 10000 steps gives 540; a
                    // sweep of 360 or more fills the whole disc, and the indicator turns one and a
                    // half times, ending at 6 o'clock.
                    Stepslevel2 = (int) (360f * Stepslevel / Stepsgoal2);
                }
                else  if(Left_Complication == 5){
                    // Parses the shortened display text, so the ring follows the rounded distance
                    // shown in the slot.
                    Stepslevel = Float.parseFloat(miles2);
                    float Distancegoal2 = Float.parseFloat(Distance_Goal);
                    Stepslevel2 = (int) (360f * Stepslevel / Distancegoal2);
                }
                else  if(Left_Complication == 6){
                    Stepslevel = calories;
                    float Caloriegoal2 = Float.parseFloat(Calorie_Goal);
                    Stepslevel2 = (int) (360f * Stepslevel / Caloriegoal2);
                }
            }catch (Exception e){

            }
                RectF dateovel = new RectF();
                Float dateovelradius = (float) (44.5 * getWidth()/320);
                dateovel.set((float) (x0 - 63.5*getWidth()/320 - dateovelradius), getWidth() * 1/320 + y0 - dateovelradius, (float) (x0 - 63.5*getWidth()/320 + dateovelradius), getWidth() * 1/320 + y0 + dateovelradius);

                // Sector from 12 o'clock clockwise by the computed degrees.
                canvas.drawArc(dateovel, 270, Stepslevel2, true, mPaint_complication_bg);

                canvas.drawBitmap(Steps_circle, getWidth() * 51/320, getWidth() * 115/320, scaledmFilterPaint);

                // progress indicator
                canvas.save();
                // Same angle as the sector, about the ring centre, so the indicator marks the
                // sector's leading edge.
                canvas.rotate(Stepslevel2, (float) (x0 - 63.5*getWidth()/320), (float) (y0 + 0.5*getWidth()/320));
                canvas.drawBitmap(Steps_circle_indicator_shadow, getWidth() * 51/320, getWidth() * 114/320, scaledmFilterPaint);
                canvas.drawBitmap(Steps_circle_indicator, getWidth() * 51/320, (float) (114.5*getWidth()/320), ColorFilterRGB1);
                canvas.restore();
        }
        else if(Left_Complication == 7) {    // If Date

            // Each weekday bitmap is scaled to 92/320 width by its own factor; all seven are
            // replaced on each call even though only one is drawn.
            float daysize = getWidth() *92/320;
            float dayssizeScale = daysize/Mon.getWidth();
            float dayssizeScale1 = daysize/Tue.getWidth();
            float dayssizeScale2 = daysize/Wed.getWidth();
            float dayssizeScale3 = daysize/Thu.getWidth();
            float dayssizeScale4 = daysize/Fri.getWidth();
            float dayssizeScale5 = daysize/Sat.getWidth();
            float dayssizeScale6 = daysize/Sund.getWidth();

            Mon = Bitmap.createScaledBitmap(Mon, (int) (Mon.getWidth() * dayssizeScale), (int) (Mon.getHeight() * dayssizeScale), true);
            Tue = Bitmap.createScaledBitmap(Tue, (int) (Tue.getWidth() * dayssizeScale1), (int) (Tue.getHeight() * dayssizeScale1), true);
            Wed = Bitmap.createScaledBitmap(Wed, (int) (Wed.getWidth() * dayssizeScale2), (int) (Wed.getHeight() * dayssizeScale2), true);
            Thu = Bitmap.createScaledBitmap(Thu, (int) (Thu.getWidth() * dayssizeScale3), (int) (Thu.getHeight() * dayssizeScale3), true);
            Fri = Bitmap.createScaledBitmap(Fri, (int) (Fri.getWidth() * dayssizeScale4), (int) (Fri.getHeight() * dayssizeScale4), true);
            Sat = Bitmap.createScaledBitmap(Sat, (int) (Sat.getWidth() * dayssizeScale5), (int) (Sat.getHeight() * dayssizeScale5), true);
            Sund = Bitmap.createScaledBitmap(Sund, (int) (Sund.getWidth() * dayssizeScale6), (int) (Sund.getHeight() * dayssizeScale6), true);

            RectF dateovel = new RectF();
            // The date disc is smaller, radius 40/320, centred at x0 - 64/320 and 1/320 above the
            // vertical centre: (96, 159) in a 320-pixel view.
            Float dateovelradius = (float) (getWidth() * 40/320);
            dateovel.set(x0 - getWidth() * 64/320 - dateovelradius, y0 - getWidth() * 1/320 - dateovelradius, x0 - getWidth() * 64/320 + dateovelradius, y0 - getWidth() * 1/320 + dateovelradius);

            canvas.drawArc(dateovel, 270, 360, true, mPaint_complication_bg);

            // Picks the bitmap by DAY_OF_WEEK, 1 for Sunday through 7 for Saturday, drawn at the
            // same corner as the ring artwork.
            if (weekday == 2) {
                canvas.drawBitmap(Mon, getWidth() * 51/320, getWidth() * 115/320, scaledmFilterPaint);
            }
            else if (weekday == 3) {
                canvas.drawBitmap(Tue, getWidth() * 51/320, getWidth() * 115/320, scaledmFilterPaint);
            }
            else if (weekday == 4) {
                canvas.drawBitmap(Wed, getWidth() * 51/320, getWidth() * 115/320, scaledmFilterPaint);
            }
            else if (weekday == 5) {
                canvas.drawBitmap(Thu, getWidth() * 51/320, getWidth() * 115/320, scaledmFilterPaint);
            }
            else if (weekday == 6) {
                canvas.drawBitmap(Fri, getWidth() * 51/320, getWidth() * 115/320, scaledmFilterPaint);
            }
            else if (weekday == 7) {
                canvas.drawBitmap(Sat, getWidth() * 51/320, getWidth() * 115/320, scaledmFilterPaint);
            }
            else if (weekday == 1) {
                canvas.drawBitmap(Sund, getWidth() * 51/320, getWidth() * 115/320, scaledmFilterPaint);
            }
        }

        //Complication 2 (RIGHT)
        if (Right_Complication == 1 || Right_Complication == 8 || Right_Complication == 9) {
            // The right side mirrors the left about the centre: sector centre x0 + 63/320, i.e.
            // (223, 161) with radius 44.5 in a 320-pixel view, and ring artwork at x 177/320.
            RectF dateovel = new RectF();
            Float dateovelradius = (float) (44.5 * getWidth()/320);
            dateovel.set(getWidth() * 63/320 + x0 - dateovelradius, getWidth() * 1/320 + y0 - dateovelradius, getWidth() * 63/320 + x0 + dateovelradius, getWidth() * 1/320 + y0 + dateovelradius);

            canvas.drawArc(dateovel, 270, 360, true, mPaint_complication_bg);

            canvas.drawBitmap(Steps_circle, getWidth() * 177/320, getWidth() * 115/320, scaledmFilterPaint);

            // progress indicator
            canvas.save();
            if (Right_Complication == 3) {
                if (am.equals("AM")) {
                    canvas.rotate(180, getWidth() * 63/320 + x0, (float) (y0 + 0.5*getWidth()/320));
                }
                else if (am.equals("PM")) {
                    canvas.rotate(360, getWidth() * 63/320 + x0, (float) (y0 + 0.5*getWidth()/320));
                }
            }
            else if (Right_Complication == 8) {
                // Same indicator turns as on the left side: none for sunrise, half a turn
                // otherwise.
                canvas.rotate(360, getWidth() * 63/320 + x0, (float) (y0 + 0.5*getWidth()/320));
            }
            else {
                canvas.rotate(180, getWidth() * 63/320 + x0, (float) (y0 + 0.5*getWidth()/320));
            }
            canvas.drawBitmap(Steps_circle_indicator_shadow, getWidth() * 177/320, getWidth() * 114/320, scaledmFilterPaint);
            canvas.drawBitmap(Steps_circle_indicator, getWidth() * 177/320, (float) (114.5*getWidth()/320), ColorFilterRGB1);
            canvas.restore();
        }
        else if (Right_Complication == 2 || Right_Complication == 3 || Right_Complication == 4 || Right_Complication == 5 || Right_Complication == 6 ) {

                // Same degree mapping as the left ring: 5000 of 10000 steps gives 180 and battery
                // 47 gives 169. As there, a parse failure leaves the ring empty.
                float Stepslevel2 = 0;
            try {
                float Stepslevel;
                if(Right_Complication == 2){
                    Stepslevel = Integer.parseInt(mSmartPhoneLevel);
                    Stepslevel2 = (int) (360f * Stepslevel / 100f);
                }
                else  if(Right_Complication == 3){
                    Stepslevel = Integer.parseInt(used12hours);
                    Stepslevel2 = (int) (360f * Stepslevel / 12f);
                }
                else  if(Right_Complication == 4){
                    Stepslevel = mStepsTotal;
                    float Stepsgoal2 = Float.parseFloat(Steps_Goal);
                    Stepslevel2 = (int) (360f * Stepslevel / Stepsgoal2);
                }
                else  if(Right_Complication == 5){
                    Stepslevel = Float.parseFloat(miles2);
                    float Distancegoal2 = Float.parseFloat(Distance_Goal);
                    Stepslevel2 = (int) (360f * Stepslevel / Distancegoal2);
                }
                else  if(Right_Complication == 6){
                    Stepslevel = calories;
                    float Caloriegoal2 = Float.parseFloat(Calorie_Goal);
                    Stepslevel2 = (int) (360f * Stepslevel / Caloriegoal2);
                }
            }catch (Exception e){

            }

                RectF dateovel = new RectF();
                Float dateovelradius = (float) (44.5 * getWidth()/320);
                dateovel.set(getWidth() * 63/320 + x0 - dateovelradius, getWidth() * 1/320 + y0 - dateovelradius, getWidth() * 63/320 + x0 + dateovelradius, getWidth() * 1/320 + y0 + dateovelradius);

                canvas.drawArc(dateovel, 270, Stepslevel2, true, mPaint_complication_bg);

                canvas.drawBitmap(Steps_circle, getWidth() * 177/320, getWidth() * 115/320, scaledmFilterPaint);

                // progress indicator
                canvas.save();
                // Rotates about the right ring centre; the pivot x is x0 + 63/320 with integer
                // division, so 223 in a 320-pixel view.
                canvas.rotate(Stepslevel2,getWidth() * 63/320 + x0, (float) (y0 + 0.5*getWidth()/320));
                canvas.drawBitmap(Steps_circle_indicator_shadow, getWidth() * 177/320, getWidth() * 114/320, scaledmFilterPaint);
                canvas.drawBitmap(Steps_circle_indicator, getWidth() * 177/320, (float) (114.5*getWidth()/320), ColorFilterRGB1);
                canvas.restore();
        }
        else if(Right_Complication == 7) {    // If Date

            // Same per-bitmap scaling as the left date ring; when both sides show the date, the
            // bitmaps are scaled twice per draw, the second time by a factor of 1.
            float daysize = getWidth() *92/320;
            float dayssizeScale = daysize/Mon.getWidth();
            float dayssizeScale1 = daysize/Tue.getWidth();
            float dayssizeScale2 = daysize/Wed.getWidth();
            float dayssizeScale3 = daysize/Thu.getWidth();
            float dayssizeScale4 = daysize/Fri.getWidth();
            float dayssizeScale5 = daysize/Sat.getWidth();
            float dayssizeScale6 = daysize/Sund.getWidth();

            Mon = Bitmap.createScaledBitmap(Mon, (int) (Mon.getWidth() * dayssizeScale), (int) (Mon.getHeight() * dayssizeScale), true);
            Tue = Bitmap.createScaledBitmap(Tue, (int) (Tue.getWidth() * dayssizeScale1), (int) (Tue.getHeight() * dayssizeScale1), true);
            Wed = Bitmap.createScaledBitmap(Wed, (int) (Wed.getWidth() * dayssizeScale2), (int) (Wed.getHeight() * dayssizeScale2), true);
            Thu = Bitmap.createScaledBitmap(Thu, (int) (Thu.getWidth() * dayssizeScale3), (int) (Thu.getHeight() * dayssizeScale3), true);
            Fri = Bitmap.createScaledBitmap(Fri, (int) (Fri.getWidth() * dayssizeScale4), (int) (Fri.getHeight() * dayssizeScale4), true);
            Sat = Bitmap.createScaledBitmap(Sat, (int) (Sat.getWidth() * dayssizeScale5), (int) (Sat.getHeight() * dayssizeScale5), true);
            Sund = Bitmap.createScaledBitmap(Sund, (int) (Sund.getWidth() * dayssizeScale6), (int) (Sund.getHeight() * dayssizeScale6), true);

            RectF dateovel = new RectF();
            Float dateovelradius = (float) (getWidth() * 40/320);
            // Right date disc centre at x0 + 64/320, so (224, 159) in a 320-pixel view.
            dateovel.set(getWidth() * 64/320 + x0 - dateovelradius, y0 - getWidth() * 1/320 - dateovelradius, getWidth() * 64/320 + x0 + dateovelradius, y0 - getWidth() * 1/320 + dateovelradius);

            canvas.drawArc(dateovel, 270, 360, true, mPaint_complication_bg);

            // Same weekday selection as the left side, drawn at the right ring corner (177,
            // 115)/320.
            if (weekday == 2) {
                canvas.drawBitmap(Mon, getWidth() * 177/320, getWidth() * 115/320, scaledmFilterPaint);
            }
            else if (weekday == 3) {
                canvas.drawBitmap(Tue, getWidth() * 177/320, getWidth() * 115/320, scaledmFilterPaint);
            }
            else if (weekday == 4) {
                canvas.drawBitmap(Wed, getWidth() * 177/320, getWidth() * 115/320, scaledmFilterPaint);
            }
            else if (weekday == 5) {
                canvas.drawBitmap(Thu, getWidth() * 177/320, getWidth() * 115/320, scaledmFilterPaint);
            }
            else if (weekday == 6) {
                canvas.drawBitmap(Fri, getWidth() * 177/320, getWidth() * 115/320, scaledmFilterPaint);
            }
            else if (weekday == 7) {
                canvas.drawBitmap(Sat, getWidth() * 177/320, getWidth() * 115/320, scaledmFilterPaint);
            }
            else if (weekday == 1) {
                canvas.drawBitmap(Sund, getWidth() * 177/320, getWidth() * 115/320, scaledmFilterPaint);
            }
        }
    }

    /**
     * Draws the top slot, centred near x 160/320 in the band from about 55/320 to 105/320 of the
     * width down; the slot code chooses the content.
     */
    private void Top_Complication(Canvas canvas) {
        if(Top_Complication == 1){

                float weatheri = getWidth() * 28 / 320;
                // One factor for all ten icons, from the snow icon's width: in a 320-pixel view
                // with a 56-pixel snow icon the factor is 0.5, so a 56 x 56 sun becomes 28 x 28.
                // Fresh copies come from the originals on each call.
                float weather_sizeScale = weatheri / snow.getWidth();

                Scaled_sun = Bitmap.createScaledBitmap(sun, (int) (sun.getWidth() * weather_sizeScale), (int) (sun.getHeight() * weather_sizeScale), true);
                Scaled_thunderstorm = Bitmap.createScaledBitmap(thunderstorm, (int) (thunderstorm.getWidth() * weather_sizeScale), (int) (thunderstorm.getHeight() * weather_sizeScale), true);
                Scaled_cloudy = Bitmap.createScaledBitmap(cloudy, (int) (cloudy.getWidth() * weather_sizeScale), (int) (cloudy.getHeight() * weather_sizeScale), true);
                Scaled_partly_cloudy = Bitmap.createScaledBitmap(partly_cloudy, (int) (partly_cloudy.getWidth() * weather_sizeScale), (int) (partly_cloudy.getHeight() * weather_sizeScale), true);
                Scaled_cloudy_night = Bitmap.createScaledBitmap(cloudy_night, (int) (cloudy_night.getWidth() * weather_sizeScale), (int) (cloudy_night.getHeight() * weather_sizeScale), true);
                Scaled_broken_cloud = Bitmap.createScaledBitmap(broken_cloud, (int) (broken_cloud.getWidth() * weather_sizeScale), (int) (broken_cloud.getHeight() * weather_sizeScale), true);
                Scaled_wind = Bitmap.createScaledBitmap(wind, (int) (wind.getWidth() * weather_sizeScale), (int) (wind.getHeight() * weather_sizeScale), true);
                Scaled_showers = Bitmap.createScaledBitmap(showers, (int) (showers.getWidth() * weather_sizeScale), (int) (showers.getHeight() * weather_sizeScale), true);
                Scaled_snow = Bitmap.createScaledBitmap(snow, (int) (snow.getWidth() * weather_sizeScale), (int) (snow.getHeight() * weather_sizeScale), true);
                Scaled_night = Bitmap.createScaledBitmap(night, (int) (night.getWidth() * weather_sizeScale), (int) (night.getHeight() * weather_sizeScale), true);

                // Icon code reread from the weather preferences on every draw; the default "32"
                // falls in the first group and shows the sun.
                Text3 = weathersharedpreferences.getString("mainIcon", "32");

                // Icons only for a real reading; with "00" or "290" the slot shows the "- -"
                // placeholder alone.
                if (!Temp3.equals("00") && !Temp3.equals("290")) {

                    float iconX = (getWidth() * 147/320);
                    float iconY = (getWidth() * 60/320);
                    // The first group that lists the code wins; a code in no group draws no icon,
                    // while the temperature text below is still drawn.
                    if (Text3.equals("32") || Text3.equals("34") || Text3.equals("36") || Text3.equals("01d")) {
                        canvas.drawBitmap(Scaled_sun, iconX, iconY, scaledmFilterPaint);
                    } else if (Text3.equals("19") || Text3.equals("20") || Text3.equals("21") || Text3.equals("22") || Text3.equals("23") || Text3.equals("24") || Text3.equals("50d") || Text3.equals("50n")) {
                        canvas.drawBitmap(Scaled_wind, iconX, iconY, scaledmFilterPaint);
                    } else if (Text3.equals("11") || Text3.equals("12") || Text3.equals("17") || Text3.equals("18") || Text3.equals("35") || Text3.equals("40") || Text3.equals("09d") || Text3.equals("09n") || Text3.equals("10d") || Text3.equals("10n")) {
                        canvas.drawBitmap(Scaled_showers, iconX, iconY, scaledmFilterPaint);
                    } else if (Text3.equals("5") || Text3.equals("6") || Text3.equals("7") || Text3.equals("8") || Text3.equals("9") || Text3.equals("10") || Text3.equals("13") || Text3.equals("14") || Text3.equals("15") || Text3.equals("16") || Text3.equals("41") || Text3.equals("42") || Text3.equals("43") || Text3.equals("46") || Text3.equals("13d") || Text3.equals("13n")) {
                        canvas.drawBitmap(Scaled_snow, iconX, iconY, scaledmFilterPaint);
                    } else if (Text3.equals("0") || Text3.equals("1") || Text3.equals("2") || Text3.equals("3") || Text3.equals("4") || Text3.equals("37") || Text3.equals("38") || Text3.equals("39") || Text3.equals("45") || Text3.equals("47") || Text3.equals("11d") || Text3.equals("11n")) {
                        canvas.drawBitmap(Scaled_thunderstorm, iconX, iconY, scaledmFilterPaint);
                    } else if (Text3.equals("25") || Text3.equals("26") || Text3.equals("27") || Text3.equals("28") || Text3.equals("03d") || Text3.equals("03n")) {
                        canvas.drawBitmap(Scaled_cloudy, iconX, iconY, scaledmFilterPaint);
                    } else if (Text3.equals("30") || Text3.equals("44") || Text3.equals("02d")) {
                        canvas.drawBitmap(Scaled_partly_cloudy, iconX, iconY, scaledmFilterPaint);
                    } else if (Text3.equals("29") || Text3.equals("02n")) {
                        canvas.drawBitmap(Scaled_cloudy_night, iconX, iconY, scaledmFilterPaint);
                    } else if (Text3.equals("31") || Text3.equals("33") || Text3.equals("01n")) {
                        canvas.drawBitmap(Scaled_night, iconX, iconY, scaledmFilterPaint);
                    } else if (Text3.equals("04d") || Text3.equals("04n")) {
                        canvas.drawBitmap(Scaled_broken_cloud, iconX, iconY, scaledmFilterPaint);
                    }
                }

                // Temperature text 20/320 high, centred at x 162/320 with baseline 105/320; the
                // icon above sits at (147, 60)/320, so the text lies below it.
                int weathersize = getWidth()*20/320;
                Weather_Temp_X_offset = getWidth() * 162/320;
                Weather_Temp_Y_offset = getWidth() * 105/320;
                mPaintWeather_Temp.setTextSize(weathersize);

                // Add Zero to the digits under 10
                try{
                    // Pads single-digit temperatures, so "7" becomes "07". 0 stays "0", since "00"
                    // marks no reading, and negative values stay as they are. A non-numeric value
                    // throws into the empty catch and is drawn unchanged. The padded value is
                    // written back to the static field, so later draws and other instances see it.
                    int tempss = Integer.parseInt(Temp3);
                    if(tempss>0 && tempss<10){
                        Temp3 = "0"+tempss;
                    }

                }catch (Exception e){
                }

                if(!Temp3.equals("00")&& !Temp3.equals("290")) {
                    // Fahrenheit shows fTemp3 as stored; this slot pads only Temp3.
                    switch (celsiusswitcher) {
                        case 0:
                            //we are in celsius temperature
                            canvas.drawText(Temp3 + "°C", Weather_Temp_X_offset, Weather_Temp_Y_offset, mPaintWeather_Temp);
                            break;
                        case 1:
                            //we are in fahrenheit temperature
                            canvas.drawText(fTemp3 + "°F", Weather_Temp_X_offset, Weather_Temp_Y_offset, mPaintWeather_Temp);
                            break;
                        case 2:
                            //we are in celsius temperature
                            canvas.drawText(Temp3 + "°C", Weather_Temp_X_offset, Weather_Temp_Y_offset, mPaintWeather_Temp);
                            break;
                        default:
                            break;
                    }
                }
                else {
                    // Placeholder in a larger size, 34/320; the shared paint keeps that size until
                    // a weather slot sets it again before its next draw.
                    float noevent_size = getWidth()*34/320;
                    mPaintWeather_Temp.setTextSize(noevent_size);
                    canvas.drawText("- -", getWidth() * 160/320, getWidth() * 99/320, mPaintWeather_Temp);
                }
        }
        else if(Top_Complication == 2){

            // Battery text 21/320 high.
            int phonesizetext = getWidth()*21/320;
            mPaintBatteryText.setTextSize(phonesizetext);

            // Both factors aim at the same length, so the icon is forced to a 22/320 square
            // whatever its aspect ratio: a 40 x 60 source in a 320-pixel view becomes 22 x 22.
            float watchiconheight = getWidth() *22/320;
            float scaled_phoneicon_height = watchiconheight/Phone_icon.getHeight();
            float scaled_phoneicon_width  = watchiconheight/Phone_icon.getWidth();

            Scaled_Phone_icon = Bitmap.createScaledBitmap(Phone_icon, (int) (Phone_icon.getWidth() * scaled_phoneicon_width), (int) (Phone_icon.getHeight() * scaled_phoneicon_height), true);

            canvas.drawBitmap(Scaled_Phone_icon, getWidth() * 150/320, getWidth() * 59/320, scaledmFilterPaint);

            // Percentage text, e.g. "47%", centred at x 166/320, right of centre.
            canvas.drawText(mSmartPhoneLevel+"%", getWidth() * 166/320, getWidth() * 98/320, mPaintBatteryText);
        }
        else if(Top_Complication == 3){

                // Digital time: "hh:mm" in the near-white paint and the AM/PM line in accent below
                // it. At 14:05 with leading zeros it reads "02:05" over "PM" in 12-hour mode and
                // "14:05" alone in 24-hour mode.
                int hour_size = getWidth()*23/320;
                mPaintDigital_time_Hour.setTextSize(hour_size);
                int am_size = getWidth()*18/320;
                mPaintDigital_time_AM_PM.setTextSize(am_size);
                if(digiclockswitcher == 1) {
                    canvas.drawText(used12hours + ":" + usedtwntymintues, getWidth() * 160/320, getWidth() * 84/320, mPaintDigital_time_Hour);
                    canvas.drawText(am, getWidth() * 160/320, getWidth() * 103/320, mPaintDigital_time_AM_PM);
                }
                else if(digiclockswitcher == 0) {
                    canvas.drawText(used24hours1 + ":" + usedtwntymintues, getWidth() * 160/320, getWidth() * 84/320, mPaintDigital_time_Hour);
                }
        }

        else if(Top_Complication == 4){

            // Small steps icon scaled proportionally to 48/320 wide.
            float stepsize2 = getWidth()*48/320;
            float stepssizeScale2 = stepsize2/Steps_icon_small.getWidth();
            Scaled_Steps_small_icon = Bitmap.createScaledBitmap(Steps_icon_small, (int) (Steps_icon_small.getWidth() * stepssizeScale2), (int) (Steps_icon_small.getHeight() * stepssizeScale2), true);
            canvas.drawBitmap(Scaled_Steps_small_icon, getWidth() * 137/320, getWidth() * 55/320, scaledmFilterPaint);

            int stepssizetext = getWidth()*20/320;
            mPaintPedometer_Steps.setTextSize(stepssizetext);
            // Resets the steps paint to near-white at full alpha before drawing the count.
            mPaintPedometer_Steps.setARGB(255,250,250,250);
            // Raw count with no grouping, e.g. "7500".
            canvas.drawText(""+mStepsTotal, getWidth() * 162/320, getWidth() * 103/320, mPaintPedometer_Steps);
        }
        else if(Top_Complication == 5){
            // Distance icon scaled proportionally to 28/320 wide; the text reads like "3.81 KM" or
            // "2.36 Mi".
            float disiconwidth = getWidth()*28/320;
            float scaled_dis_icon_width  = disiconwidth/Distance_icon.getWidth();
            Scaled_Distance_icon = Bitmap.createScaledBitmap(Distance_icon, (int) (Distance_icon.getWidth() * scaled_dis_icon_width), (int) (Distance_icon.getHeight() * scaled_dis_icon_width), true);
            int stepssizetext = getWidth()*19/320;
            mPaintPedometer_Steps.setTextSize(stepssizetext);
            canvas.drawBitmap(Scaled_Distance_icon, getWidth() * 149/320, getWidth() * 63/320, scaledmFilterPaint);
            canvas.drawText(miles2+distanceunit, getWidth() * 162/320, getWidth() * 102/320, mPaintPedometer_Steps);
        }
        else if(Top_Complication == 6){
            // Calorie icon 21/320 wide, proportional; the text is the whole-calorie count.
            float caliconwidth = getWidth()*21/320;
            float scaled_cal_icon_width  = caliconwidth/Calorie_icon.getWidth();
            Scaled_Calorie_icon = Bitmap.createScaledBitmap(Calorie_icon, (int) (Calorie_icon.getWidth() * scaled_cal_icon_width), (int) (Calorie_icon.getHeight() * scaled_cal_icon_width), true);
            int stepssizetext = getWidth()*19/320;
            mPaintPedometer_Steps.setTextSize(stepssizetext);
            canvas.drawBitmap(Scaled_Calorie_icon, getWidth() * 151/320, getWidth() * 63/320, scaledmFilterPaint);
            canvas.drawText(""+calories, getWidth() * 162/320, getWidth() * 102/320, mPaintPedometer_Steps);
        }
        else if(Top_Complication == 7) {    // If Date
            // Date slot: "05 MAR" on the first line and the weekday, such as "TUE", in accent
            // below.
            int hour_size = getWidth() * 21/320;
            mPaintDigital_time_Hour.setTextSize(hour_size);
            int am_size = getWidth() * 18/320;
            mPaintDigital_time_AM_PM.setTextSize(am_size);
            canvas.drawText(useddate + " " + usedmonth, getWidth() * 160/320, getWidth() * 82/320, mPaintDigital_time_Hour);
            canvas.drawText(usedweekday, getWidth() * 161/320, getWidth() * 100/320, mPaintDigital_time_AM_PM);
        }
        else if(Top_Complication == 8) {

            // Sunrise: icon 31/320 wide and the stored text below it, e.g. the default "5.28 am".
            int hour_size = getWidth()*19/320;
            mPaintDigital_time_Hour.setTextSize(hour_size);

            float sunriseiconwidth1 = getWidth() *31/320;
            float scaled_sunset_icon_width1  = sunriseiconwidth1/sunrise_icon.getWidth();
            Scaled_sunrise_icon = Bitmap.createScaledBitmap(sunrise_icon, (int) (sunrise_icon.getWidth() * scaled_sunset_icon_width1), (int) (sunrise_icon.getHeight() * scaled_sunset_icon_width1), true);
            canvas.drawBitmap(Scaled_sunrise_icon, getWidth() * 147/320, getWidth() * 59/320, scaledmFilterPaint);

            canvas.drawText(SunRise, getWidth() * 164/320, getWidth() * 102/320, mPaintDigital_time_Hour);
        }
        else if(Top_Complication == 9) {

            // Sunset: same layout as sunrise with the sunset icon and text.
            int hour_size = getWidth()*19/320;
            mPaintDigital_time_Hour.setTextSize(hour_size);

            float sunriseiconwidth2 = getWidth() *31/320;
            float scaled_sunset_icon_width2  = sunriseiconwidth2/sunset_icon.getWidth();

            Scaled_sunset_icon = Bitmap.createScaledBitmap(sunset_icon, (int) (sunset_icon.getWidth() * scaled_sunset_icon_width2), (int) (sunset_icon.getHeight() * scaled_sunset_icon_width2), true);
            canvas.drawBitmap(Scaled_sunset_icon, getWidth() * 147/320, getWidth() * 59/320, scaledmFilterPaint);

            canvas.drawText(SunSet, getWidth() * 164/320, getWidth() * 102/320, mPaintDigital_time_Hour);
        }
    }

    /**
     * Bottom slot: the same nine contents as the top slot, moved down to the band around 207/320
     * to 255/320 of the width, with small x shifts in a few cases.
     */
    private void Bottom_Complication(Canvas canvas) {
        if(Bottom_Complication == 1){

            float weatheri = getWidth() * 28 / 320;
            // Same snow-based factor as the top slot; the Scaled_ weather fields are shared, so
            // the last slot drawn leaves its copies there.
            float weather_sizeScale = weatheri / snow.getWidth();

            Scaled_sun = Bitmap.createScaledBitmap(sun, (int) (sun.getWidth() * weather_sizeScale), (int) (sun.getHeight() * weather_sizeScale), true);
            Scaled_thunderstorm = Bitmap.createScaledBitmap(thunderstorm, (int) (thunderstorm.getWidth() * weather_sizeScale), (int) (thunderstorm.getHeight() * weather_sizeScale), true);
            Scaled_cloudy = Bitmap.createScaledBitmap(cloudy, (int) (cloudy.getWidth() * weather_sizeScale), (int) (cloudy.getHeight() * weather_sizeScale), true);
            Scaled_partly_cloudy = Bitmap.createScaledBitmap(partly_cloudy, (int) (partly_cloudy.getWidth() * weather_sizeScale), (int) (partly_cloudy.getHeight() * weather_sizeScale), true);
            Scaled_cloudy_night = Bitmap.createScaledBitmap(cloudy_night, (int) (cloudy_night.getWidth() * weather_sizeScale), (int) (cloudy_night.getHeight() * weather_sizeScale), true);
            Scaled_broken_cloud = Bitmap.createScaledBitmap(broken_cloud, (int) (broken_cloud.getWidth() * weather_sizeScale), (int) (broken_cloud.getHeight() * weather_sizeScale), true);
            Scaled_wind = Bitmap.createScaledBitmap(wind, (int) (wind.getWidth() * weather_sizeScale), (int) (wind.getHeight() * weather_sizeScale), true);
            Scaled_showers = Bitmap.createScaledBitmap(showers, (int) (showers.getWidth() * weather_sizeScale), (int) (showers.getHeight() * weather_sizeScale), true);
            Scaled_snow = Bitmap.createScaledBitmap(snow, (int) (snow.getWidth() * weather_sizeScale), (int) (snow.getHeight() * weather_sizeScale), true);
            Scaled_night = Bitmap.createScaledBitmap(night, (int) (night.getWidth() * weather_sizeScale), (int) (night.getHeight() * weather_sizeScale), true);

            Text3 = weathersharedpreferences.getString("mainIcon", "32");

            // Icons only for a real reading, at (147, 210)/320.
            if (!Temp3.equals("00") && !Temp3.equals("290")) {

                float iconX = (getWidth() * 147/320);
                float iconY = (getWidth() * 210/320);
                if (Text3.equals("32") || Text3.equals("34") || Text3.equals("36") || Text3.equals("01d")) {
                    canvas.drawBitmap(Scaled_sun, iconX, iconY, scaledmFilterPaint);
                } else if (Text3.equals("19") || Text3.equals("20") || Text3.equals("21") || Text3.equals("22") || Text3.equals("23") || Text3.equals("24") || Text3.equals("50d") || Text3.equals("50n")) {
                    canvas.drawBitmap(Scaled_wind, iconX, iconY, scaledmFilterPaint);
                } else if (Text3.equals("11") || Text3.equals("12") || Text3.equals("17") || Text3.equals("18") || Text3.equals("35") || Text3.equals("40") || Text3.equals("09d") || Text3.equals("09n") || Text3.equals("10d") || Text3.equals("10n")) {
                    canvas.drawBitmap(Scaled_showers, iconX, iconY, scaledmFilterPaint);
                } else if (Text3.equals("5") || Text3.equals("6") || Text3.equals("7") || Text3.equals("8") || Text3.equals("9") || Text3.equals("10") || Text3.equals("13") || Text3.equals("14") || Text3.equals("15") || Text3.equals("16") || Text3.equals("41") || Text3.equals("42") || Text3.equals("43") || Text3.equals("46") || Text3.equals("13d") || Text3.equals("13n")) {
                    canvas.drawBitmap(Scaled_snow, iconX, iconY, scaledmFilterPaint);
                } else if (Text3.equals("0") || Text3.equals("1") || Text3.equals("2") || Text3.equals("3") || Text3.equals("4") || Text3.equals("37") || Text3.equals("38") || Text3.equals("39") || Text3.equals("45") || Text3.equals("47") || Text3.equals("11d") || Text3.equals("11n")) {
                    canvas.drawBitmap(Scaled_thunderstorm, iconX, iconY, scaledmFilterPaint);
                } else if (Text3.equals("25") || Text3.equals("26") || Text3.equals("27") || Text3.equals("28") || Text3.equals("03d") || Text3.equals("03n")) {
                    canvas.drawBitmap(Scaled_cloudy, iconX, iconY, scaledmFilterPaint);
                } else if (Text3.equals("30") || Text3.equals("44") || Text3.equals("02d")) {
                    canvas.drawBitmap(Scaled_partly_cloudy, iconX, iconY, scaledmFilterPaint);
                } else if (Text3.equals("29") || Text3.equals("02n")) {
                    canvas.drawBitmap(Scaled_cloudy_night, iconX, iconY, scaledmFilterPaint);
                } else if (Text3.equals("31") || Text3.equals("33") || Text3.equals("01n")) {
                    canvas.drawBitmap(Scaled_night, iconX, iconY, scaledmFilterPaint);
                } else if (Text3.equals("04d") || Text3.equals("04n")) {
                    canvas.drawBitmap(Scaled_broken_cloud, iconX, iconY, scaledmFilterPaint);
                }
            }
            // Temperature baseline 255/320, centred at x 162/320.
            int weathersize = getWidth()*20/320;
            Weather_Temp_X_offset = getWidth() * 162/320;
            Weather_Temp_Y_offset = getWidth() * 255/320;
            mPaintWeather_Temp.setTextSize(weathersize);

            // Add Zero to the digits under 10
            try{
                // Same padding and write-back as the top slot; because Temp3 is static, padding
                // done by whichever slot draws first is what the others see.
                int tempss = Integer.parseInt(Temp3);
                if(tempss>0 && tempss<10){
                    Temp3 = "0"+tempss;
                }

            }catch (Exception e){
            }

            if(!Temp3.equals("00")&& !Temp3.equals("290")) {
                switch (celsiusswitcher) {
                    case 0:
                        //we are in celsius temperature
                        canvas.drawText(Temp3 + "°C", Weather_Temp_X_offset, Weather_Temp_Y_offset, mPaintWeather_Temp);
                        break;
                    case 1:
                        //we are in fahrenheit temperature
                        canvas.drawText(fTemp3 + "°F", Weather_Temp_X_offset, Weather_Temp_Y_offset, mPaintWeather_Temp);
                        break;
                    case 2:
                        //we are in celsius temperature
                        canvas.drawText(Temp3 + "°C", Weather_Temp_X_offset, Weather_Temp_Y_offset, mPaintWeather_Temp);
                        break;
                    default:
                        break;
                }
            }
            else {
                // Placeholder in the larger size, centred at x 161/320.
                float noevent_size = getWidth()*34/320;
                mPaintWeather_Temp.setTextSize(noevent_size);
                canvas.drawText("- -", getWidth() * 161/320, getWidth() * 249/320, mPaintWeather_Temp);
            }
        }
        else if(Bottom_Complication == 2){

            // Battery: icon forced to a 22/320 square at (150, 216)/320 and text at x 166/320.
            int phonesizetext = getWidth()*21/320;
            mPaintBatteryText.setTextSize(phonesizetext);

            float watchiconheight = getWidth() *22/320;
            float scaled_phoneicon_height = watchiconheight/Phone_icon.getHeight();
            float scaled_phoneicon_width  = watchiconheight/Phone_icon.getWidth();

            Scaled_Phone_icon = Bitmap.createScaledBitmap(Phone_icon, (int) (Phone_icon.getWidth() * scaled_phoneicon_width), (int) (Phone_icon.getHeight() * scaled_phoneicon_height), true);

            canvas.drawBitmap(Scaled_Phone_icon, getWidth() * 150/320, getWidth() * 216/320, scaledmFilterPaint);

            canvas.drawText(mSmartPhoneLevel+"%", getWidth() * 166/320, getWidth() * 255/320, mPaintBatteryText);
        }
        else if(Bottom_Complication == 3){

                // Digital time with the same strings and formats as the top slot, baselines 236
                // and 255/320.
                int hour_size = getWidth()*23/320;
                mPaintDigital_time_Hour.setTextSize(hour_size);
                int am_size = getWidth()*18/320;
                mPaintDigital_time_AM_PM.setTextSize(am_size);
                if(digiclockswitcher == 1) {
                    canvas.drawText(used12hours + ":" + usedtwntymintues, getWidth() * 160/320, getWidth() * 236/320, mPaintDigital_time_Hour);
                    canvas.drawText(am, getWidth() * 160/320, getWidth() * 255/320, mPaintDigital_time_AM_PM);
                }
                else if(digiclockswitcher == 0) {
                    canvas.drawText(used24hours1 + ":" + usedtwntymintues, getWidth() * 160/320, getWidth() * 236/320, mPaintDigital_time_Hour);
                }
        }

        else if(Bottom_Complication == 4){

            // Steps icon 48/320 wide at (137, 207)/320 and the count at baseline 255/320.
            float stepsize2 = getWidth()*48/320;
            float stepssizeScale2 = stepsize2/Steps_icon_small.getWidth();
            Scaled_Steps_small_icon = Bitmap.createScaledBitmap(Steps_icon_small, (int) (Steps_icon_small.getWidth() * stepssizeScale2), (int) (Steps_icon_small.getHeight() * stepssizeScale2), true);
            canvas.drawBitmap(Scaled_Steps_small_icon, getWidth() * 137/320, getWidth() * 207/320, scaledmFilterPaint);

            int stepssizetext = getWidth()*20/320;
            mPaintPedometer_Steps.setTextSize(stepssizetext);
            canvas.drawText(""+mStepsTotal, getWidth() * 162/320, getWidth() * 255/320, mPaintPedometer_Steps);
        }
        else if(Bottom_Complication == 5){
            float disiconwidth = getWidth()*28/320;
            float scaled_dis_icon_width  = disiconwidth/Distance_icon.getWidth();
            // Here the width and height factors are taken separately, so the distance icon becomes
            // a 28/320 square, while the top slot keeps its proportions.
            float scaled_dis_icon_height  = disiconwidth/Distance_icon.getHeight();
            Scaled_Distance_icon = Bitmap.createScaledBitmap(Distance_icon, (int) (Distance_icon.getWidth() * scaled_dis_icon_width), (int) (Distance_icon.getHeight() * scaled_dis_icon_height), true);
            int stepssizetext = getWidth()*19/320;
            mPaintPedometer_Steps.setTextSize(stepssizetext);
            canvas.drawBitmap(Scaled_Distance_icon, getWidth() * 149/320, getWidth() * 216/320, scaledmFilterPaint);
            canvas.drawText(miles2+distanceunit, getWidth() * 162/320, getWidth() * 255/320, mPaintPedometer_Steps);
        }
        else if(Bottom_Complication == 6){
            // Calorie icon 21/320 wide and count at baseline 255/320.
            float caliconwidth = getWidth()*21/320;
            float scaled_cal_icon_width  = caliconwidth/Calorie_icon.getWidth();
            Scaled_Calorie_icon = Bitmap.createScaledBitmap(Calorie_icon, (int) (Calorie_icon.getWidth() * scaled_cal_icon_width), (int) (Calorie_icon.getHeight() * scaled_cal_icon_width), true);
            int stepssizetext = getWidth()*19/320;
            mPaintPedometer_Steps.setTextSize(stepssizetext);
            canvas.drawBitmap(Scaled_Calorie_icon, getWidth() * 151/320, getWidth() * 216/320, scaledmFilterPaint);
            canvas.drawText(""+calories, getWidth() * 162/320, getWidth() * 255/320, mPaintPedometer_Steps);
        }
        else if(Bottom_Complication == 7) {    // If Date

                // Date: day and month on one line at 237/320, weekday in accent at 255/320.
                int hour_size = getWidth()*21/320;
                mPaintDigital_time_Hour.setTextSize(hour_size);
                int am_size = getWidth()*18/320;
                mPaintDigital_time_AM_PM.setTextSize(am_size);
                canvas.drawText(useddate + " " + usedmonth, getWidth() * 160/320, getWidth() * 237/320, mPaintDigital_time_Hour);
                canvas.drawText(usedweekday, getWidth() * 161/320, getWidth() * 255/320, mPaintDigital_time_AM_PM);

        }
        else if(Bottom_Complication == 8) {

            // Sunrise: icon 31/320 wide at (147, 212)/320 and text centred at x 163/320.
            int hour_size = getWidth()*19/320;
            mPaintDigital_time_Hour.setTextSize(hour_size);

            float sunriseiconwidth1 = getWidth() *31/320;
            float scaled_sunset_icon_width1  = sunriseiconwidth1/sunrise_icon.getWidth();
            Scaled_sunrise_icon = Bitmap.createScaledBitmap(sunrise_icon, (int) (sunrise_icon.getWidth() * scaled_sunset_icon_width1), (int) (sunrise_icon.getHeight() * scaled_sunset_icon_width1), true);
            canvas.drawBitmap(Scaled_sunrise_icon, getWidth() * 147/320, getWidth() * 212/320, scaledmFilterPaint);

            canvas.drawText(SunRise, getWidth() * 163/320, getWidth() * 255/320, mPaintDigital_time_Hour);
        }
        else if(Bottom_Complication == 9) {

            // Sunset with the same layout as sunrise.
            int hour_size = getWidth()*19/320;
            mPaintDigital_time_Hour.setTextSize(hour_size);

            float sunriseiconwidth2 = getWidth() *31/320;
            float scaled_sunset_icon_width2  = sunriseiconwidth2/sunset_icon.getWidth();

            Scaled_sunset_icon = Bitmap.createScaledBitmap(sunset_icon, (int) (sunset_icon.getWidth() * scaled_sunset_icon_width2), (int) (sunset_icon.getHeight() * scaled_sunset_icon_width2), true);
            canvas.drawBitmap(Scaled_sunset_icon, getWidth() * 147/320, getWidth() * 212/320, scaledmFilterPaint);

            canvas.drawText(SunSet, getWidth() * 163/320, getWidth() * 255/320, mPaintDigital_time_Hour);
        }
    }

    /**
     * Left slot contents, drawn over the left ring and centred near x 96/320 and y 165/320; sizes
     * are larger than in the top and bottom slots.
     */
    private void Left_Complication(Canvas canvas) {
        if(Left_Complication == 1) {

                float weatheri = getWidth() * 28 / 320;
                // Same snow-based factor as the other slots for the ten weather icons.
                float weather_sizeScale = weatheri / snow.getWidth();

                Scaled_sun = Bitmap.createScaledBitmap(sun, (int) (sun.getWidth() * weather_sizeScale), (int) (sun.getHeight() * weather_sizeScale), true);
                Scaled_thunderstorm = Bitmap.createScaledBitmap(thunderstorm, (int) (thunderstorm.getWidth() * weather_sizeScale), (int) (thunderstorm.getHeight() * weather_sizeScale), true);
                Scaled_cloudy = Bitmap.createScaledBitmap(cloudy, (int) (cloudy.getWidth() * weather_sizeScale), (int) (cloudy.getHeight() * weather_sizeScale), true);
                Scaled_partly_cloudy = Bitmap.createScaledBitmap(partly_cloudy, (int) (partly_cloudy.getWidth() * weather_sizeScale), (int) (partly_cloudy.getHeight() * weather_sizeScale), true);
                Scaled_cloudy_night = Bitmap.createScaledBitmap(cloudy_night, (int) (cloudy_night.getWidth() * weather_sizeScale), (int) (cloudy_night.getHeight() * weather_sizeScale), true);
                Scaled_broken_cloud = Bitmap.createScaledBitmap(broken_cloud, (int) (broken_cloud.getWidth() * weather_sizeScale), (int) (broken_cloud.getHeight() * weather_sizeScale), true);
                Scaled_wind = Bitmap.createScaledBitmap(wind, (int) (wind.getWidth() * weather_sizeScale), (int) (wind.getHeight() * weather_sizeScale), true);
                Scaled_showers = Bitmap.createScaledBitmap(showers, (int) (showers.getWidth() * weather_sizeScale), (int) (showers.getHeight() * weather_sizeScale), true);
                Scaled_snow = Bitmap.createScaledBitmap(snow, (int) (snow.getWidth() * weather_sizeScale), (int) (snow.getHeight() * weather_sizeScale), true);
                Scaled_night = Bitmap.createScaledBitmap(night, (int) (night.getWidth() * weather_sizeScale), (int) (night.getHeight() * weather_sizeScale), true);

                Text3 = weathersharedpreferences.getString("mainIcon", "32");

                if (!Temp3.equals("00") && !Temp3.equals("290")) {

                    // Icon at (109, 146)/320, in the upper right part of the left ring.
                    float iconX = (getWidth() * 109/320);
                    float iconY = (getWidth() * 146/320);
                    if (Text3.equals("32") || Text3.equals("34") || Text3.equals("36") || Text3.equals("01d")) {
                        canvas.drawBitmap(Scaled_sun, iconX, iconY, scaledmFilterPaint);
                    } else if (Text3.equals("19") || Text3.equals("20") || Text3.equals("21") || Text3.equals("22") || Text3.equals("23") || Text3.equals("24") || Text3.equals("50d") || Text3.equals("50n")) {
                        canvas.drawBitmap(Scaled_wind, iconX, iconY, scaledmFilterPaint);
                    } else if (Text3.equals("11") || Text3.equals("12") || Text3.equals("17") || Text3.equals("18") || Text3.equals("35") || Text3.equals("40") || Text3.equals("09d") || Text3.equals("09n") || Text3.equals("10d") || Text3.equals("10n")) {
                        canvas.drawBitmap(Scaled_showers, iconX, iconY, scaledmFilterPaint);
                    } else if (Text3.equals("5") || Text3.equals("6") || Text3.equals("7") || Text3.equals("8") || Text3.equals("9") || Text3.equals("10") || Text3.equals("13") || Text3.equals("14") || Text3.equals("15") || Text3.equals("16") || Text3.equals("41") || Text3.equals("42") || Text3.equals("43") || Text3.equals("46") || Text3.equals("13d") || Text3.equals("13n")) {
                        canvas.drawBitmap(Scaled_snow, iconX, iconY, scaledmFilterPaint);
                    } else if (Text3.equals("0") || Text3.equals("1") || Text3.equals("2") || Text3.equals("3") || Text3.equals("4") || Text3.equals("37") || Text3.equals("38") || Text3.equals("39") || Text3.equals("45") || Text3.equals("47") || Text3.equals("11d") || Text3.equals("11n")) {
                        canvas.drawBitmap(Scaled_thunderstorm, iconX, iconY, scaledmFilterPaint);
                    } else if (Text3.equals("25") || Text3.equals("26") || Text3.equals("27") || Text3.equals("28") || Text3.equals("03d") || Text3.equals("03n")) {
                        canvas.drawBitmap(Scaled_cloudy, iconX, iconY, scaledmFilterPaint);
                    } else if (Text3.equals("30") || Text3.equals("44") || Text3.equals("02d")) {
                        canvas.drawBitmap(Scaled_partly_cloudy, iconX, iconY, scaledmFilterPaint);
                    } else if (Text3.equals("29") || Text3.equals("02n")) {
                        canvas.drawBitmap(Scaled_cloudy_night, iconX, iconY, scaledmFilterPaint);
                    } else if (Text3.equals("31") || Text3.equals("33") || Text3.equals("01n")) {
                        canvas.drawBitmap(Scaled_night, iconX, iconY, scaledmFilterPaint);
                    } else if (Text3.equals("04d") || Text3.equals("04n")) {
                        canvas.drawBitmap(Scaled_broken_cloud, iconX, iconY, scaledmFilterPaint);
                    }
                }

            // Current temperature 25/320 high, centred at (84, 169)/320, with smaller 15/320
            // maximum and minimum lines above and below it at x 95/320.
            int weathersize = getWidth()*25/320;
            Weather_Temp_X_offset = getWidth() * 84/320;
            Weather_Temp_Y_offset = getWidth() * 169/320;
            mPaintWeather_Temp.setTextSize(weathersize);
            int maxweathersize = getWidth()*15/320;
            mPaintWeather_Max_Low_temp.setTextSize(maxweathersize);

            // Add Zero to the digits under 10
            try{
                // Padding as in the top slot for Temp3. The maximum and minimum values here are
                // padded from 0 upward, so "0" becomes "00", and all five share one try: if
                // MaxTemp3 is not a whole number, the low and Fahrenheit values stay unpadded for
                // this draw.
                int tempss = Integer.parseInt(Temp3);
                if(tempss>0 && tempss<10){
                    Temp3 = "0"+tempss;
                }
                int maxtempss = Integer.parseInt(MaxTemp3);
                if(maxtempss>=0 && maxtempss<10){
                    MaxTemp3 = "0"+maxtempss;
                }
                int Lowtempss = Integer.parseInt(LowTemp3);
                if(Lowtempss>=0 && Lowtempss<10){
                    LowTemp3 = "0"+Lowtempss;
                }
                int fmaxtempss = Integer.parseInt(fMaxTemp3);
                if(fmaxtempss>=0 && fmaxtempss<10){
                    fMaxTemp3 = "0"+fmaxtempss;
                }
                int fLowtempss = Integer.parseInt(fLowTemp3);
                if(fLowtempss>=0 && fLowtempss<10){
                    fLowTemp3 = "0"+fLowtempss;
                }

            }catch (Exception e){
            }

            // The no-reading check uses only Temp3; maximum and minimum are drawn as they are
            // whenever the current value is real.
            if(!Temp3.equals("00")&& !Temp3.equals("290")) {
                switch (celsiusswitcher) {
                    case 0:
                        //we are in celsius temperature
                        canvas.drawText(Temp3+"°C", Weather_Temp_X_offset, Weather_Temp_Y_offset, mPaintWeather_Temp);

                        // Up-arrow line: maximum at baseline 141/320, above the current value;
                        // down-arrow line: minimum at 189/320, below it.
                        canvas.drawText("↑"+MaxTemp3+"°C",getWidth() * 95/320,getWidth() * 141/320,mPaintWeather_Max_Low_temp);
                        canvas.drawText("↓"+LowTemp3+"°C",getWidth() * 95/320,getWidth() * 189/320,mPaintWeather_Max_Low_temp);

                        break;
                    // Fahrenheit shows fTemp3, fMaxTemp3 and fLowTemp3; only the latter two are
                    // padded in this slot.
                    case 1:
                        //we are in fahrenheit temperature
                        canvas.drawText(fTemp3+"°F", Weather_Temp_X_offset, Weather_Temp_Y_offset, mPaintWeather_Temp);

                        canvas.drawText("↑"+fMaxTemp3+"°F",getWidth() * 95/320,getWidth() * 141/320,mPaintWeather_Max_Low_temp);
                        canvas.drawText("↓"+fLowTemp3+"°F",getWidth() * 95/320,getWidth() * 189/320,mPaintWeather_Max_Low_temp);

                        break;
                    case 2:
                        //we are in celsius temperature
                        canvas.drawText(Temp3+"°C", Weather_Temp_X_offset, Weather_Temp_Y_offset, mPaintWeather_Temp);

                        canvas.drawText("↑"+MaxTemp3+"°C",getWidth() * 95/320,getWidth() * 141/320,mPaintWeather_Max_Low_temp);
                        canvas.drawText("↓"+LowTemp3+"°C",getWidth() * 95/320,getWidth() * 189/320,mPaintWeather_Max_Low_temp);
                        break;
                    default:
                        break;
                }
            }
            else {
                // Placeholder at x 96/320, baseline 172/320.
                float noevent_size = getWidth()*34/320;
                mPaintWeather_Temp.setTextSize(noevent_size);
                canvas.drawText("- -", getWidth() * 96/320, getWidth() * 172/320, mPaintWeather_Temp);
            }
        }
        else if(Left_Complication == 2){

            // Battery: larger 25/320 text, and a 32/320 square icon at (81, 129)/320, with the
            // text centred at x 99/320.
            int phonesizetext = getWidth()*25/320;
            mPaintBatteryText.setTextSize(phonesizetext);

            float watchiconheight = getWidth() *32/320;
            float scaled_phoneicon_height = watchiconheight/Phone_icon.getHeight();
            float scaled_phoneicon_width  = watchiconheight/Phone_icon.getWidth();

            Scaled_Phone_icon = Bitmap.createScaledBitmap(Phone_icon, (int) (Phone_icon.getWidth() * scaled_phoneicon_width), (int) (Phone_icon.getHeight() * scaled_phoneicon_height), true);

            canvas.drawBitmap(Scaled_Phone_icon, getWidth() * 81/320, getWidth() * 129/320, scaledmFilterPaint);

            canvas.drawText(mSmartPhoneLevel+"%", getWidth() * 99/320, getWidth() * 183/320, mPaintBatteryText);
        }
        else if(Left_Complication == 3){

            // Digital time 27/320 high with the date line in the 13/320 accent Roboto paint under
            // it, e.g. "02:05" over "05 MAR"; the AM/PM string is not drawn in this slot.
            int hour_size = getWidth()*27/320;
            mPaintDigital_time_Hour.setTextSize(hour_size);
            int am_size = getWidth()*13/320;
            mPaintDigital_time_Min.setTextSize(am_size);
            if(digiclockswitcher == 1) {
                canvas.drawText(used12hours + ":" + usedtwntymintues, (float) (95.5*getWidth()/320), getWidth() * 165/320, mPaintDigital_time_Hour);
                canvas.drawText(useddate + " " + usedmonth, getWidth() * 96/320, getWidth() * 182/320, mPaintDigital_time_Min);
            }
            else if(digiclockswitcher == 0) {
                canvas.drawText(used24hours1 + ":" + usedtwntymintues, (float) (95.5*getWidth()/320), getWidth() * 165/320, mPaintDigital_time_Hour);
                canvas.drawText(useddate + " " + usedmonth, getWidth() * 96/320, getWidth() * 182/320, mPaintDigital_time_Min);
            }
        }
        else if(Left_Complication == 4){

            // Larger run icon, 37/320 wide, at (78, 122)/320, and the count 22/320 high centred at
            // x 96.5/320.
            float stepsize2 = getWidth()*37/320;
            float stepssizeScale2 = stepsize2/Steps_icon.getWidth();
            Scaled_Steps_icon = Bitmap.createScaledBitmap(Steps_icon, (int) (Steps_icon.getWidth() * stepssizeScale2), (int) (Steps_icon.getHeight() * stepssizeScale2), true);
            canvas.drawBitmap(Scaled_Steps_icon, getWidth() * 78/320, getWidth() * 122/320, scaledmFilterPaint);

            int stepssizetext = getWidth()*22/320;
            mPaintPedometer_Steps.setTextSize(stepssizetext);
            canvas.drawText(""+mStepsTotal, (float) (96.5*getWidth()/320), getWidth() * 178/320, mPaintPedometer_Steps);
        }
        else if(Left_Complication == 5){
            // Distance icon 40/320 wide, proportional, at (78, 128)/320.
            float disiconwidth = getWidth()*40/320;
            float scaled_dis_icon_width  = disiconwidth/Distance_icon.getWidth();
            Scaled_Distance_icon = Bitmap.createScaledBitmap(Distance_icon, (int) (Distance_icon.getWidth() * scaled_dis_icon_width), (int) (Distance_icon.getHeight() * scaled_dis_icon_width), true);
            int stepssizetext = getWidth()*19/320;
            mPaintPedometer_Steps.setTextSize(stepssizetext);
            canvas.drawBitmap(Scaled_Distance_icon, getWidth() * 78/320, getWidth() * 128/320, scaledmFilterPaint);
            canvas.drawText(miles2+distanceunit, getWidth() * 96/320, getWidth() * 179/320, mPaintPedometer_Steps);
        }
        else if(Left_Complication == 6){
            // Calorie icon 29/320 wide at (83, 129)/320.
            float caliconwidth = getWidth()*29/320;
            float scaled_cal_icon_width  = caliconwidth/Calorie_icon.getWidth();
            Scaled_Calorie_icon = Bitmap.createScaledBitmap(Calorie_icon, (int) (Calorie_icon.getWidth() * scaled_cal_icon_width), (int) (Calorie_icon.getHeight() * scaled_cal_icon_width), true);
            int stepssizetext = getWidth()*19/320;
            mPaintPedometer_Steps.setTextSize(stepssizetext);
            canvas.drawBitmap(Scaled_Calorie_icon, getWidth() * 83/320, getWidth() * 129/320, scaledmFilterPaint);
            canvas.drawText(""+calories, (float) (96.5*getWidth()/320), getWidth() * 180/320, mPaintPedometer_Steps);
        }
        else if(Left_Complication == 7) {    // If Date
                // Only the day number, 30/320 high; the weekday itself comes from the bitmap the
                // date ring draws behind it.
                int hour_size = getWidth() * 30/320;
                mPaintDigital_time_Hour.setTextSize(hour_size);
                canvas.drawText(useddate, (float) (97.5*getWidth()/320), getWidth() * 170/320, mPaintDigital_time_Hour);
        }
        else if(Left_Complication == 8) {

            // Sunrise icon 36/320 wide at (80, 127)/320 with the stored text centred at x 97/320.
            int hour_size = getWidth()*19/320;
            mPaintDigital_time_Hour.setTextSize(hour_size);

            float sunriseiconwidth = getWidth() *36/320;
            float scaled_sunset_icon_width  = sunriseiconwidth/sunrise_icon.getWidth();
            Scaled_sunrise_icon = Bitmap.createScaledBitmap(sunrise_icon, (int) (sunrise_icon.getWidth() * scaled_sunset_icon_width), (int) (sunrise_icon.getHeight() * scaled_sunset_icon_width), true);
            canvas.drawBitmap(Scaled_sunrise_icon, getWidth() * 80/320, getWidth() * 127/320, scaledmFilterPaint);

            canvas.drawText(SunRise, getWidth() * 97/320, getWidth() * 179/320, mPaintDigital_time_Hour);
        }
        else if(Left_Complication == 9) {

            // Sunset with the same layout as sunrise.
            int hour_size = getWidth()*19/320;
            mPaintDigital_time_Hour.setTextSize(hour_size);

            float sunseticonwidth = getWidth() *36/320;
            float scaled_sunset1_icon_width  = sunseticonwidth/sunset_icon.getWidth();

            Scaled_sunset_icon = Bitmap.createScaledBitmap(sunset_icon, (int) (sunset_icon.getWidth() * scaled_sunset1_icon_width), (int) (sunset_icon.getHeight() * scaled_sunset1_icon_width), true);
            canvas.drawBitmap(Scaled_sunset_icon, getWidth() * 80/320, getWidth() * 127/320, scaledmFilterPaint);

            canvas.drawText(SunSet, getWidth() * 97/320, getWidth() * 179/320, mPaintDigital_time_Hour);
        }
    }

    /**
     * Right slot contents, mirroring the left slot around x 223/320; sizes match the left side,
     * with x positions shifted right by about 126/320.
     */
    private void Right_Complication(Canvas canvas) {
        if(Right_Complication == 1) {

                float weatheri = getWidth() * 28 / 320;
                // Same snow-based factor for the ten weather icons.
                float weather_sizeScale = weatheri / snow.getWidth();

                Scaled_sun = Bitmap.createScaledBitmap(sun, (int) (sun.getWidth() * weather_sizeScale), (int) (sun.getHeight() * weather_sizeScale), true);
                Scaled_thunderstorm = Bitmap.createScaledBitmap(thunderstorm, (int) (thunderstorm.getWidth() * weather_sizeScale), (int) (thunderstorm.getHeight() * weather_sizeScale), true);
                Scaled_cloudy = Bitmap.createScaledBitmap(cloudy, (int) (cloudy.getWidth() * weather_sizeScale), (int) (cloudy.getHeight() * weather_sizeScale), true);
                Scaled_partly_cloudy = Bitmap.createScaledBitmap(partly_cloudy, (int) (partly_cloudy.getWidth() * weather_sizeScale), (int) (partly_cloudy.getHeight() * weather_sizeScale), true);
                Scaled_cloudy_night = Bitmap.createScaledBitmap(cloudy_night, (int) (cloudy_night.getWidth() * weather_sizeScale), (int) (cloudy_night.getHeight() * weather_sizeScale), true);
                Scaled_broken_cloud = Bitmap.createScaledBitmap(broken_cloud, (int) (broken_cloud.getWidth() * weather_sizeScale), (int) (broken_cloud.getHeight() * weather_sizeScale), true);
                Scaled_wind = Bitmap.createScaledBitmap(wind, (int) (wind.getWidth() * weather_sizeScale), (int) (wind.getHeight() * weather_sizeScale), true);
                Scaled_showers = Bitmap.createScaledBitmap(showers, (int) (showers.getWidth() * weather_sizeScale), (int) (showers.getHeight() * weather_sizeScale), true);
                Scaled_snow = Bitmap.createScaledBitmap(snow, (int) (snow.getWidth() * weather_sizeScale), (int) (snow.getHeight() * weather_sizeScale), true);
                Scaled_night = Bitmap.createScaledBitmap(night, (int) (night.getWidth() * weather_sizeScale), (int) (night.getHeight() * weather_sizeScale), true);

                Text3 = weathersharedpreferences.getString("mainIcon", "32");

                if (!Temp3.equals("00") && !Temp3.equals("290")) {

                    // Icon position mirrors the left slot's, at (234, 146)/320.
                    float iconX = (getWidth() * 234/320);
                    float iconY = (getWidth() * 146/320);
                    if (Text3.equals("32") || Text3.equals("34") || Text3.equals("36") || Text3.equals("01d")) {
                        canvas.drawBitmap(Scaled_sun, iconX, iconY, scaledmFilterPaint);
                    } else if (Text3.equals("19") || Text3.equals("20") || Text3.equals("21") || Text3.equals("22") || Text3.equals("23") || Text3.equals("24") || Text3.equals("50d") || Text3.equals("50n")) {
                        canvas.drawBitmap(Scaled_wind, iconX, iconY, scaledmFilterPaint);
                    } else if (Text3.equals("11") || Text3.equals("12") || Text3.equals("17") || Text3.equals("18") || Text3.equals("35") || Text3.equals("40") || Text3.equals("09d") || Text3.equals("09n") || Text3.equals("10d") || Text3.equals("10n")) {
                        canvas.drawBitmap(Scaled_showers, iconX, iconY, scaledmFilterPaint);
                    } else if (Text3.equals("5") || Text3.equals("6") || Text3.equals("7") || Text3.equals("8") || Text3.equals("9") || Text3.equals("10") || Text3.equals("13") || Text3.equals("14") || Text3.equals("15") || Text3.equals("16") || Text3.equals("41") || Text3.equals("42") || Text3.equals("43") || Text3.equals("46") || Text3.equals("13d") || Text3.equals("13n")) {
                        canvas.drawBitmap(Scaled_snow, iconX, iconY, scaledmFilterPaint);
                    } else if (Text3.equals("0") || Text3.equals("1") || Text3.equals("2") || Text3.equals("3") || Text3.equals("4") || Text3.equals("37") || Text3.equals("38") || Text3.equals("39") || Text3.equals("45") || Text3.equals("47") || Text3.equals("11d") || Text3.equals("11n")) {
                        canvas.drawBitmap(Scaled_thunderstorm, iconX, iconY, scaledmFilterPaint);
                    } else if (Text3.equals("25") || Text3.equals("26") || Text3.equals("27") || Text3.equals("28") || Text3.equals("03d") || Text3.equals("03n")) {
                        canvas.drawBitmap(Scaled_cloudy, iconX, iconY, scaledmFilterPaint);
                    } else if (Text3.equals("30") || Text3.equals("44") || Text3.equals("02d")) {
                        canvas.drawBitmap(Scaled_partly_cloudy, iconX, iconY, scaledmFilterPaint);
                    } else if (Text3.equals("29") || Text3.equals("02n")) {
                        canvas.drawBitmap(Scaled_cloudy_night, iconX, iconY, scaledmFilterPaint);
                    } else if (Text3.equals("31") || Text3.equals("33") || Text3.equals("01n")) {
                        canvas.drawBitmap(Scaled_night, iconX, iconY, scaledmFilterPaint);
                    } else if (Text3.equals("04d") || Text3.equals("04n")) {
                        canvas.drawBitmap(Scaled_broken_cloud, iconX, iconY, scaledmFilterPaint);
                    }
                }
            // Temperature centred at (210, 169)/320 and the maximum and minimum lines at x
            // 220/320, same sizes as the left slot.
            int weathersize = getWidth()*25/320;
            Weather_Temp_X_offset = getWidth() * 210/320;
            Weather_Temp_Y_offset = getWidth() * 169/320;
            mPaintWeather_Temp.setTextSize(weathersize);
            int maxweathersize = getWidth()*15/320;
            mPaintWeather_Max_Low_temp.setTextSize(maxweathersize);


            // Add Zero to the digits under 10
            try{
                // Same five-value padding as the left slot; on a later draw the padded values
                // parse back to the same numbers, so "07" stays "07".
                int tempss = Integer.parseInt(Temp3);
                if(tempss>0 && tempss<10){
                    Temp3 = "0"+tempss;
                }
                int maxtempss = Integer.parseInt(MaxTemp3);
                if(maxtempss>=0 && maxtempss<10){
                    MaxTemp3 = "0"+maxtempss;
                }
                int Lowtempss = Integer.parseInt(LowTemp3);
                if(Lowtempss>=0 && Lowtempss<10){
                    LowTemp3 = "0"+Lowtempss;
                }
                int fmaxtempss = Integer.parseInt(fMaxTemp3);
                if(fmaxtempss>=0 && fmaxtempss<10){
                    fMaxTemp3 = "0"+fmaxtempss;
                }
                int fLowtempss = Integer.parseInt(fLowTemp3);
                if(fLowtempss>=0 && fLowtempss<10){
                    fLowTemp3 = "0"+fLowtempss;
                }

            }catch (Exception e){
            }

            // Same unit switch as the left slot, positioned for the right side.
            if(!Temp3.equals("00")&& !Temp3.equals("290")) {
                switch (celsiusswitcher) {
                    case 0:
                        //we are in celsius temperature
                        canvas.drawText(Temp3+"°C", Weather_Temp_X_offset, Weather_Temp_Y_offset, mPaintWeather_Temp);

                        canvas.drawText("↑"+MaxTemp3+"°C",getWidth() * 220/320,getWidth() * 141/320,mPaintWeather_Max_Low_temp);
                        canvas.drawText("↓"+LowTemp3+"°C",getWidth() * 220/320,getWidth() * 189/320,mPaintWeather_Max_Low_temp);
                        break;
                    case 1:
                        //we are in fahrenheit temperature
                        canvas.drawText(fTemp3+"°F", Weather_Temp_X_offset, Weather_Temp_Y_offset, mPaintWeather_Temp);

                        canvas.drawText("↑"+fMaxTemp3+"°F",getWidth() * 220/320,getWidth() * 141/320,mPaintWeather_Max_Low_temp);
                        canvas.drawText("↓"+fLowTemp3+"°F",getWidth() * 220/320,getWidth() * 189/320,mPaintWeather_Max_Low_temp);
                        break;
                    case 2:
                        //we are in celsius temperature
                        canvas.drawText(Temp3+"°C", Weather_Temp_X_offset, Weather_Temp_Y_offset, mPaintWeather_Temp);

                        canvas.drawText("↑"+MaxTemp3+"°C",getWidth() * 220/320,getWidth() * 141/320,mPaintWeather_Max_Low_temp);
                        canvas.drawText("↓"+LowTemp3+"°C",getWidth() * 220/320,getWidth() * 189/320,mPaintWeather_Max_Low_temp);

                        break;
                    default:
                        break;
                }
            }
            else {
                // Placeholder at x 223.5/320.
                float noevent_size = getWidth()*34/320;
                mPaintWeather_Temp.setTextSize(noevent_size);
                canvas.drawText("- -", (float) (223.5*getWidth()/320), getWidth() * 172/320, mPaintWeather_Temp);
            }
        }
        else if(Right_Complication == 2){

            // Battery: 32/320 square icon at (206, 129)/320 and text at x 224/320.
            int phonesizetext = getWidth()*25/320;
            mPaintBatteryText.setTextSize(phonesizetext);

            float watchiconheight = getWidth() *32/320;
            float scaled_phoneicon_height = watchiconheight/Phone_icon.getHeight();
            float scaled_phoneicon_width  = watchiconheight/Phone_icon.getWidth();

            Scaled_Phone_icon = Bitmap.createScaledBitmap(Phone_icon, (int) (Phone_icon.getWidth() * scaled_phoneicon_width), (int) (Phone_icon.getHeight() * scaled_phoneicon_height), true);

            canvas.drawBitmap(Scaled_Phone_icon, getWidth() * 206/320, getWidth() * 129/320, scaledmFilterPaint);

            canvas.drawText(mSmartPhoneLevel+"%", getWidth() * 224/320, getWidth() * 183/320, mPaintBatteryText);
        }
        else if(Right_Complication == 3){

            // Digital time and date line as in the left slot, centred at x 222 and 223/320.
            int hour_size = getWidth()*27/320;
            mPaintDigital_time_Hour.setTextSize(hour_size);
            int am_size = getWidth()*13/320;
            mPaintDigital_time_Min.setTextSize(am_size);
            if(digiclockswitcher == 1) {
                canvas.drawText(used12hours + ":" + usedtwntymintues, getWidth() * 222/320, getWidth() * 165/320, mPaintDigital_time_Hour);
                canvas.drawText(useddate + " " + usedmonth, getWidth() * 223/320, getWidth() * 182/320, mPaintDigital_time_Min);
            }
            else if(digiclockswitcher == 0) {
                canvas.drawText(used24hours1 + ":" + usedtwntymintues, getWidth() * 222/320, getWidth() * 165/320, mPaintDigital_time_Hour);
                canvas.drawText(useddate + " " + usedmonth, getWidth() * 223/320, getWidth() * 182/320, mPaintDigital_time_Min);
            }
        }
        else if(Right_Complication == 4) {

            // Run icon 37/320 wide at (205, 122)/320.
            float stepsize2 = getWidth()*37/320;
            float stepssizeScale2 = stepsize2/Steps_icon.getWidth();
            Scaled_Steps_icon = Bitmap.createScaledBitmap(Steps_icon, (int) (Steps_icon.getWidth() * stepssizeScale2), (int) (Steps_icon.getHeight() * stepssizeScale2), true);
            canvas.drawBitmap(Scaled_Steps_icon, getWidth() * 205/320, getWidth() * 122/320, scaledmFilterPaint);

            int stepssizetext = getWidth()*22/320;
            mPaintPedometer_Steps.setTextSize(stepssizetext);
            // Resets the steps paint to near-white at full alpha before drawing the count.
            mPaintPedometer_Steps.setARGB(255,250,250,250);
            canvas.drawText(""+mStepsTotal, (float) (223.5*getWidth()/320), getWidth() * 178/320, mPaintPedometer_Steps);

        }
        else if(Right_Complication == 5){
            float disiconwidth = getWidth()*40/320;
            float scaled_dis_icon_width  = disiconwidth/Distance_icon.getWidth();
            // Separate width and height factors force the distance icon to a 40/320 square, while
            // the left slot keeps the icon's proportions.
            float scaled_dis_icon_height  = disiconwidth/Distance_icon.getHeight();
            Scaled_Distance_icon = Bitmap.createScaledBitmap(Distance_icon, (int) (Distance_icon.getWidth() * scaled_dis_icon_width), (int) (Distance_icon.getHeight() * scaled_dis_icon_height), true);
            int stepssizetext = getWidth()*19/320;
            mPaintPedometer_Steps.setTextSize(stepssizetext);

            canvas.drawBitmap(Scaled_Distance_icon, getWidth() * 204/320, getWidth() * 128/320, scaledmFilterPaint);
            canvas.drawText(miles2+distanceunit, getWidth() * 223/320, getWidth() * 179/320, mPaintPedometer_Steps);
        }
        else if(Right_Complication == 6){
            // Calorie icon 29/320 wide at (208, 129)/320.
            float caliconwidth = getWidth()*29/320;
            float scaled_cal_icon_width  = caliconwidth/Calorie_icon.getWidth();
            Scaled_Calorie_icon = Bitmap.createScaledBitmap(Calorie_icon, (int) (Calorie_icon.getWidth() * scaled_cal_icon_width), (int) (Calorie_icon.getHeight() * scaled_cal_icon_width), true);
            int stepssizetext = getWidth()*19/320;
            mPaintPedometer_Steps.setTextSize(stepssizetext);
            canvas.drawBitmap(Scaled_Calorie_icon, getWidth() * 208/320, getWidth() * 129/320, scaledmFilterPaint);
            canvas.drawText(""+calories, getWidth() * 223/320, getWidth() * 180/320, mPaintPedometer_Steps);
        }

        else if(Right_Complication == 7) {    // If Date

            // Day number only, 30/320 high, over the weekday bitmap drawn by the right date ring.
            int hour_size = getWidth() * 30/320;
            mPaintDigital_time_Hour.setTextSize(hour_size);
            canvas.drawText(useddate, (float) (223.5*getWidth()/320), getWidth() * 171/320, mPaintDigital_time_Hour);
        }
        else if(Right_Complication == 8) {

            // Sunrise icon 36/320 wide at (205.5, 127)/320 with the text centred at x 223/320.
            int hour_size = getWidth()*19/320;
            mPaintDigital_time_Hour.setTextSize(hour_size);

            float sunriseiconwidth = getWidth() *36/320;
            float scaled_sunset_icon_width  = sunriseiconwidth/sunrise_icon.getWidth();
            Scaled_sunrise_icon = Bitmap.createScaledBitmap(sunrise_icon, (int) (sunrise_icon.getWidth() * scaled_sunset_icon_width), (int) (sunrise_icon.getHeight() * scaled_sunset_icon_width), true);
            canvas.drawBitmap(Scaled_sunrise_icon, (float) (205.5*getWidth()/320), getWidth() * 127/320, scaledmFilterPaint);

            canvas.drawText(SunRise, getWidth() * 223/320, getWidth() * 179/320, mPaintDigital_time_Hour);
        }
        else if(Right_Complication == 9) {

            // Sunset with the same layout as sunrise.
            int hour_size = getWidth()*19/320;
            mPaintDigital_time_Hour.setTextSize(hour_size);

            float sunseticonwidth = getWidth() *36/320;
            float scaled_sunset1_icon_width  = sunseticonwidth/sunset_icon.getWidth();

            Scaled_sunset_icon = Bitmap.createScaledBitmap(sunset_icon, (int) (sunset_icon.getWidth() * scaled_sunset1_icon_width), (int) (sunset_icon.getHeight() * scaled_sunset1_icon_width), true);
            canvas.drawBitmap(Scaled_sunset_icon, (float) (205.5*getWidth()/320), getWidth() * 127/320, scaledmFilterPaint);

            canvas.drawText(SunSet, getWidth() * 223/320, getWidth() * 179/320, mPaintDigital_time_Hour);
        }
    }

}
