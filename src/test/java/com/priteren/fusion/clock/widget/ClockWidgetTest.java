/*
 * Places ClockWidget instances on Robolectric's app widget host and runs ClockService. It then
 * checks the face image each widget shows and the activity a tap on it starts. placeWidgets runs
 * the service before any view is read, and tap clicks the face and returns the next started
 * activity. What a tap opens depends on the stored click choice and on whether the stored clock
 * app is installed.
 */
package com.priteren.fusion.clock.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.priteren.fusion.clock.Newconfig;
import com.priteren.fusion.clock.R;
import com.priteren.fusion.clock.TestHost;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestHost.ProviderWideUpdates.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClockWidgetTest {

    /**
     * Saved so restoreZone can undo the zone change that setClock makes.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private ShadowAppWidgetManager widgets;

    @Before
    public void setUp() {
        // An 80 of 100 battery reading for the face to draw.
        TestHost.sendBattery(80, 100);
        // The shadow creates widgets and hands back the views sent to them.
        widgets = shadowOf(AppWidgetManager.getInstance(TestHost.app()));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    private int[] placeWidgets(int count) {
        // Creates count widgets bound to the clock_widget layout and returns their ids.
        int[] ids = widgets.createWidgets(ClockWidget.class, R.layout.clock_widget, count);
        // Runs ClockService through TestHost, so its work is done before any view is read.
        TestHost.runStartedService(ClockService.class);
        return ids;
    }

    private ImageView face(int id) {
        // The imageView in the widget's views holds the rendered face.
        return (ImageView) widgets.getViewFor(id).findViewById(R.id.imageView);
    }

    private Intent tap(int id) {
        // The click fires the face's click handler, and getNextStartedActivity then returns the
        // activity it started.
        face(id).performClick();
        return shadowOf(TestHost.app()).getNextStartedActivity();
    }

    @Test
    public void placedWidgetsShowTheRenderedFace() {
        // At noon the hands stand upright, clear of the pixels checked below.
        TestHost.setClock(12, 0);
        // Two widgets, each checked the same way.
        for (int id : placeWidgets(2)) {
            // The host builds the widget again from the views it was last sent.
            widgets.reconstructWidgetViewAsIfPhoneWasRotated(id);
            // The face reaches the widget as a 320 by 320 bitmap.
            Bitmap shown = ((BitmapDrawable) face(id).getDrawable()).getBitmap();
            assertEquals(320, shown.getWidth());
            assertEquals(320, shown.getHeight());
            // Inside the round face, away from the hands: the first background's colour.
            assertEquals(0xff1b2a49, shown.getPixel(30, 200));
            // The wall shows as a rim around the face, and nothing outside it.
            assertEquals(0xff0a0a0a, shown.getPixel(8, 140));
            assertEquals(0, shown.getPixel(2, 2));
        }
    }

    @Test
    public void tapOpensTheStoredClockAppWhenItExists() {
        ActivityInfo clock = new ActivityInfo();
        clock.packageName = "com.example.clock";
        clock.name = "com.example.clock.Alarm";
        // Registers the clock activity so the package manager can resolve it.
        shadowOf(TestHost.app().getPackageManager()).addOrUpdateActivity(clock);
        // The stored package and class name of the clock app to open.
        TestHost.app().getSharedPreferences("SharedPrefs", 0).edit()
                .putString("PackageName", clock.packageName).putString("ClassName", clock.name).commit();

        Intent opened = tap(placeWidgets(1)[0]);

        // The tap starts exactly the stored component.
        assertEquals(new ComponentName(clock.packageName, clock.name), opened.getComponent());
    }

    @Test
    public void tapFallsBackToTheLauncherIntentWithoutTheClockApp() {
        // With no clock app stored or registered, the tap falls back to a launcher intent that
        // names no component.
        Intent opened = tap(placeWidgets(1)[0]);

        assertNull(opened.getComponent());
        assertEquals(Intent.ACTION_MAIN, opened.getAction());
        assertTrue(opened.hasCategory(Intent.CATEGORY_LAUNCHER));
    }

    @Test
    public void tapOpensTheSettingsScreenForAnyOtherChoice() {
        // Click choice 1 in the face settings.
        TestHost.app().getSharedPreferences("mypref", 0).edit().putInt("Widgetclicksettingswitcher", 1).commit();

        Intent opened = tap(placeWidgets(1)[0]);

        // The tap opens Newconfig in this app.
        assertEquals(new ComponentName(TestHost.app(), Newconfig.class), opened.getComponent());
    }
}
