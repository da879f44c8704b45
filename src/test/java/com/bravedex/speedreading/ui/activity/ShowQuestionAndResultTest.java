/*
 * Runs ShowQuestionAndResult, the quiz shown after a reading test. Its questions come from the
 * served data or from a test stored directly in preferences. quiz opens it with the extras
 * DetailspageActivity sends. answer taps a choice and waits for the delayed next question or the
 * result panel. The tests check the answer colours and the tick, the result fields, the result
 * codes of the two buttons and the SP_GRADE level written into preferences.
 */
package com.bravedex.speedreading.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bravedex.speedreading.R;
import com.bravedex.speedreading.Screens;
import com.bravedex.speedreading.constants.Constants;
import com.bravedex.speedreading.stub.AppServer;
import com.bravedex.speedreading.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The quiz after a reading test and its result; the level bands it stores.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowQuestionAndResultTest {
    /**
     * Used for the preferences the quiz reads and writes and for resolving colour resources.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** The quiz as DetailspageActivity opens it. */
    private static ShowQuestionAndResult quiz(String id, int minute, int seconds, int readspeed) {
        // minute and seconds are shown as the reading time, Stringnums as the length and readspeed
        // as the speed; readspeed also chooses the stored level.
        return Robolectric.buildActivity(ShowQuestionAndResult.class, new Intent().putExtra("id", id).putExtra("minute", minute)
                .putExtra("seconds", seconds).putExtra("Stringnums", 1000).putExtra("readspeed", readspeed)).setup().get();
    }

    /** Taps an answer; the next question or the result comes two seconds later. */
    private static void answer(ShowQuestionAndResult q, TextView choice) {
        String asked = q.textQuestion.getText().toString();
        Screens.tap(choice);
        // Waits until either the question text changes or the result panel becomes visible,
        // whichever happens first.
        Screens.waitFor(() -> q.relResult.getVisibility() == View.VISIBLE || !asked.equals(q.textQuestion.getText().toString()));
    }

    private int color(int id) {
        return app.getResources().getColor(id);
    }

    @Test
    public void questionsOneByOneThenScoreTimeLengthAndSpeedAndAFailKeepsTheLevel() throws Exception {
        AppServer server = Screens.loadContent();
        try {
            // A preset level of 5 shows whether the quiz overwrites or keeps the stored level.
            SPUtils.putInt(app, Constants.SP_GRADE, 5);
            ShowQuestionAndResult q = quiz("1", 1, 5, 923);
            assertEquals("1.灰灰在埋橡子的地方放了什么做记号？", q.textQuestion.getText().toString());
            assertEquals("A 一块石头", q.textAna.getText().toString());
            assertEquals("D 一朵小花", q.textAnd.getText().toString());
            // wrong: A is marked wrong, the right B right, no tick
            Screens.tap(q.textAna);
            assertEquals(color(R.color.answer_wrongcolor), q.textAna.getCurrentTextColor());
            assertEquals(color(R.color.answer_rightcolor), q.textAnb.getCurrentTextColor());
            assertEquals(View.GONE, q.imgReight.getVisibility());
            // The next question appears after a delay, and the colour of the previously wrong
            // answer is reset.
            Screens.waitFor(() -> q.textQuestion.getText().toString().startsWith("2."));
            assertEquals(color(R.color.result_textcolor), q.textAna.getCurrentTextColor());
            Screens.tap(q.textAnc);
            // A right answer shows the tick image and colours the choice as right.
            assertEquals(View.VISIBLE, q.imgReight.getVisibility());
            assertEquals(color(R.color.answer_rightcolor), q.textAnc.getCurrentTextColor());
            Screens.waitFor(() -> q.textQuestion.getText().toString().startsWith("3."));
            answer(q, q.textAna);
            assertEquals(View.VISIBLE, q.relResult.getVisibility());
            // A score of 66 with the stored level still 5 afterwards is the failing case.
            assertEquals("66", q.teGradenum.getText().toString());
            // The minute and seconds extras come back as "1分5秒"; with no minutes, as below, only
            // "45秒" is shown.
            assertEquals("1分5秒", q.teTimenum.getText().toString());
            assertEquals("1000", q.teResultnum.getText().toString());
            assertEquals("923字/分", q.teReadSpeednum.getText().toString());
            assertEquals(5, SPUtils.getInt(app, Constants.SP_GRADE, 0));
            Screens.tap(q.btBackmenu);
            // Going back to the menu finishes the quiz with result code 10.
            assertEquals(10, shadowOf(q).getResultCode());
            assertTrue(q.isFinishing());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aPassStoresTheLevelOfItsSpeedBand() {
        // A one-question test stored directly in preferences under sp_Read_test; result "2" marks
        // answer b, the second answer, as right, so tapping textAnb scores 100.
        SPUtils.putString(app, "sp_Read_test", "{\"data\":[{\"id\":\"q\",\"questions\":[{\"title\":\"t\","
                + "\"answers\":[\"a\",\"b\",\"\",\"\"],\"result\":\"2\"}]}]}");
        // Each pair is a reading speed and the level it must store; 499 and 500 sit on either side
        // of one boundary.
        int[][] bands = {{499, 11}, {500, 10}, {2500, 6}, {5000, 1}};
        for (int[] band : bands) {
            ShowQuestionAndResult q = quiz("q", 0, 45, band[0]);
            // An empty answer string is shown as a single space.
            assertEquals(" ", q.textAnc.getText().toString());
            answer(q, q.textAnb);
            assertEquals("100", q.teGradenum.getText().toString());
            assertEquals("45秒", q.teTimenum.getText().toString());
            assertEquals(band[1], SPUtils.getInt(app, Constants.SP_GRADE, 0));
            Screens.tap(q.btGoon);
            // Continue finishes the quiz with RESULT_CANCELED, unlike the code 10 from the
            // back-to-menu button.
            assertEquals(Activity.RESULT_CANCELED, shadowOf(q).getResultCode());
            assertTrue(q.isFinishing());
        }
    }
}
