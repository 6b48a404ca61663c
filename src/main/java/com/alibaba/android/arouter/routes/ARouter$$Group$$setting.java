/*
 * Maps the six /setting/ paths to three activities and three guide fragments. ARouter loads this
 * table the first time a /setting/ path is navigated. The activity paths start their screens, and
 * the guide paths return new fragment instances.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/** Route table of the "setting" group, as ARouter's annotation processor writes it from the @Route classes. */
public class ARouter$$Group$$setting implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/setting/bind3rdPart", RouteMeta.build(RouteType.ACTIVITY, app.desty.chat.setting.page.bind.connect.Connect3rdPartActivity.class, "/setting/bind3rdPart", "setting", null, -1, -2147483648));
    // These guide fragments come from another package, yet they belong to this group. ARouter
    // groups routes by the first path segment, not by the package of the class.
    atlas.put("/setting/bindLazadaGuide", RouteMeta.build(RouteType.FRAGMENT, evvavio.LazadaGuideFragment.class, "/setting/bindLazadaGuide", "setting", null, -1, -2147483648));
    atlas.put("/setting/bindShopeeGuide", RouteMeta.build(RouteType.FRAGMENT, evvavio.ShopeeGuideFragment.class, "/setting/bindShopeeGuide", "setting", null, -1, -2147483648));
    atlas.put("/setting/bindStore", RouteMeta.build(RouteType.ACTIVITY, app.desty.chat.setting.page.bind.connect.ConnectStoreActivity.class, "/setting/bindStore", "setting", null, -1, -2147483648));
    atlas.put("/setting/bindTiktokGuide", RouteMeta.build(RouteType.FRAGMENT, evvavio.TiktokGuideFragment.class, "/setting/bindTiktokGuide", "setting", null, -1, -2147483648));
    // Every key here starts with /setting/; a path with a different first segment would be looked
    // up in a different group and never reach this table.
    atlas.put("/setting/channelManagement", RouteMeta.build(RouteType.ACTIVITY, app.desty.chat.setting.page.bind.ChannelManagementActivity.class, "/setting/channelManagement", "setting", null, -1, -2147483648));
  }
}
