/*
 * Tests LoadActivity against a local AppServer started before and stopped after each test. load
 * builds the screen, waits until it finishes, then checks that it opened the menu with the bar at
 * 100%. Wi-Fi is switched with Screens.wifi, and stored preferences show what was fetched: with
 * Wi-Fi on, a stored version differing from the server's leads to both data sets and the new
 * version being stored. Without Wi-Fi, after a failed version check, or when a data set comes with
 * an error code, the menu still opens and the affected value stays unset.
 */
package com.bravedex.speedreading.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bravedex.speedreading.Screens;
import com.bravedex.speedreading.stub.AppServer;
import com.bravedex.speedreading.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

/**
 * Loading refreshes the stored content when the server's version changed, runs the bar to 100%
 * and opens the menu.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadActivityTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        // Points the app at this server, so its requests reach the local stub instead of a real
        // host.
        AppServer.pointAppAt(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String stored(String key) {
        // A null default tells a value never stored apart from an empty one.
        return SPUtils.getString(RuntimeEnvironment.getApplication(), key, null);
    }

    /** Runs the screen until it has opened the menu with the bar at 100%. */
    private void load() {
        LoadActivity load = Robolectric.buildActivity(LoadActivity.class).setup().get();
        Screens.waitFor(load::isFinishing);
        assertEquals(FunctionActivity.class.getName(), Screens.started(load).getComponent().getClassName());
        // Bar and label are read from the screen's fields directly.
        assertEquals(100, load.progressBar.getProgress());
        assertEquals("100%", load.tv_load_progress.getText().toString());
    }

    private static String data(String file) throws Exception {
        // Reads the same file the server hands out, so stored data can be compared with it
        // exactly.
        return new String(Files.readAllBytes(AppServer.DATA.resolve(file)), StandardCharsets.UTF_8);
    }

    @Test
    public void newVersionStoresBothDataSetsAndTheVersion() throws Exception {
        Screens.wifi(true);
        SPUtils.putString(RuntimeEnvironment.getApplication(), "version", "old");
        load();
        // Storing may finish after the menu has opened, so the test waits for it.
        Screens.waitFor(() -> stored("sp_Class_Exercise") != null);
        assertEquals(data("class-exercise.json"), stored("sp_Class_Exercise"));
        assertEquals(data("read-test.json"), stored("sp_Read_test"));
        // The version stored is the one the server reports, so the next load downloads nothing.
        assertEquals(server.getVersion(), stored("version"));
    }

    @Test
    public void sameVersionDownloadsNothing() throws Exception {
        Screens.wifi(true);
        SPUtils.putString(RuntimeEnvironment.getApplication(), "version", server.getVersion());
        load();
        assertEquals(null, stored("sp_Class_Exercise"));
        assertEquals(null, stored("sp_Read_test"));
    }

    @Test
    public void aFailedVersionCheckOrAnErrorCodeForTheTestsStillOpensTheMenu() throws Exception {
        Screens.wifi(true);
        // With the server stopped, the version request fails and no version is stored.
        server.stop();   // the version check fails
        load();
        assertEquals(null, stored("version"));

        // a new version whose reading tests come with an error code
        Path data = Files.createTempDirectory("data");
        Files.write(data.resolve("read-test.json"), "{\"code\":0,\"message\":\"x\"}".getBytes(StandardCharsets.UTF_8));
        Files.copy(AppServer.DATA.resolve("class-exercise.json"), data.resolve("class-exercise.json"));
        server = AppServer.start(data);
        AppServer.pointAppAt(server);
        load();
        // The reading tests with an error code are not stored.
        assertEquals(null, stored("sp_Read_test"));
    }

    @Test
    public void leavingWhileTheBarsStepIsQueuedOpensNothing() {
        Screens.wifi(false);
        ActivityController<LoadActivity> screen = Robolectric.buildActivity(LoadActivity.class).create();
        LoadActivity load = screen.get();
        // Runs queued tasks one at a time until updateThread is no longer pending, that is, until
        // the bar's first step has run.
        while (load.handler.hasCallbacks(load.updateThread)) {
            shadowOf(Looper.getMainLooper()).runOneTask();   // the bar's first step, which queues its message
        }
        screen.destroy();
        // Idling 3 s gives any delayed step time to run, yet the destroyed screen opens nothing.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(null, Screens.started(load));
    }

    @Test
    public void noWifiGoesStraightToTheBar() {
        Screens.wifi(false);
        load();
        assertEquals(null, stored("version"));
        assertEquals(null, stored("sp_Class_Exercise"));
        assertEquals(null, stored("sp_Read_test"));
    }
}
