package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The app's ARouter route root, as arouter-compiler writes it: route group name to its table. Registered
 * before ARouter.init by com.app.base.router.RouteTables.
 */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Only the group's table class is registered here. ARouter loads that table the first time a
    // route of the group is used.
    routes.put("app_main", ARouter$$Group$$app_main.class);
    routes.put("app_base", ARouter$$Group$$app_base.class);
    routes.put("app_activity", ARouter$$Group$$app_activity.class);
    routes.put("app_admin", ARouter$$Group$$app_admin.class);
    routes.put("app_publish", ARouter$$Group$$app_publish.class);
    routes.put("app_group_set", ARouter$$Group$$app_group_set.class);
    routes.put("app_browser", ARouter$$Group$$app_browser.class);
  }

  /**
   * The page class of a route, by name: the tables name their pages instead of referring to them, so they
   * build whether or not a page's source is in the build (and the browser page is written later). A page
   * that is not there has no route (navigation to it reports the route as lost).
   */
  static Class<?> destination(String className) {
    // Class.forName also initializes the page class, so its static initializers run when its table
    // loads.
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      // A missing page costs only its own route, not the whole group.
      return null;
    }
  }
}
