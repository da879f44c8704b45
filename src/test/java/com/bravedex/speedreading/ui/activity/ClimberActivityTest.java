/*
 * Each test stores a grade with SPUtils, builds ClimberActivity and then moves the paused frame
 * clock by hand. The checks cover which level labels turn yellow, where the girl ends up and which
 * frame she rests on. They also cover which run of girlNNNN frames each stored level loads, and
 * the clear popup, which resets the grade only for the right password. Because ShadowChoreographer
 * is paused before every test, the animations advance only through idleMainLooper calls.
 */
package com.bravedex.speedreading.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravedex.speedreading.R;
import com.bravedex.speedreading.Screens;
import com.bravedex.speedreading.constants.Constants;
import com.bravedex.speedreading.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The climber; its level-to-frames mapping.
 */
@RunWith(RobolectricTestRunner.class)
public class ClimberActivityTest {
    /**
     * Shared by the SPUtils reads and writes and by the drawable lookups by name.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /** The labels from the lowest level (十级) up. */
    private static final int[] LABELS = {R.id.tv_climber_ten, R.id.tv_climber_nine, R.id.tv_climber_eight, R.id.tv_climber_seven,
            R.id.tv_climber_six, R.id.tv_climber_five, R.id.tv_climber_four, R.id.tv_climber_three, R.id.tv_climber_two, R.id.tv_climber_one};

    /** The book bobs forever: frames come only as the clock moves. */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Only a positive grade is written, so 0 leaves the preference unset and the activity falls
     * back to whatever it reads by default.
     */
    private ClimberActivity climber(int grade) {
        if (grade > 0) {
            SPUtils.putInt(app, Constants.SP_GRADE, grade);
        }
        return Robolectric.buildActivity(ClimberActivity.class).setup().get();
    }

    /** Lets ten seconds of frames run; "Y" for each label lit, from the lowest level up. */
    private static String climb(ClimberActivity a) {
        // 625 frames of 16 ms make 10000 ms of clock, enough for the longest climb to finish.
        for (int i = 0; i < 625; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        StringBuilder lit = new StringBuilder();
        for (int id : LABELS) {
            // Any colour other than yellow counts as unlit. For grade 5 this gives "YYYYYY....":
            // levels ten down to five are lit.
            lit.append(((TextView) a.findViewById(id)).getCurrentTextColor() == Color.YELLOW ? "Y" : ".");
        }
        return lit.toString();
    }

    private static AnimationDrawable frames(ClimberActivity a) {
        // The cast holds only while iv_girl's drawable is an AnimationDrawable, which covers the
        // climb and the later star reach.
        return (AnimationDrawable) ((ImageView) a.findViewById(R.id.iv_girl)).getDrawable();
    }

    private static int frame(AnimationDrawable frames, int i) {
        // Frames are compared by the drawable resource they were inflated from, so they can be
        // checked against R.drawable ids.
        return shadowOf(frames.getFrame(i)).getCreatedFromResId();
    }

    @Test
    public void girlClimbsToTheStoredLevelAndTheClearPopupTakesOnlyThePassword() {
        ClimberActivity a = climber(5);
        ImageView girl = a.findViewById(R.id.iv_girl);
        assertEquals("YYYYYY....", climb(a));
        // At grade 5 the climb stops on index 107 rather than running on.
        assertSame(frames(a).getFrame(107), frames(a).getCurrent());
        View label = a.findViewById(R.id.tv_climber_five);
        // The figure is placed at fixed offsets from the reached label: 90 px to its left and 10
        // px below its bottom.
        assertEquals(label.getLeft(), girl.getLeft() + (int) girl.getTranslationX() + 90);
        assertEquals(label.getBottom(), girl.getBottom() + (int) girl.getTranslationY() - 10);

        Screens.tap(a.findViewById(R.id.iv_climber_empty));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.et_climber_empty_pwd)).setText("654321");
        // A wrong password shows the error text and leaves the stored grade at 5.
        Screens.tap(popup.findViewById(R.id.iv_climber_empty_ok));
        assertEquals(View.VISIBLE, popup.findViewById(R.id.tv_climber_empty_error).getVisibility());
        assertEquals(5, SPUtils.getInt(app, Constants.SP_GRADE, 0));
        ((EditText) popup.findViewById(R.id.et_climber_empty_pwd)).setText("123456");
        Screens.tap(popup.findViewById(R.id.iv_climber_empty_ok));
        // The right password writes 11, one past the lowest level 10, and closes the screen.
        assertEquals(11, SPUtils.getInt(app, Constants.SP_GRADE, 0));
        assertTrue(a.isFinishing());
    }

    @Test
    public void eachLevelPlaysItsFramesAndLightsUpToIt() {
        // stored level (0: none, read as 11) -> frames girl0001 to girlNNNN of the climb, labels lit
        Object[][] levels = {{0, 21, ".........."}, {10, 21, "Y........."}, {1, 181, "YYYYYYYYYY"}};
        ClimberActivity a = null;
        // Level 0 comes first so that nothing is stored yet; each later row overwrites the grade
        // before building a fresh activity.
        for (Object[] level : levels) {
            a = climber((Integer) level[0]);
            AnimationDrawable climb = frames(a);
            assertEquals(level[1], climb.getNumberOfFrames());
            assertEquals(R.drawable.girl0001, frame(climb, 0));
            // The last frame's name is built from the count, for example 181 becomes "girl0181",
            // and its id is looked up in this package.
            assertEquals(app.getResources().getIdentifier(String.format("girl%04d", level[1]), "drawable", app.getPackageName()),
                    frame(climb, climb.getNumberOfFrames() - 1));
            assertEquals(level[2], climb(a));
        }
        // at the top she then reaches for the star: girl0212 to girl0240
        AnimationDrawable star = frames(a);
        assertEquals(29, star.getNumberOfFrames());
        assertEquals(R.drawable.girl0212, frame(star, 0));
        assertEquals(R.drawable.girl0240, frame(star, 28));
    }
}
