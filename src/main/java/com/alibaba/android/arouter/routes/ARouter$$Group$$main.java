/*
 * Registers the main group's only route, an activity, into the route map the router passes to
 * loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.mc.sxsuixt.IndexActivity;

import java.util.Map;

public class ARouter$$Group$$main implements IRouteGroup {
  /**
   * Load routes to input
   *
   * @param atlas input
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps its capital A while the stored path is lowercase, and map lookups match the
    // key text exactly.
    atlas.put("/main/mainActivity", RouteMeta.build(RouteType.ACTIVITY, IndexActivity.class, "/main/mainactivity", "main", null, -1, -2147483648));
  }
}
