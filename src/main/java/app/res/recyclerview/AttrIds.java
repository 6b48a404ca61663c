/*
 * Holds ten int attribute constants. Nine of them, all but recyclerViewStyle, also appear as
 * entries 3 to 11 of RecyclerViewStyleable.RecyclerView, in the same ascending order, so keep the
 * two matched when editing either.
 */
package app.res.recyclerview;

public final class AttrIds {

  public static final int fastScrollEnabled = 2130969146;

  public static final int fastScrollHorizontalThumbDrawable = 2130969147;

  public static final int fastScrollHorizontalTrackDrawable = 2130969148;

  public static final int fastScrollVerticalThumbDrawable = 2130969149;

  public static final int fastScrollVerticalTrackDrawable = 2130969150;

  public static final int layoutManager = 2130969323;

  public static final int recyclerViewStyle = 2130969685;

  public static final int reverseLayout = 2130969696;

  public static final int spanCount = 2130969797;

  public static final int stackFromEnd = 2130969870;
}
