/*
 * Maps the three /order/ paths to the order detail and order list activities and to the order
 * search fragment. ARouter loads this table the first time an /order/ path is navigated.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/** Route table of the "order" group, as ARouter's annotation processor writes it from the @Route classes. */
public class ARouter$$Group$$order implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/order/orderDetail", RouteMeta.build(RouteType.ACTIVITY, app.desty.chat.order.page.detail.OrderDetailActivity.class, "/order/orderDetail", "order", null, -1, -2147483648));
    atlas.put("/order/orderList", RouteMeta.build(RouteType.ACTIVITY, app.desty.chat.order.page.OrderListActivity.class, "/order/orderList", "order", null, -1, -2147483648));
    // Navigating this FRAGMENT route returns a new search fragment for the caller to place; it
    // opens no screen.
    atlas.put("/order/orderSearch", RouteMeta.build(RouteType.FRAGMENT, order.search.OrderSearchFragment.class, "/order/orderSearch", "order", null, -1, -2147483648));
  }
}
