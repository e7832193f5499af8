/*
 * Robolectric tests that drive the home tab with real clicks and check what each screen shows: the
 * wallpaper category tabs and grid, the monitor-location list that leads to SxsxQuickCastFragment,
 * the cast tutorial picture, and the record list filled through RecordStore. Every lookup goes
 * through the top fragment of FragmentStack, so after a click the helpers see whichever screen is
 * now on top. Each click is followed by a short main-looper idle so that posted work runs before
 * assertions read the view tree. QuickCastTest reuses the static helpers openHome, idle, screen,
 * top, click and clickNavigation.
 */
package com.mc.sxsuixt.ui;

import static com.mc.sxsuixt.AppTestSupport.findText;
import static com.mc.sxsuixt.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ui.common.CMZyMainFragment;
import com.app.ui.utils.CMBaseFragment;
import com.app.ui.utils.FragmentStack;
import com.mc.sxsuixt.AppTestSupport;
import com.mc.sxsuixt.IndexActivity;
import com.mc.sxsuixt.R;
import com.mc.sxsuixt.data.SxsxRecordEntity;
import com.mc.sxsuixt.records.RecordStore;
import com.mc.sxsuixt.ui.cast.SxsxCastTutorialFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/** The home tab and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Before
    public void start() throws Exception {
        // the usage reports of quick cast go to loopback, where nothing listens
        System.setProperty("report.url", "http://127.0.0.1:9/");
        // Runs before every test, so each test opens its first tab only after waitForRouter has
        // returned.
        AppTestSupport.waitForRouter();
    }

    /** The home tab as the main screen shows it on start. */
    static IndexActivity openHome() {
        // The returned activity is kept by QuickCastTest to read the activities it started and to
        // deliver their results.
        return AppTestSupport.openTab(0);
    }

    static void idle() {
        // Uses idleFor(50 ms) rather than a plain idle, so messages delayed by up to 50 ms also
        // run. Work posted further ahead stays queued, which is why the timeout tests advance the
        // clock explicitly.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static View screen() {
        // Reads the current top fragment on every call, so calling it after a click that pushes or
        // pops a screen returns the new screen's view. requireView throws if that fragment has no
        // view.
        return FragmentStack.INSTANCE.getTopFragment().requireView();
    }

    static CMBaseFragment top() {
        return FragmentStack.INSTANCE.getTopFragment();
    }

    static void click(View view) {
        // performClick returns false when no click listener ran, so a tap that does nothing fails
        // the test instead of passing silently.
        assertTrue(view.performClick());
        idle();
    }

    /** Taps the toolbar's back arrow. */
    static void clickNavigation(Toolbar toolbar) {
        // The toolbar's navigation icon is taken to be its first ImageButton child. A toolbar that
        // has none fails with "no navigation button".
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                click(toolbar.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no navigation button");
    }

    static int imageOf(ImageView view) {
        // The Robolectric shadow records the resource id a drawable was loaded from, so the tests
        // compare R.drawable ids rather than pixels.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static int firstVisible(RecyclerView grid) {
        // The cast assumes the grid uses a GridLayoutManager; any other layout manager throws
        // ClassCastException here.
        return ((GridLayoutManager) grid.getLayoutManager()).findFirstVisibleItemPosition();
    }

    @Test
    public void browseWallpapersByCategory() {
        openHome();
        RecyclerView tabs = screen().findViewById(R.id.rv_categories);
        RecyclerView grid = screen().findViewById(R.id.rv_wallpapers);
        assertEquals(List.of("新年快乐", "生日快乐", "乔迁之喜", "宝宝满月"), texts(tabs));
        assertEquals(8, grid.getAdapter().getItemCount());
        assertEquals(R.drawable.pjarxud, imageOf(grid.getChildAt(0).findViewById(R.id.iv_wallpaper)));
        assertEquals(Color.WHITE, findText(tabs, "新年快乐").getCurrentTextColor());

        // The grid is scrolled away from the top first, so the later check that firstVisible is 0
        // shows that switching category resets the scroll position.
        grid.scrollToPosition(7);
        idle();
        click(findText(tabs, "生日快乐"));
        // The tab is looked up again after the click, and this same view is reused for the repeat
        // tap below.
        TextView birthday = findText(tabs, "生日快乐");
        assertEquals(Color.WHITE, birthday.getCurrentTextColor());
        assertEquals(Color.parseColor("#333333"), findText(tabs, "新年快乐").getCurrentTextColor());
        assertEquals(0, firstVisible(grid));
        assertEquals(R.drawable.t8kxwwgs, imageOf(grid.getChildAt(0).findViewById(R.id.iv_wallpaper)));

        // the selected tab again: nothing reloads, the grid stays where it was
        grid.scrollToPosition(7);
        idle();
        // scrolled > 0 proves that the scroll took effect, so an unchanged position after the
        // repeat tap means something rather than being 0 by default.
        int scrolled = firstVisible(grid);
        assertTrue(scrolled > 0);
        click(birthday);
        assertEquals(scrolled, firstVisible(grid));
    }

    @Test
    public void pickedWallpaperIsQuickCastBackground() {
        openHome();
        RecyclerView grid = screen().findViewById(R.id.rv_wallpapers);
        // Child 1 is the second wallpaper of the first category. The quick cast screen must show
        // exactly that drawable as its idle background.
        click(grid.getChildAt(1));
        assertTrue(top() instanceof SxsxQuickCastFragment);
        assertEquals(R.drawable.rp13ay, imageOf(screen().findViewById(R.id.iv_idle_bg)));
    }

    @Test
    public void monitorLocationOpensQuickCastForIt() {
        openHome();
        click(screen().findViewById(R.id.ll_monitor));
        RecyclerView list = screen().findViewById(R.id.rv_location);
        assertEquals(List.of("门口", "客厅", "卧室", "儿童房", "厨房", "宠物房", "其他"), texts(list));
        // The click goes to the text's parent row, so the assertion in click requires the row
        // itself to handle clicks.
        click((View) findText(list, "厨房").getParent());
        // Of the seven rows, only index 4 (厨房, the fifth) may show its v_selected mark. This
        // relies on every row being laid out as a child of the list.
        for (int i = 0; i < list.getChildCount(); i++) {
            View mark = list.getChildAt(i).findViewById(R.id.v_selected);
            assertEquals(i == 4, mark.getVisibility() == View.VISIBLE);
        }

        click(screen().findViewById(R.id.btn_start));
        SxsxQuickCastFragment cast = (SxsxQuickCastFragment) top();
        assertEquals("厨房", cast.location);
        assertEquals(R.drawable.bg_location_kitchen, imageOf(screen().findViewById(R.id.iv_idle_bg)));

        // Back from quick cast must land on the location picker and not on home, which shows the
        // stack order home → picker → cast.
        clickNavigation(screen().findViewById(R.id.toolbar));
        assertTrue(top() instanceof SxsxMonitorSelectFragment);
        click(screen().findViewById(R.id.iv_back));
        assertTrue(top() instanceof CMZyMainFragment);
    }

    @Test
    public void tutorialShowsItsPictureAndReturns() {
        openHome();
        click(screen().findViewById(R.id.ll_view));
        assertTrue(top() instanceof SxsxCastTutorialFragment);
        assertEquals(R.drawable.img_cast_tutorial_type_one, imageOf(screen().findViewById(R.id.iv_help_bg)));
        clickNavigation(screen().findViewById(R.id.toolbar));
        assertTrue(top() instanceof CMZyMainFragment);

        // opened without a type (from quick cast): the default picture
        click(screen().findViewById(R.id.iv_banner));
        click(screen().findViewById(R.id.iv_tutorial));
        assertEquals(R.drawable.img_cast_tutorial_default, imageOf(screen().findViewById(R.id.iv_help_bg)));
    }

    @Test
    public void recordsShowNewestFirstOrEmpty() {
        openHome();
        click(screen().findViewById(R.id.tv_record));
        assertEquals(View.VISIBLE, screen().findViewById(R.id.ll_empty).getVisibility());
        assertEquals(View.GONE, screen().findViewById(R.id.rv_records).getVisibility());
        clickNavigation(screen().findViewById(R.id.toolbar));

        // Timestamp.valueOf reads the text in the JVM's default time zone. The expected strings
        // below match only if the list formats times in that same zone.
        long start = java.sql.Timestamp.valueOf("2026-01-02 08:00:00").getTime();
        // The first record lasts 90 000 ms (1 min 30 s). The second starts 3 600 000 ms (one hour)
        // later and lasts 5 000 ms. That gives end times of 08:01:30 and 09:00:05, with the later
        // record listed first.
        RecordStore.instance.addRecord(new SxsxRecordEntity("客厅监控投屏", start, start + 90_000));
        RecordStore.instance.addRecord(new SxsxRecordEntity("厨房监控投屏", start + 3_600_000, start + 3_605_000));
        click(screen().findViewById(R.id.tv_record));
        RecyclerView list = screen().findViewById(R.id.rv_records);
        assertEquals(View.GONE, screen().findViewById(R.id.ll_empty).getVisibility());
        // texts flattens each row into its title followed by its time range, in row order.
        assertEquals(List.of("厨房监控投屏", "2026-01-02 09:00:00 - 2026-01-02 09:00:05",
                "客厅监控投屏", "2026-01-02 08:00:00 - 2026-01-02 08:01:30"), texts(list));
    }
}
