/*
 * Opens every fragment route and three activity routes through FragmentStack from the first tab,
 * each with the extras its screen needs. For a fragment route, the same path is resolved through
 * ARouter's LogisticsCenter; the top fragment must be of the destination class, have a view and
 * leave the tab host hidden. Back must then bring the same tab host instance on top and make it
 * visible. For an activity route, the test reads the intent that the app started.
 */
package com.mc.sxsuixt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.model.CMInformationCollectionDetailModel;
import com.android.model.CMInformationCollectionModel;
import com.android.network.user.model.CMFeedbackRecordModel;
import com.android.ui.common.CMZyMainFragment;
import com.app.ui.utils.CMBaseFragment;
import com.app.ui.utils.FragmentStack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Every route of the five groups opens from the main screen with the arguments its callers pass. */
@RunWith(RobolectricTestRunner.class)
public class RoutesTest {
    @Before
    public void start() throws Exception {
        AppTestSupport.waitForRouter();
    }

    private static Map<String, Map<String, Object>> fragmentRoutes() {
        // One detail list serves both inside the collection model and as the detail route's own
        // list.
        ArrayList<CMInformationCollectionDetailModel> details = new ArrayList<>(
                List.of(new CMInformationCollectionDetailModel("设备型号", "Robolectric")));
        // LinkedHashMap keeps the listed order and accepts the null values that mean a route takes
        // no extras, which Map.of would reject.
        Map<String, Map<String, Object>> routes = new LinkedHashMap<>();
        routes.put("/module_flavors/home", null);
        routes.put("/module_flavors/discover", null);
        routes.put("/module_flavors/cast_tutorial", Map.of("type", 1));
        routes.put("/module_flavors/createqr", null);
        routes.put("/module_flavors/editqr", Map.of("qrContentStr", "hello", "titleStr", "文本"));
        routes.put("/module_flavors/monitor_select", null);
        routes.put("/module_flavors/noise_detection", null);
        routes.put("/module_flavors/piccompress", null);
        routes.put("/module_flavors/piccut", null);
        routes.put("/module_flavors/picwater", null);
        // bgResId passes a drawable resource id as an int.
        routes.put("/module_flavors/quick_cast", Map.of("location", "门口", "bgResId", R.drawable.quick_cast_background));
        routes.put("/module_flavors/record", null);
        routes.put("/module_king/feedback", null);
        routes.put("/module_king/feedback_record", null);
        routes.put("/module_king/feedback_record_detail",
                Map.of("recordModel", new CMFeedbackRecordModel("", "", "卡顿", "", 1_700_000_000L, 2)));
        routes.put("/module_king/information_collection", Map.of("informationCollectionList",
                new ArrayList<>(List.of(new CMInformationCollectionModel("设备信息", details, "", false)))));
        routes.put("/module_king/information_detail",
                Map.of("titleStr", "设备信息", "informationDetailList", details, "noDataStr", "暂无"));
        routes.put("/module_king/mine", null);
        routes.put("/module_king/webview1", null);
        routes.put("/module_king/webview2", null);
        routes.put("/module_mine/index/secrets", Map.of("url", "https://app-host.example/terms.html"));
        routes.put("/module_pure/me", null);
        return routes;
    }

    @Test
    public void fragmentRoutesOpenAboveTheMainScreenAndBackReturns() {
        AppTestSupport.openTab(0);
        CMBaseFragment main = FragmentStack.INSTANCE.getTopFragment();
        assertTrue(main instanceof CMZyMainFragment);
        for (Map.Entry<String, Map<String, Object>> route : fragmentRoutes().entrySet()) {
            // The same push call the app's screens use, with the route's extras or null.
            FragmentStack.navigate(FragmentStack.INSTANCE, route.getKey(), route.getValue(), null, false, false);
            shadowOf(Looper.getMainLooper()).idle();
            Postcard postcard = ARouter.getInstance().build(route.getKey());
            // completion fills the postcard's destination class from the route table; build alone
            // leaves it unset.
            LogisticsCenter.completion(postcard);
            CMBaseFragment top = FragmentStack.INSTANCE.getTopFragment();
            // The route path is the assertion message, so a failure names the route that broke.
            assertEquals(route.getKey(), postcard.getDestination(), top.getClass());
            assertNotNull(route.getKey(), top.getView());
            // A pushed screen hides the tab host rather than replacing it.
            assertTrue(route.getKey(), main.isHidden());
            FragmentStack.INSTANCE.navigateBack();
            shadowOf(Looper.getMainLooper()).idle();
            // assertSame requires the very same tab host instance, so Back must not recreate it.
            assertSame(route.getKey(), main, FragmentStack.INSTANCE.getTopFragment());
            assertTrue(route.getKey(), main.isVisible());
        }
    }

    @Test
    public void activityRoutesStartTheirActivities() {
        AppTestSupport.openTab(0);
        // Map.of has no set iteration order, so these routes run in any order; each step depends
        // only on its own started intent.
        Map<String, Class<?>> routes = Map.of("/module_mine/index/about", SxsxAboutUsAct.class,
                "/module_mine/index/secrets_hw", SxsxPolicyWebAct.class, "/main/mainActivity", IndexActivity.class);
        for (Map.Entry<String, Class<?>> route : routes.entrySet()) {
            FragmentStack.navigate(FragmentStack.INSTANCE, route.getKey(), null, null, false, false);
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns, so each step sees only the
            // start caused by its own navigation, even when the route restarts IndexActivity.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(route.getValue().getName(), started.getComponent().getClassName());
        }
    }
}
