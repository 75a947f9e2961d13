/*
 * Registers group app_base with one route, /app_base/account, which leads to AccountActivity and
 * declares the extra account_login_type.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * ARouter route table of group app_base, as arouter-compiler writes it (extras: TypeKind ordinals).
 */
public class ARouter$$Group$$app_base implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    Class<?> destination = ARouter$$Root$$app.destination("cn.garbevel.shmapp.account.AccountActivity");
    // The put is skipped when the class named above cannot be loaded, which leaves
    // /app_base/account unregistered.
    if (destination != null) {
      atlas.put("/app_base/account", RouteMeta.build(RouteType.ACTIVITY, destination, "/app_base/account", "app_base", new java.util.HashMap<String, Integer>() {{ put("account_login_type", 3); }}, -1, -2147483648));
    }
  }
}
