package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/** Route table of the "common" group, as ARouter's annotation processor writes it from the @Route classes. */
public class ARouter$$Group$$common implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/common/videoPlayer", RouteMeta.build(RouteType.ACTIVITY, app.desty.chat.common.widget.video.VideoPlayerActivity.class, "/common/videoPlayer", "common", null, -1, -2147483648));
  }
}
