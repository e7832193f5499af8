/*
 * Robolectric tests of the quick cast screen, run with native graphics so that captured frames
 * contain real pixels. The test acts as the host. It answers the consent activity the screen
 * starts for a result, builds ScreenCaptureService from the intent the screen started, and
 * destroys it when the screen stops it or in @After. It then talks to the servers over loopback:
 * HTTP on port 8080 for the page and its assets, and WebSocket on port 8081 for frames, gated by
 * the key in the shown address. Timeouts are checked by advancing the main looper's clock rather
 * than waiting in real time.
 */
package com.mc.sxsuixt.ui;

import static com.mc.sxsuixt.AppTestSupport.findText;
import static com.mc.sxsuixt.ui.HomeTest.click;
import static com.mc.sxsuixt.ui.HomeTest.clickNavigation;
import static com.mc.sxsuixt.ui.HomeTest.idle;
import static com.mc.sxsuixt.ui.HomeTest.openHome;
import static com.mc.sxsuixt.ui.HomeTest.screen;
import static com.mc.sxsuixt.ui.HomeTest.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.TextView;

import com.mc.casting.mirroring.ScreenCaptureService;
import com.android.ui.common.CMZyMainFragment;
import com.mc.sxsuixt.AppTestSupport;
import com.mc.sxsuixt.IndexActivity;
import com.mc.sxsuixt.R;
import com.mc.sxsuixt.ui.dialog.ScreenWidthDialog;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Quick cast. The run plays the host: it answers the capture consent and starts the
 * service the screen asked for; the servers listen on loopback, the test's clients connect there.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuickCastTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by openQuickCast or openHome, and needed for shadowOf(activity) when answering the
     * consent request.
     */
    private IndexActivity activity;
    private ServiceController<ScreenCaptureService> service;
    private WebSocketClient viewer;

    @Before
    public void start() throws Exception {
        // Both properties are set before any screen opens. The test's clients connect to loopback
        // ports 8080 and 8081.
        System.setProperty("cast.host", "127.0.0.1");
        // the usage reports go to loopback, where nothing listens
        System.setProperty("report.url", "http://127.0.0.1:9/");
        AppTestSupport.waitForRouter();
    }

    @After
    public void stopServers() throws Exception {
        if (viewer != null) {
            // closeBlocking waits for the close to finish. It runs before the service is
            // destroyed.
            viewer.closeBlocking();
        }
        if (service != null) {
            // Destroying the service that the test built ends the casting, so the next test can
            // open its servers on the same ports.
            service.destroy();
        }
    }

    private void openQuickCast() {
        activity = openHome();
        click(screen().findViewById(R.id.iv_banner));
        assertTrue(top() instanceof SxsxQuickCastFragment);
    }

    private TextView actionButton() {
        return screen().findViewById(R.id.btn_action);
    }

    /** Taps 开始投屏, grants the capture consent and starts the service the screen asked for. */
    private void startCasting() {
        click(findText(screen(), "开始投屏"));
        // The screen asks for consent through startActivityForResult. The test answers RESULT_OK
        // with an empty Intent, as the host would.
        Intent consent = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(consent, Activity.RESULT_OK, new Intent());
        idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ScreenCaptureService.class.getName(), started.getComponent().getClassName());
        // Robolectric only records startService, so the test builds and starts the service itself
        // from the recorded intent: create, then startCommand with flags 0 and startId 1.
        service = Robolectric.buildService(ScreenCaptureService.class, started).create().startCommand(0, 1);
    }

    /** The host's part of stopService: the service the screen stopped is destroyed. */
    private void assertCastingStopped() {
        // If the screen never called stopService, this returns null and the next line throws.
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(ScreenCaptureService.class.getName(), stopped.getComponent().getClassName());
        if (service != null) {
            service.destroy();
            service = null;
        }
    }

    private static String get(String path, int status) throws IOException {
        // Two-second timeouts make a missing server fail the test within seconds instead of
        // hanging.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:8080" + path).openConnection();
        connection.setConnectTimeout(2000);
        connection.setReadTimeout(2000);
        assertEquals(status, connection.getResponseCode());
        // For codes of 400 and above, HttpURLConnection throws from getInputStream, so the body is
        // read from the error stream instead.
        InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static String asset(String name) throws IOException {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A browser's WebSocket on {@code uri}; its messages queue up in {@code messages}. */
    private static WebSocketClient browser(String uri, BlockingQueue<String> messages) throws Exception {
        // Only onMessage does anything. Callbacks run on the client's own thread, which is why the
        // results go into a thread-safe BlockingQueue.
        return new WebSocketClient(new URI(uri)) {
            @Override
            public void onOpen(ServerHandshake handshake) {
            }

            @Override
            public void onMessage(String message) {
                messages.add(message);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
            }

            @Override
            public void onError(Exception ex) {
            }
        };
    }

    /** The viewer of the address the screen shows, on the frame server. */
    private WebSocketClient connectViewer(BlockingQueue<String> messages) throws Exception {
        String address = ((TextView) screen().findViewById(R.id.tv_cast_url)).getText().toString();
        for (int attempt = 0; attempt < 20; attempt++) {
            WebSocketClient client = browser("ws://127.0.0.1:8081" + address.substring(address.indexOf("/?key=")), messages);
            if (client.connectBlocking(1, TimeUnit.SECONDS)) {
                return client;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("frame server not reachable");
    }

    /** Waits for the next message while the main thread keeps drawing the screen. */
    private static String next(BlockingQueue<String> messages) throws InterruptedException {
        // 200 rounds of a 25 ms poll give about 5 s in total. Each round first runs the main
        // looper's pending work.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String message = messages.poll(25, TimeUnit.MILLISECONDS);
            if (message != null) {
                return message;
            }
        }
        throw new AssertionError("no message");
    }

    @Test
    public void showsAndCopiesTheAddress() {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        // getByName with a numeric literal does no lookup, but it still declares
        // UnknownHostException, which is wrapped here.
        try {
            shadowOf(info).setInetAddress(InetAddress.getByName("192.0.2.23"));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        shadowOf(wifi).setConnectionInfo(info);
        openQuickCast();
        String address = ((TextView) screen().findViewById(R.id.tv_cast_url)).getText().toString();
        // The host must be the Wi-Fi address set above, followed by port 8080 and an
        // eight-character lowercase hex key.
        assertTrue(address, address.matches("http://192\\.0\\.2\\.23:8080/\\?key=[0-9a-f]{8}"));

        // No consent is answered and no service is built in this test, so @After has no service to
        // destroy.
        click(findText(screen(), "开始投屏"));
        click(findText(screen(), "复制地址"));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(address, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制投屏地址成功", ShadowToast.getTextOfLatestToast());
        click(findText(screen(), "停止投屏"));
    }

    @Test
    public void startServesPageAndScreenFrames() throws Exception {
        openQuickCast();
        click(findText(screen(), "开始投屏"));
        Dialog connecting = ShadowDialog.getLatestDialog();
        // A ScreenWidthDialog stays open while consent is pending and must close once the result
        // arrives.
        assertTrue(connecting instanceof ScreenWidthDialog && connecting.isShowing());
        Intent consent = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(consent, Activity.RESULT_OK, new Intent());
        idle();
        assertFalse(connecting.isShowing());
        Intent started = shadowOf(app).getNextStartedService();
        service = Robolectric.buildService(ScreenCaptureService.class, started).create().startCommand(0, 1);
        // The started service must have put itself in the foreground with a notification.
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());

        String page = get("/", 200);
        // Only the index page is altered: its {{WS_PORT}} placeholder becomes 8081. The other
        // assets are served exactly as stored, and any other path gives 404.
        assertEquals(asset("web/index.html").replace("{{WS_PORT}}", "8081"), page);
        assertEquals(asset("web/script.js"), get("/script.js", 200));
        assertEquals(asset("web/style.css"), get("/style.css", 200));
        get("/other", 404);

        BlockingQueue<String> messages = new LinkedBlockingQueue<>();
        viewer = connectViewer(messages);
        // The viewer's first message is the connected JSON, which arrives before any frame.
        assertTrue(next(messages).startsWith("{\"type\":\"connected\""));
        // a browser without the address's key gets no frames
        assertFalse(browser("ws://127.0.0.1:8081/", new LinkedBlockingQueue<>()).connectBlocking(2, TimeUnit.SECONDS));
        String frame = next(messages);
        assertTrue(frame.startsWith("data:image/jpeg;base64,"));
        // Each frame is a data URL. The text after its prefix is Base64 that decodes to a JPEG.
        byte[] jpeg = Base64.decode(frame.substring("data:image/jpeg;base64,".length()), Base64.DEFAULT);
        Bitmap picture = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) app.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        // The frame is 0.7 of the real display size, truncated by the int cast; for example, a
        // 1000-pixel width gives 700.
        assertEquals((int) (metrics.widthPixels * 0.7), picture.getWidth());
        assertEquals((int) (metrics.heightPixels * 0.7), picture.getHeight());
        // the blue 停止投屏 button at the bottom of the screen is in the picture
        int button = picture.getPixel(picture.getWidth() / 2, picture.getHeight() - (int) (36 * metrics.density * 0.7));
        // In the ARGB int, & 0xff gives blue and (>> 16) & 0xff gives red. The pixel passes only
        // when blue exceeds red by more than 100.
        assertTrue(Integer.toHexString(button), (button & 0xff) > ((button >> 16) & 0xff) + 100);

        // the first viewer cancelled the timeout
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("停止投屏", actionButton().getText().toString());
        assertNull(findText(screen(), "投屏超时，请重试!"));
    }

    @Test
    public void stopClosesServersAndSavesTheRecord() throws Exception {
        activity = openHome();
        click(screen().findViewById(R.id.ll_monitor));
        // btn_start is tapped without choosing a row. The record checked at the end is titled with
        // the first location, 门口.
        click(screen().findViewById(R.id.btn_start));
        startCasting();
        get("/", 200);

        click(findText(screen(), "停止投屏"));
        assertCastingStopped();
        assertEquals("开始投屏", actionButton().getText().toString());
        // For each port, opening a socket must throw ConnectException. The AssertionError thrown
        // inside try is not caught there, so a port that still accepts connections fails the test.
        for (int port : new int[] {8080, 8081}) {
            try (Socket socket = new Socket("127.0.0.1", port)) {
                throw new AssertionError("server still open on " + port);
            } catch (ConnectException expected) {
            }
        }

        // Back to the picker, back home, then the records page, where the stopped cast must have
        // saved one record.
        clickNavigation(screen().findViewById(R.id.toolbar));
        click(screen().findViewById(R.id.iv_back));
        click(screen().findViewById(R.id.tv_record));
        assertNotNull(findText(screen(), "门口监控投屏"));
    }

    @Test
    public void timeoutWithoutViewerStopsCasting() {
        openQuickCast();
        startCasting();
        // Exactly 60 s without a viewer is enough: the timeout text appears and the screen stops
        // the service.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertNotNull(findText(screen(), "投屏超时，请重试!"));
        assertCastingStopped();
        click(actionButton());
        assertEquals("开始投屏", actionButton().getText().toString());
    }

    @Test
    public void hardwareBackStaysToolbarBackStopsAndLeaves() {
        openQuickCast();
        click(findText(screen(), "开始投屏"));
        // The hardware back key is sent as a down/up pair. While casting is pending, quick cast
        // must stay on top.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertTrue(top() instanceof SxsxQuickCastFragment);

        // The toolbar back arrow, by contrast, stops the cast and leaves the screen. No service
        // was built here, and assertCastingStopped allows that.
        clickNavigation(screen().findViewById(R.id.toolbar));
        assertCastingStopped();
        assertTrue(top() instanceof CMZyMainFragment);
    }
}
