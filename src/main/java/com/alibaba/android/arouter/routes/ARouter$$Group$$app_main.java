/*
 * Registers group app_main with one route, /app_main/main, which opens MainActivity; the route is
 * added only when MainActivity can be loaded by name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * ARouter route table of group app_main, as arouter-compiler writes it (extras: TypeKind ordinals).
 */
public class ARouter$$Group$$app_main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    Class<?> destination = ARouter$$Root$$app.destination("cn.garbevel.shmapp.main.MainActivity");
    if (destination != null) {
      // The parameter-type map is null because this route declares no extras.
      atlas.put("/app_main/main", RouteMeta.build(RouteType.ACTIVITY, destination, "/app_main/main", "app_main", null, -1, -2147483648));
    }
  }
}
