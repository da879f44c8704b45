package com.bravedex.speedreading.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bravedex.speedreading.R;
import com.bravedex.speedreading.Screens;
import com.bravedex.speedreading.stub.AppServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Paced reading, then the rules it rests on: rows, pages and their times, the speed list.
 * The 3-2-1 runs on a java.util.Timer in real seconds; the marker moves with the test's clock.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassTrainingReadingActivityTest {
    private AppServer server;
    private ActivityController<ClassTrainingReadingActivity> screen;

    @After
    public void close() {
        // Every test opens a screen through open(), so screen is always set here.
        screen.pause().stop().destroy();
        // Only the test that reads a book from the list starts a server.
        if (server != null) {
            server.stop();
        }
    }

    private ClassTrainingReadingActivity open(Intent book) {
        screen = Robolectric.buildActivity(ClassTrainingReadingActivity.class, book).setup();
        // unpaused, each idle would run the whole sweep at once; now frames come only as the clock moves
        ShadowChoreographer.setPaused(true);
        return screen.get();
    }

    private ClassTrainingReadingActivity open(String message, String startnum, String endnum, String rowlength) {
        return open(new Intent(RuntimeEnvironment.getApplication(), ClassTrainingReadingActivity.class)
                .putExtra("book_message", message).putExtra("book_name", "书")
                .putExtra("book_startnum", startnum).putExtra("book_endnum", endnum).putExtra("book_rowlength", rowlength));
    }

    /** Moves the clock 50 ms a frame until done; answers the ms it took. */
    private static long until(BooleanSupplier done) {
        long ms = 0;
        while (!done.getAsBoolean()) {
            // Two minutes of clock without an end fails, instead of looping forever.
            assertTrue("no end", ms < 120000);
            // Timings are only as fine as these 50 ms steps, hence the 100 ms leeway in the
            // asserts.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            ms += 50;
        }
        return ms;
    }

    private static void step(long ms) {
        // Rounds up to whole 50 ms frames: step(120) moves the clock 150 ms.
        for (long t = 0; t < ms; t += 50) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    /** A tap, and frames until the button's release animation has ended and it acted. */
    private static void tap(View v) {
        Screens.tap(v);
        // With frames paused, the tap's 500 ms may not cover the animation; the button acts only
        // once it has ended.
        until(() -> v.getAnimation() == null || v.getAnimation().hasEnded());
    }

    /** Waits (up to 10 s) for the Timer's real seconds, moving the clock with them for the frames. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Both are needed: the Timer counts on a real thread, while the views it changes update
        // only as the clock moves.
        for (int ms = 0; !done.getAsBoolean(); ms += 20) {
            assertTrue("timed out", ms < 10000);
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

    /** Waits out the 3-2-1: its "3" shows, and goes when the marker sets off. */
    private static void countDown(ClassTrainingReadingActivity a) throws InterruptedException {
        // Waiting for the "3" to show first keeps the second wait from passing before the count
        // has begun.
        await(() -> a.ivReadingSecond.getVisibility() == View.VISIBLE);
        await(() -> a.ivReadingSecond.getVisibility() != View.VISIBLE);
    }

    /** Sweeps the page shown: the ms until the next page shows, or the end message 2 s after the last. */
    private static long page(ClassTrainingReadingActivity a) {
        ListAdapter rows = a.lvReadingMessage.getAdapter();
        // The adapter stays the same; its first item changing marks the next page.
        Object first = rows.getItem(0);
        // The last page has no next one, so the end message ends its sweep instead.
        return until(() -> rows.getItem(0) != first || a.tvReadingSpeedDes.getVisibility() == View.VISIBLE);
    }

    private static View popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    @Test
    public void readsABookFromTheListPageByPage() throws Exception {
        server = Screens.loadContent();
        ClassTrainingReadingActivity a = open(ClassTrainingActivityTest.pick(
                Robolectric.buildActivity(ClassTrainingActivity.class).setup().get(), 1, 2));
        assertEquals("我的书包", a.tvBookName.getText().toString());
        assertEquals("[217]", a.tvBookLength.getText().toString());
        assertEquals("150字/分钟", a.tvReadingSpeed.getText().toString());

        tap(a.ivReadingFont);
        popup().findViewById(R.id.radiobtn_reading_bg_yellow).performClick();
        assertEquals(R.drawable.reading_bg_yellow, shadowOf(a.ivReadingBg.getBackground()).getCreatedFromResId());
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        tap(a.ivReadingFont);
        ((SeekBar) popup().findViewById(R.id.sb_reading_luminance)).setProgress(51);
        assertEquals(0.2f, a.getWindow().getAttributes().screenBrightness, 0.01f);

        tap(a.ivReadingSpeed);
        ((ListView) popup().findViewById(R.id.lv_reading_speed)).performItemClick(null, 5, 5);
        assertEquals("400字/分钟", a.tvReadingSpeed.getText().toString());

        // 21 rows of 12: a page of 12 rows at 400 a minute is 12 * 12 * 60000 / 400 ms, then the last of 9 rows
        tap(a.ivReadingState);
        countDown(a);
        ListAdapter rows = a.lvReadingMessage.getAdapter();
        Object first = rows.getItem(0);
        // 12 * 12 * 60000 / 400 = 21600 ms.
        assertEquals(21600, page(a), 100);
        assertEquals(9, rows.getCount());
        // Each page begins with its own 3-2-1.
        countDown(a);
        step(2000);
        // Pausing mid-page hides the marker and holds it where it is.
        tap(a.ivReadingState);
        assertEquals(View.INVISIBLE, a.ivReadingT.getVisibility());
        float y = a.ivReadingT.getTranslationY();
        step(2000);
        assertEquals(y, a.ivReadingT.getTranslationY(), 0);
        // Resuming runs the 3-2-1 again, then the marker goes on from where it stopped.
        tap(a.ivReadingState);
        countDown(a);
        step(100);
        assertTrue(a.ivReadingT.getTranslationY() > y);
        // The last page ends in the end message, with the again button in place of start/pause.
        page(a);
        assertEquals("闭目回想，写提纲", a.tvReadingSpeedDes.getText().toString());
        assertEquals(View.VISIBLE, a.ivReadingAgain.getVisibility());
        assertEquals(View.INVISIBLE, a.ivReadingState.getVisibility());

        tap(a.ivReadingAgain);
        // Again goes back to the first page and starts a fresh countdown.
        assertEquals(first, rows.getItem(0));
        assertEquals(View.VISIBLE, a.ivReadingState.getVisibility());
        await(() -> a.ivReadingSecond.getVisibility() == View.VISIBLE);
    }

    @Test
    public void paragraphsSplitIntoIndentedRows() {
        // The space before 甲 is dropped; each paragraph gets the full-width indent instead.
        ClassTrainingReadingActivity a = open("一二三四五六七八九十\r\n 甲乙丙", "200", "200", "4");
        // The rows are built when reading starts, not when the screen opens.
        tap(a.ivReadingState);
        ListAdapter rows = a.lvReadingMessage.getAdapter();
        String[] shown = new String[rows.getCount()];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = (String) rows.getItem(i);
        }
        // "　　" + 10 characters is 3 full rows of 4 and an empty one
        assertEquals(Arrays.asList("　　一二", "三四五六", "七八九十", "", "　　甲乙", "丙"), Arrays.asList(shown));
    }

    @Test
    public void lastPageTakesTimeByItsRows() throws Exception {
        // 45 characters plus 4 in one paragraph: 51 with the indent, 12 full rows of 4 and 3 over.
        String para = new String(new char[45]).replace('\0', '字');
        // 12 rows of 4 at 240 a minute: 12000 ms a page; 13 rows give 2 pages, the last of 1 row
        ClassTrainingReadingActivity a = open(para + para.substring(41), "240", "240", "4");
        tap(a.ivReadingState);
        countDown(a);
        assertEquals(12000, page(a), 100);
        countDown(a);
        // One row of 4 at 240 a minute: 4 * 60000 / 240 = 1000 ms, then 2 s until the end message.
        assertEquals(1000 + 2000, page(a), 100);
        assertEquals(View.VISIBLE, a.tvReadingSpeedDes.getVisibility());
        screen.pause().stop().destroy();
        // 2 paragraphs of 12 rows: 2 full pages, no third
        a = open(para + "\r\n" + para, "240", "240", "4");
        tap(a.ivReadingState);
        countDown(a);
        assertEquals(12000, page(a), 100);
        countDown(a);
        // A full last page keeps its full 12000 ms before the 2 s.
        assertEquals(12000 + 2000, page(a), 100);
        assertEquals(View.VISIBLE, a.tvReadingSpeedDes.getVisibility());
    }

    @Test
    public void speedsRunFromStartToEndInFifties() {
        // no start speed reads as 200
        ClassTrainingReadingActivity a = open("文", "0", "300", "4");
        assertEquals("200字/分钟", a.tvReadingSpeed.getText().toString());
        tap(a.ivReadingSpeed);
        ListView speeds = popup().findViewById(R.id.lv_reading_speed);
        assertEquals(3, speeds.getAdapter().getCount());
        assertEquals("200字/分钟", ((TextView) speeds.getAdapter().getView(0, null, speeds)).getText().toString());
        assertEquals("300字/分钟", ((TextView) speeds.getAdapter().getView(2, null, speeds)).getText().toString());
    }
}
