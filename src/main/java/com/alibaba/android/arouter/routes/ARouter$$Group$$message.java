/*
 * Registers ten routes under /message/, five for activities and five for fragments. ARouter loads
 * this table when a /message/ path is first navigated. Activity paths then start their screen,
 * while fragment paths return a new instance of the fragment.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/** Route table of the "message" group, as ARouter's annotation processor writes it from the @Route classes. */
public class ARouter$$Group$$message implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key and the path argument must match, and the first segment of each path must be
    // "message". ARouter picks the group from that segment before it loads this table.
    atlas.put("/message/blibliChatPage", RouteMeta.build(RouteType.ACTIVITY, app.desty.chat.message.page.iframe_integrate.blibli.BlibliChatPageActivity.class, "/message/blibliChatPage", "message", null, -1, -2147483648));
    atlas.put("/message/buyerSearch", RouteMeta.build(RouteType.FRAGMENT, messagesearch.BuyerSearchFragment.class, "/message/buyerSearch", "message", null, -1, -2147483648));
    // Fragment routes give the caller pages to embed in its own screen; navigation returns them
    // and does not start them.
    atlas.put("/message/iFrameIntegrateSessionList", RouteMeta.build(RouteType.FRAGMENT, app.chat.session.IFrameSessionListFragment.class, "/message/iFrameIntegrateSessionList", "message", null, -1, -2147483648));
    atlas.put("/message/message", RouteMeta.build(RouteType.FRAGMENT, messagehome.MessageHomeFragment.class, "/message/message", "message", null, -1, -2147483648));
    atlas.put("/message/messageSearch", RouteMeta.build(RouteType.FRAGMENT, messagesearch.MessageSearchFragment.class, "/message/messageSearch", "message", null, -1, -2147483648));
    atlas.put("/message/quickReply", RouteMeta.build(RouteType.ACTIVITY, app.desty.chat.message.page.quick_reply.QuickReplyActivity.class, "/message/quickReply", "message", null, -1, -2147483648));
    atlas.put("/message/sessionDetail", RouteMeta.build(RouteType.ACTIVITY, app.desty.chat.message.page.detail.SessionDetailActivity.class, "/message/sessionDetail", "message", null, -1, -2147483648));
    // Paths act as map keys, so a repeated path would replace the earlier class; the order of the
    // puts does not matter.
    atlas.put("/message/sessionList", RouteMeta.build(RouteType.FRAGMENT, app.message.session.SessionListFragment.class, "/message/sessionList", "message", null, -1, -2147483648));
    atlas.put("/message/sessionSearch", RouteMeta.build(RouteType.ACTIVITY, app.desty.chat.message.page.search.SessionSearchActivity.class, "/message/sessionSearch", "message", null, -1, -2147483648));
    atlas.put("/message/shopeeFaqMessageDetail", RouteMeta.build(RouteType.ACTIVITY, app.desty.chat.message.page.shopee.faq.ShopeeFaqMessageDetailActivity.class, "/message/shopeeFaqMessageDetail", "message", null, -1, -2147483648));
  }
}
