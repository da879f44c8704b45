package com.bravedex.speedreading.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bravedex.speedreading.R;
import com.bravedex.speedreading.Screens;
import com.bravedex.speedreading.stub.AppServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Grade groups on the left, the picked group's covers in rows of four on the right, a cover opens
 * the paced reading of its book; on the stand-in's content as LoadActivity stores it.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassTrainingActivityTest {
    /**
     * The grade fill of the picked group; every other group gets PLAIN.
     */
    private static final int PICKED = Color.parseColor("#6bba0d");
    private static final int PLAIN = Color.parseColor("#ff7302");

    private AppServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    /** The fill colour a group's MyTextView draws its grade in. */
    private static int fill(View row) {
        // MyTextView sets its colour while drawing, so the row is drawn once onto a 1x1 bitmap
        // before the colour is read.
        row.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        return ((TextView) row).getCurrentTextColor();
    }

    /** Picks a group on the left, then its book by index on the right: the Intent the list starts. */
    static Intent pick(ClassTrainingActivity list, int group, int book) {
        // Position and id are both the group index.
        list.lvLeft.performItemClick(list.lvLeft.getChildAt(group), group, group);
        // The right list fills with the new group's covers only after the looper runs.
        ShadowLooper.idleMainLooper();
        // Each right-hand row is a GridView of four covers: book 6 is row 6 / 4 = 1, column 6 % 4
        // = 2.
        GridView row = (GridView) list.lvRight.getChildAt(book / 4);
        row.performItemClick(row.getChildAt(book % 4), book % 4, book % 4);
        // Takes the Intent off the queue, so each pick answers only its own.
        return Screens.started(list);
    }

    @Test
    public void groupsAndCoversOpenABook() throws Exception {
        server = Screens.loadContent();
        Activity menu = Robolectric.buildActivity(FunctionActivity.class).setup().get();
        Screens.tap(menu.findViewById(R.id.iv_function_classtraining));
        // The menu's Intent opens the list, as a tap in the app does.
        ClassTrainingActivity list = Robolectric.buildActivity(ClassTrainingActivity.class, Screens.started(menu)).setup().get();
        ListView left = list.lvLeft;
        ListView right = list.lvRight;
        String[] grades = {"一年级", "二年级", "三年级"};
        assertEquals(grades.length, left.getChildCount());
        for (int i = 0; i < grades.length; i++) {
            assertEquals(grades[i], ((TextView) left.getChildAt(i)).getText().toString());
            // Only the first group starts picked.
            assertEquals(i == 0 ? PICKED : PLAIN, fill(left.getChildAt(i)));
        }
        // 9 books: rows of 4, 4 and 1, the covers from the image server
        assertEquals(3, right.getChildCount());
        assertEquals(4, ((GridView) right.getChildAt(1)).getChildCount());
        assertEquals(1, ((GridView) right.getChildAt(2)).getChildCount());
        // the stand-in's covers are 120 px wide, the placeholder 150
        final ImageView cover = (ImageView) ((ViewGroup) ((GridView) right.getChildAt(2)).getChildAt(0)).getChildAt(0);
        // Covers load off the main thread; the width turning 120 shows the image server's cover
        // has replaced the placeholder.
        Screens.waitFor(() -> ((BitmapDrawable) cover.getDrawable()).getBitmap().getWidth() == 120);

        // Group 1 (二年级), the third cover in its first row.
        Intent book = pick(list, 1, 2);
        assertEquals(PLAIN, fill(left.getChildAt(0)));
        assertEquals(PICKED, fill(left.getChildAt(1)));
        // 二年级 has four books: one full row.
        assertEquals(1, right.getChildCount());
        assertEquals(4, ((GridView) right.getChildAt(0)).getChildCount());
        assertEquals(ClassTrainingReadingActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("我的书包", book.getStringExtra("book_name"));
        assertTrue(book.getStringExtra("book_message").startsWith("我的书包是蓝色的"));
        // Speeds and row length travel as strings.
        assertEquals("150", book.getStringExtra("book_startnum"));
        assertEquals("400", book.getStringExtra("book_endnum"));
        assertEquals("12", book.getStringExtra("book_rowlength"));
    }
}
