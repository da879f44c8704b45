/*
 * Robolectric tests that drive FindPartnerActivity through its own views. play builds the game
 * from an Intent with row and column counts and waits until the rules panel is gone; helpers then
 * read the clock, sort board cells with the pinyin table and read stored counters. Dialogs the
 * game starts are run by hand: opened checks the started Intent, pauses the game and builds the
 * dialog; closed checks its result, hands it back, destroys the dialog and resumes the game, so
 * each opened must precede its closed. controller, game, request, dialog and dialogDestroys carry
 * this state between helpers and tests.
 */
package com.bravedex.speedreading.ui.activity;

import static com.bravedex.speedreading.constants.Constants.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bravedex.speedreading.R;
import com.bravedex.speedreading.Screens;
import com.bravedex.speedreading.entity.PinYinBean;
import com.bravedex.speedreading.util.GetPinYinReUtils;
import com.bravedex.speedreading.util.JsonUtil;
import com.bravedex.speedreading.util.SPUtils;
import com.bravedex.speedreading.widget.SoundServiceForFindPartner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The find-partner game, its dialogs and outcome screens, driven from its screen; its music.
 */
@RunWith(RobolectricTestRunner.class)
public class FindPartnerActivityTest {

    /**
     * Parsed once for the class; each entry pairs an initial (getLetter) with the finals that go
     * with it (getRight), which is how cells tells right cells from wrong ones.
     */
    private static final List<PinYinBean.DataBean> PINYIN =
            JsonUtil.parseJsonToBean(GetPinYinReUtils.pinYinConten, PinYinBean.class).getData();
    private final Context app = RuntimeEnvironment.getApplication();
    private ActivityController<FindPartnerActivity> controller;
    private ActivityController<? extends Activity> dialog;
    private FindPartnerActivity game;
    private Intent request;
    private AtomicInteger dialogDestroys;

    /**
     * Advances the main looper's clock by ms and runs every task due by then, which is what moves
     * the game's countdown and animations.
     */
    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** Starts the game as the menu's enter image does and waits out the 5-second rules. */
    private void play(Intent intent) {
        controller = Robolectric.buildActivity(FindPartnerActivity.class, intent).setup();
        game = controller.get();
        // Clock readings and cell lookups in the tests assume the board is already running once
        // this returns.
        Screens.waitFor(() -> view(R.id.ll_partner_enter).getVisibility() == View.GONE);
    }

    private void play(int rows) {
        // The same count for rows and columns gives a square board, so 3 gives 9 cells.
        play(new Intent().putExtra("row_memorysquares", rows).putExtra("column_memorysquares", rows));
    }

    private static String texts(Activity shown, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            // The first text goes in with no leading space because the builder is still empty; ids
            // showing "a" and "1" give "a 1".
            s.append(s.length() > 0 ? " " : "").append(((TextView) shown.findViewById(id)).getText());
        }
        return s.toString();
    }

    private String text(int... ids) {
        return texts(game, ids);
    }

    private View view(int id) {
        return game.findViewById(id);
    }

    private void tap(int id) {
        Screens.tap(view(id));
    }

    /** Time left on the game's clock (00:ss.cc), in ms. */
    private long clock() {
        String shown = text(R.id.text_the_countdown);
        // Seconds come from characters 3 and 4 and hundredths from character 6 on, so "00:19.37"
        // gives 19 * 1000 + 37 * 10 = 19370; the minutes field is not read.
        return Long.parseLong(shown.substring(3, 5)) * 1000 + Long.parseLong(shown.substring(6)) * 10;
    }

    private View cell(int position) {
        // The position must have a laid-out view holder; otherwise
        // findViewHolderForAdapterPosition returns null and itemView throws.
        return ((RecyclerView) view(R.id.recycleview)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Board positions whose final does (right) or does not go with the initial shown. */
    private List<Integer> cells(boolean right) {
        // Keeps the finals of the last entry whose initial matches the one shown; with no match
        // rights stays null and contains below throws.
        List<String> rights = null;
        for (PinYinBean.DataBean d : PINYIN) {
            rights = d.getLetter().equals(text(R.id.tv_letter)) ? d.getRight() : rights;
        }
        List<Integer> found = new ArrayList<>();
        for (int i = 0; i < ((RecyclerView) view(R.id.recycleview)).getAdapter().getItemCount(); i++) {
            // Comparing membership with right lets one loop return either the right or the wrong
            // positions.
            if (rights.contains(((TextView) cell(i).findViewById(R.id.text)).getText().toString()) == right) {
                found.add(i);
            }
        }
        return found;
    }

    /**
     * Each click is followed by a 10 ms idle so its posted work runs before the next; an empty
     * list only reports what, if anything, the game has started since.
     */
    private String pick(List<Integer> positions) {
        for (int position : positions) {
            cell(position).performClick();
            idle(10);
        }
        // The started Intent is kept in request so later steps can build the outcome screen from
        // it.
        request = Screens.started(game);
        return request == null ? null : request.getComponent().getShortClassName();
    }

    private String board() {
        // Initial plus both position lists serves as a fingerprint for checking that a board
        // survived a dialog unchanged.
        return text(R.id.tv_letter) + cells(true) + cells(false);
    }

    private long record(int rows) {
        // Keyed by board size, so sp_record3 holds the 3x3 record; 0 means no win stored yet.
        return SPUtils.getLong(app, "sp_record" + rows, 0);
    }

    private int count(String key) {
        return SPUtils.getInt(app, key, 0);
    }

    private String image(View view) {
        Drawable shown = view instanceof ImageView ? ((ImageView) view).getDrawable() : null;
        // An ImageView's drawable wins over the view's background; the entry name of the resource
        // it was made from, such as play_gray, is what the tests compare.
        return app.getResources().getResourceEntryName(shadowOf(shown != null ? shown : view.getBackground()).getCreatedFromResId());
    }

    /** Each right final shows its tick, each wrong one its cross. */
    private void assertAnswersShown() {
        for (int position : cells(true)) {
            assertEquals(View.VISIBLE, cell(position).findViewById(R.id.img_right).getVisibility());
        }
        for (int position : cells(false)) {
            assertEquals(View.VISIBLE, cell(position).findViewById(R.id.img_wrong).getVisibility());
        }
    }

    /** Counts each run of the activity's onDestroy that reaches the framework, whoever calls it. */
    private static AtomicInteger destroys(Activity activity) {
        // An AtomicInteger lets the anonymous callback change a count the caller still holds.
        final AtomicInteger count = new AtomicInteger();
        activity.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle state) {
            }

            public void onActivityStarted(Activity a) {
            }

            public void onActivityResumed(Activity a) {
            }

            public void onActivityPaused(Activity a) {
            }

            public void onActivityStopped(Activity a) {
            }

            public void onActivitySaveInstanceState(Activity a, Bundle state) {
            }

            // closed expects exactly 1 after its own destroy, so any extra onDestroy run would
            // show up as 2.
            public void onActivityDestroyed(Activity a) {
                count.incrementAndGet();
            }
        });
        return count;
    }

    /** The dialog the game opened for a result; the game pauses behind it. */
    private <T extends Activity> T opened(Class<T> screen) {
        request = Screens.started(game);
        assertEquals(screen.getName(), request.getComponent().getClassName());
        // Pausing the game before the dialog is built follows the order in which a started
        // activity covers the one that started it.
        controller.pause();
        // The dialog is built from the game's own Intent, so it sees exactly the extras the game
        // sent.
        ActivityController<T> opened = Robolectric.buildActivity(screen, request).setup();
        dialog = opened;
        dialogDestroys = destroys(opened.get());
        return opened.get();
    }

    /** The dialog has closed with its result code, which goes back to the game; the game resumes. It is torn down once. */
    private Intent closed(int resultCode) {
        Activity shown = dialog.get();
        assertTrue(shown.isFinishing());
        assertEquals(resultCode, shadowOf(shown).getResultCode());
        // receiveResult calls the game's onActivityResult with the request code it started the
        // dialog with, before the game resumes.
        shadowOf(game).receiveResult(request, resultCode, shadowOf(shown).getResultIntent());
        dialog.pause().stop().destroy();
        assertEquals(1, dialogDestroys.get());
        controller.resume();
        // Runs tasks the resumed game has already posted without moving the clock forward.
        idle(0);
        return shadowOf(shown).getResultIntent();
    }

    private void assertLeftAt(int rows) {
        Intent level = shadowOf(game).getResultIntent();
        // All four values go into one list so a failure shows them together.
        assertEquals(Arrays.asList(true, Activity.RESULT_OK, rows, rows), Arrays.asList(game.isFinishing(),
                shadowOf(game).getResultCode(), level.getIntExtra("row_memorysquares", 0), level.getIntExtra("column_memorysquares", 0)));
    }

    @Test
    public void roundFromTheMenuIsWonAndTheGameLeavesAtItsLevel() {
        SolidFoundationActivity menu = Robolectric.buildActivity(SolidFoundationActivity.class).setup().get();
        ListView levels = menu.findViewById(R.id.lv_solid_gamelevel);
        // The second level item selects the 3 by 3 board, as the later check on sp_record3 bears
        // out.
        levels.performItemClick(levels.getChildAt(1), 1, 1);
        Screens.tap(menu.findViewById(R.id.iv_solid_enter));
        play(Screens.started(menu));
        // The rules text is read together with the rules countdown, which still shows 1 when the
        // panel closes.
        assertEquals("请在20秒时间内，找到隐藏在方格里的4个正确答案 1", text(R.id.tv_partner_rule_des, R.id.tv_memory_enter_countdown));
        // A 3x3 board has 4 right and 5 wrong cells, and the counter starts at the right count.
        assertEquals("[4, 5, 4个]", Arrays.asList(cells(true).size(), cells(false).size(), text(R.id.text_num)) + "");
        long left = clock();
        idle(1000);
        // A 50 ms tolerance covers the gap between the clock's ticks and the idled time.
        assertEquals(left - 1000, clock(), 50);
        // One right pick starts nothing and lowers the counter by one.
        assertEquals(null, pick(cells(true).subList(0, 1)));
        assertEquals("3个", text(R.id.text_num));
        assertEquals(".ui.activity.UWinActivity", pick(cells(true).subList(1, 4)));
        // The record is the time used: 20000 ms of board time minus what is left, to within 10 ms.
        assertEquals(20000 - clock(), record(3), 10);

        Robolectric.buildActivity(UWinActivity.class, request).setup();   // counts the round: results to send
        tap(R.id.img_exit);
        Screens.tap(opened(FindPartnerExitActivity.class).findViewById(R.id.img_determine));
        // Result code 2 with isContinueExit false tells the game to leave.
        assertFalse(closed(2).getBooleanExtra("isContinueExit", true));
        assertLeftAt(3);
    }

    @Test
    public void aWrongPickOrTheClockRunningOutFailsAndShowsTheAnswers() {
        play(2);
        // The wrong pick ends the round at once; the right pick before it starts nothing.
        assertEquals(".ui.activity.UFaild", pick(Arrays.asList(cells(true).get(0), cells(false).get(0))));
        assertAnswersShown();
        assertEquals("play_gray", image(view(R.id.img_play)));

        // With the round already over, next question opens no dialog.
        tap(R.id.img_next_question);
        assertEquals(null, Screens.started(game));
        // A 2x2 board runs 8 seconds, so 8000 ms drives the clock to zero.
        idle(8000);
        assertEquals("00:00.00", text(R.id.text_the_countdown));
        // An empty pick only checks that running out of time started the failure screen.
        assertEquals(".ui.activity.UFaild", pick(new ArrayList<>()));
        assertAnswersShown();

        // a cell's view bound again to a cell of the other kind shows only that one's mark
        RecyclerView board = (RecyclerView) view(R.id.recycleview);
        View reused = cell(cells(false).get(0));
        // Rebinding a wrong cell's holder to a right position must hide the cross it showed
        // before.
        board.getAdapter().bindViewHolder(board.getChildViewHolder(reused), cells(true).get(0));
        assertEquals(Arrays.asList(View.VISIBLE, View.INVISIBLE), Arrays.asList(reused.findViewById(R.id.img_right).getVisibility(),
                reused.findViewById(R.id.img_wrong).getVisibility()));
    }

    @Test
    public void theFirstWinSetsTheRecordAndOnlyAFasterOneBreaksIt() {
        SPUtils.putInt(app, SP_FINDPARTNER_ERROR, 1);   // results to send: exit asks first
        play(2);
        // Three seconds pass before the exit dialog opens, and the record still counts them.
        idle(3000);
        tap(R.id.img_exit);
        Screens.tap(opened(FindPartnerExitActivity.class).findViewById(R.id.img_cancle));
        closed(2);   // plays on; the time before the question still counts
        assertEquals(".ui.activity.UWinActivity", pick(cells(true)));
        long first = record(2);
        // The first win's record is the 8000 ms board time minus the time left.
        assertEquals(8000 - clock(), first, 10);
        tap(R.id.img_next_question);   // the round is over: a new board at once
        // The new board is cleared at once, without the 3 s idle, so its time beats the first.
        assertEquals(".ui.activity.BreakRecordActivity", pick(cells(true)));
        long faster = record(2);
        assertTrue(faster < first);
        // The break-record screen receives the old and the new record in its Intent.
        assertEquals(Arrays.asList(first, faster), Arrays.asList(request.getLongExtra("before_record", 0),
                request.getLongExtra("now_record", 0)));
        tap(R.id.img_next_question);
        // Waiting 3 s makes this win slower than the record, so it opens the plain win screen and
        // leaves the record as it was.
        idle(3000);
        assertEquals(".ui.activity.UWinActivity", pick(cells(true)));
        assertEquals(faster, record(2));
    }

    @Test
    public void playPausesBehindTheLionAndGoesOnAfter321() {
        play(2);
        tap(R.id.img_play);
        long left = clock();
        ImageView lion = opened(FindPartnerSuspendedActivity.class).findViewById(R.id.iv_memory_suspend_lion);
        // The board is hidden while the pause dialog is up.
        assertEquals(View.INVISIBLE, view(R.id.recycleview).getVisibility());
        List<String> frames = new ArrayList<>();
        // The lion image is sampled every 800 ms; the expected frames show it cycling through
        // three images.
        for (int i = 0; i < 4; i++, idle(800)) {
            frames.add(image(lion));
        }
        Screens.tap(dialog.get().findViewById(R.id.iv_memory_suspend));
        // After the tap a countdown image is sampled each second; stripping the common prefix
        // leaves 3, 2, 1.
        for (int i = 0; i < 3; i++, idle(1000)) {
            frames.add(image(lion).replace("memorysquares_suspend_second", ""));
        }
        assertEquals("[lion01, lion02, lion03, lion01, 3, 2, 1]", frames + "");
        // The clock has not moved during the whole pause.
        assertEquals(left, clock());
        // The extra 600 ms lets the countdown finish and the dialog close with code 3.
        idle(600);
        closed(3);
        assertEquals(View.VISIBLE, view(R.id.recycleview).getVisibility());
        idle(1000);
        assertEquals(left - 1000, clock(), 50);
    }

    @Test
    public void difficultyGivesABoardOfEachSizeAnd5x5LeavesOutSomeInitials() {
        play(2);
        // Each row is {rows, option id, right count, seconds}; the 2x2 row needs no dialog, so its
        // option id is never read.
        int[][] levels = {{2, 2, 2, 8}, {3, R.id.text_3x3, 4, 20}, {4, R.id.text_4x4, 8, 40}, {5, R.id.text_5x5, 12, 50}};
        for (int[] level : levels) {
            if (level[0] > 2) {
                tap(R.id.img_difficulty);
                opened(FindPartnerDiffcultyActivity.class).findViewById(level[1]).performClick();
                // The dialog is told the current choice as rows minus one.
                assertEquals(level[0] - 1, request.getIntExtra("difficulty", 0));
                // Result code 4 returns the chosen size as num.
                assertEquals(level[0], closed(4).getIntExtra("num", 0));
            }
            // Rounding to the nearest 100 ms absorbs ticks already run, so 19960 becomes (19960 +
            // 50) / 100 * 100 = 20000.
            assertEquals(Arrays.asList(level[2], level[0] * level[0] - level[2], level[2] + "个", level[3] * 1000L),
                    Arrays.asList(cells(true).size(), cells(false).size(), text(R.id.text_num), (clock() + 50) / 100 * 100));
        }
        String board = board();
        tap(R.id.img_difficulty);
        long left = clock();
        opened(FindPartnerDiffcultyActivity.class).findViewById(R.id.img_close).performClick();
        assertEquals(View.INVISIBLE, view(R.id.recycleview).getVisibility());
        // Closing without a choice returns num 1, and the board and clock are left as they were.
        assertEquals(1, closed(4).getIntExtra("num", 0));
        assertEquals(board, board());
        assertEquals(left, clock(), 50);

        // many more boards, as the dialog's answer gives them: 5x5 never uses d, f, l, n, w; the others still do
        Set<String> initials = new HashSet<>();
        for (int i = 0; i < 200; i++) {
            // Calls onActivityResult directly with code 4, 100 times for 5x5 and then 100 times
            // for 2x2.
            game.onActivityResult(4, 4, new Intent().putExtra("num", i < 100 ? 5 : 2));
            initials.add(text(R.id.tv_letter));
            if (i == 99 || i == 199) {
                // removeAll returns false at i == 99, so no 5x5 board used those initials, and
                // true at i == 199 once 2x2 boards have added some.
                assertEquals(i == 199, initials.removeAll(Arrays.asList("d", "f", "l", "n", "w")));
            }
        }
    }

    @Test
    public void nextQuestionDuringARoundAsksFirstAndASkipCountsAnError() {
        play(2);
        String board = board();
        tap(R.id.img_next_question);
        long left = clock();
        // The next-question dialog hides the board; cancelling returns isContinue true and keeps
        // the board and clock.
        Screens.tap(opened(NextQuestion.class).findViewById(R.id.img_cancle));
        assertEquals(View.INVISIBLE, view(R.id.recycleview).getVisibility());
        assertTrue(closed(1).getBooleanExtra("isContinue", false));
        assertEquals(board, board());
        assertEquals(left, clock(), 50);

        tap(R.id.img_next_question);
        Screens.tap(opened(NextQuestion.class).findViewById(R.id.img_determine));
        assertFalse(closed(1).getBooleanExtra("isContinue", true));
        // Confirming deals a new 2x2 board with its full 8000 ms and stores one error for the
        // skipped one.
        assertEquals(8000, clock(), 50);
        assertEquals(1, count(SP_FINDPARTNER_ERROR));
    }

    @Test
    public void exitLeavesAtOnceWithoutResultsAndSendResultsShowsThemAndClearsThem() {
        play(4);
        tap(R.id.img_exit);
        // With no stored counts, exit starts no dialog and the game finishes at its level.
        assertEquals(null, Screens.started(game));
        assertLeftAt(4);
        // The first game is torn down so a second can be built with counts stored.
        controller.pause().stop().destroy();

        SPUtils.putInt(app, SP_FINDPARTNER_CORRECT, 7);
        SPUtils.putInt(app, SP_FINDPARTNER_ERROR, 3);
        play(2);
        tap(R.id.img_exit);
        long left = clock();
        Screens.tap(opened(FindPartnerExitActivity.class).findViewById(R.id.img_cancle));
        // Cancelling returns isContinueExit true and the clock keeps running.
        assertTrue(closed(2).getBooleanExtra("isContinueExit", false));
        idle(1000);
        assertEquals(left - 1000, clock(), 50);   // goes on

        tap(R.id.img_send_results);   // ends the round and shows its answers
        assertAnswersShown();
        left = clock();
        FindPartnerResultActivity result = opened(FindPartnerResultActivity.class);
        // 7 right and 3 wrong make 10 answers, which lands in the 70% band.
        assertEquals("优等生 本轮答题数（10） 正确:   （7） 错误:   （3）", texts(result, R.id.text_title,
                R.id.text_question_nums, R.id.text_question_right, R.id.text_question_wrong));
        result.findViewById(R.id.img_close).performClick();
        // Closing with code 5 clears both counters and greys the send image.
        closed(5);
        assertEquals(0, count(SP_FINDPARTNER_CORRECT) + count(SP_FINDPARTNER_ERROR));
        assertEquals("send_result_gray", image(view(R.id.img_send_results)));
        idle(1000);
        // The round is over, so the clock stays where it stopped.
        assertEquals(left, clock());
        // With the counters cleared, exit leaves at once again.
        tap(R.id.img_exit);
        assertLeftAt(2);
    }

    @Test
    public void resultScreenBandsByTheShareRight() {
        // Shares are right divided by right plus wrong: 9 of 13 is about 69%, 7 of 10 is 70%; with
        // no answers at all the lowest band is shown.
        int[][] counts = {{0, 0}, {9, 4}, {7, 3}, {5, 0}};   // 0%, 69%, 70%, 100%
        String[] bands = {"努力吧，少年！ continue_to_work_hard", "努力吧，少年！ continue_to_work_hard", "优等生 best_award",
                "学霸诞生 students_with_excellent_grades"};
        for (int i = 0; i < counts.length; i++) {
            SPUtils.putInt(app, SP_FINDPARTNER_CORRECT, counts[i][0]);
            SPUtils.putInt(app, SP_FINDPARTNER_ERROR, counts[i][1]);
            Activity result = Robolectric.buildActivity(FindPartnerResultActivity.class).setup().get();
            assertEquals(bands[i], texts(result, R.id.text_title) + " " + image(result.findViewById(R.id.img_medal)));
        }
        // turned, the screen is made anew and still shows the round's score
        ActivityController<FindPartnerResultActivity> turned = Robolectric.buildActivity(FindPartnerResultActivity.class).setup().recreate();
        assertFalse(turned.get().isFinishing());
        assertEquals("本轮答题数（5）", texts(turned.get(), R.id.text_question_nums));
        assertEquals(5, count(SP_FINDPARTNER_CORRECT));
    }

    private Intent music() {
        Intent last = null;
        // Drains every started service Intent and keeps the last, which reflects the latest music
        // state.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            last = next;
        }
        assertEquals(SoundServiceForFindPartner.class.getName(), last.getComponent().getClassName());
        return last;
    }

    @Test
    public void musicImageStopsAndStartsTheGamesMusic() {
        // MUSIC_ISOPEN is a static switch; setting it true makes the game start its music when
        // built.
        MUSIC_ISOPEN = true;
        play(2);
        assertTrue(music().getBooleanExtra("playing_find", false));
        tap(R.id.img_music_open);
        Intent stop = music();
        assertEquals("false music_stop", stop.getBooleanExtra("playing_find", true) + " " + image(view(R.id.img_music_open)));
        tap(R.id.img_music_open);
        Intent start = music();
        assertEquals("true music_findpar", start.getBooleanExtra("playing_find", false) + " " + image(view(R.id.img_music_open)));

        // Registering the raw track's media info (60000 ms long, no preparation delay) lets the
        // shadow player load and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse("android.resource://"
                + app.getPackageName() + "/" + R.raw.findpartnermusic)), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ServiceController<SoundServiceForFindPartner> service =
                Robolectric.buildService(SoundServiceForFindPartner.class, start).create().startCommand(0, 1);
        MediaPlayer player = ReflectionHelpers.getField(service.get(), "mediaPlayer");
        // The start Intent makes the service play the track on a loop.
        assertTrue(player.isPlaying() && player.isLooping());
        service.withIntent(stop).startCommand(0, 2);
        // The stop Intent leaves the player in END, the state after release.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    /** The outcome screens, with the Intents the game sends: each plays its sound, counts and closes by itself or on its image. */
    @Test
    @SuppressWarnings("unchecked")
    public void outcomeScreensCountAndClose() {
        // Each row is {screen, now_record, sound, self-close delay in ms, expected counts}; counts
        // build up across rows because storage is not cleared in between.
        Object[][] outcomes = {{UWinActivity.class, 0L, R.raw.correct, 3000, "[1, 0]"}, {UFaild.class, 0L, R.raw.wrong, 0, "[1, 1]"},
                {BreakRecordActivity.class, 9050L, R.raw.breakrecord, 4000, "[2, 1]"}, {BreakRecordActivity.class, 0L, R.raw.breakrecord, 0, "[3, 1]"}};
        for (Object[] o : outcomes) {
            ActivityController<? extends Activity> shown = Robolectric.buildActivity((Class<? extends Activity>) o[0],
                    new Intent(app, (Class<?>) o[0]).putExtra("before_record", 12345L).putExtra("now_record", (long) o[1])).setup();
            SoundPool sounds = ReflectionHelpers.getField(shown.get(), "soundPool");
            // Reporting the sound as loaded is what triggers the screen to play it.
            shadowOf(sounds).notifyResourceLoaded((int) o[2], true);
            assertTrue(shadowOf(sounds).wasResourcePlayed((int) o[2]));
            assertEquals(o[4], Arrays.asList(count(SP_FINDPARTNER_CORRECT), count(SP_FINDPARTNER_ERROR)) + "");
            if ((long) o[1] > 0) {
                // Times are shown as mm:ss.cc with hundredths truncated, so 9050 ms reads 00:09.05
                // and 12345 ms reads 00:12.34.
                assertEquals("00:09.05 00:12.34", texts(shown.get(), R.id.record_now, R.id.record_before));
            }
            if ((int) o[3] > 0) {
                // Checking 100 ms before the delay shows the screen does not close early.
                idle((int) o[3] - 100);
                assertFalse(shown.get().isFinishing());
                idle(100);
            } else {
                // A zero delay means the screen only closes from its close image.
                shown.get().findViewById(R.id.img_close).performClick();
            }
            assertTrue(shown.get().isFinishing());
            shown.pause().stop().destroy();
            // Four idle seconds run out any timer the destroyed screen left before the next row.
            idle(4000);
        }
    }
}
