package com.bravedex.speedreading.stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bravedex.speedreading.R;
import com.bravedex.speedreading.Screens;
import com.bravedex.speedreading.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The start, not a test (surefire's default includes skip it): launches the app as its host,
 * Robolectric, does, with AppServer running and AllUrl pointed at it. From MainActivity it follows
 * the screen each one starts and prints each screen with its visible text. With -Dkey=... it types
 * the key into the activation screen, taps the button and prints the answer shown. It stores no key.
 * Run: mvn -B -q test -Dtest=StartApp [-Dkey=ABC]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppServer server = AppServer.start();
        AppServer.pointAppAt(server);
        try {
            Activity screen = null;
            Intent next = new Intent().setClassName("com.bravedex.speedreading", MainActivity.class.getName());
            while (next != null) {
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                        .setup().get();
                ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);   // the splash's pause
                System.out.println("== " + screen.getClass().getSimpleName());
                print(screen.getWindow().getDecorView());
                next = shadowOf(screen).getNextStartedActivity();
            }
            String key = System.getProperty("key");
            final View[] answers = {screen.findViewById(R.id.logintv), screen.findViewById(R.id.logintv_yzm),
                    screen.findViewById(R.id.logintv_dk), screen.findViewById(R.id.logintv_wl)};
            if (key != null && answers[0] != null) {
                ((EditText) screen.findViewById(R.id.loginet)).setText(key);
                screen.findViewById(R.id.loginbt).performClick();
                Screens.waitFor(() -> shown(answers) != null);
                System.out.println("== answer: " + ((TextView) shown(answers)).getText());
            }
        } finally {
            server.stop();
        }
    }

    private static View shown(View[] views) {
        for (View v : views) {
            if (v.isShown()) {
                return v;
            }
        }
        return null;
    }

    //打印窗口里看得见的文字
    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            String text = tv.getText().length() > 0 ? tv.getText().toString()
                    : tv instanceof EditText && tv.getHint() != null ? "[" + tv.getHint() + "]" : null;
            if (text != null) {
                System.out.println("  " + view.getClass().getSimpleName() + ": " + text);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
