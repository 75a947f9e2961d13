/*
 * Registers group app_publish, whose route /app_publish/publish opens PublishActivity and declares
 * the extras tag_key and edit_post_key, both with the same type code.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * ARouter route table of group app_publish, as arouter-compiler writes it (extras: TypeKind ordinals).
 */
public class ARouter$$Group$$app_publish implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    Class<?> destination = ARouter$$Root$$app.destination("cn.garbevel.shmapp.publish.PublishActivity");
    // If PublishActivity cannot be loaded, this table adds nothing to the atlas.
    if (destination != null) {
      atlas.put("/app_publish/publish", RouteMeta.build(RouteType.ACTIVITY, destination, "/app_publish/publish", "app_publish", new java.util.HashMap<String, Integer>() {{ put("tag_key", 10); put("edit_post_key", 10); }}, -1, -2147483648));
    }
  }
}
