/*
 * Tests LoginActivity against a local AppServer, with the Wi-Fi MAC set through the WifiManager
 * shadow before each test. tap types a key, clicks the button and idles the looper; activate then
 * waits until a message is visible. shown checks that at most one of the four messages is visible
 * and returns it. The tests cover a blank key, no MAC, a refused key and a server nobody listens
 * on.
 */
package com.bravedex.speedreading.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.TextView;

import com.bravedex.speedreading.Screens;
import com.bravedex.speedreading.stub.AppServer;
import com.bravedex.speedreading.util.AllUrl;
import com.bravedex.speedreading.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.net.ServerSocket;

/**
 * The activation screen sends the key with the Wi-Fi MAC and shows one message per outcome.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * The URL logged under tag ywm must end with this address as its mid value.
     */
    private static final String MAC = "0a:1b:2c:3d:4e:5f";

    private AppServer server;
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        AppServer.pointAppAt(server);
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        mac(MAC);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void mac(String mac) {
        // setConnectionInfo makes WifiManager return this WifiInfo, which is where the screen
        // reads the MAC from.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setMacAddress(mac);
        shadowOf((WifiManager) login.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    /** Types the key, taps the button and returns the one message shown once the answer is in. */
    private TextView activate(String key) {
        tap(key);
        Screens.waitFor(() -> shown() != null);
        return shown();
    }

    private void tap(String key) {
        login.loginet.setText(key);
        login.loginbt.performClick();
        ShadowLooper.idleMainLooper(); // ButterKnife takes the next tap after this
    }

    private TextView shown() {
        TextView found = null;
        // One of these four messages stands for each outcome.
        for (TextView tv : new TextView[]{login.logintv, login.logintvYzm, login.logintvDk, login.logintvWl}) {
            if (tv.getVisibility() == View.VISIBLE) {
                assertNull("one message at a time", found);
                found = tv;
            }
        }
        return found;
    }

    @Test
    public void emptyKeyOrNoMacIsRefusedAtOnce() {
        tap("  ");
        // A blank key is refused before any request is sent.
        assertEquals(login.logintvYzm, shown());
        mac(null);
        tap("ABC-123");
        // A null MAC gives the same message as an unreachable server.
        assertEquals(login.logintvDk, shown());
    }

    @Test
    public void keyGoesWithMacAndRefusalShowsItsMessageAndStoresNothing() {
        assertEquals(login.logintv, activate("ABC-123"));
        assertTrue(ShadowLog.getLogsForTag("ywm").stream().anyMatch(l -> l.msg.endsWith("&mid=" + MAC)));
        // A refused key stores neither the key nor the mid, and no other screen opens.
        assertEquals("", SPUtils.getString(login, "key", ""));
        assertEquals("", SPUtils.getString(login, "mid", ""));
        assertNull(Screens.started(login));
    }

    @Test
    public void unreachableServerShowsNetworkMessage() throws Exception {
        // Port 0 takes a free port; closing the socket leaves nothing listening there, so
        // connecting to it fails.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        closed.close();
        // JIHUO is a static URL field, so setting it sends the next activation to the closed port.
        AllUrl.JIHUO = "http://127.0.0.1:" + closed.getLocalPort() + "/?type=key";
        assertEquals(login.logintvDk, activate("ABC-123"));
    }
}
