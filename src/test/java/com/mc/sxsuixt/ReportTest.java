/*
 * Checks the events the app reports over HTTP. Before each test, a local ReportServer writes
 * received JSON events to a temporary file, the report.url system property points the app at it,
 * and policy agreement is marked; after the test the property is restored and the server closed.
 * The tests cover tab switches with device and process fields, the event on returning to the
 * foreground, and dropping events whose main name is empty or null.
 */
package com.mc.sxsuixt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Looper;
import android.os.Process;
import android.widget.RadioGroup;

import com.app.ui.utils.AppIdentity;
import com.app.ui.utils.CMBaseCommonReport;
import com.app.ui.utils.SettingsStore;
import com.google.gson.JsonObject;
import com.mc.sxsuixt.stubs.ReportServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    private ReportServer server;
    private String reportUrl;

    @Before
    public void start() throws Exception {
        AppTestSupport.waitForRouter();
        // Port 0 is passed, and the server's URL is read back from it rather than fixed.
        server = new ReportServer(0, dir.newFile("events.jsonl"));
        // setProperty returns the previous value, which stop uses to restore the property rather
        // than just clearing it.
        reportUrl = System.setProperty("report.url", server.url());
        SettingsStore.INSTANCE.markPolicyAgreed();
    }

    @After
    public void stop() {
        AppTestSupport.restoreProperty("report.url", reportUrl);
        server.close();
    }

    private static String field(JsonObject event, String name) {
        return event.get(name).getAsString();
    }

    @Test
    public void tabSwitchIsReported() throws Exception {
        IndexActivity index = MainScreenTest.openMainScreen().get();
        ((RadioGroup) index.findViewById(R.id.tab_group)).getChildAt(2).performClick();
        // Waits up to 10 seconds for two events: the first tab's at start and tab 2's after the
        // click.
        List<JsonObject> events = server.awaitEvents(2, 10_000);
        // tab 0 shows on start, then tab 2
        Set<String> tabs = events.stream().map(e -> field(e, "p1")).collect(Collectors.toSet());
        // p1 is the tab position plus one, so tabs 0 and 2 report 1 and 3.
        assertEquals(Set.of("1", "3"), tabs);
        for (JsonObject event : events) {
            assertEquals("tab", field(event, "en"));
            assertEquals("c", field(event, "subEn"));
            assertEquals(AppIdentity.getQid(), field(event, "qid"));
            assertEquals(Build.MODEL, field(event, "md"));
            assertEquals(Build.BRAND, field(event, "ba"));
            // ct is checked only to be positive.
            assertTrue(event.get("ct").getAsLong() > 0);
            assertEquals(Process.myPid(), event.get("pid").getAsInt());
        }
    }

    @Test
    public void returnToForegroundIsReported() throws Exception {
        ActivityController<IndexActivity> index = MainScreenTest.openMainScreen();
        index.pause().stop();
        // Stopping, waiting a second and restarting produces one foreground event; the tab event
        // from start is filtered out below by its name.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        index.restart().resume();
        List<JsonObject> on = server.awaitEvents(2, 10_000).stream()
                .filter(e -> field(e, "en").equals("on")).collect(Collectors.toList());
        assertEquals(1, on.size());
        assertEquals("o", field(on.get(0), "subEn"));
        // p1 is 1 for this event.
        assertEquals("1", field(on.get(0), "p1"));
    }

    @Test
    public void eventWithoutMainNameIsNotSent() throws Exception {
        CMBaseCommonReport.INSTANCE.reportCommon("", "c", null);
        CMBaseCommonReport.INSTANCE.reportCommon(null, "c", null);
        CMBaseCommonReport.INSTANCE.reportTab(1);
        // Only one event arrives within 10 seconds, which shows the empty and null names sent
        // nothing.
        assertEquals(1, server.awaitEvents(1, 10_000).size());
        // The short 500 ms wait confirms that no further event arrives later.
        List<JsonObject> events = server.awaitEvents(2, 500);
        assertEquals(1, events.size());
        // reportTab(1) sends p1 as 2, by the same plus-one rule as the tab clicks.
        assertEquals("2", field(events.get(0), "p1"));
    }
}
