/*
 * Pairs a 12-entry int array with index constants 0 to 11 that name its positions. For example,
 * RecyclerView[RecyclerView_spanCount] is RecyclerView[10], which is 2130969797, the same number
 * as AttrIds.spanCount.
 */
package app.res.recyclerview;

public final class RecyclerViewStyleable {

  /**
   * Entries rise in value. The index constants are declared out of position order (orientation is
   * 0, clipToPadding 1), so go by each constant's value, not its place in the file.
   */
  public static final int[] RecyclerView = new int[]{16842948, 16842987, 16842993, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969323, 2130969696, 2130969797, 2130969870};

  public static final int RecyclerView_android_clipToPadding = 1;

  public static final int RecyclerView_android_descendantFocusability = 2;

  public static final int RecyclerView_android_orientation = 0;

  public static final int RecyclerView_fastScrollEnabled = 3;

  public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;

  public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;

  public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;

  public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;

  public static final int RecyclerView_layoutManager = 8;

  public static final int RecyclerView_reverseLayout = 9;

  public static final int RecyclerView_spanCount = 10;

  public static final int RecyclerView_stackFromEnd = 11;
}
