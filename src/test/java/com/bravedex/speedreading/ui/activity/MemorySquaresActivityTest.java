/*
 * Plays memory-squares rounds through MemorySquaresActivity and checks the deal, the flips, the
 * step count, the clock, the stored records and the popups. play opens the game and waits out the
 * rules screen. tapCard, up and partner read and drive the GridView's cards, and clearBoard uses
 * them to win a board. left and format convert between the mm:ss.cc clock and milliseconds. popup
 * reads whichever popup window the application shadow saw last. The game's controller is kept in a
 * field so tests can pause, resume or destroy the screen mid-round.
 */
package com.bravedex.speedreading.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bravedex.speedreading.R;
import com.bravedex.speedreading.Screens;
import com.bravedex.speedreading.util.SPUtils;
import com.bravedex.speedreading.widget.CardTurnFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Memory squares. The 5-second rules and the 3-2-1 resume run on java.util.Timer (real time, so waitFor);
 * the game clock and the flip-backs on the main looper (idled ahead).
 */
@RunWith(RobolectricTestRunner.class)
public class MemorySquaresActivityTest {

    /**
     * popup looks up the latest popup window through this application, and record reads
     * preferences from it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so tests can drive pause, resume and destroy on the same game.
     */
    private ActivityController<MemorySquaresActivity> controller;
    private MemorySquaresActivity game;

    /**
     * Advances the main looper's clock by ms and runs every task due within it, such as clock
     * ticks and flip-backs.
     */
    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** Opens the game with the extras SolidFoundationActivity sends and sits out the 5-second rules. */
    private void play(int rows, int columns) {
        controller = Robolectric.buildActivity(MemorySquaresActivity.class, new Intent()
                .putExtra("row_memorysquares", rows).putExtra("column_memorysquares", columns)).setup();
        game = controller.get();
        // Returns only once the board is visible, so each test starts with the clock running from
        // the full limit.
        Screens.waitFor(() -> game.rlMemory.getVisibility() == View.VISIBLE);
    }

    private void tapCard(int i) {
        game.gv_memory.performItemClick(game.gv_memory.getChildAt(i), i, i);
        // Half a second of looper time after each tap lets the flip finish; the two-second
        // flip-back is counted from the second card's tap.
        idle(500);
    }

    private boolean up(int i) {
        // Reads whether the card's CardTurnFrameLayout shows its front, meaning the card is face
        // up.
        return ((CardTurnFrameLayout) game.gv_memory.getChildAt(i).findViewById(R.id.fl_memory_card)).getIsShowFront();
    }

    /**
     * Compares adapter items by reference, so a partner is the one other position that holds the
     * same item object.
     */
    private int partner(int i) {
        Adapter cards = game.gv_memory.getAdapter();
        for (int j = 0; j < cards.getCount(); j++) {
            if (j != i && cards.getItem(j) == cards.getItem(i)) {
                return j;
            }
        }
        // Reached only if the deal left a card without its pair.
        throw new AssertionError("no partner for " + i);
    }

    /**
     * Taps each face-down card and then its partner, so every pair matches. A card already turned
     * up as a partner is skipped, so on a fresh board each card is tapped exactly once.
     */
    private void clearBoard() {
        for (int i = 0; i < game.gv_memory.getCount(); i++) {
            if (!up(i)) {
                tapCard(i);
                tapCard(partner(i));
            }
        }
    }

    /** The popup shown last, if it is showing and holds the view. */
    private View popup(int id) {
        PopupWindow window = shadowOf(app).getLatestPopupWindow();
        // Returns null when the last popup has been dismissed, which lets tests assert that a
        // popup has closed.
        return window != null && window.isShowing() ? window.getContentView().findViewById(id) : null;
    }

    private String time() {
        return game.tvMemoryTime.getText().toString();
    }

    private static String format(long ms) {
        // Example: 61234 ms gives 1 minute, 61 % 60 = 1 second and 234 / 10 = 23 hundredths, which
        // prints as "01:01.23".
        return String.format("%02d:%02d.%02d", ms / 60000, ms / 1000 % 60, ms % 1000 / 10);
    }

    /** Milliseconds the clock's mm:ss.cc shows. */
    private long left() {
        String[] t = time().split("[:.]");
        // Example: "00:39.87" splits into 00, 39 and 87, giving 39000 + 870 = 39870 ms; the
        // clock's resolution is 10 ms.
        return Long.parseLong(t[0]) * 60000 + Long.parseLong(t[1]) * 1000 + Long.parseLong(t[2]) * 10;
    }

    private long record(String size) {
        // Records are stored per board size, for example under sp_memory_record_2x3, and default
        // to 0 when none is stored.
        return SPUtils.getLong(app, "sp_memory_record_" + size, 0);
    }

    @Test
    public void memoryTabPlaysARoundAndExitReturnsTheLevelWithItsRecord() {
        SolidFoundationActivity solid = Robolectric.buildActivity(SolidFoundationActivity.class).setup().get();
        solid.radiobtnSolidMemorysquares.performClick();
        // Position 1 of the memory level list is the 2x3 board.
        solid.lvSolidGamelevel.performItemClick(null, 1, 1);   // 2x3
        Screens.tap(solid.ivSolidEnter);
        Intent intent = Screens.started(solid);
        assertEquals(MemorySquaresActivity.class.getName(), intent.getComponent().getClassName());

        controller = Robolectric.buildActivity(MemorySquaresActivity.class, intent).setup();
        game = controller.get();
        assertTrue(game.tvMemoryRuleDes.getText().toString().endsWith("限时40秒。"));
        StringBuilder shown = new StringBuilder();
        // Polls the countdown label and records each text once, in the order first seen, until the
        // board appears.
        Screens.waitFor(() -> {
            String second = game.tvMemoryEnterCountdown.getText().toString();
            if (shown.indexOf(second) < 0) {
                shown.append(second);
            }
            return game.rlMemory.getVisibility() == View.VISIBLE;
        });
        assertEquals("54321", shown.toString());
        // The music service is started with playing_find true when the round begins; each
        // getNextStartedService call takes the next start from the queue.
        assertEquals(Boolean.TRUE, shadowOf(game).getNextStartedService().getExtras().get("playing_find"));
        assertEquals(6, game.gv_memory.getChildCount());
        // Less than half a second of the 40-second limit has gone by when the board shows.
        assertTrue(40000 - left() < 500);

        clearBoard();
        // clearBoard taps each of the six cards once, so six steps are shown.
        assertEquals("6 步", game.tvMemoryStep.getText().toString());
        assertTrue(popup(R.id.iv_memory_state_x) != null);
        long record = record("2x3");
        // The stored record equals the time used within 9 ms, because the clock shows only
        // hundredths.
        assertEquals(40000 - left(), record, 9);

        // The music button toggles: the first tap sends playing_find false, the second sends true.
        Screens.tap(game.ivMemoryMusic);
        assertEquals(Boolean.FALSE, shadowOf(game).getNextStartedService().getExtras().get("playing_find"));
        Screens.tap(game.ivMemoryMusic);
        assertEquals(Boolean.TRUE, shadowOf(game).getNextStartedService().getExtras().get("playing_find"));

        Screens.tap(game.ivMemoryExit);   // the round is over: no question
        assertTrue(game.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(game).getResultCode());
        // Hands the game's result back to the menu as if the game had returned, so the menu shows
        // the new record through format.
        shadowOf(solid).receiveResult(intent, Activity.RESULT_OK, shadowOf(game).getResultIntent());
        assertEquals(format(record), solid.tvSolidRecord.getText().toString());
    }

    @Test
    public void everyBoardSizeDealsPairsFaceDownWithItsTimeLimit() {
        play(2, 2);
        String[] sizes = {"2x2", "2x3", "3x4", "4x4", "4x5", "5x6"};
        int[] limits = {20, 40, 70, 120, 150, 180};
        // Each pass opens the difficulty popup and picks size s; each entry in sizes pairs with
        // the limit in seconds at the same index.
        for (int s = 0; s < sizes.length; s++) {
            Screens.tap(game.ivMemoryDifficulty);
            ((GridView) popup(R.id.gv_memory_difficulty)).performItemClick(null, s, s);
            // Lets the new deal settle on the looper before the clock and the grid are read.
            idle(100);
            assertTrue(sizes[s], limits[s] * 1000 - left() < 500);
            // For example "4x5" gives rows '4' - '0' = 4 and columns 5.
            int rows = sizes[s].charAt(0) - '0';
            int columns = sizes[s].charAt(2) - '0';
            assertEquals(sizes[s], columns, game.gv_memory.getNumColumns());
            assertEquals(sizes[s], rows * columns, game.gv_memory.getChildCount());
            for (int i = 0; i < rows * columns; i++) {
                assertFalse(up(i));
                int alike = 0;
                for (int j = 0; j < rows * columns; j++) {
                    // Counts the positions that hold the same item object as i; every card must
                    // have exactly one twin.
                    alike += game.gv_memory.getAdapter().getItem(j) == game.gv_memory.getAdapter().getItem(i) ? 1 : 0;
                }
                assertEquals(sizes[s], 2, alike);
            }
        }
    }

    @Test
    public void alikeCardsStayUpUnlikeTurnBackAfterTwoSecondsOrAtTheThirdCard() {
        play(2, 3);
        // Picks a card that is not 0's partner: if the partner is 1, use 2, otherwise 1.
        int other = partner(0) == 1 ? 2 : 1;
        tapCard(0);
        tapCard(other);
        // The second tap plus 1400 ms is 1.9 s after it, so both cards are still up; the 200 ms
        // that follow pass the two-second mark.
        idle(1400);
        assertTrue(up(0) && up(other));
        idle(200);
        assertFalse(up(0) || up(other));

        tapCard(0);
        tapCard(other);
        tapCard(partner(0));   // a third card turns the two back at once and starts a new pair
        assertFalse(up(0) || up(other));
        assertTrue(up(partner(0)));
        tapCard(0);
        // Three seconds is well past the flip-back, yet a matched pair stays face up.
        idle(3000);
        assertTrue(up(0) && up(partner(0)));
        // Six taps so far: 0, other, 0, other, partner, 0.
        assertEquals("6 步", game.tvMemoryStep.getText().toString());
        tapCard(0);   // a found pair takes no more taps
        assertEquals("6 步", game.tvMemoryStep.getText().toString());
        assertTrue(up(0));
    }

    @Test
    public void firstClearIsTheRecordASlowerOneWinsAFasterOneBreaksIt() {
        play(2, 2);
        // Lets five seconds run on the 20-second board before clearing, so the first record holds
        // a measurable time.
        idle(5000);
        clearBoard();
        assertTrue(popup(R.id.iv_memory_state_x) != null);
        long first = 20000 - left();
        assertEquals(first, record("2x2"), 9);
        // Reloads the stored value so later comparisons are exact rather than within the clock's
        // resolution.
        first = record("2x2");

        idle(2000);
        Screens.tap(game.ivMemoryNext);   // the board is done: next deals at once
        // Idles one second longer than the record took, so this slower clear must leave the stored
        // record as it was.
        idle(first + 1000);
        clearBoard();
        assertTrue(popup(R.id.iv_memory_state_x) != null);
        assertEquals(first, record("2x2"));

        idle(2000);
        Screens.tap(game.ivMemoryNext);
        clearBoard();
        // Cleared with no idle, so it takes less time than the first clear and replaces the
        // record.
        long faster = 20000 - left();
        assertEquals(faster, record("2x2"), 9);
        faster = record("2x2");
        assertTrue(faster < first);
        // The win popup shows the new record and the one it beat, both in mm:ss.cc.
        assertEquals(format(faster), ((TextView) popup(R.id.record_now)).getText().toString());
        assertEquals(format(first), ((TextView) popup(R.id.record_before)).getText().toString());
    }

    @Test
    public void timeOutShowsEveryCardAndTheFailPopup() {
        play(2, 2);
        tapCard(0);
        tapCard(partner(0));
        int other = partner(0) == 1 ? 2 : 1;
        // One pair stays up and a third card is up alone when the 20-second limit runs out.
        tapCard(other);
        idle(20000);
        assertEquals("00:00.00", time());
        // All four cards are up at the timeout, including the one never tapped.
        for (int i = 0; i < 4; i++) {
            assertTrue(up(i));
        }
        assertTrue(popup(R.id.iv_memory_fail_x) != null);
        // A failed round stores no record.
        assertEquals(0, record("2x2"));
    }

    @Test
    public void pauseNextBackAndLeavingKeepTheTimeLeft() {
        play(3, 4);
        tapCard(0);
        // Pausing hides the card tapped before it, and ten seconds of idling leave the shown time
        // unchanged.
        Screens.tap(game.ivMemoryIng);
        assertTrue(popup(R.id.iv_memory_suspend_lion) != null);
        assertFalse(up(0));
        long left = left();
        idle(10000);
        assertEquals(left, left());
        resume(left);
        assertTrue(up(0));

        Screens.tap(game.ivMemoryNext);   // cards are left: next asks, the clock waits
        assertFrozen(R.id.iv_memory_next_cancel);
        // Sends the back key straight to onKeyDown, the same way the system would deliver it.
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFrozen(R.id.iv_memory_edit_cancel);   // back asks to exit; cancel plays on without 3-2-1
        assertTrue(up(0));

        controller.pause();   // leaving the screen
        assertTrue(popup(R.id.iv_memory_suspend_lion) != null);
        // Takes the time left again after the pause, then idles five seconds that must not count
        // against the round.
        left = left();
        idle(5000);
        controller.resume();
        resume(left);

        Screens.tap(game.ivMemoryExit);   // during a round exit asks
        Screens.tap(popup(R.id.iv_memory_edit_ok));
        assertTrue(game.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(game).getResultCode());
        // The result carries the board's rows and columns, which the menu uses to select that
        // level.
        assertEquals(3, shadowOf(game).getResultIntent().getIntExtra("row_memorysquares", 0));
        assertEquals(4, shadowOf(game).getResultIntent().getIntExtra("column_memorysquares", 0));
    }

    @Test
    public void aPauseClosedByBackTakesNoCardsAndA321LeftUnfinishedStartsNothing() throws Exception {
        play(2, 2);
        Screens.tap(game.ivMemoryIng);
        shadowOf(app).getLatestPopupWindow().dismiss();   // as back does
        // Once the pause popup is dismissed without resuming, a card tap neither turns a card nor
        // counts as a step.
        tapCard(0);
        assertFalse(up(0));
        assertEquals("0 步", game.tvMemoryStep.getText().toString());

        Screens.tap(game.ivMemoryIng);
        Screens.tap(popup(R.id.iv_memory_suspend));   // 3-2-1 runs ...
        controller.pause().stop().destroy();          // ... when the screen goes
        // Sleeps 4 s of real time for the Timer-driven 3-2-1, idling the looper each 100 ms so
        // anything it posts runs.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(100);
            idle(100);
        }
        assertEquals(null, popup(R.id.iv_memory_suspend_lion));   // no pause shown again on the closed screen
    }

    /** The lion's image: 3-2-1, then the clock runs on from where it stopped. */
    private void resume(long left) {
        // Taps the lion's image; the countdown popup stays up until the 3-2-1 ends.
        Screens.tap(popup(R.id.iv_memory_suspend));
        assertTrue(popup(R.id.iv_memory_suspendcountdown) != null);
        Screens.waitFor(() -> popup(R.id.iv_memory_suspendcountdown) == null);
        idle(1000);
        // The idled second must show on the clock, and less than one more second.
        assertTrue(left - left() >= 1000 && left - left() < 2000);
    }

    /** A question is showing and the clock stands still; its cancel plays on at once. */
    private void assertFrozen(int cancel) {
        // The wait lasts five seconds while the question is showing; the shown text must not
        // change.
        String left = time();
        idle(5000);
        assertEquals(left, time());
        Screens.tap(popup(cancel));
        // The clock is already below the frozen time right after cancel, so play went on with no
        // 3-2-1; fixed-width mm:ss.cc strings sort in the same order as their times.
        assertTrue(time().compareTo(left) < 0);
    }
}
