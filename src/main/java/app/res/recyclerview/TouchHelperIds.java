/*
 * Holds one compile-time int constant, item_touch_helper_previous_elevation.
 */
package app.res.recyclerview;

public final class TouchHelperIds {

  public static final int item_touch_helper_previous_elevation = 2131362237;
}
