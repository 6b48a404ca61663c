/*
 * Registers the six /login/ routes with ARouter. The first time any path in the login group is
 * navigated, ARouter loads this class and calls loadInto. From then on each path resolves to its
 * activity or fragment class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/** Route table of the "login" group, as ARouter's annotation processor writes it from the @Route classes. */
public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each entry gives route type, target class, path, group and parameter types, here null for no
    // typed parameters. Priority -1 and the last value are @Route's defaults, so these routes set
    // neither.
    atlas.put("/login/completeUserInfo", RouteMeta.build(RouteType.ACTIVITY, app.desty.chat.login.page.onboarding.CompleteUserInfoActivity.class, "/login/completeUserInfo", "login", null, -1, -2147483648));
    atlas.put("/login/login", RouteMeta.build(RouteType.ACTIVITY, app.desty.chat.login.page.LoginActivity.class, "/login/login", "login", null, -1, -2147483648));
    // Navigating a FRAGMENT route returns a new instance of the fragment instead of starting a
    // screen.
    atlas.put("/login/loginRefresh", RouteMeta.build(RouteType.FRAGMENT, app.desty.login.LoginRefreshFragment.class, "/login/loginRefresh", "login", null, -1, -2147483648));
    atlas.put("/login/loginWithEmail", RouteMeta.build(RouteType.FRAGMENT, login.email.LoginWithEmailFragment.class, "/login/loginWithEmail", "login", null, -1, -2147483648));
    atlas.put("/login/loginWithOtp", RouteMeta.build(RouteType.FRAGMENT, otp.LoginWithOtpFragment.class, "/login/loginWithOtp", "login", null, -1, -2147483648));
    atlas.put("/login/subscriptionExpired", RouteMeta.build(RouteType.ACTIVITY, app.desty.chat.login.page.subscription.SubscriptionExpiredActivity.class, "/login/subscriptionExpired", "login", null, -1, -2147483648));
  }
}
