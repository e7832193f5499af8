package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.android.ui.common.CMZyMainFragment;

import java.util.Map;

/**
 * Registers the "module_king" routes. Every one is a FRAGMENT with no parameter map, priority -1
 * and Integer.MIN_VALUE extras.
 */
public class ARouter$$Group$$module_king implements IRouteGroup {
  /**
   * Load routes to input
   *
   * @param atlas input
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // "/module_king/index" maps to CMZyMainFragment, so the path name does not follow the class
    // name. Callers must use the path string exactly as written here.
    atlas.put("/module_king/index", RouteMeta.build(RouteType.FRAGMENT, CMZyMainFragment.class, "/module_king/index", "module_king", null, -1, -2147483648));
  }
}
