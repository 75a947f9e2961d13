/*
 * Registers group app_admin with one route, /app_admin/admin, which leads to AdminActivity and
 * declares the extra group_id_key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * ARouter route table of group app_admin, as arouter-compiler writes it (extras: TypeKind ordinals).
 */
public class ARouter$$Group$$app_admin implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    Class<?> destination = ARouter$$Root$$app.destination("cn.garbevel.shmapp.admin.AdminActivity");
    // When AdminActivity cannot be loaded, destination returns null and the atlas gets no entry
    // for this path.
    if (destination != null) {
      atlas.put("/app_admin/admin", RouteMeta.build(RouteType.ACTIVITY, destination, "/app_admin/admin", "app_admin", new java.util.HashMap<String, Integer>() {{ put("group_id_key", 8); }}, -1, -2147483648));
    }
  }
}
