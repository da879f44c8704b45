package com.bravedex.speedreading;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.bravedex.speedreading.stub.AppServer;
import com.bravedex.speedreading.ui.activity.FunctionActivity;
import com.bravedex.speedreading.ui.activity.LoadActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Drives the screens as a user and the device do: touches, Wi-Fi, waiting for the network.
 */
public final class Screens {

    private Screens() {
    }

    /** Touch down and up; a MyImageView acts when its release animation has run out. */
    public static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        // Half a second of frames lets the release animation run out, so the view has acted before
        // the caller looks.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    /** Waits (up to 10 s) for answers of other threads, Volley's among them, to reach the main looper. */
    public static void waitFor(BooleanSupplier condition) {
        // Wall-clock time, not the looper's: other threads take real time, and idling the looper
        // does not give them any.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // Answers posted from other threads wait in the main looper until it is idled.
            ShadowLooper.idleMainLooper();
        }
        // Checked once more after the loop, so running out of time fails with "timed out" instead
        // of returning quietly.
        assertTrue("timed out", condition.getAsBoolean());
    }

    public static void wifi(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Replaces the Wi-Fi entry, so a later call with false takes a connected state away again.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    /** The screen that an activity started last, as the app's Intent names it. */
    public static Intent started(Activity from) {
        // Takes the Intent off the shadow's queue: a second call answers the one started before
        // it.
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Starts the stand-in, points the app at it and lets LoadActivity store its content, as a launch with
     * Wi-Fi does. The caller stops the server.
     */
    public static AppServer loadContent() throws Exception {
        AppServer server = AppServer.start();
        AppServer.pointAppAt(server);
        wifi(true);
        final Activity load = Robolectric.buildActivity(LoadActivity.class).setup().get();
        // LoadActivity finishes once it has stored the content and moved on.
        waitFor(() -> load.isFinishing());
        Intent next = started(load);
        // A null Intent here means LoadActivity finished without starting a screen.
        assertTrue(next.getComponent().getClassName().equals(FunctionActivity.class.getName()));
        return server;
    }
}
