/*
 * Registers the module_mine group, made up of two activity routes and one fragment route, all
 * under /module_mine/index/.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.mc.sxsuixt.SxsxAboutUsAct;
import com.mc.sxsuixt.SxsxPolicyWebAct;
import com.mc.sxsuixt.PolicyWebFragment;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$module_mine implements IRouteGroup {
  /**
   * Load routes to input
   *
   * @param atlas input
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/module_mine/index/about", RouteMeta.build(RouteType.ACTIVITY, SxsxAboutUsAct.class, "/module_mine/index/about", "module_mine", null, -1, -2147483648));
    // This group mixes types: this entry is a FRAGMENT while its neighbours are ACTIVITY routes.
    atlas.put("/module_mine/index/secrets", RouteMeta.build(RouteType.FRAGMENT, PolicyWebFragment.class, "/module_mine/index/secrets", "module_mine", null, -1, -2147483648));
    // This is the only route here with a parameter-type map. It declares one key, url, with type
    // code 8, and the double-brace HashMap is an anonymous subclass built anew each time loadInto
    // runs.
    atlas.put("/module_mine/index/secrets_hw", RouteMeta.build(RouteType.ACTIVITY, SxsxPolicyWebAct.class, "/module_mine/index/secrets_hw", "module_mine", new java.util.HashMap<String, Integer>(){{put("url", 8); }}, -1, -2147483648));
  }
}
