package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/** Route table of the "main" group, as ARouter's annotation processor writes it from the @Route classes. */
public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/main/splash", RouteMeta.build(RouteType.ACTIVITY, app.desty.chat.splash.RouteActivity.class, "/main/splash", "main", null, -1, -2147483648));
    atlas.put("/main/welcome", RouteMeta.build(RouteType.ACTIVITY, app.desty.chat.welcome.WelcomeActivity.class, "/main/welcome", "main", null, -1, -2147483648));
  }
}
