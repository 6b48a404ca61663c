/*
 * Collects an optional application id and an optional namespace collection, then turns them into a
 * CastRouteFilter with a fixed Cast category. The setters and build are static helpers that take
 * the builder as their first argument. The setters return that same builder, so calls can be
 * chained.
 */
package cast.framework;

import androidx.annotation.Nullable;

import java.util.Collection;

final class RouteFilterBuilder {
    private String castCategory = "com.google.android.gms.cast.CATEGORY_CAST";
    @Nullable
    String applicationId;
    @Nullable
    Collection supportedNamespaces;

    // The argument only restricts who may call this constructor; it is not used.
    RouteFilterBuilder(RouteFilterBuilderAccess access) {
    }

    static RouteFilterBuilder setApplicationId(RouteFilterBuilder routeFilterBuilder, String applicationId) {
        routeFilterBuilder.applicationId = applicationId;
        return routeFilterBuilder;
    }

    static RouteFilterBuilder setSupportedNamespaces(RouteFilterBuilder routeFilterBuilder, Collection supportedNamespaces) {
        routeFilterBuilder.supportedNamespaces = supportedNamespaces;
        return routeFilterBuilder;
    }

    static CastRouteFilter build(RouteFilterBuilder routeFilterBuilder) {
        // If a setter was never called, its field is still null when passed to the filter; the
        // last three filter arguments are always fixed.
        return new CastRouteFilter(routeFilterBuilder.castCategory, routeFilterBuilder.applicationId, routeFilterBuilder.supportedNamespaces, false, true, null);
    }
}
