/*
 * Holds a flat table of named int constants whose values are all distinct. Most fields are
 * compile-time constants with inline values. Five are blank finals that the static initializer at
 * the bottom fills in, so their values exist only once the class has been initialised. The class
 * has no state beyond these fields and no methods, so the only required call order is Java's own:
 * the static block runs once, before any of those five fields is first read. Every value shares
 * the upper half 0x7f0d, and the lower halves rise strictly in declaration order, with gaps.
 */
package app.res.layout;

/**
 * The class is final, so it cannot be subclassed. It holds only static fields, so code uses it
 * through the class name, as in LayoutRes2.layout_empty, without creating an instance.
 */
public final class LayoutRes2 {
  /**
   * Under Java rules, a field initialised with a literal, like this one, is a constant variable.
   * The compiler copies its value into every class that reads it, so changing a number here does
   * not reach already compiled readers until they are rebuilt too. This first entry has the low
   * half 0x0000, and each later field has a larger low half than the one above it.
   */
  public static final int _xpopup_adapter_text = 0x7f0d0000;

  public static final int _xpopup_adapter_text_match = 0x7f0d0001;

  public static final int _xpopup_attach_impl_list = 0x7f0d0002;

  public static final int _xpopup_attach_popup_view = 0x7f0d0003;

  public static final int _xpopup_bottom_impl_list = 0x7f0d0004;

  public static final int _xpopup_bottom_popup_view = 0x7f0d0005;

  public static final int _xpopup_bubble_attach_popup_view = 0x7f0d0006;

  public static final int _xpopup_center_impl_confirm = 0x7f0d0007;

  public static final int _xpopup_center_impl_list = 0x7f0d0008;

  public static final int _xpopup_center_impl_loading = 0x7f0d0009;

  public static final int _xpopup_center_popup_view = 0x7f0d000a;

  public static final int _xpopup_divider = 0x7f0d000b;

  public static final int _xpopup_drawer_popup_view = 0x7f0d000c;

  public static final int _xpopup_fullscreen_popup_view = 0x7f0d000d;

  public static final int _xpopup_image_viewer_popup_view = 0x7f0d000e;

  public static final int _xpopup_partshadow_popup_view = 0x7f0d000f;

  public static final int _xpopup_position_popup_view = 0x7f0d0010;

  /**
   * The fields starting with abc_ carry straight on from the _xpopup_ group: 0x7f0d0010 is
   * followed by 0x7f0d0011, so the sequence has no gap where the prefix changes.
   */
  public static final int abc_action_bar_title_item = 0x7f0d0011;

  public static final int abc_action_bar_up_container = 0x7f0d0012;

  public static final int abc_action_menu_item_layout = 0x7f0d0013;

  public static final int abc_action_menu_layout = 0x7f0d0014;

  public static final int abc_action_mode_bar = 0x7f0d0015;

  public static final int abc_action_mode_close_item_material = 0x7f0d0016;

  public static final int abc_activity_chooser_view = 0x7f0d0017;

  public static final int abc_activity_chooser_view_list_item = 0x7f0d0018;

  public static final int abc_alert_dialog_button_bar_material = 0x7f0d0019;

  public static final int abc_alert_dialog_material = 0x7f0d001a;

  public static final int abc_alert_dialog_title_material = 0x7f0d001b;

  public static final int abc_cascading_menu_item_layout = 0x7f0d001c;

  public static final int abc_dialog_title_material = 0x7f0d001d;

  public static final int abc_expanded_menu_layout = 0x7f0d001e;

  public static final int abc_list_menu_item_checkbox = 0x7f0d001f;

  public static final int abc_list_menu_item_icon = 0x7f0d0020;

  public static final int abc_list_menu_item_layout = 0x7f0d0021;

  public static final int abc_list_menu_item_radio = 0x7f0d0022;

  public static final int abc_popup_menu_header_item_layout = 0x7f0d0023;

  public static final int abc_popup_menu_item_layout = 0x7f0d0024;

  public static final int abc_screen_content_include = 0x7f0d0025;

  public static final int abc_screen_simple = 0x7f0d0026;

  public static final int abc_screen_simple_overlay_action_mode = 0x7f0d0027;

  public static final int abc_screen_toolbar = 0x7f0d0028;

  public static final int abc_search_dropdown_item_icons_2line = 0x7f0d0029;

  public static final int abc_search_view = 0x7f0d002a;

  public static final int abc_select_dialog_material = 0x7f0d002b;

  public static final int abc_tooltip = 0x7f0d002c;

  /**
   * The sequence jumps here from 0x7f0d002c to 0x7f0d003f, so the 18 values 0x002d to 0x003e
   * appear nowhere in this class. A field added in this range keeps the ascending order only if
   * its value falls between these two neighbours and matches no other field.
   */
  public static final int activity_video_player = 0x7f0d003f;

  /**
   * There is no initialiser, so this is a blank final and not a constant expression. Readers get
   * its value from this class at run time, and it cannot serve as a case label in a switch. The
   * static block sets it to 0x7f0d0040, which falls exactly between its neighbours 0x003f and
   * 0x0041.
   */
  public static final int activity_voucher_list;

  public static final int activity_webview = 0x7f0d0041;

  /**
   * Another gap: activity_webview is 0x7f0d0041 and this field is 0x7f0d0043, so 0x0042 is
   * skipped.
   */
  public static final int agentweb_error_page = 0x7f0d0043;

  public static final int brvah_quick_view_load_more = 0x7f0d0044;

  public static final int calendar_body = 0x7f0d0045;

  public static final int cast_device_chooser_dialog = 0x7f0d0046;

  public static final int cast_expanded_controller_activity = 0x7f0d0047;

  public static final int cast_help_text = 0x7f0d0048;

  public static final int cast_intro_overlay = 0x7f0d0049;

  public static final int cast_mini_controller = 0x7f0d004a;

  public static final int cast_tracks_chooser_dialog_layout = 0x7f0d004b;

  public static final int cast_tracks_chooser_dialog_row_layout = 0x7f0d004c;

  public static final int custom_attach_popup = 0x7f0d004d;

  public static final int custom_bubble_attach_popup = 0x7f0d004e;

  public static final int custom_dialog = 0x7f0d004f;

  public static final int default_add_layout = 0x7f0d0050;

  public static final int default_close_layout = 0x7f0d0051;

  public static final int design_bottom_navigation_item = 0x7f0d0052;

  public static final int design_bottom_sheet_dialog = 0x7f0d0053;

  public static final int design_layout_snackbar = 0x7f0d0054;

  public static final int design_layout_snackbar_include = 0x7f0d0055;

  public static final int design_layout_tab_icon = 0x7f0d0056;

  public static final int design_layout_tab_text = 0x7f0d0057;

  public static final int design_menu_item_action_area = 0x7f0d0058;

  public static final int design_navigation_item = 0x7f0d0059;

  public static final int design_navigation_item_header = 0x7f0d005a;

  public static final int design_navigation_item_separator = 0x7f0d005b;

  public static final int design_navigation_item_subheader = 0x7f0d005c;

  public static final int design_navigation_menu = 0x7f0d005d;

  public static final int design_navigation_menu_item = 0x7f0d005e;

  public static final int design_text_input_end_icon = 0x7f0d005f;

  public static final int design_text_input_start_icon = 0x7f0d0060;

  public static final int desty_image_viewer = 0x7f0d0061;

  public static final int desty_loadmore_view = 0x7f0d0062;

  public static final int desty_video_progress_dialog = 0x7f0d0063;

  public static final int desty_video_volume_dialog = 0x7f0d0064;

  public static final int dialog_announcement = 0x7f0d0065;

  /**
   * The values 0x0066 and 0x0067 are skipped between dialog_announcement at 0x0065 and this field
   * at 0x0068.
   */
  public static final int dialog_global = 0x7f0d0068;

  public static final int dialog_global_image = 0x7f0d0069;

  public static final int dialog_loading = 0x7f0d006a;

  /**
   * A further gap: dialog_loading is 0x006a and this field is 0x006d, so 0x006b and 0x006c are
   * skipped.
   */
  public static final int dialog_upgrade = 0x7f0d006d;

  /**
   * This is a blank final like activity_voucher_list. The static block gives it 0x7f0d006f, which
   * sits between dialog_upgrade at 0x006d and en_floating_view at 0x0070 and leaves 0x006e unused.
   */
  public static final int dialog_voucher_product;

  public static final int en_floating_view = 0x7f0d0070;

  public static final int exo_legacy_player_control_view = 0x7f0d0071;

  public static final int exo_list_divider = 0x7f0d0072;

  public static final int exo_player_control_ffwd_button = 0x7f0d0073;

  public static final int exo_player_control_rewind_button = 0x7f0d0074;

  public static final int exo_player_control_view = 0x7f0d0075;

  public static final int exo_player_view = 0x7f0d0076;

  public static final int exo_styled_settings_list = 0x7f0d0077;

  public static final int exo_styled_settings_list_item = 0x7f0d0078;

  public static final int exo_styled_sub_settings_list_item = 0x7f0d0079;

  public static final int exo_track_selection_dialog = 0x7f0d007a;

  public static final int floating_dev = 0x7f0d007b;

  /**
   * The sequence jumps from floating_dev at 0x7f0d007b to 0x7f0d0087 here, skipping the eleven
   * values 0x007c through 0x0086.
   */
  public static final int ime_base_split_test_activity = 0x7f0d0087;

  public static final int ime_secondary_split_test_activity = 0x7f0d0088;

  /**
   * This field and the next two are blank finals. The static block sets them to the consecutive
   * values 0x7f0d00ba, 0x00bb and 0x00bc, which end just below layout_empty at 0x00bd. The jump
   * from 0x0088 above to 0x00ba skips 0x0089 through 0x00b9.
   */
  public static final int item_voucher;

  public static final int item_voucher_product;

  public static final int item_voucher_product_empty;

  public static final int layout_empty = 0x7f0d00bd;

  public static final int layout_error = 0x7f0d00be;

  public static final int layout_loading = 0x7f0d00bf;

  /**
   * layout_loading is 0x00bf and this field is 0x00c1, so 0x00c0 is skipped.
   */
  public static final int layout_toolbar = 0x7f0d00c1;

  public static final int m3_alert_dialog = 0x7f0d00c2;

  public static final int m3_alert_dialog_actions = 0x7f0d00c3;

  public static final int m3_alert_dialog_title = 0x7f0d00c4;

  public static final int m3_auto_complete_simple_item = 0x7f0d00c5;

  public static final int m3_side_sheet_dialog = 0x7f0d00c6;

  public static final int material_chip_input_combo = 0x7f0d00c7;

  public static final int material_clock_display = 0x7f0d00c8;

  public static final int material_clock_display_divider = 0x7f0d00c9;

  public static final int material_clock_period_toggle = 0x7f0d00ca;

  public static final int material_clock_period_toggle_land = 0x7f0d00cb;

  public static final int material_clockface_textview = 0x7f0d00cc;

  public static final int material_clockface_view = 0x7f0d00cd;

  public static final int material_radial_view_group = 0x7f0d00ce;

  public static final int material_textinput_timepicker = 0x7f0d00cf;

  public static final int material_time_chip = 0x7f0d00d0;

  public static final int material_time_input = 0x7f0d00d1;

  public static final int material_timepicker = 0x7f0d00d2;

  public static final int material_timepicker_dialog = 0x7f0d00d3;

  public static final int material_timepicker_textinput_display = 0x7f0d00d4;

  public static final int media3_notification_media_action = 0x7f0d00d5;

  public static final int media3_notification_media_cancel_action = 0x7f0d00d6;

  public static final int media3_notification_template_big_media = 0x7f0d00d7;

  public static final int media3_notification_template_big_media_custom = 0x7f0d00d8;

  public static final int media3_notification_template_big_media_narrow = 0x7f0d00d9;

  public static final int media3_notification_template_big_media_narrow_custom = 0x7f0d00da;

  public static final int media3_notification_template_lines_media = 0x7f0d00db;

  public static final int media3_notification_template_media = 0x7f0d00dc;

  public static final int media3_notification_template_media_custom = 0x7f0d00dd;

  public static final int mr_cast_dialog = 0x7f0d00de;

  public static final int mr_cast_group_item = 0x7f0d00df;

  public static final int mr_cast_group_volume_item = 0x7f0d00e0;

  public static final int mr_cast_header_item = 0x7f0d00e1;

  public static final int mr_cast_media_metadata = 0x7f0d00e2;

  public static final int mr_cast_route_item = 0x7f0d00e3;

  public static final int mr_chooser_dialog = 0x7f0d00e4;

  public static final int mr_chooser_list_item = 0x7f0d00e5;

  public static final int mr_controller_material_dialog_b = 0x7f0d00e6;

  public static final int mr_controller_volume_item = 0x7f0d00e7;

  public static final int mr_picker_dialog = 0x7f0d00e8;

  public static final int mr_picker_header_item = 0x7f0d00e9;

  public static final int mr_picker_route_item = 0x7f0d00ea;

  public static final int mr_playback_control = 0x7f0d00eb;

  public static final int mr_volume_control = 0x7f0d00ec;

  public static final int mtrl_alert_dialog = 0x7f0d00ed;

  public static final int mtrl_alert_dialog_actions = 0x7f0d00ee;

  public static final int mtrl_alert_dialog_title = 0x7f0d00ef;

  public static final int mtrl_alert_select_dialog_item = 0x7f0d00f0;

  public static final int mtrl_alert_select_dialog_multichoice = 0x7f0d00f1;

  public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0d00f2;

  public static final int mtrl_auto_complete_simple_item = 0x7f0d00f3;

  public static final int mtrl_calendar_day = 0x7f0d00f4;

  public static final int mtrl_calendar_day_of_week = 0x7f0d00f5;

  public static final int mtrl_calendar_days_of_week = 0x7f0d00f6;

  public static final int mtrl_calendar_horizontal = 0x7f0d00f7;

  public static final int mtrl_calendar_month = 0x7f0d00f8;

  public static final int mtrl_calendar_month_labeled = 0x7f0d00f9;

  public static final int mtrl_calendar_month_navigation = 0x7f0d00fa;

  public static final int mtrl_calendar_months = 0x7f0d00fb;

  public static final int mtrl_calendar_vertical = 0x7f0d00fc;

  public static final int mtrl_calendar_year = 0x7f0d00fd;

  public static final int mtrl_layout_snackbar = 0x7f0d00fe;

  public static final int mtrl_layout_snackbar_include = 0x7f0d00ff;

  /**
   * The low half carries from 0x00ff in mtrl_layout_snackbar_include to 0x0100 here. The full
   * value 0x7f0d0100 keeps the shared upper half, because the low half has room up to 0xffff.
   */
  public static final int mtrl_navigation_rail_item = 0x7f0d0100;

  public static final int mtrl_picker_actions = 0x7f0d0101;

  public static final int mtrl_picker_dialog = 0x7f0d0102;

  public static final int mtrl_picker_fullscreen = 0x7f0d0103;

  public static final int mtrl_picker_header_dialog = 0x7f0d0104;

  public static final int mtrl_picker_header_fullscreen = 0x7f0d0105;

  public static final int mtrl_picker_header_selection_text = 0x7f0d0106;

  public static final int mtrl_picker_header_title_text = 0x7f0d0107;

  public static final int mtrl_picker_header_toggle = 0x7f0d0108;

  public static final int mtrl_picker_text_input_date = 0x7f0d0109;

  public static final int mtrl_picker_text_input_date_range = 0x7f0d010a;

  public static final int mtrl_search_bar = 0x7f0d010b;

  public static final int mtrl_search_view = 0x7f0d010c;

  public static final int notification_action = 0x7f0d010d;

  public static final int notification_action_tombstone = 0x7f0d010e;

  public static final int notification_media_action = 0x7f0d010f;

  public static final int notification_media_cancel_action = 0x7f0d0110;

  public static final int notification_template_big_media = 0x7f0d0111;

  public static final int notification_template_big_media_custom = 0x7f0d0112;

  public static final int notification_template_big_media_narrow = 0x7f0d0113;

  public static final int notification_template_big_media_narrow_custom = 0x7f0d0114;

  public static final int notification_template_custom_big = 0x7f0d0115;

  public static final int notification_template_icon_group = 0x7f0d0116;

  public static final int notification_template_lines_media = 0x7f0d0117;

  public static final int notification_template_media = 0x7f0d0118;

  public static final int notification_template_media_custom = 0x7f0d0119;

  public static final int notification_template_part_chronometer = 0x7f0d011a;

  public static final int notification_template_part_time = 0x7f0d011b;

  public static final int pager_navigator_layout = 0x7f0d011c;

  public static final int pager_navigator_layout_no_scroll = 0x7f0d011d;

  /**
   * pager_navigator_layout_no_scroll ends at 0x011d and this field starts at 0x0121, skipping
   * 0x011e through 0x0120.
   */
  public static final int sample_video = 0x7f0d0121;

  public static final int select_dialog_item_material = 0x7f0d0122;

  public static final int select_dialog_multichoice_material = 0x7f0d0123;

  public static final int select_dialog_singlechoice_material = 0x7f0d0124;

  public static final int splash_screen_view = 0x7f0d0125;

  public static final int srl_classics_footer = 0x7f0d0126;

  public static final int support_simple_spinner_dropdown_item = 0x7f0d0127;

  public static final int tab_item_live_order = 0x7f0d0128;

  public static final int utils_toast_view = 0x7f0d0129;

  public static final int video_brightness = 0x7f0d012a;

  public static final int video_layout_ad = 0x7f0d012b;

  public static final int video_layout_custom = 0x7f0d012c;

  public static final int video_layout_normal = 0x7f0d012d;

  public static final int video_layout_sample_ad = 0x7f0d012e;

  public static final int video_layout_standard = 0x7f0d012f;

  public static final int video_progress_dialog = 0x7f0d0130;

  public static final int video_volume_dialog = 0x7f0d0131;

  public static final int view_network_status = 0x7f0d0132;

  /**
   * view_network_status is 0x0132 and this field is 0x0136, skipping 0x0133 through 0x0135. The
   * wheel_picker_ fields then run without gaps up to the last value, 0x7f0d013b.
   */
  public static final int wheel_picker_date = 0x7f0d0136;

  public static final int wheel_picker_datime = 0x7f0d0137;

  public static final int wheel_picker_linkage = 0x7f0d0138;

  public static final int wheel_picker_number = 0x7f0d0139;

  public static final int wheel_picker_option = 0x7f0d013a;

  /**
   * This is the last and largest value, 0x7f0d013b. A field added after it keeps the ascending
   * order only if its value is larger.
   */
  public static final int wheel_picker_time = 0x7f0d013b;

  static {
    // The static initializer runs once, when the class is initialised. Java requires it to assign
    // each of the five blank finals declared above exactly once, so dropping or repeating an
    // assignment is a compile error. Reading any of these five fields triggers that initialisation
    // first, so no reader sees them unset. Reading the inline constants does not trigger it,
    // because their values are already copied into the reader. The order of the five assignments
    // does not change the result, since none of them reads another.
    activity_voucher_list = 0x7f0d0040;
    dialog_voucher_product = 0x7f0d006f;
    item_voucher = 0x7f0d00ba;
    item_voucher_product = 0x7f0d00bb;
    // The last three assignments give the consecutive values 0x00ba, 0x00bb and 0x00bc. This
    // matches the declaration order of item_voucher, item_voucher_product and
    // item_voucher_product_empty, so the table stays ascending.
    item_voucher_product_empty = 0x7f0d00bc;
  }
}
