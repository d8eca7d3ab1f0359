package com.belreria.cleaner.function.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import androidx.recyclerview.widget.RecyclerView;

import com.easycleaner.cleaner.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import app.base.BaseBindingAdapter;
import app.tools.menu.WifiSafeMenuItem;
import app.util3.PrefsHelper;
import app.wifi.HttpClientHolder;
import com.belreria.cleaner.Phone;

/**
 * The Wi-Fi check from the tools tab on the Wi-Fi state set for the run. Its internet and DNS
 * checks go to a server on 127.0.0.1; the fixed check hosts don't resolve here. No DhcpInfo is
 * ever set, so the ARP check sends nothing and only reads /proc/net/arp. Robolectric's package
 * manager holds the location permissions the manifest asks for as granted.
 */
@RunWith(RobolectricTestRunner.class)
public class FC6WifiSafeActivityTest {
    private static final String MAIN = "com.belreria.cleaner.main.MainActivity";

    private Application app;
    private Phone phone;
    private WifiManager wifi;
    private HttpServer server;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        Phone.freshProcess(app);
        // Another test may have left a client that refuses every request in the shared holder.
        HttpClientHolder.instance = null;
        phone = new Phone(app);
        wifi = app.getSystemService(WifiManager.class);
        assertNull(wifi.getDhcpInfo());
        wifi.setWifiEnabled(true);

        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/online", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.createContext("/dns", exchange -> {
            exchange.getResponseHeaders().set("Location", "https://www.baidu.com");
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        });
        server.start();
        PrefsHelper.putString("key_fc6_wifi_safe_net_conn_url", url("/online"), null);
        PrefsHelper.putString("key_fc6_wifi_safe_dns_check_url", url("/dns"), null);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** Joins an open network: saved without a key, connected, and the active network. */
    private void joinOpenNetwork(String ssid) {
        WifiConfiguration open = new WifiConfiguration();
        open.SSID = "\"" + ssid + "\"";
        open.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        int networkId = wifi.addNetwork(open);
        shadowOf(wifi).setConnectionInfo(new WifiInfo.Builder()
                .setSsid(ssid.getBytes(StandardCharsets.UTF_8)).setNetworkId(networkId).build());
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Lets time pass while the detectors work on their own thread, until the result screen shows. */
    private Activity runUntilResult(long realMillis) throws Exception {
        phone.runUntil(() -> phone.top() instanceof FC6WifiSafeResultActivity, realMillis);
        return phone.top();
    }

    /** Opens the check as the tools tab does. */
    private Activity startCheck() throws Exception {
        return phone.start(FC6WifiSafeActivity.createIntent(app, "from_main_icon", 0));
    }

    @Test(timeout = 60000)
    public void toolsTabCheckOfAnOpenNetworkEndsOnTheUnencryptedRisk() throws Exception {
        joinOpenNetwork("Cafe");
        Activity main = phone.start(new Intent().setClassName(app, MAIN).putExtra("intent_key_from", "from_launcher"));
        RecyclerView tools = Phone.toolsTab(main);
        List<?> items = ((BaseBindingAdapter) tools.getAdapter()).items;
        int wifiItem = 0;
        while (!(items.get(wifiItem) instanceof WifiSafeMenuItem)) {
            wifiItem++;
        }
        tools.scrollToPosition(wifiItem);
        ShadowLooper.idleMainLooper();
        tools.findViewHolderForAdapterPosition(wifiItem).itemView.performClick();
        phone.serve();
        FC6WifiSafeActivity scan = (FC6WifiSafeActivity) phone.top();
        assertTrue(Phone.texts(scan).contains("Cafe"));

        Activity result = runUntilResult(30000);

        assertTrue(result instanceof FC6WifiSafeResultActivity);
        assertTrue(scan.isFinishing());
        // The internet check against the answering server passed, so the checks went on to the
        // last one, encryption, which found the risk.
        List<String> shown = Phone.texts(result);
        int title = shown.indexOf(app.getString(R.string.txt_title_fc6_clean_not_encrypted));
        // The risk's title reads above its advice.
        assertTrue(title >= 0 && title < shown.indexOf(app.getString(R.string.txt_message_fc6_clean_recommend_another_safe_wifi)));

        // Each button does what it reads: the Wi-Fi settings open over the risk, and ignoring it
        // ends on the result page.
        Phone.tap(result.getWindow().getDecorView(), app.getString(R.string.txt_layout_wifi_change));
        assertEquals("android.settings.WIFI_SETTINGS", shadowOf(app).getNextStartedActivity().getAction());
        assertFalse(result.isFinishing());
        Phone.tap(result.getWindow().getDecorView(), app.getString(R.string.txt_layout_wifi_ignore));
        assertTrue(result.isFinishing());
        // Once closed, the page no longer listens for network changes.
        phone.serve();
        assertTrue(shadowOf(app).getRegisteredReceivers().stream()
                .noneMatch(r -> r.broadcastReceiver instanceof FC6WifiSafeResultActivity.WifiStateReceiver));
    }

    @Test(timeout = 30000)
    public void withoutAWifiConnectionTheCheckEndsOnNotConnected() throws Exception {
        // Wi-Fi is on, but the active network is Robolectric's default mobile one.
        startCheck();

        Activity result = runUntilResult(10000);

        assertTrue(result instanceof FC6WifiSafeResultActivity);
        assertTrue(Phone.texts(result).contains(app.getString(R.string.txt_title_fc6_clean_wifi_not_connected)));
    }

    @Test(timeout = 30000)
    public void anInternetCheckServerThatDoesNotAnswerEndsOnNoInternet() throws Exception {
        joinOpenNetwork("Cafe");
        server.stop(0);
        startCheck();

        Activity result = runUntilResult(20000);

        assertTrue(result instanceof FC6WifiSafeResultActivity);
        assertTrue(Phone.texts(result).contains(app.getString(R.string.txt_title_fc6_clean_wifi_dropped)));
    }
}
