/*
 * Renders a clock view off-screen into a bitmap and shows it on every home-screen widget of
 * ClockWidget, along with a click action chosen from saved preferences. onCreate prepares the
 * widget manager and component; each onStartCommand first calls updateClock, which rebuilds the
 * remote views with the bitmap and a broadcast click. It then reads the preferences, builds an
 * activity PendingIntent, and pushes the same views to each widget id with that intent. The shared
 * remoteViews field carries the bitmap from updateClock into that loop.
 */
package com.priteren.fusion.clock.widget;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.RemoteViews;

import com.priteren.fusion.clock.R;

public class ClockService extends Service {

    private AppWidgetManager appWidgetManager;
    private ComponentName componentName;
    private Thread thread;
    private PendingIntent pendingIntent = null;
    private RemoteViews remoteViews;
    SharedPreferences preferences;
    /**
     * Re-read from MyPREFERENCES on every start, defaulting to 0.
     */
    int Widget_click_selector;
    public static final String MyPREFERENCES = "mypref";
    public static final String SHARED_PREFS = "SharedPrefs";

    public ClockService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can't be bound, only started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appWidgetManager = AppWidgetManager.getInstance(this);
        componentName = new ComponentName(this, ClockWidget.class);
        // Only a placeholder: updateClock replaces these views on every start.
        remoteViews = new RemoteViews(getPackageName(), R.layout.clock_widget);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) 
    {


        // Must run before the loop below, since it replaces remoteViews with the views that hold
        // the new bitmap.
        updateClock();

        preferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        Widget_click_selector = preferences.getInt("Widgetclicksettingswitcher", 0);



        SharedPreferences namepref = getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        // The defaults apply when no clock app has been saved.
        String name = namepref.getString("PackageName", "com.android.alarmclock");
        String nameapp = namepref.getString("ClassName","com.android.alarmclock.AlarmClock");



        PackageManager manager = this.getPackageManager();
        PendingIntent pendingIntent = null;
        Intent alarmClockIntent = null;
        ComponentName cm=null;
        alarmClockIntent = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER);
        Log.e("Widget_click_selector: ", String.valueOf(Widget_click_selector));
        try {
            // Selector 0 opens the chosen clock app, otherwise the app's own settings screen
            if(Widget_click_selector == 0){
                cm = new ComponentName(name, nameapp);
            }else{
                cm = new ComponentName("com.priteren.fusion.clock","com.priteren.fusion.clock.Newconfig");
            }
            // Throws NameNotFoundException when the component isn't installed, which skips
            // setComponent and leaves a bare MAIN/LAUNCHER intent with no target.
            manager.getActivityInfo(cm, PackageManager.GET_META_DATA);
            alarmClockIntent.setComponent(cm);

        } catch (PackageManager.NameNotFoundException ie) {

        }
        pendingIntent = PendingIntent.getActivity(this,0 , alarmClockIntent, 0);
        ComponentName thisWidget = new ComponentName(getBaseContext(), ClockWidget.class);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
        // Each widget gets the rendered views with this click intent added; an update replaces
        // the widget's whole views, so the clock bitmap must travel with it.
        for (int widgetId : appWidgetIds)
        {
            // Overwrites the broadcast click that updateClock set on the same view.
            remoteViews.setOnClickPendingIntent(R.id.imageView, pendingIntent);
            appWidgetManager.updateAppWidget(widgetId, remoteViews);
        }

        // START_STICKY lets the system recreate the service after it is killed. The intent
        // argument is never read, so a restart with a null intent still works.
        return START_STICKY;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    private void updateClock() {
        // Fresh views each time, so the bitmaps of earlier starts don't pile up in them.
        remoteViews = new RemoteViews(getPackageName(), R.layout.clock_widget);
        // Render the clock view off-screen and push it to the widget as a bitmap
        ClockView clockView = new ClockView(this);
        // The raw 320 acts as a MeasureSpec with UNSPECIFIED mode and size 320. layout then fixes
        // the bounds at 320 by 320 pixels, which sets the bitmap size.
        clockView.measure(320, 320);
        clockView.layout(0, 0, 320, 320);
        clockView.setDrawingCacheEnabled(true);
        Bitmap bitmap = clockView.getDrawingCache();



        remoteViews.setImageViewBitmap(R.id.imageView, bitmap);

        Intent intentClick = new Intent("com.example.clockwidget.CLICK_EVENT");

        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intentClick, 0);

        remoteViews.setOnClickPendingIntent(R.id.imageView, pendingIntent);

        try {
            // Updates every instance of the widget by component. A failure is only logged, so
            // onStartCommand still goes on to set the click intents.
            appWidgetManager.updateAppWidget(componentName, remoteViews);
        } catch (Exception e) {
            Log.e("Exception: ", String.valueOf(e));
        }

    }

}
