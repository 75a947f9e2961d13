/*
 * Registers group app_browser with a single route, /app_browser/browser, which leads to
 * BrowserActivity and declares url_key as its extra.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * ARouter route table of group app_browser, as arouter-compiler writes it (extras: TypeKind ordinals).
 */
public class ARouter$$Group$$app_browser implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    Class<?> destination = ARouter$$Root$$app.destination("com.app.base.browser.BrowserActivity");
    // destination gives null if BrowserActivity cannot be loaded at run time, and the route is
    // then not added to the atlas.
    if (destination != null) {
      atlas.put("/app_browser/browser", RouteMeta.build(RouteType.ACTIVITY, destination, "/app_browser/browser", "app_browser", new java.util.HashMap<String, Integer>() {{ put("url_key", 8); }}, -1, -2147483648));
    }
  }
}
