/*
 * Drives the splash screen under Robolectric and checks which activity it starts next. A first
 * launch goes to LoginActivity even when a key and mid are stored. A later launch without a key
 * also goes there. nextScreen builds a fresh splash, idles the main looper so its delayed routing
 * runs, and reads the started activity. launchedBefore writes the first-launch flag straight into
 * shared preferences.
 */
package com.bravedex.speedreading.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import com.bravedex.speedreading.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The splash routes by the first-launch flag and the stored key and mid.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Each call builds a new splash, so a second call in the same test sees whatever preferences
     * the first launch left behind.
     */
    private String nextScreen() {
        Activity splash = Robolectric.buildActivity(MainActivity.class).create().get();
        assertEquals(false, splash.isFinishing());   // shown for its pause, the main thread free
        // Two seconds of looper time let the splash's delayed step run; the splash must not be
        // finishing before it and must be finishing after it.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(true, splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    private void launchedBefore() {
        // Stores FIRST=false in the preferences file opened with a null name, so the splash treats
        // this as a later launch.
        RuntimeEnvironment.getApplication().getSharedPreferences((String) null, 0).edit().putBoolean("FIRST", false).commit();
    }

    @Test
    public void firstLaunchOpensActivationEvenWithKeyStored() {
        Context context = RuntimeEnvironment.getApplication();
        SPUtils.putString(context, "key", "k");
        SPUtils.putString(context, "mid", "m");
        // Key and mid are both present, yet the first launch still routes to activation.
        assertEquals(LoginActivity.class.getName(), nextScreen());
        // the flag is cleared: the next launch routes by key and mid
        assertEquals(LoadActivity.class.getName(), nextScreen());
    }

    @Test
    public void laterLaunchWithoutKeyOpensActivation() {
        launchedBefore();
        SPUtils.putString(RuntimeEnvironment.getApplication(), "mid", "m");
        // Only mid is stored; with no key, a later launch still routes to activation.
        assertEquals(LoginActivity.class.getName(), nextScreen());
    }
}
