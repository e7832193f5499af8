/*
 * Exercises the third tab's screen: the contact dialog that copies its email, the agreement and
 * privacy pages pushed onto FragmentStack, and the about activity. Every test starts with tab 2
 * opened. The static helpers open a route, return the top fragment's view, tap a view found by its
 * text and press a toolbar's navigation button; those that act idle the main looper afterwards so
 * clicks and fragment transactions settle before assertions. UserCenterWebTest reuses open and
 * screen.
 */
package com.mc.sxsuixt;

import static com.mc.sxsuixt.AppTestSupport.findText;
import static com.mc.sxsuixt.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.app.ui.utils.FragmentStack;
import com.common.agreement.ui.kit.config.AgreementUrls;
import com.android.ui.common.CMZyMainFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    private IndexActivity activity;

    @Before
    public void start() throws Exception {
        AppTestSupport.waitForRouter();
        // openTab(2) selects the third tab and gives back the activity that the tests use for
        // dialogs, the clipboard and finishing checks.
        activity = AppTestSupport.openTab(2);
    }

    /** Opens a route above the current screen, as the app's screens do. */
    static void open(String route, java.util.Map<String, Object> params) {
        FragmentStack.navigate(FragmentStack.INSTANCE, route, params, null, false, false);
        // Idling completes the pushed fragment's transaction, so screen() can read its view right
        // after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View screen() {
        // requireView throws if the top fragment has no view yet, so callers must idle after
        // navigating.
        return FragmentStack.INSTANCE.getTopFragment().requireView();
    }

    static void tap(String text) {
        // If findText finds no view, the call on null throws, failing the test at the missing
        // label.
        findText(screen(), text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tapToolbarBack(View screen) {
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The navigation icon is an ImageButton child of the toolbar; every ImageButton child
            // is clicked, so a toolbar with a second one would get both clicks.
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void contactDialogShowsAndCopiesItsEmail() {
        assertTrue(texts(screen()).contains("contact@mail.example"));
        tap("联系我们");
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SxsxContactDialog");
        View view = dialog.requireDialog().getWindow().getDecorView();
        // The dialog window's width is 85 percent of the screen width, cut to an int; for example,
        // a 1080-pixel screen gives 918.
        assertEquals((int) (activity.getResources().getDisplayMetrics().widthPixels * 0.85),
                dialog.requireDialog().getWindow().getAttributes().width);
        findText(view, "support@contact.example").performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("support@contact.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        findText(view, "关闭").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After closing and idling, no fragment with the dialog's tag remains in the manager.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("SxsxContactDialog"));
    }

    @Test
    public void agreementAndPrivacyOpenTheirPagesAndBackReturns() {
        // Each pair holds a label on the tab screen and the URL its page must load.
        String[][] pages = {{"用户协议", AgreementUrls.INSTANCE.getFirstLinkUrl()}, {"隐私政策", AgreementUrls.INSTANCE.getSecondLinkUrl()}};
        for (String[] page : pages) {
            tap(page[0]);
            assertTrue(FragmentStack.INSTANCE.getTopFragment() instanceof PolicyWebFragment);
            WebView web = screen().findViewById(R.id.webView);
            assertEquals(page[1], shadowOf(web).getLastLoadedUrl());
            // Giving a link to the page's client checks that in-page navigation loads in the same
            // WebView.
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://app-host.example/terms.html");
            assertEquals("https://app-host.example/terms.html", shadowOf(web).getLastLoadedUrl());
            tapToolbarBack(screen());
            assertTrue(FragmentStack.INSTANCE.getTopFragment() instanceof CMZyMainFragment);
            // After Back the tab host is on top again, and the tab screen still has its labels.
            assertTrue(findText(screen(), "用户协议") != null);
        }
    }

    @Test
    public void aboutShowsNameAndVersionAndBackReturns() {
        tap("关于我们");
        // The about screen is an activity, not a fragment, so it is taken from the started intents
        // and built with that intent.
        Intent about = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SxsxAboutUsAct.class.getName(), about.getComponent().getClassName());
        SxsxAboutUsAct page = Robolectric.buildActivity(SxsxAboutUsAct.class, about).setup().get();
        ViewGroup content = page.findViewById(android.R.id.content);
        assertTrue(texts(content).containsAll(java.util.List.of("屏幕投射", "V1.0")));
        tapToolbarBack(content);
        // Toolbar Back finishes only the about activity; the main activity keeps running.
        assertTrue(page.isFinishing());
        assertFalse(activity.isFinishing());
    }
}
