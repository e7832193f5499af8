/*
 * Tests the user centre and the two web page fragments, all opened above the third tab. Setup
 * starts a ReportServer, points report.url at it, sets gallery.dir to a temporary folder for saved
 * pictures and opens tab 2; teardown restores or clears both properties and closes the server. The
 * page helper plays the web page's side of the JavaScript bridge: it calls a named handler through
 * the bridge object the WebView registered, and it returns the last JavaScript the app evaluated,
 * which is the reply. Other tests cover progress and error views, Back that asks the page first,
 * picture saving, and the information collection list with its live update.
 */
package com.mc.sxsuixt;

import static com.mc.sxsuixt.AppTestSupport.findText;
import static com.mc.sxsuixt.AppTestSupport.texts;
import static com.mc.sxsuixt.MeTabTest.open;
import static com.mc.sxsuixt.MeTabTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;

import androidx.appcompat.app.AlertDialog;

import com.android.model.CMInformationCollectionDetailModel;
import com.android.model.CMInformationCollectionModel;
import com.android.ui.common.CMWeb1Fragment;
import com.android.ui.common.usercenter.CMInformationCollectionFragment;
import com.android.ui.common.usercenter.CMInformationDetailFragment;
import com.android.utils.InformationUpdateEvent;
import com.android.utils.JumpLoginEvent;
import com.app.ui.utils.FragmentStack;
import com.google.gson.JsonObject;
import com.mc.sxsuixt.stubs.ReportServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import wendu.webviewjavascriptbridge.WVJBWebView;

@RunWith(RobolectricTestRunner.class)
public class UserCenterWebTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    private IndexActivity activity;
    private ReportServer server;
    private String reportUrl;

    @Before
    public void start() throws Exception {
        AppTestSupport.waitForRouter();
        server = new ReportServer(0, dir.newFile("events.jsonl"));
        reportUrl = System.setProperty("report.url", server.url());
        // gallery.dir sends saved pictures to a folder the test can list afterwards.
        System.setProperty("gallery.dir", dir.newFolder("gallery").getPath());
        activity = AppTestSupport.openTab(2);
    }

    @After
    public void stop() {
        AppTestSupport.restoreProperty("report.url", reportUrl);
        System.clearProperty("gallery.dir");
        server.close();
    }

    private static void tapRow(String text) {
        ((View) findText(screen(), text).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static WVJBWebView web() {
        return screen().findViewById(R.id.webview);
    }

    /** The page calls the app's handler; returns the JavaScript the app answered with. */
    private static String page(String handler, String data, String callbackId) {
        WVJBWebView web = web();
        ((WVJBWebView.Bridge) shadowOf(web).getJavascriptInterface(WVJBWebView.INTERFACE)).send(handler, data, callbackId);
        // Idling lets the handler's queued work and its reply run before the reply is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(web).getLastEvaluatedJavascript();
    }

    @Test
    public void userCenterShowsNamesCopiesContactClearsCacheAndOpensAbout() {
        open("/module_king/mine", null);
        assertTrue(texts(screen()).containsAll(List.of("屏幕投射", "手机投屏 大屏共享", "contact@mail.example")));
        tapRow("contact@mail.example");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("contact@mail.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制QQ号成功", ShadowToast.getTextOfLatestToast());
        tapRow("清除缓存");
        // Clearing the cache first asks in an AlertDialog; its positive button confirms.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("确定要删除所有缓存？"));
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("缓存清理完成", ShadowToast.getTextOfLatestToast());
        tapRow("关于我们");
        assertEquals(SxsxAboutUsAct.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void webPageLoadsShowsProgressAndErrorViewThatReloads() {
        // With webview2.url empty, the page uses the url argument; the finally clears the property
        // even if opening throws, so other tests are unaffected.
        System.setProperty("webview2.url", "");
        try {
            open("/module_king/webview2", Map.of("url", "https://app-host.example/help.html"));
        } finally {
            System.clearProperty("webview2.url");
        }
        // The page appends goindex=true as a query to the given URL.
        assertEquals("https://app-host.example/help.html?goindex=true", shadowOf(web()).getLastLoadedUrl());
        View progress = screen().findViewById(R.id.progress_view);
        // Progress below 100 keeps the progress view visible, and 100 hides it.
        shadowOf(web()).getWebChromeClient().onProgressChanged(web(), 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(web()).getWebChromeClient().onProgressChanged(web(), 100);
        assertEquals(View.GONE, progress.getVisibility());

        // An error for the main frame swaps the WebView out for the error view.
        shadowOf(web()).getWebViewClient().onReceivedError(web(), mainFrame(), lostConnection());
        View error = screen().findViewById(R.id.error_view);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, web().getVisibility());
        // Tapping the error view while a network is active hides it and shows progress again.
        error.performClick();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, progress.getVisibility());

        shadowOf(web()).getWebViewClient().onReceivedError(web(), mainFrame(), lostConnection());
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the tap only shows the disconnected toast and the error view
        // stays.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        error.performClick();
        assertEquals("网络已断开，请检查网络设置后重试~", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, error.getVisibility());
    }

    private static WebResourceError lostConnection() {
        return new WebResourceError() {
            // Only the error code and description are given, enough for the client's error
            // handling.
            public int getErrorCode() { return android.webkit.WebViewClient.ERROR_CONNECT; }
            public CharSequence getDescription() { return "net::ERR_CONNECTION_REFUSED"; }
        };
    }

    private static WebResourceRequest mainFrame() {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://app-host.example/help.html"); }
            // A main-frame request makes the error one for the page itself rather than for one of
            // its resources.
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    @Test
    public void bridgeHandlersAndBack() {
        open("/module_king/webview1", null);
        // With no url argument, the page loads its default address with the same goindex query.
        assertEquals("https://h5.app.example/index.html?goindex=true", shadowOf(web()).getLastLoadedUrl());
        // A handler's answer is WVJBBridge._reply with the callback id and "1"; copyText puts the
        // given text on the clipboard.
        assertEquals("WVJBBridge._reply(\"c1\", \"1\")", page("copyText", "{\"text\":\"投屏码 8848\"}", "c1"));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("投屏码 8848", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        int reloads = shadowOf(web()).getReloadInvocations();
        assertEquals("WVJBBridge._reply(\"c2\", \"1\")", page("refreshAndClear", "{}", "c2"));
        // refreshAndClear reloads the page exactly once.
        assertEquals(reloads + 1, shadowOf(web()).getReloadInvocations());

        CMWeb1Fragment first = (CMWeb1Fragment) FragmentStack.INSTANCE.getTopFragment();
        // pushUri opens a new web fragment above the current one with the given URL.
        page("pushUri", "{\"url\":\"https://app-host.example/next.html\"}", "c3");
        assertTrue(FragmentStack.INSTANCE.getTopFragment() != first);
        assertEquals("https://app-host.example/next.html?goindex=true", shadowOf(web()).getLastLoadedUrl());
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Back pops the pushed page and returns to the first.
        assertEquals(first, FragmentStack.INSTANCE.getTopFragment());

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Back on the first page does not close it at once: the app calls the page's clickBack
        // handler and waits for the answer.
        assertEquals(first, FragmentStack.INSTANCE.getTopFragment());
        String ask = shadowOf(web()).getLastEvaluatedJavascript();
        assertTrue(ask, ask.startsWith("WVJBBridge._call(\"clickBack\""));
        // The callback id is the last quoted argument; for a call ending with , "cb7") the
        // substring starts three characters past the last comma, quote pair and stops before the
        // closing quote and bracket, giving cb7.
        String callbackId = ask.substring(ask.lastIndexOf(", \"") + 3, ask.length() - 2);
        ((WVJBWebView.Bridge) shadowOf(web()).getJavascriptInterface(WVJBWebView.INTERFACE)).reply(callbackId, "0");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(FragmentStack.INSTANCE.getTopFragment() instanceof CMWeb1Fragment);

        open("/module_king/webview1", null);
        // goBack from the page closes the web fragment directly.
        page("goBack", "", "c4");
        assertFalse(FragmentStack.INSTANCE.getTopFragment() instanceof CMWeb1Fragment);

        // back before a page has loaded closes the page
        for (String route : List.of("webview1", "webview2")) {
            System.setProperty(route + ".url", "");
            try {
                open("/module_king/" + route, null);
            } finally {
                System.clearProperty(route + ".url");
            }
            // No URL has loaded, so the page has nothing to go back to.
            assertNull(web().getUrl());
            activity.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            // Back then closes the page, and the screen on top has no WebView.
            assertNull(screen().findViewById(R.id.webview));
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bridgeReportsEventAndSavesPicture() throws Exception {
        open("/module_king/webview1", null);
        // The page's en_sub field is reported as subEn.
        page("bigDataOnEvent", "{\"en\":\"h5\",\"en_sub\":\"share\"}", "c5");
        // the tab screens report their two tabs too
        JsonObject event = server.awaitEvents(3, 10_000).stream()
                .filter(e -> e.get("en").getAsString().equals("h5")).findFirst().orElseThrow();
        assertEquals("share", event.get("subEn").getAsString());

        // A 4 by 3 red PNG, sent as a base64 data URL, stands for what a page would upload.
        Bitmap picture = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        page("uploadBase64Img", "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP), "c6");
        assertEquals("已保存图片，请到手机相册查看", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(System.getProperty("gallery.dir")).listFiles();
        // Exactly one file is saved into the gallery folder.
        assertEquals(1, saved.length);
        Bitmap read;
        try (FileInputStream in = new FileInputStream(saved[0])) {
            read = BitmapFactory.decodeStream(in);
        }
        assertEquals(4, read.getWidth());
        int pixel = read.getPixel(1, 1); // saved as JPEG: nearly the page's red
        // The limits 240 and 16 leave room for JPEG's small colour shifts.
        assertTrue(Color.red(pixel) > 240 && Color.green(pixel) < 16 && Color.blue(pixel) < 16);
    }

    @Test
    public void informationCollectionListsOpensDetailsAndRefreshes() {
        // Three groups: one with a detail, one empty with its own no-data text, and one flagged
        // true.
        ArrayList<CMInformationCollectionDetailModel> device = new ArrayList<>(List.of(new CMInformationCollectionDetailModel("设备型号", "用于适配投屏画面")));
        ArrayList<CMInformationCollectionModel> list = new ArrayList<>(List.of(
                new CMInformationCollectionModel("设备信息", device, "", false),
                new CMInformationCollectionModel("账号信息", new ArrayList<>(), "暂未收集", false),
                new CMInformationCollectionModel("反馈记录", new ArrayList<>(), "暂无", true)));
        open("/module_king/information_collection", Map.of("informationCollectionList", list));
        assertTrue(texts(screen()).containsAll(List.of("设备信息", "账号信息", "反馈记录")));

        findText(screen(), "设备信息").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Opening the first group shows its title and detail entries.
        assertTrue(texts(screen()).containsAll(List.of("设备信息", "设备型号", "用于适配投屏画面")));
        screen().findViewById(R.id.close_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        findText(screen(), "账号信息").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // An empty group shows its no-data text instead of entries.
        assertTrue(texts(screen()).contains("暂未收集"));
        screen().findViewById(R.id.close_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<Integer> logins = new ArrayList<>();
        // Login jumps posted by the app are collected to check what the flagged group does.
        JumpLoginEvent.observe(activity, logins::add);
        findText(screen(), "反馈记录").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The flagged group posts one login jump with 0 instead of opening a detail, and the list
        // stays on top.
        assertEquals(List.of(0), logins);
        assertTrue(FragmentStack.INSTANCE.getTopFragment() instanceof CMInformationCollectionFragment);

        // Posting an update gives the account group details, so opening it now shows the new entry
        // instead of the no-data text.
        InformationUpdateEvent.postValue(new CMInformationCollectionModel("账号信息",
                new ArrayList<>(List.of(new CMInformationCollectionDetailModel("手机号", "用于登录"))), "", false));
        shadowOf(Looper.getMainLooper()).idle();
        findText(screen(), "账号信息").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(FragmentStack.INSTANCE.getTopFragment() instanceof CMInformationDetailFragment);
        assertTrue(texts(screen()).containsAll(List.of("手机号", "用于登录")));
    }
}
