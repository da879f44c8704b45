/*
 * The tests open DetailspageActivity with an "id" extra, start reading through imgStartreading and
 * read rows from the left page inside mainPageWidget by resource name. Content comes either from
 * AppServer through Screens.loadContent or from JSON written straight into the "sp_Read_test"
 * preference. The clock runs only after the window is marked visible by reflection. Its Timer
 * thread copies the time into chronometerText, so checks on that label poll, and each test
 * destroys the screen afterwards. The last test drives SoundService directly with a
 * ShadowMediaPlayer.
 */
package com.bravedex.speedreading.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bravedex.speedreading.R;
import com.bravedex.speedreading.Screens;
import com.bravedex.speedreading.entity.Read_TestBean;
import com.bravedex.speedreading.stub.AppServer;
import com.bravedex.speedreading.util.JsonUtil;
import com.bravedex.speedreading.util.SPUtils;
import com.bravedex.speedreading.widget.PageWidget;
import com.bravedex.speedreading.widget.SoundService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.concurrent.TimeUnit;

/**
 * The timed reading test; the rules of its pages and clock; SoundService.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailspageActivityTest {
    /**
     * Used for preferences, resource lookups and the shadows that record started services, popups
     * and toasts.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<DetailspageActivity> screen;

    /** Its clock's timer thread would write into the next test's screens. */
    @After
    public void close() {
        // This is still null when a test fails before open is reached.
        if (screen != null) {
            screen.destroy();
        }
    }

    /** The length of stored test 1 without its CRLFs. */
    private int length() {
        // Reads the JSON written by LoadActivity or by store and takes the first entry's message.
        // Dropping the CRLF pairs makes the count match the "[N字]" in the title row.
        String json = SPUtils.getString(app, "sp_Read_test", "");
        return JsonUtil.parseJsonToBean(json, Read_TestBean.class).getData().get(0).getMessage().replace("\r\n", "").length();
    }

    /** Opens a test as ReadingMenu does, in a window the device shows (Robolectric's counts as hidden, so no clock runs). */
    private DetailspageActivity open(String id) {
        // setup carries the activity through create, start and resume.
        screen = Robolectric.buildActivity(DetailspageActivity.class, new Intent().putExtra("id", id)).setup();
        DetailspageActivity a = screen.get();
        // Calls the hidden ViewRootImpl.dispatchAppVisibility(true) by reflection; the idle then
        // delivers the visibility change so the clock can start.
        ReflectionHelpers.callInstanceMethod(a.getWindow().getDecorView().getViewRootImpl(), "dispatchAppVisibility",
                ClassParameter.from(boolean.class, true));
        ShadowLooper.idleMainLooper();
        return a;
    }

    /** Row i (0 = title) of the left page of the spread shown. */
    private static String row(DetailspageActivity a, int i) {
        // Row 0 maps to tv_left_title, and row i to tv_left_contenti (tv_left_content1,
        // tv_left_content2, and so on), resolved by name at run time.
        String name = i == 0 ? "tv_left_title" : "tv_left_content" + i;
        int id = a.getResources().getIdentifier(name, "id", a.getPackageName());
        // The rows are looked up inside mainPageWidget because the page views exist only as its
        // children after reading starts.
        return ((TextView) a.mainPageWidget.findViewById(id)).getText().toString();
    }

    private static void touchPage(PageWidget page, boolean rightHalf) {
        // The touch lands 1 px from the right edge for a forward turn, or 1 px from the left for a
        // backward one, 10 px from the top.
        float x = rightHalf ? page.getWidth() - 1 : 1;
        long now = SystemClock.uptimeMillis();
        // Down and up come at the same time and place, so the widget sees a tap rather than a
        // drag.
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 10, 0));
    }

    /** Stores one reading test "t" as LoadActivity stores the server's; paragraphs joined by CRLF. */
    private void store(String name, String... paragraphs) {
        // Paragraphs are joined by the escaped sequence \r\n inside the JSON text, which parses
        // back to CRLF. The name and paragraphs are pasted in as they are, so they must hold no
        // quote or backslash.
        SPUtils.putString(app, "sp_Read_test", "{\"data\":[{\"id\":\"t\",\"name\":\"" + name + "\",\"message\":\""
                + String.join("\\r\\n", paragraphs) + "\"}]}");
    }

    private static int leftBackground(DetailspageActivity a) {
        // Reports which resource the left page's background was created from.
        return shadowOf(a.mainPageWidget.findViewById(R.id.rl_left_backgroud).getBackground()).getCreatedFromResId();
    }

    @Test
    public void readingRunsTheClockTurnsPagesChangesLookAndMusicThenOpensTheQuiz() throws Exception {
        AppServer server = Screens.loadContent();
        try {
            DetailspageActivity a = open("1");
            // The page widget stays empty until the start button is tapped.
            assertEquals(0, a.mainPageWidget.getChildCount());
            Screens.tap(a.imgStartreading);
            assertEquals("小松鼠的冬粮  [" + length() + "字]", row(a, 0));
            String first = row(a, 1);
            // A tap on the right half turns forward, so the first content row must change.
            touchPage(a.mainPageWidget, true);
            assertNotEquals(first, row(a, 1));

            // Robolectric's ticks come a frame late each, so the clock reads a little under the time idled
            ShadowLooper.idleMainLooper(65, TimeUnit.SECONDS);
            String clock = a.chronometer.getText().toString();
            assertTrue(clock, clock.startsWith("01:0"));
            // chronometerText is filled from the Timer thread, so it is polled until it shows the
            // same text as the chronometer.
            Screens.waitFor(() -> clock.equals(a.chronometerText.getText().toString()));

            Screens.tap(a.imgAa);
            View pop = shadowOf(app).getLatestPopupWindow().getContentView();
            // The font already starts at its largest size, so a step up only raises the toast.
            Screens.tap(pop.findViewById(R.id.iv_reading_font_up));
            assertEquals("已经是最大字体了", ShadowToast.getTextOfLatestToast());
            Screens.tap(pop.findViewById(R.id.iv_reading_font_down));
            // Each step down widens a row by two characters. The indented first row grows from 8 +
            // 14 to 8 + 16 and then 8 + 18.
            assertEquals(8 + 16, row(a, 1).length());
            Screens.tap(pop.findViewById(R.id.iv_reading_font_down));
            assertEquals(8 + 18, row(a, 1).length());
            Screens.tap(pop.findViewById(R.id.iv_reading_font_down));
            // Two steps down reach the smallest size, so a third only raises the toast.
            assertEquals("已经是最小字体了", ShadowToast.getTextOfLatestToast());
            // Each colour button swaps the left page's background resource.
            Screens.tap(pop.findViewById(R.id.iv_reading_bg_yellow));
            assertEquals(R.drawable.yellow_left, leftBackground(a));
            Screens.tap(pop.findViewById(R.id.iv_reading_bg_green));
            assertEquals(R.drawable.cyan_right, leftBackground(a));
            Screens.tap(pop.findViewById(R.id.iv_reading_bg_white));
            assertEquals(R.drawable.left_backgroud, leftBackground(a));

            // The first tap starts the music, with playing true and the open volume icon; the
            // second stops it, with playing false and the closed icon.
            for (boolean on : new boolean[]{true, false}) {
                Screens.tap(a.imgMusic);
                Intent music = shadowOf(app).getNextStartedService();
                assertEquals(SoundService.class.getName(), music.getComponent().getClassName());
                // The default is the opposite of the expected value, so a missing extra fails the
                // check.
                assertEquals(on, music.getBooleanExtra("playing", !on));
                assertEquals(on ? R.drawable.volume_open : R.drawable.volume_closed, shadowOf(a.imgMusicState.getDrawable()).getCreatedFromResId());
            }

            Screens.tap(a.imgStatttime);
            // Stopping clears the page widget and starts the quiz for the same test id.
            assertEquals(0, a.mainPageWidget.getChildCount());
            Intent quiz = Screens.started(a);
            assertEquals(ShowQuestionAndResult.class.getName(), quiz.getComponent().getClassName());
            assertEquals("1", quiz.getStringExtra("id"));
            // Result code 10 closes the reading screen; the next test shows that RESULT_CANCELED
            // keeps it open.
            shadowOf(a).receiveResult(quiz, 10, null);
            assertTrue(a.isFinishing());
        } finally {
            server.stop();
        }
    }

    /** Live threads of java.util.Timer, such as the one that copies the clock into its label. */
    private static long timers() {
        // java.util.Timer names its threads "Timer-" followed by a number, so this counts the live
        // timers of any test left running.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.isAlive() && t.getName().startsWith("Timer-")).count();
    }

    @Test
    public void readingSpeedIsLengthOverTheClocksMinutesAndAnotherGoStartsAtZero() throws Exception {
        AppServer server = Screens.loadContent();
        try {
            DetailspageActivity a = open("1");
            // There are two goes on one screen: 45 s, then 2 min 45 s, which is 165 s of idle.
            for (int minutes : new int[]{0, 2}) {
                Screens.tap(a.imgStartreading);
                // Waiting for exactly one live timer means the previous go's timer has stopped and
                // the new one runs.
                Screens.waitFor(() -> timers() == 1);   // the last go's timer has stopped
                ShadowLooper.idleMainLooper(minutes * 60 + 45, TimeUnit.SECONDS);
                Screens.tap(a.imgStatttime);
                String[] clock = a.chronometer.getText().toString().split(":");
                int m = Integer.parseInt(clock[0]);
                int s = Integer.parseInt(clock[1]);
                assertEquals(minutes, m);
                Intent quiz = Screens.started(a);
                assertEquals(m, quiz.getIntExtra("minute", -1));
                assertEquals(s, quiz.getIntExtra("seconds", -1));
                assertEquals(length(), quiz.getIntExtra("Stringnums", 0));
                // The speed is the length over the clock in minutes, truncated. For example, a
                // length of 600 at 2:44 gives 600 / 2.733 = 219.
                assertEquals((int) (length() / (m + s / 60.0)), quiz.getIntExtra("readspeed", 0));
                // A cancelled quiz leaves the activity open with fraCheckRead shown, so the loop
                // can start another go.
                shadowOf(a).receiveResult(quiz, Activity.RESULT_CANCELED, null);
                assertFalse(a.isFinishing());
                assertEquals(View.VISIBLE, a.fraCheckRead.getVisibility());
            }
        } finally {
            server.stop();
        }
    }

    @Test
    public void paragraphsWrapWithAnIndentedFirstRowUnderACutTitle() {
        // p1 is 40 characters long, so it wraps into 14 characters after the indent, then 16, then
        // 10.
        String p1 = "0123456789".repeat(4);
        String p3 = "01234567890123";
        String p4 = p3 + "4";
        // The counted length is 40 + 2 + 14 + 15 = 71, which matches "[71字]". The ten-character
        // name is cut to nine characters and three dots.
        store("0123456789", p1, "p2", p3, p4);
        DetailspageActivity a = open("t");
        Screens.tap(a.imgStartreading);
        String indent = "        ";
        // 16 a row, the first 14 after the indent; a paragraph of 14 stays one row
        String[] rows = {"012345678...  [71字]", indent + p1.substring(0, 14), p1.substring(14, 30), p1.substring(30),
                indent + "p2", indent + p3, indent + p3, "4", ""};
        // Row 8 is empty because the text ends at row 7.
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rows[i], row(a, i));
        }
        // re-wrapped at 18 a row, the title stays cut once and p4 fits one row
        Screens.tap(a.imgAa);
        Screens.tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.iv_reading_font_down));
        // Re-wrapping keeps the title as it was, without cutting the already cut text again.
        assertEquals(rows[0], row(a, 0));
        // At 18 a row, p1 takes 16 + 18 + 6, so rows 1 to 3. p2 and p3 follow, leaving p4 on row
        // 6, and its 15 characters fit after the indent.
        assertEquals(indent + p4, row(a, 6));
    }

    @Test
    public void pagesTurnWithinTheSpreadsOfTheText() {
        // Paragraphs "1" to "30" give 9 × 1 + 21 × 2 = 51 characters, which matches "[51字]".
        String[] text = new String[30];
        for (int i = 0; i < 30; i++) {
            text[i] = "" + (i + 1);
        }
        store("短", text);
        DetailspageActivity a = open("t");
        Screens.tap(a.imgStartreading);
        PageWidget page = a.mainPageWidget;
        // A backward touch on the first spread stays on it.
        touchPage(page, false);
        assertEquals("短  [51字]", row(a, 0));
        touchPage(page, true);
        // The second spread opens at paragraph 26, one indented row per paragraph, and ends at row
        // 4 with paragraph 30.
        assertEquals("        26", row(a, 0));
        assertEquals("        30", row(a, 4));
        assertEquals("", row(a, 5));
        // A forward touch on the last spread stays there.
        touchPage(page, true);
        assertEquals("        26", row(a, 0));
        // One backward touch returns to the title, so the text fills exactly two spreads.
        touchPage(page, false);
        assertEquals("短  [51字]", row(a, 0));
    }

    @Test
    public void soundServiceLoopsTheMusicUntilToldToStop() {
        // Registers a 60 s length for readingmusic's android.resource URI so the shadow player
        // accepts that source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.readingmusic),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        final MediaPlayer[] player = new MediaPlayer[1];
        // The create listener captures the player the service makes, because the service never
        // hands it out.
        ShadowMediaPlayer.setCreateListener((MediaPlayer mp, ShadowMediaPlayer shadow) -> player[0] = mp);
        ServiceController<SoundService> service = Robolectric.buildService(SoundService.class).create();
        // The start flags are 0 and the startId is 1; the second command uses startId 2.
        service.withIntent(new Intent(app, SoundService.class).putExtra("playing", true)).startCommand(0, 1);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player[0]).getState());
        assertTrue(player[0].isLooping());
        service.withIntent(new Intent(app, SoundService.class).putExtra("playing", false)).startCommand(0, 2);
        // END shows that the player was released, not merely paused.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player[0]).getState());
    }
}
