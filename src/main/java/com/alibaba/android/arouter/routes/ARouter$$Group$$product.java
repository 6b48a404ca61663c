/*
 * Maps the two /product/ paths to the product detail and product list activities. ARouter loads
 * this table when a /product/ path is first navigated, and navigating either path starts its
 * activity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/** Route table of the "product" group, as ARouter's annotation processor writes it from the @Route classes. */
public class ARouter$$Group$$product implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Neither route declares typed parameters, so ARouter injects no fields into these screens.
    atlas.put("/product/productDetail", RouteMeta.build(RouteType.ACTIVITY, app.desty.chat.product.page.detail.ProductDetailActivity.class, "/product/productDetail", "product", null, -1, -2147483648));
    atlas.put("/product/productList", RouteMeta.build(RouteType.ACTIVITY, app.desty.chat.product.page.ProductListActivity.class, "/product/productList", "product", null, -1, -2147483648));
  }
}
