/*
 * Checks SolidFoundationActivity, the games menu with a tab for each game. shown renders the level
 * list, the picture and the record as one string. pick selects a level. enterAndReturn starts the
 * game and feeds a chosen level back as the game's result. Records are written to preferences
 * before the menu is built, so the menu reads them as it shows each level.
 */
package com.bravedex.speedreading.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bravedex.speedreading.R;
import com.bravedex.speedreading.Screens;
import com.bravedex.speedreading.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The games menu lists each game's levels with picture and record, enters the game at the level and comes
 * back at the level the game returns.
 */
@RunWith(RobolectricTestRunner.class)
public class SolidFoundationActivityTest {

    /**
     * Built once per test; shown, pick and enterAndReturn all read it.
     */
    private SolidFoundationActivity menu;

    /** Level labels, the highlighted (green) one in brackets; then the picture and the record shown. */
    private String shown() {
        ListView lv = menu.findViewById(R.id.lv_solid_gamelevel);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < lv.getChildCount(); i++) {
            TextView row = (TextView) lv.getChildAt(i);
            // Each row is drawn onto a one-pixel canvas before its current text colour is read.
            row.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
            s.append(row.getCurrentTextColor() == 0xff6bba0d ? "[" + row.getText() + "] " : row.getText() + " ");
        }
        // The picture is identified by the resource it was created from, so it can be compared by
        // entry name such as dadan_1.
        int picture = shadowOf(((ImageView) menu.findViewById(R.id.iv_solid_des)).getDrawable()).getCreatedFromResId();
        return s + menu.getResources().getResourceEntryName(picture) + " "
                + ((TextView) menu.findViewById(R.id.tv_solid_record)).getText();
    }

    private void pick(int position) {
        ListView lv = menu.findViewById(R.id.lv_solid_gamelevel);
        lv.performItemClick(lv.getChildAt(position), position, position);
        // Runs the work the click posts, so the list colours, picture and record are updated
        // before they are read.
        ShadowLooper.idleMainLooper();
    }

    /** Enter opens the game; the game hands back RESULT_OK with the level it ended at. */
    private String enterAndReturn(int rows, int columns) {
        Screens.tap(menu.findViewById(R.id.iv_solid_enter));
        Intent game = Screens.started(menu);
        // The level in the returned intent is the one the menu must switch to; the string returned
        // describes the level the game was entered at.
        shadowOf(menu).receiveResult(game, Activity.RESULT_OK,
                new Intent().putExtra("row_memorysquares", rows).putExtra("column_memorysquares", columns));
        ShadowLooper.idleMainLooper();
        return game.getComponent().getShortClassName() + " " + game.getIntExtra("row_memorysquares", 0) + "x"
                + game.getIntExtra("column_memorysquares", 0);
    }

    @Test
    public void levelsRecordsPicturesAndEnteringEachGame() {
        // For the first game, sp_record4 belongs to the 4x4 level and sp_record5 to 5x5. Example:
        // 61234 ms shows as 01:01.23, and 9050 ms as 00:09.05.
        SPUtils.putLong(RuntimeEnvironment.getApplication(), "sp_record4", 61234);
        SPUtils.putLong(RuntimeEnvironment.getApplication(), "sp_record5", 9050);
        SPUtils.putLong(RuntimeEnvironment.getApplication(), "sp_memory_record_3x4", 12345);
        menu = Robolectric.buildActivity(SolidFoundationActivity.class).setup().get();
        // The first level is selected by default, and with no stored record its time shows as
        // 00:00.00.
        assertEquals("[2x2] 3x3 4x4 5x5 dadan_1 00:00.00", shown());
        pick(2);
        assertEquals("2x2 3x3 [4x4] 5x5 dadan_3 01:01.23", shown());
        // The game is entered at 4x4; because it hands back 5x5, the menu moves to 5x5 with that
        // level's picture and record.
        assertEquals(".ui.activity.FindPartnerActivity 4x4", enterAndReturn(5, 5));
        assertEquals("2x2 3x3 4x4 [5x5] dadan_4 00:09.05", shown());

        menu.findViewById(R.id.radiobtn_solid_memorysquares).performClick();
        ShadowLooper.idleMainLooper();
        // Switching tabs lists the memory game's six board sizes and selects the first.
        assertEquals("[2x2] 2x3 3x4 4x4 4x5 5x6 jiyi_1 00:00.00", shown());
        pick(2);
        // The record 12345 ms under sp_memory_record_3x4 shows as 00:12.34, since hundredths drop
        // the last millisecond digit.
        assertEquals("2x2 2x3 [3x4] 4x4 4x5 5x6 jiyi_3 00:12.34", shown());
        assertEquals(".ui.activity.MemorySquaresActivity 3x4", enterAndReturn(5, 6));
        // The returned 5x6 level becomes selected; it has no record, so it shows 00:00.00.
        assertEquals("2x2 2x3 3x4 4x4 4x5 [5x6] jiyi_6 00:00.00", shown());

        Screens.tap(menu.findViewById(R.id.iv_solid_back));
        assertTrue(menu.isFinishing());
    }
}
