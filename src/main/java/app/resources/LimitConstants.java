/*
 * Publishes limit, 14, assigned in a static block, so not a compile-time constant.
 */
package app.resources;

public class LimitConstants {
    public static final int limit;

    static {
        limit = 14;
    }
}
