/*
 * Shows a splash screen and then picks the next screen. The first launch always goes to
 * LoginActivity and records that it happened. Later launches go to LoadActivity only when both the
 * saved key and mid are non-empty, and to LoginActivity otherwise.
 */
package com.bravedex.speedreading.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.bravedex.speedreading.R;
import com.bravedex.speedreading.util.SPUtils;

public class MainActivity extends Activity {
    private static final String SHARE_APP_TAG = null;
    private static final int sleepTime = 2000;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainactivity);
        String name = SPUtils.getString(this, "key", "");
        String password = SPUtils.getString(this, "mid", "");
        SharedPreferences setting = getSharedPreferences(SHARE_APP_TAG, 0);
        // The flag defaults to true, so a missing flag counts as a first launch.
        Boolean user_first = setting.getBoolean("FIRST", true);
        final Class<?> next;
        if (user_first) {
            // commit() writes the flag at once, before the delay, so the next launch is no longer
            // treated as the first even if this splash is closed early.
            setting.edit().putBoolean("FIRST", false).commit();
            next = LoginActivity.class;
        } else if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(password)) {
            next = LoadActivity.class;
        } else {
            next = LoginActivity.class;
        }
        // The splash stays up for sleepTime without holding the main thread, so it is drawn; a
        // splash closed in the meantime opens nothing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    startActivity(new Intent(MainActivity.this, next));
                    MainActivity.this.finish();
                }
            }
        }, sleepTime);
    }
}
