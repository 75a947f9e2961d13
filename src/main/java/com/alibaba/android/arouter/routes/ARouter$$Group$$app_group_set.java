/*
 * Registers group app_group_set, whose one route, /app_group_set/group_set, opens
 * GroupMainActivity and declares the extras group_type and group_tag_key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * ARouter route table of group app_group_set, as arouter-compiler writes it (extras: TypeKind ordinals).
 */
public class ARouter$$Group$$app_group_set implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    Class<?> destination = ARouter$$Root$$app.destination("cn.garbevel.shmapp.module_group.GroupMainActivity");
    // A null destination means GroupMainActivity could not be loaded, so the route is skipped
    // rather than stored with a null class.
    if (destination != null) {
      atlas.put("/app_group_set/group_set", RouteMeta.build(RouteType.ACTIVITY, destination, "/app_group_set/group_set", "app_group_set", new java.util.HashMap<String, Integer>() {{ put("group_type", 3); put("group_tag_key", 10); }}, -1, -2147483648));
    }
  }
}
