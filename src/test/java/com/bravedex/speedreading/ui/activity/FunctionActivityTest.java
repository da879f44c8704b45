/*
 * Builds the menu once, taps each of its three images in turn and checks that the next started
 * activity is the matching screen.
 */
package com.bravedex.speedreading.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.bravedex.speedreading.R;
import com.bravedex.speedreading.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Each of the menu's three images opens its own screen once its release animation has run.
 */
@RunWith(RobolectricTestRunner.class)
public class FunctionActivityTest {

    @Test
    public void eachImageOpensItsScreen() {
        Activity menu = Robolectric.buildActivity(FunctionActivity.class).setup().get();
        int[] images = {R.id.iv_function_classtraining, R.id.iv_function_readingscales, R.id.iv_function_solidfoundation};
        Class<?>[] screens = {ClassTrainingActivity.class, ReadingScalesActivity.class, SolidFoundationActivity.class};
        for (int i = 0; i < images.length; i++) {
            Screens.tap(menu.findViewById(images[i]));
            assertEquals(screens[i].getName(), Screens.started(menu).getComponent().getClassName());
        }
        // After the three checks nothing else is queued, so each tap started exactly one screen.
        assertNull(Screens.started(menu));
    }
}
