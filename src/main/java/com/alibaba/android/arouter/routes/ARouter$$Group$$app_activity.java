/*
 * Registers the app_activity route group, whose only route, /app_activity/activity, opens
 * ActivitiesActivity and declares the extras page_key and tag_id_key with their type codes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * ARouter route table of group app_activity, as arouter-compiler writes it (extras: TypeKind ordinals).
 */
public class ARouter$$Group$$app_activity implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    Class<?> destination = ARouter$$Root$$app.destination("cn.garbevel.shmapp.activity.ActivitiesActivity");
    // destination returns null when the page class cannot be loaded, and in that case the route is
    // left out of the atlas.
    if (destination != null) {
      atlas.put("/app_activity/activity", RouteMeta.build(RouteType.ACTIVITY, destination, "/app_activity/activity", "app_activity", new java.util.HashMap<String, Integer>() {{ put("page_key", 3); put("tag_id_key", 10); }}, -1, -2147483648));
    }
  }
}
