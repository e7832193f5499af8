/*
 * Covers app start and the splash activity's privacy agreement flow. launch builds the splash
 * activity; dialogView launches on first use and returns the newest dialog, which after a decline
 * is the follow-up prompt. assertEntersIndex advances the looper 1.1 seconds and expects
 * IndexActivity started and the splash finishing. Agreement state lives in SettingsStore, which
 * tests read afterwards or mark before launching.
 */
package com.mc.sxsuixt;

import static com.mc.sxsuixt.AppTestSupport.findText;
import static com.mc.sxsuixt.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.app.ui.utils.BaseApplication;
import com.app.ui.utils.SettingsStore;
import com.common.agreement.ui.kit.config.AgreementUrls;
import com.mc.sxsuixt.stubs.ShadowBaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private ActivityController<SplashActivity> splash;

    @Before
    public void start() throws Exception {
        AppTestSupport.waitForRouter();
    }

    private void launch() {
        splash = Robolectric.buildActivity(SplashActivity.class).setup();
    }

    private View dialogView() {
        // Lazy launch lets a test ask for the dialog first; later calls reuse the same splash.
        if (splash == null) {
            launch();
        }
        // The latest dialog is the most recent one shown, so after a decline this returns the
        // prompt rather than the agreement.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    private void assertEntersIndex() {
        // The splash must move on within 1.1 seconds; a longer delay would leave no started intent
        // to read here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(IndexActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void appStartsAndSplashShows() {
        launch();
        assertTrue(BaseApplication.accessor.getApp() instanceof SxsxStartApp);
        assertTrue(((SxsxStartApp) BaseApplication.accessor.getApp()).isMainProcess());
        // The stubbed application records that its main loop was started.
        assertTrue(ShadowBaseApplication.mainLoopStarted);
        assertTrue(texts(splash.get().findViewById(android.R.id.content)).contains("屏幕投射"));
    }

    @Test
    public void firstRunShowsAgreementAndAgreeEnters() {
        View dialog = dialogView();
        List<String> shown = texts(dialog);
        // The second text must be the agreement body; it is also the failure message, so a
        // mismatch shows the actual text.
        assertTrue(shown.get(1), shown.get(1).startsWith("欢迎来到屏幕投射！我们非常重视"));
        assertTrue(shown.containsAll(List.of("《用户协议》", "《隐私政策》", "同意并继续", "不同意")));
        findText(dialog, "同意并继续").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SettingsStore.INSTANCE.hasAgreed());
        // After agreeing, the progress bar is in the splash layout before the index opens.
        assertNotNull(splash.get().findViewById(R.id.progressBar));
        assertEntersIndex();
    }

    @Test
    public void declineShowsPromptWhoseAgreeEnters() {
        findText(dialogView(), "不同意").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View prompt = dialogView();
        findText(prompt, "同意并继续").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SettingsStore.INSTANCE.hasAgreed());
        assertEntersIndex();
    }

    @Test
    public void declineInPromptLeavesForHome() {
        findText(dialogView(), "不同意").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        findText(dialogView(), "不同意并退出").performClick();
        // Declining in the prompt starts the home screen instead of the index.
        Intent home = shadowOf(splash.get()).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        // Agreement stays unset after both declines.
        assertTrue(!SettingsStore.INSTANCE.hasAgreed());
    }

    @Test
    public void linksOpenPolicyPages() {
        findText(dialogView(), "《隐私政策》").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SxsxPolicyWebAct.class.getName(), page.getComponent().getClassName());
        // The privacy link passes the second agreement URL as the url extra.
        assertEquals(AgreementUrls.INSTANCE.getSecondLinkUrl(), page.getStringExtra("url"));
        SxsxPolicyWebAct web = Robolectric.buildActivity(SxsxPolicyWebAct.class, page).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        android.webkit.WebView view = web.findViewById(R.id.webView);
        // The page activity loads the URL it received in its intent.
        assertEquals(AgreementUrls.INSTANCE.getSecondLinkUrl(), shadowOf(view).getLastLoadedUrl());
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    @Test
    public void laterStartsGoStraightToProgress() {
        // With agreement marked before launch, no dialog appears and the splash goes straight on
        // to the index.
        SettingsStore.INSTANCE.markPolicyAgreed();
        launch();
        assertEntersIndex();
    }
}
