/*
 * Checks what ClockView draws for given settings, clock times, battery, step counts and weather
 * readings. Each test writes values into the app's preference files, then builds a fresh view at a
 * set hour and minute with faceAt. It then either records the draw calls through Recorder or
 * renders real pixels and samples them. Settings stay in place across faceAt calls within a test,
 * so later assertions build on earlier writes. The clock helper moves the default time zone, and
 * it is put back after every test.
 */
package com.priteren.fusion.clock.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.priteren.fusion.clock.TestHost;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The face rules ClockView draws by, each at a clock time set through the default time zone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClockViewTest {

    /**
     * Saved before any test moves the default zone, so restoreZone can put it back.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private SharedPreferences face;

    /**
     * Records what the face draws while drawing it for real.
     */
    static class Recorder extends Canvas {
        /**
         * The three lists keep call order, so sweeps.get(1) is the second arc drawn.
         */
        final List<String> texts = new ArrayList<>();
        final List<Float> sweeps = new ArrayList<>();
        final List<Bitmap> bitmaps = new ArrayList<>();

        Recorder() {
            // A real 320 by 320 bitmap backs the canvas, so each recorded call still draws as it
            // would on a device.
            super(Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            texts.add(text);
            super.drawText(text, x, y, paint);
        }

        @Override
        public void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
            sweeps.add(sweepAngle);
            super.drawArc(oval, startAngle, sweepAngle, useCenter, paint);
        }

        @Override
        public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
            bitmaps.add(bitmap);
            super.drawBitmap(bitmap, left, top, paint);
        }
    }

    @Before
    public void setUp() {
        // A 47 of 100 battery reading: the 47% behind the 169 sweep in
        // ringsSweepWithBatteryTimeAndSteps.
        TestHost.sendBattery(47, 100);
        // The face's settings file, which set writes into.
        face = TestHost.app().getSharedPreferences("mypref", 0);
    }

    @After
    public void restoreZone() {
        // Runs after every test, failed ones included, since setClock moves the default zone.
        TimeZone.setDefault(zone);
    }

    private void set(String key, int value) {
        // commit writes synchronously, so a view built on the next line reads the new value.
        face.edit().putInt(key, value).commit();
    }

    private static void weather(String temp, String fTemp, String icon) {
        TestHost.app().getSharedPreferences("weather", 0).edit()
                .putString("Temp2", temp).putString("fTemp2", fTemp).putString("mainIcon", icon).commit();
    }

    private static void steps(int count) {
        // The step count is stored as a string, not an int.
        TestHost.app().getSharedPreferences("steps", 0).edit().putString("fit_steps", "" + count).commit();
    }

    /**
     * A face built when the local clock reads hour:minute, a few seconds into that minute.
     */
    private static ClockView faceAt(int hour, int minute) {
        TestHost.setClock(hour, minute);
        // A new view per call, built after the clock is set, so it sees every setting written
        // before it.
        ClockView view = new ClockView(TestHost.app());
        view.measure(320, 320);
        // Gives the view its 320 by 320 size before drawing.
        view.layout(0, 0, 320, 320);
        return view;
    }

    private static Recorder draw(ClockView view) {
        Recorder canvas = new Recorder();
        // Calling onDraw alone records just the face's own calls, while pixels goes through draw
        // for the whole view.
        view.onDraw(canvas);
        return canvas;
    }

    private static Bitmap pixels(ClockView view) {
        Bitmap bitmap = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private List<String> topText(int hour, int minute) {
        return draw(faceAt(hour, minute)).texts;
    }

    @Test
    public void timeTextIn12And24Hours() {
        set("Top_Complication_Setting_Switcher", 3);
        // With default settings, midnight reads 12 with AM, noon reads 12 with PM, and 19:30
        // becomes 07:30 PM with a leading zero.
        assertTrue(topText(0, 5).containsAll(Arrays.asList("12:05", "AM")));
        assertTrue(topText(12, 5).containsAll(Arrays.asList("12:05", "PM")));
        assertTrue(topText(19, 30).containsAll(Arrays.asList("07:30", "PM")));
        set("leadingzerosettings", 1);
        // leadingzerosettings 1 drops the zero, giving 7:05, while midnight still reads 12:05.
        assertTrue(topText(7, 5).containsAll(Arrays.asList("7:05", "AM")));
        assertTrue(topText(0, 5).contains("12:05"));

        set("digitalclockltp", 0);
        // digitalclockltp 0 gives 24-hour time: midnight is 0:05 with the zero still dropped, and
        // no AM marker is drawn.
        assertTrue(topText(0, 5).contains("0:05"));
        assertFalse(topText(7, 5).contains("AM"));
        set("leadingzerosettings", 0);
        // With zeros back on, 24-hour time pads the hour: 00:05 and 07:05.
        assertTrue(topText(0, 5).contains("00:05"));
        assertTrue(topText(12, 5).contains("12:05"));
        assertTrue(topText(7, 5).contains("07:05"));
    }

    @Test
    public void distanceAndCaloriesText() {
        set("Top_Complication_Setting_Switcher", 5);
        steps(10000);
        // Top slot 5 shows distance: 10000 steps give 7.62 KM, about 0.762 m per step.
        assertTrue(topText(9, 0).contains("7.62 KM"));
        set("Fit_distance_Setting_Switcher", 1);
        // In miles, 7.62 km divided by 1.609 km per mile is about 4.73.
        assertTrue(topText(9, 0).contains("4.73 Mi"));
        steps(300000);
        // 300000 steps give about 228.6 km, or 142 miles, shown with no decimals.
        assertTrue(topText(9, 0).contains("142 Mi"));
        set("Fit_distance_Setting_Switcher", 0);
        assertTrue(topText(9, 0).contains("228 KM"));
        steps(0);
        // Zero steps still show one decimal.
        assertTrue(topText(9, 0).contains("0.0 KM"));

        set("Top_Complication_Setting_Switcher", 6);
        steps(10000);
        // Top slot 6 shows calories: 450 for 10000 steps, or 0.045 per step.
        assertTrue(topText(9, 0).contains("450"));
    }

    @Test
    public void ringsSweepWithBatteryTimeAndSteps() {
        set("paidwatchfaceswitch", 2);
        steps(5000);
        set("Left_Complication_Setting_Switcher", 2);
        set("Right_Complication_Setting_Switcher", 4);
        // Sweeps come left ring first. Left slot 2 is the 47% battery: 47 times 3.6 is 169.2,
        // drawn as 169. Right slot 4 is steps: 5000 is half of a 10000 goal, so the sweep is 180.
        assertEquals(Arrays.asList(169f, 180f), draw(faceAt(9, 0)).sweeps);

        set("Left_Complication_Setting_Switcher", 3);
        set("Right_Complication_Setting_Switcher", 3);
        // Slot 3 on both sides follows the hour on a 12-hour dial: 15:00 is 3 of 12, a quarter
        // turn of 90.
        assertEquals(Arrays.asList(90f, 90f), draw(faceAt(15, 0)).sweeps);
        // Just after midnight the hour counts as 12, a full 360 on both rings.
        assertEquals(Arrays.asList(360f, 360f), draw(faceAt(0, 10)).sweeps);

        // Past the goal the wedge is full: a sweep of 360 or more.
        steps(25000);
        set("Right_Complication_Setting_Switcher", 4);
        // 25000 steps are 2.5 goals, so 2.5 times 360 gives 900, with no cap.
        assertEquals(900f, draw(faceAt(9, 0)).sweeps.get(1), 0f);
    }

    @Test
    public void weatherShowsTheReadingInTheChosenUnitOrADash() {
        weather("21", "69", "32");
        ClockView view = faceAt(9, 0);
        Recorder shown = draw(view);
        assertTrue(shown.texts.contains("21°C"));
        // Bitmap equality is identity, so this checks that the view's own scaled icon was drawn.
        assertTrue(shown.bitmaps.contains(view.Scaled_sun));

        weather("7", "44", "04d");
        view = faceAt(9, 0);
        shown = draw(view);
        // A one-digit reading is padded to two digits, and icon 04d draws the broken cloud.
        assertTrue(shown.texts.contains("07°C"));
        assertTrue(shown.bitmaps.contains(view.Scaled_broken_cloud));

        set("temp", 1);
        // temp 1 switches to Fahrenheit and shows fTemp2 from the last weather write.
        assertTrue(topText(9, 0).contains("44°F"));

        // Both readings show a dash and no icon, even with icon 32.
        for (String none : new String[]{"00", "290"}) {
            weather(none, "32", "32");
            view = faceAt(9, 0);
            shown = draw(view);
            assertTrue(shown.texts.contains("- -"));
            assertFalse(shown.bitmaps.contains(view.Scaled_sun));
        }
    }

    @Test
    public void zeroAndFrostReadingsShowAsRead() {
        set("paidwatchfaceswitch", 2);
        set("Left_Complication_Setting_Switcher", 1);
        TestHost.app().getSharedPreferences("weather", 0).edit().putString("Temp2", "0")
                .putString("MaxTemp2", "3").putString("LowTemp2", "-4").commit();
        // Left slot 1 shows the current, high and low readings. The current 0 stays 0, not a dash
        // as 00 is. The high 3 is padded to 03, and the low -4 keeps its sign unpadded.
        assertTrue(topText(9, 0).containsAll(Arrays.asList("0°C", "↑03°C", "↓-4°C")));

        weather("-5", "23", "32");
        // A negative current reading shows with its sign.
        assertTrue(topText(9, 0).contains("-5°C"));
    }

    @Test
    public void aGoalThatIsNotANumberLeavesTheRightRingEmpty() {
        set("paidwatchfaceswitch", 2);
        set("Right_Complication_Setting_Switcher", 4);
        // An empty goal string replaces the default goal.
        face.edit().putString("Steps_Goal", "").commit();
        // The right ring, second in the list, has a sweep of zero.
        assertEquals(0f, draw(faceAt(9, 0)).sweeps.get(1), 0f);
    }

    @Test
    public void drawingAgainGivesTheSameFace() {
        ClockView view = faceAt(0, 0);
        // Lays the view out again at 160 by 160, while pixels still renders into 320 by 320.
        view.layout(0, 0, 160, 160);
        // Two draws must match pixel for pixel, so drawing leaves nothing behind that changes the
        // next frame.
        assertTrue(pixels(view).sameAs(pixels(view)));
    }

    @Test
    public void sideSlotsShowOnlyOnThePaidFace() {
        set("Bottom_Complication_Setting_Switcher", 6);
        steps(10000);
        Recorder free = draw(faceAt(9, 0));
        // Without paidwatchfaceswitch 2, the free face draws no rings and ignores the bottom
        // slot's calories.
        assertTrue(free.sweeps.isEmpty());
        assertFalse(free.texts.contains("450"));

        set("paidwatchfaceswitch", 2);
        Recorder paid = draw(faceAt(9, 0));
        // The paid face draws both side rings and the bottom slot's 450 calories.
        assertEquals(2, paid.sweeps.size());
        assertTrue(paid.texts.contains("450"));
    }

    @Test
    public void faceFollowsShapeBackgroundWallLinesAndAccent() {
        Bitmap standard = pixels(faceAt(0, 0));
        // Round face samples: the background inside at (30,200), the wall rim at (8,140), a
        // transparent corner at (2,2) and the glow line at (30,160).
        assertEquals(0xff1b2a49, standard.getPixel(30, 200));
        assertEquals(0xff0a0a0a, standard.getPixel(8, 140));
        assertEquals(0, standard.getPixel(2, 2));
        assertEquals(0xfffb0601, standard.getPixel(30, 160));

        set("Widgetshapesettingswitcher", 1);
        set("Background_setting_switcher", 15);
        set("transparentbgsettings", 0);
        set("hideglowlinessettings", 1);
        Bitmap square = pixels(faceAt(0, 0));
        // With a square shape, background 15, no transparency and no glow lines, the corner and
        // the line's point both show the background colour.
        assertEquals(0xff281e3c, square.getPixel(2, 2));
        assertEquals(0xff281e3c, square.getPixel(30, 160));

        set("hideglowlinessettings", 0);
        TestHost.app().getSharedPreferences("color", 0).edit()
                .putInt("RED1", 0).putInt("GREEN1", 200).putInt("BLUE1", 90).commit();
        // With glow lines back on, they take the stored colour: 0, 200 and 90 make 0xff00c85a.
        assertEquals(0xff00c85a, pixels(faceAt(0, 0)).getPixel(30, 160));
    }

    @Test
    public void handStylesDrawTheirOwnHands() {
        set("Top_Complication_Setting_Switcher", 0);
        // With top slot 0, the sample at (162,130) lies on the upright midnight hands, and each
        // hand style paints it its own colour.
        assertEquals(0xfff0f0f0, pixels(faceAt(0, 0)).getPixel(162, 130));
        set("clockhandswitchersetting", 1);
        assertEquals(0xffe0e0e0, pixels(faceAt(0, 0)).getPixel(162, 130));
        set("clockhandswitchersetting", 2);
        assertEquals(0xfff5f5dc, pixels(faceAt(0, 0)).getPixel(162, 130));
    }
}
