/*
 * Adds the module_pure group's single route, a fragment at /module_pure/me, to the router's shared
 * map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.mc.sxsuixt.ui.SxsxMeFragment;

import java.util.Map;

public class ARouter$$Group$$module_pure implements IRouteGroup {
  /**
   * Load routes to input
   *
   * @param atlas input
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // A null parameter map means this route declares no typed parameters.
    atlas.put("/module_pure/me", RouteMeta.build(RouteType.FRAGMENT, SxsxMeFragment.class, "/module_pure/me", "module_pure", null, -1, -2147483648));
  }
}
