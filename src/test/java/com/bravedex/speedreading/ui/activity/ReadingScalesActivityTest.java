/*
 * Checks the reading scales menu and ReadingMenu, the grid of stored reading tests. The menu's
 * buttons start ReadingMenu and ClimberActivity, and back finishes the menu. Covers are loaded
 * from the AppServer that Screens.loadContent returns; the finally block stops that server. The
 * list shows five covers per row, and tapping a cover opens DetailspageActivity with that test's
 * id.
 */
package com.bravedex.speedreading.ui.activity;

import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.bravedex.speedreading.R;
import com.bravedex.speedreading.Screens;
import com.bravedex.speedreading.stub.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The reading scales menu; the list of stored reading tests.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadingScalesActivityTest {

    @Test
    public void menuOpensTestsAndClimberAndGoesBack() {
        ReadingScalesActivity menu = Robolectric.buildActivity(ReadingScalesActivity.class).setup().get();
        Screens.tap(menu.ivFunctionClasstraining);
        // Screens.started gives the intent the menu just started, which shows which screen opens.
        assertEquals(ReadingMenu.class.getName(), Screens.started(menu).getComponent().getClassName());
        Screens.tap(menu.ivFunctionReadingscales);
        assertEquals(ClimberActivity.class.getName(), Screens.started(menu).getComponent().getClassName());
        Screens.tap(menu.imgBack);
        assertTrue(menu.isFinishing());
    }

    private static ImageView cover(ListView list, int row, int slot) {
        // A row's children are its cover ImageViews, read left to right.
        return (ImageView) ((ViewGroup) list.getChildAt(row)).getChildAt(slot);
    }

    @Test
    public void sevenTestsShowAsFiveAndTwoServedCoversThatOpenTheirTest() throws Exception {
        AppServer server = Screens.loadContent();
        try {
            ReadingMenu menu = Robolectric.buildActivity(ReadingMenu.class).setup().get();
            ListView list = menu.list;
            // Seven tests fit in two rows of five slots each.
            assertEquals(2, list.getChildCount());
            for (int i = 0; i < 10; i++) {
                // Slot i lies in row i / 5 at position i % 5; for example the seventh test, i = 6,
                // is row 1, slot 1.
                final ImageView cover = cover(list, i / 5, i % 5);
                if (i < 7) {
                    assertEquals(View.VISIBLE, cover.getVisibility());
                    // the image server's cover is 120 px wide, the placeholder wider
                    Screens.waitFor(() -> ((BitmapDrawable) cover.getDrawable()).getBitmap().getWidth() == 120);
                } else {
                    // Slots 7 to 9 of the last row have no test and are hidden but keep their
                    // space.
                    assertEquals(View.INVISIBLE, cover.getVisibility());
                }
            }
            // Row 1, slot 1 is the seventh cover, so the started intent must carry id "7".
            Screens.tap(cover(list, 1, 1));
            Intent details = Screens.started(menu);
            assertEquals(DetailspageActivity.class.getName(), details.getComponent().getClassName());
            assertEquals("7", details.getStringExtra("id"));
            // row 0's view, reused for the row of two, hides the covers it no longer has
            ViewGroup reused = (ViewGroup) list.getAdapter().getView(1, list.getChildAt(0), list);
            for (int slot = 2; slot < 5; slot++) {
                // Slots 2 to 4 must be hidden after the reuse, not left showing row 0's covers.
                assertEquals(View.INVISIBLE, reused.getChildAt(slot).getVisibility());
            }
        } finally {
            server.stop();
        }
    }
}
