/*
 * Holds named int identifiers as compile-time constants, with no methods, no mutable state and no
 * call order to respect. Each field is static final and set from a literal, so javac copies its
 * value into every class that reads it, and editing a value here reaches those classes only once
 * they are recompiled. Values strictly rise in declaration order, so no two fields share a value
 * and any of them can serve directly as a switch case label.
 */
package app.ids2;

/**
 * Final, so no subclass can add or shadow constants, though the implicit public constructor still
 * allows an instance that holds no data.
 */
public final class ViewIds {
  /**
   * Smallest value here, 2131361861; the next field skips 2131361862, so values are not
   * contiguous.
   */
  public static final int action_container = 2131361861;

  public static final int action_divider = 2131361863;

  public static final int action_image = 2131361864;

  public static final int action_text = 2131361870;

  public static final int actions = 2131361871;

  public static final int async = 2131361901;

  public static final int blocking = 2131361926;

  public static final int bottom = 2131361929;

  public static final int chronometer = 2131361989;

  public static final int dataBinding = 2131362046;

  public static final int end = 2131362092;

  public static final int forever = 2131362186;

  public static final int icon = 2131362216;

  public static final int icon_group = 2131362217;

  public static final int info = 2131362232;

  public static final int italic = 2131362236;

  public static final int left = 2131362280;

  public static final int line1 = 2131362284;

  /**
   * Set to 2131362285, one more than line1, with no field holding a value between them.
   */
  public static final int line3 = 2131362285;

  public static final int none = 2131362445;

  public static final int normal = 2131362446;

  public static final int notification_background = 2131362448;

  public static final int notification_main_column = 2131362449;

  public static final int notification_main_column_container = 2131362450;

  public static final int right = 2131362516;

  public static final int right_icon = 2131362518;

  public static final int right_side = 2131362519;

  public static final int start = 2131362593;

  public static final int tag_transition_group = 2131362625;

  public static final int tag_unhandled_key_event_manager = 2131362626;

  public static final int tag_unhandled_key_listeners = 2131362627;

  public static final int text = 2131362629;

  public static final int text2 = 2131362630;

  public static final int time = 2131362650;

  public static final int title = 2131362651;

  public static final int top = 2131362660;

  public static final int view_tree_lifecycle_owner = 2131362786;

  public static final int view_tree_view_model_store_owner = 2131362789;
}
