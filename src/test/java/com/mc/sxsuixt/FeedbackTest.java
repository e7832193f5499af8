/*
 * Robolectric tests for the feedback screen against a local stub server. Each test starts the
 * server, sets the api.url property to the stub's address and waits for the router before opening
 * any screen. It then drives the UI by tapping texts, waits on the main looper for replies that
 * arrive on another thread, and checks toasts, the fragment on top and the records the stub
 * received.
 */
package com.mc.sxsuixt;

import static com.mc.sxsuixt.AppTestSupport.findText;
import static com.mc.sxsuixt.AppTestSupport.texts;
import static com.mc.sxsuixt.MeTabTest.screen;
import static com.mc.sxsuixt.MeTabTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.network.ApiClient;
import com.android.ui.common.usercenter.CMFeedbackFragment;
import com.android.ui.common.usercenter.CMFeedbackRecordDetailFragment;
import com.app.ui.utils.FragmentStack;
import com.app.ui.utils.SettingsStore;
import com.mc.sxsuixt.stubs.FeedbackServer;
import com.android.ui.common.CMZyMainFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    private FeedbackServer server;

    /**
     * The property is set before waitForRouter and before any screen opens.
     */
    @Before
    public void start() throws Exception {
        server = new FeedbackServer().start();
        System.setProperty("api.url", server.url());
        AppTestSupport.waitForRouter();
    }

    @After
    public void stop() {
        // Clearing api.url keeps later test classes from inheriting this stub's address.
        server.stop();
        System.clearProperty("api.url");
    }

    /** Runs the main looper until {@code done} holds (the API answers on its own thread). */
    static void await(BooleanSupplier done) throws InterruptedException {
        // This polls up to 500 times with 10 ms pauses, about five seconds, idling the main looper
        // each time so posted replies run; the assert after the loop fails the test on timeout.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Tab 2 is the "me" tab, where the feedback entry lives.
     */
    private void openFeedback() {
        AppTestSupport.openTab(2);
        tap("意见反馈");
        assertTrue(FragmentStack.INSTANCE.getTopFragment() instanceof CMFeedbackFragment);
    }

    private void type(int id, String text) {
        ((EditText) screen().findViewById(id)).setText(text);
    }

    private void submitAndAwaitToast() throws InterruptedException {
        // Clearing old toasts makes the wait below stop only at a toast raised by this submit.
        ShadowToast.reset();
        tap("提交");
        await(() -> ShadowToast.getLatestToast() != null);
    }

    @Test
    public void submitSendsFeedbackThanksAndCloses() throws Exception {
        openFeedback();
        // Without a token there is no record entry on the feedback screen.
        assertNull(findText(screen(), "反馈记录"));
        type(R.id.edit_suggest, "投屏画面有延迟");
        // The counter shows the seven characters typed out of a 300 limit.
        assertTrue(texts(screen()).contains("7/300"));
        type(R.id.edit_mobile, "13800138000");
        submitAndAwaitToast();
        assertEquals("感谢您的反馈，我们会尽快处理~", ShadowToast.getTextOfLatestToast());
        Map<String, Object> record = server.records().get(0);
        assertEquals("投屏画面有延迟", record.get("content_other"));
        assertEquals("13800138000", record.get("mobile"));
        assertEquals(2, record.get("content_type"));
        // After a successful submit the feedback screen closes and the main fragment is back on
        // top.
        assertTrue(FragmentStack.INSTANCE.getTopFragment() instanceof CMZyMainFragment);
    }

    @Test
    public void emptyTextServerErrorAndNoServerKeepTheScreen() throws Exception {
        openFeedback();
        // Empty content is rejected at once with a toast, so no waiting is needed.
        tap("提交");
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        type(R.id.edit_suggest, "无法连接电视");
        // A five-digit number is expected to yield the mobile-format toast.
        type(R.id.edit_mobile, "12345");
        submitAndAwaitToast();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        // With the server stopped, the same submit now ends in the network-error toast.
        server.stop();
        submitAndAwaitToast();
        assertEquals("网络错误，请稍后重试", ShadowToast.getTextOfLatestToast());
        // Neither failed submit left a record on the stub.
        assertTrue(server.records().isEmpty());
        assertTrue(FragmentStack.INSTANCE.getTopFragment() instanceof CMFeedbackFragment);
    }

    @Test
    public void loggedInUserSeesRecordsAndTheirDetail() throws Exception {
        // A token makes the record entry appear; the finally block clears it for the other tests.
        SettingsStore.INSTANCE.getPrefs().putString("token", "user-token");
        try {
            openFeedback();
            tap("反馈记录");
            // Before anything is submitted, the record list shows its empty text.
            await(() -> findText(screen(), "暂无反馈记录") != null);
            screen().findViewById(R.id.iv_back).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Two records are seeded through the API service directly; the second has an empty
            // mobile so its detail can be checked later.
            ApiClient.INSTANCE.getApiService().submitFeedback(Map.of("content_other", "希望支持横屏", "mobile", "13900139000", "content_type", 2));
            ApiClient.INSTANCE.getApiService().submitFeedback(Map.of("content_other", "声音不同步", "mobile", "", "content_type", 2));
            tap("反馈记录");
            await(() -> findText(screen(), "声音不同步") != null);
            // The stamp is in seconds and is scaled by 1000 for Date, then formatted as the list
            // is expected to show it.
            long stamp = ((Number) server.records().get(0).get("created_at_stamp")).longValue();
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(stamp * 1000));
            List<String> rows = texts(screen());
            // Passing the collected rows as the message shows every visible text when the check
            // fails.
            assertTrue(rows.toString(), rows.containsAll(List.of("声音不同步", "希望支持横屏", time)));
            assertNull(findText(screen(), "暂无反馈记录"));

            ((View) findText(screen(), "希望支持横屏").getParent()).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(FragmentStack.INSTANCE.getTopFragment() instanceof CMFeedbackRecordDetailFragment);
            assertTrue(texts(screen()).containsAll(List.of("希望支持横屏", "13900139000", time)));
            screen().findViewById(R.id.back_button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ((View) findText(screen(), "声音不同步").getParent()).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // An empty mobile hides the whole mobile row in the detail screen.
            assertEquals(View.GONE, screen().findViewById(R.id.mobile_layout).getVisibility());
        } finally {
            SettingsStore.INSTANCE.getPrefs().putString("token", "");
        }
    }
}
