package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/** Route table of the "voucher" group, as ARouter's annotation processor writes it from the @Route classes. */
public class ARouter$$Group$$voucher implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/voucher/voucherList", RouteMeta.build(RouteType.ACTIVITY, app.desty.chat.voucher.page.VoucherListActivity.class, "/voucher/voucherList", "voucher", null, -1, -2147483648));
  }
}
