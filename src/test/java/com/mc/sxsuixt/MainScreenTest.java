/*
 * Drives the main activity and its tab host under Robolectric. Each test builds IndexActivity and
 * idles the main looper, then inspects the radio group of tabs and the child fragments of the tab
 * host fragment on top of FragmentStack. The tests cover the first tab at start, switching tabs by
 * clicks that hide the previous tab's screen, a tab blocked by a settings file written before
 * launch, and the double Back that leaves for home only within a short window.
 */
package com.mc.sxsuixt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.android.ui.common.CMZyMainFragment;
import com.app.ui.utils.FragmentStack;
import com.mc.sxsuixt.ui.SxsxHomeFragment;
import com.mc.sxsuixt.ui.SxsxMeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Before
    public void start() throws Exception {
        AppTestSupport.waitForRouter();
    }

    /** The main activity as the splash starts it, with the tab host on top. */
    static ActivityController<IndexActivity> openMainScreen() {
        ActivityController<IndexActivity> index =
                Robolectric.buildActivity(IndexActivity.class).setup();
        // Idling lets fragment work queued during setup run, so the tab host and the first tab's
        // screen exist before a test looks at the stack.
        shadowOf(Looper.getMainLooper()).idle();
        return index;
    }

    private static boolean shown(Fragment screen) {
        // A tab screen counts as shown only when it is attached and not hidden, because switching
        // tabs hides screens rather than removing them.
        return screen.isAdded() && !screen.isHidden();
    }

    private static RadioGroup tabs(IndexActivity index) {
        return index.findViewById(R.id.tab_group);
    }

    private static List<Fragment> tabScreens() {
        // The cast assumes the tab host is on top of FragmentStack; its child manager holds one
        // fragment for each tab opened so far, in the order they were opened.
        CMZyMainFragment main = (CMZyMainFragment) FragmentStack.INSTANCE.getTopFragment();
        return main.getChildFragmentManager().getFragments();
    }

    private static void tap(IndexActivity index, int tab) {
        tabs(index).getChildAt(tab).performClick();
        // The click's fragment transaction runs only once the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mainScreenShowsTabHostWithFirstTab() {
        IndexActivity index = openMainScreen().get();
        assertTrue(FragmentStack.INSTANCE.getTopFragment() instanceof CMZyMainFragment);
        RadioGroup tabs = tabs(index);
        assertEquals(List.of("首页", "发现", "我的"), AppTestSupport.texts(tabs));
        for (int i = 0; i < 3; i++) {
            assertNotNull(((RadioButton) tabs.getChildAt(i)).getCompoundDrawables()[1]);
        }
        // A checked id of 0 for the first tab shows the buttons carry their positions as ids.
        assertEquals(0, tabs.getCheckedRadioButtonId());
        // Only the first tab's screen exists at start; the others are created on their first tap.
        assertEquals(1, tabScreens().size());
        assertTrue(tabScreens().get(0) instanceof SxsxHomeFragment);
        assertTrue(shown(tabScreens().get(0)));
    }

    @Test
    public void tappingTabShowsItsScreenAndHidesTheOthers() {
        IndexActivity index = openMainScreen().get();
        tap(index, 2);
        assertTrue(((RadioButton) tabs(index).getChildAt(2)).isChecked());
        // Tab 2's screen is at child index 1 because it is the second screen created, not because
        // of its tab position.
        assertTrue(tabScreens().get(1) instanceof SxsxMeFragment);
        assertTrue(tabScreens().get(0).isHidden());
        assertTrue(shown(tabScreens().get(1)));
        tap(index, 0);
        assertTrue(shown(tabScreens().get(0)));
        assertTrue(tabScreens().get(1).isHidden());
    }

    @Test
    public void blockedTabStaysUnselectable() throws Exception {
        File store = new File(RuntimeEnvironment.getApplication().getFilesDir(), "zsp/settings_1");
        store.getParentFile().mkdirs();
        // The settings file is written before launch so that the activity reads tab 1 as one that
        // cannot be selected.
        Files.write(store.toPath(), "{\"cannotChangeTabIndex\":[1]}".getBytes(StandardCharsets.UTF_8));
        IndexActivity index = openMainScreen().get();
        tap(index, 1);
        assertEquals(0, tabs(index).getCheckedRadioButtonId());
        assertFalse(((RadioButton) tabs(index).getChildAt(1)).isChecked());
        // The blocked tap creates no screen, so the child count stays at one.
        assertEquals(1, tabScreens().size());
        assertTrue(tabScreens().get(0) instanceof SxsxHomeFragment);
        assertTrue(shown(tabScreens().get(0)));
    }

    @Test
    public void backShowsHintThenQuickSecondBackGoesHome() {
        IndexActivity index = openMainScreen().get();
        index.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(index.isFinishing());
        index.onBackPressed();
        // The second quick press starts the home screen instead of finishing the activity, which
        // the first press also left running.
        Intent home = shadowOf(index).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        // After a pause, Back gives the hint again instead of leaving.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // Clearing toasts makes the next assertion see a fresh hint rather than the one from the
        // first press.
        ShadowToast.reset();
        index.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // No activity starts, so the press after the 2100 ms pause only shows the hint again; the
        // exit window is therefore shorter than 2.1 seconds.
        assertNull(shadowOf(index).getNextStartedActivity());
    }
}
