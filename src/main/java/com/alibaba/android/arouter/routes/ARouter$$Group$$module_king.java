/*
 * Adds the nine fragment routes of the module_king group to the shared route map passed in by the
 * router. Each put builds a FRAGMENT RouteMeta whose path equals its key and whose group,
 * module_king, matches the first path segment. No parameter-type map is given, and priority and
 * extra are fixed at -1 and Integer.MIN_VALUE. The map only records each class, so loading this
 * group creates no fragment instance.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.android.ui.common.CMUserCenterFragment;
import com.android.ui.common.CMWeb1Fragment;
import com.android.ui.common.CMWeb2Fragment;
import com.android.ui.common.CMZyMainFragment;
import com.android.ui.common.usercenter.CMFeedbackFragment;
import com.android.ui.common.usercenter.CMFeedbackRecordDetailFragment;
import com.android.ui.common.usercenter.CMFeedbackRecordFragment;
import com.android.ui.common.usercenter.CMInformationCollectionFragment;
import com.android.ui.common.usercenter.CMInformationDetailFragment;

import java.util.Map;

/**
 * Holds no fields, so the same instance can load its entries into any number of maps.
 */
public class ARouter$$Group$$module_king implements IRouteGroup {
  /**
   * Load routes to input
   *
   * @param atlas input
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/module_king/feedback", RouteMeta.build(RouteType.FRAGMENT, CMFeedbackFragment.class, "/module_king/feedback", "module_king", null, -1, -2147483648));
    atlas.put("/module_king/feedback_record", RouteMeta.build(RouteType.FRAGMENT, CMFeedbackRecordFragment.class, "/module_king/feedback_record", "module_king", null, -1, -2147483648));
    atlas.put("/module_king/feedback_record_detail", RouteMeta.build(RouteType.FRAGMENT, CMFeedbackRecordDetailFragment.class, "/module_king/feedback_record_detail", "module_king", null, -1, -2147483648));
    // The index key maps to CMZyMainFragment rather than to a class named after index, so find the
    // destination here instead of inferring it from the path.
    atlas.put("/module_king/index", RouteMeta.build(RouteType.FRAGMENT, CMZyMainFragment.class, "/module_king/index", "module_king", null, -1, -2147483648));
    atlas.put("/module_king/information_collection", RouteMeta.build(RouteType.FRAGMENT, CMInformationCollectionFragment.class, "/module_king/information_collection", "module_king", null, -1, -2147483648));
    atlas.put("/module_king/information_detail", RouteMeta.build(RouteType.FRAGMENT, CMInformationDetailFragment.class, "/module_king/information_detail", "module_king", null, -1, -2147483648));
    atlas.put("/module_king/mine", RouteMeta.build(RouteType.FRAGMENT, CMUserCenterFragment.class, "/module_king/mine", "module_king", null, -1, -2147483648));
    atlas.put("/module_king/webview1", RouteMeta.build(RouteType.FRAGMENT, CMWeb1Fragment.class, "/module_king/webview1", "module_king", null, -1, -2147483648));
    atlas.put("/module_king/webview2", RouteMeta.build(RouteType.FRAGMENT, CMWeb2Fragment.class, "/module_king/webview2", "module_king", null, -1, -2147483648));
  }
}
