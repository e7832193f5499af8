/*
 * Fills the router's route map with the twelve fragment destinations of the module_flavors group.
 * The router calls loadInto with its shared map, and each put adds one path-to-RouteMeta entry.
 * Lookups go by key, so the order of the puts does not matter, and a put whose key is already
 * present replaces the earlier entry. Every entry repeats its key as the path, uses the group name
 * that is the path's first segment, and passes no parameter types.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.mc.sxsuixt.ui.SxsxDiscoverFragment;
import com.mc.sxsuixt.ui.SxsxHomeFragment;
import com.mc.sxsuixt.ui.SxsxMonitorSelectFragment;
import com.mc.sxsuixt.ui.SxsxQuickCastFragment;
import com.mc.sxsuixt.ui.SxsxRecordFragment;
import com.mc.sxsuixt.ui.cast.SxsxCastTutorialFragment;
import com.mc.sxsuixt.ui.tool.SxsxNoiseDetectionFragment;
import com.mc.sxsuixt.ui.tool.SxsxPicCompressFragment;
import com.mc.sxsuixt.ui.tool.SxsxPicCutFragment;
import com.mc.sxsuixt.ui.tool.SxsxPicWaterFragment;
import com.mc.sxsuixt.ui.tool.SxsxQRCreateFragment;
import com.mc.sxsuixt.ui.tool.SxsxQREditFragment;

import java.util.Map;

/**
 * Holds no fields, so calling loadInto twice just writes the same twelve entries again.
 */
public class ARouter$$Group$$module_flavors implements IRouteGroup {
  /**
   * Load routes to input
   *
   * @param atlas input
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each build call passes the type, destination class, path, group and parameter-type map, then
    // -1 and Integer.MIN_VALUE as the priority and extra arguments, the same values as every route
    // in this file.
    atlas.put("/module_flavors/cast_tutorial", RouteMeta.build(RouteType.FRAGMENT, SxsxCastTutorialFragment.class, "/module_flavors/cast_tutorial", "module_flavors", null, -1, -2147483648));
    atlas.put("/module_flavors/createqr", RouteMeta.build(RouteType.FRAGMENT, SxsxQRCreateFragment.class, "/module_flavors/createqr", "module_flavors", null, -1, -2147483648));
    atlas.put("/module_flavors/discover", RouteMeta.build(RouteType.FRAGMENT, SxsxDiscoverFragment.class, "/module_flavors/discover", "module_flavors", null, -1, -2147483648));
    atlas.put("/module_flavors/editqr", RouteMeta.build(RouteType.FRAGMENT, SxsxQREditFragment.class, "/module_flavors/editqr", "module_flavors", null, -1, -2147483648));
    // A path resolves to its fragment class only through this exact key string, so a caller
    // navigating with any other spelling of the path finds no entry here.
    atlas.put("/module_flavors/home", RouteMeta.build(RouteType.FRAGMENT, SxsxHomeFragment.class, "/module_flavors/home", "module_flavors", null, -1, -2147483648));
    atlas.put("/module_flavors/monitor_select", RouteMeta.build(RouteType.FRAGMENT, SxsxMonitorSelectFragment.class, "/module_flavors/monitor_select", "module_flavors", null, -1, -2147483648));
    atlas.put("/module_flavors/noise_detection", RouteMeta.build(RouteType.FRAGMENT, SxsxNoiseDetectionFragment.class, "/module_flavors/noise_detection", "module_flavors", null, -1, -2147483648));
    atlas.put("/module_flavors/piccompress", RouteMeta.build(RouteType.FRAGMENT, SxsxPicCompressFragment.class, "/module_flavors/piccompress", "module_flavors", null, -1, -2147483648));
    atlas.put("/module_flavors/piccut", RouteMeta.build(RouteType.FRAGMENT, SxsxPicCutFragment.class, "/module_flavors/piccut", "module_flavors", null, -1, -2147483648));
    atlas.put("/module_flavors/picwater", RouteMeta.build(RouteType.FRAGMENT, SxsxPicWaterFragment.class, "/module_flavors/picwater", "module_flavors", null, -1, -2147483648));
    atlas.put("/module_flavors/quick_cast", RouteMeta.build(RouteType.FRAGMENT, SxsxQuickCastFragment.class, "/module_flavors/quick_cast", "module_flavors", null, -1, -2147483648));
    atlas.put("/module_flavors/record", RouteMeta.build(RouteType.FRAGMENT, SxsxRecordFragment.class, "/module_flavors/record", "module_flavors", null, -1, -2147483648));
  }
}
