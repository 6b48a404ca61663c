/*
 * Holds a fixed table of named int values, one public static final field per name, with no methods
 * and no mutable state, so callers just read the fields they need. Most fields are compile-time
 * constants, which javac copies into every class that reads them, so changing a value here means
 * recompiling those readers too. Three fields are blank finals that the static initializer at the
 * end assigns; they are read at runtime and first use triggers class initialization. Values rise
 * strictly in declaration order, from 2131558400 to 2131558715, so no two fields share a number.
 */
package layout;

/**
 * Declared final so it cannot be subclassed; every member is static, so callers never need an
 * instance to read a value.
 */
public final class LayoutIds {
    /**
     * The 17 _xpopup_ fields run one apart from 2131558400 to 2131558416 in declaration order;
     * adding a field inside this run without changing the others would break the strictly rising
     * order and could give two names the same value.
     */
    public static final int _xpopup_adapter_text = 2131558400;

    public static final int _xpopup_adapter_text_match = 2131558401;

    public static final int _xpopup_attach_impl_list = 2131558402;

    public static final int _xpopup_attach_popup_view = 2131558403;

    public static final int _xpopup_bottom_impl_list = 2131558404;

    public static final int _xpopup_bottom_popup_view = 2131558405;

    public static final int _xpopup_bubble_attach_popup_view = 2131558406;

    public static final int _xpopup_center_impl_confirm = 2131558407;

    public static final int _xpopup_center_impl_list = 2131558408;

    public static final int _xpopup_center_impl_loading = 2131558409;

    public static final int _xpopup_center_popup_view = 2131558410;

    public static final int _xpopup_divider = 2131558411;

    public static final int _xpopup_drawer_popup_view = 2131558412;

    public static final int _xpopup_fullscreen_popup_view = 2131558413;

    public static final int _xpopup_image_viewer_popup_view = 2131558414;

    public static final int _xpopup_partshadow_popup_view = 2131558415;

    public static final int _xpopup_position_popup_view = 2131558416;

    /**
     * The 28 abc_ fields continue one apart from 2131558417 to 2131558444, directly after the last
     * _xpopup_ value.
     */
    public static final int abc_action_bar_title_item = 2131558417;

    public static final int abc_action_bar_up_container = 2131558418;

    public static final int abc_action_menu_item_layout = 2131558419;

    public static final int abc_action_menu_layout = 2131558420;

    public static final int abc_action_mode_bar = 2131558421;

    public static final int abc_action_mode_close_item_material = 2131558422;

    public static final int abc_activity_chooser_view = 2131558423;

    public static final int abc_activity_chooser_view_list_item = 2131558424;

    public static final int abc_alert_dialog_button_bar_material = 2131558425;

    public static final int abc_alert_dialog_material = 2131558426;

    public static final int abc_alert_dialog_title_material = 2131558427;

    public static final int abc_cascading_menu_item_layout = 2131558428;

    public static final int abc_dialog_title_material = 2131558429;

    public static final int abc_expanded_menu_layout = 2131558430;

    public static final int abc_list_menu_item_checkbox = 2131558431;

    public static final int abc_list_menu_item_icon = 2131558432;

    public static final int abc_list_menu_item_layout = 2131558433;

    public static final int abc_list_menu_item_radio = 2131558434;

    public static final int abc_popup_menu_header_item_layout = 2131558435;

    public static final int abc_popup_menu_item_layout = 2131558436;

    public static final int abc_screen_content_include = 2131558437;

    public static final int abc_screen_simple = 2131558438;

    public static final int abc_screen_simple_overlay_action_mode = 2131558439;

    public static final int abc_screen_toolbar = 2131558440;

    public static final int abc_search_dropdown_item_icons_2line = 2131558441;

    public static final int abc_search_view = 2131558442;

    public static final int abc_select_dialog_material = 2131558443;

    public static final int abc_tooltip = 2131558444;

    /**
     * Blank final with no initializer here, so it is not a constant expression: it cannot be a
     * switch case label and is not copied into readers at compile time. Java requires exactly one
     * assignment before class initialization ends, which the static block supplies as 2131558454.
     */
    public static final int activity_product_detail;

    /**
     * Same blank-final rule as the field above; the static block assigns 2131558455, one above its
     * neighbour, which keeps the rising order.
     */
    public static final int activity_product_list;

    /**
     * Values resume at 2131558463 here; the two blank finals above (2131558454 and 2131558455)
     * fall between 2131558444 and 2131558463, so the order still rises across them.
     */
    public static final int activity_video_player = 2131558463;

    public static final int activity_webview = 2131558465;

    public static final int agentweb_error_page = 2131558467;

    public static final int brvah_quick_view_load_more = 2131558468;

    public static final int calendar_body = 2131558469;

    /**
     * The 7 cast_ fields run one apart from 2131558470 to 2131558476, and the custom_ and default_
     * fields that follow carry on to 2131558481 without a break.
     */
    public static final int cast_device_chooser_dialog = 2131558470;

    public static final int cast_expanded_controller_activity = 2131558471;

    public static final int cast_help_text = 2131558472;

    public static final int cast_intro_overlay = 2131558473;

    public static final int cast_mini_controller = 2131558474;

    public static final int cast_tracks_chooser_dialog_layout = 2131558475;

    public static final int cast_tracks_chooser_dialog_row_layout = 2131558476;

    public static final int custom_attach_popup = 2131558477;

    public static final int custom_bubble_attach_popup = 2131558478;

    public static final int custom_dialog = 2131558479;

    public static final int default_add_layout = 2131558480;

    public static final int default_close_layout = 2131558481;

    /**
     * The 15 design_ fields run one apart from 2131558482 to 2131558496; the 4 desty_ fields then
     * continue from 2131558497 to 2131558500.
     */
    public static final int design_bottom_navigation_item = 2131558482;

    public static final int design_bottom_sheet_dialog = 2131558483;

    public static final int design_layout_snackbar = 2131558484;

    public static final int design_layout_snackbar_include = 2131558485;

    public static final int design_layout_tab_icon = 2131558486;

    public static final int design_layout_tab_text = 2131558487;

    public static final int design_menu_item_action_area = 2131558488;

    public static final int design_navigation_item = 2131558489;

    public static final int design_navigation_item_header = 2131558490;

    public static final int design_navigation_item_separator = 2131558491;

    public static final int design_navigation_item_subheader = 2131558492;

    public static final int design_navigation_menu = 2131558493;

    public static final int design_navigation_menu_item = 2131558494;

    public static final int design_text_input_end_icon = 2131558495;

    public static final int design_text_input_start_icon = 2131558496;

    public static final int desty_image_viewer = 2131558497;

    public static final int desty_loadmore_view = 2131558498;

    public static final int desty_video_progress_dialog = 2131558499;

    public static final int desty_video_volume_dialog = 2131558500;

    /**
     * Unlike most groups, the dialog_ values are not one apart: 2131558501, 2131558504,
     * 2131558505, 2131558506, 2131558509; they still rise, so ordering checks hold while adjacency
     * does not.
     */
    public static final int dialog_announcement = 2131558501;

    public static final int dialog_global = 2131558504;

    public static final int dialog_global_image = 2131558505;

    public static final int dialog_loading = 2131558506;

    public static final int dialog_upgrade = 2131558509;

    public static final int en_floating_view = 2131558512;

    /**
     * The 10 exo_ fields run one apart from 2131558513 to 2131558522, after en_floating_view at
     * 2131558512.
     */
    public static final int exo_legacy_player_control_view = 2131558513;

    public static final int exo_list_divider = 2131558514;

    public static final int exo_player_control_ffwd_button = 2131558515;

    public static final int exo_player_control_rewind_button = 2131558516;

    public static final int exo_player_control_view = 2131558517;

    public static final int exo_player_view = 2131558518;

    public static final int exo_styled_settings_list = 2131558519;

    public static final int exo_styled_settings_list_item = 2131558520;

    public static final int exo_styled_sub_settings_list_item = 2131558521;

    public static final int exo_track_selection_dialog = 2131558522;

    /**
     * After floating_dev at 2131558523 the next value is 2131558535, and the two ime_ fields take
     * 2131558535 and 2131558536.
     */
    public static final int floating_dev = 2131558523;

    public static final int ime_base_split_test_activity = 2131558535;

    public static final int ime_secondary_split_test_activity = 2131558536;

    /**
     * Third blank final, assigned 2131558576 in the static block; that value lies between
     * 2131558536 above and 2131558589 below, so the rising order holds here as well, but like the
     * other two it cannot be a case label.
     */
    public static final int item_product;

    /**
     * layout_empty, layout_error and layout_loading take 2131558589 to 2131558591; layout_toolbar
     * then skips to 2131558593.
     */
    public static final int layout_empty = 2131558589;

    public static final int layout_error = 2131558590;

    public static final int layout_loading = 2131558591;

    public static final int layout_toolbar = 2131558593;

    /**
     * The 5 m3_ fields run one apart from 2131558594 to 2131558598.
     */
    public static final int m3_alert_dialog = 2131558594;

    public static final int m3_alert_dialog_actions = 2131558595;

    public static final int m3_alert_dialog_title = 2131558596;

    public static final int m3_auto_complete_simple_item = 2131558597;

    public static final int m3_side_sheet_dialog = 2131558598;

    /**
     * The 14 material_ fields run one apart from 2131558599 to 2131558612.
     */
    public static final int material_chip_input_combo = 2131558599;

    public static final int material_clock_display = 2131558600;

    public static final int material_clock_display_divider = 2131558601;

    public static final int material_clock_period_toggle = 2131558602;

    public static final int material_clock_period_toggle_land = 2131558603;

    public static final int material_clockface_textview = 2131558604;

    public static final int material_clockface_view = 2131558605;

    public static final int material_radial_view_group = 2131558606;

    public static final int material_textinput_timepicker = 2131558607;

    public static final int material_time_chip = 2131558608;

    public static final int material_time_input = 2131558609;

    public static final int material_timepicker = 2131558610;

    public static final int material_timepicker_dialog = 2131558611;

    public static final int material_timepicker_textinput_display = 2131558612;

    /**
     * The 9 media3_ fields run one apart from 2131558613 to 2131558621; their names mirror the
     * notification_ media fields further down, but each has its own value, so the two sets never
     * collide.
     */
    public static final int media3_notification_media_action = 2131558613;

    public static final int media3_notification_media_cancel_action = 2131558614;

    public static final int media3_notification_template_big_media = 2131558615;

    public static final int media3_notification_template_big_media_custom = 2131558616;

    public static final int media3_notification_template_big_media_narrow = 2131558617;

    public static final int media3_notification_template_big_media_narrow_custom = 2131558618;

    public static final int media3_notification_template_lines_media = 2131558619;

    public static final int media3_notification_template_media = 2131558620;

    public static final int media3_notification_template_media_custom = 2131558621;

    /**
     * The 15 mr_ fields run one apart from 2131558622 to 2131558636.
     */
    public static final int mr_cast_dialog = 2131558622;

    public static final int mr_cast_group_item = 2131558623;

    public static final int mr_cast_group_volume_item = 2131558624;

    public static final int mr_cast_header_item = 2131558625;

    public static final int mr_cast_media_metadata = 2131558626;

    public static final int mr_cast_route_item = 2131558627;

    public static final int mr_chooser_dialog = 2131558628;

    public static final int mr_chooser_list_item = 2131558629;

    public static final int mr_controller_material_dialog_b = 2131558630;

    public static final int mr_controller_volume_item = 2131558631;

    public static final int mr_picker_dialog = 2131558632;

    public static final int mr_picker_header_item = 2131558633;

    public static final int mr_picker_route_item = 2131558634;

    public static final int mr_playback_control = 2131558635;

    public static final int mr_volume_control = 2131558636;

    /**
     * The 32 mtrl_ fields, the longest unbroken run, go one apart from 2131558637 to 2131558668;
     * the m3_ alert dialog names above pair with mtrl_ ones here but carry separate values.
     */
    public static final int mtrl_alert_dialog = 2131558637;

    public static final int mtrl_alert_dialog_actions = 2131558638;

    public static final int mtrl_alert_dialog_title = 2131558639;

    public static final int mtrl_alert_select_dialog_item = 2131558640;

    public static final int mtrl_alert_select_dialog_multichoice = 2131558641;

    public static final int mtrl_alert_select_dialog_singlechoice = 2131558642;

    public static final int mtrl_auto_complete_simple_item = 2131558643;

    public static final int mtrl_calendar_day = 2131558644;

    public static final int mtrl_calendar_day_of_week = 2131558645;

    public static final int mtrl_calendar_days_of_week = 2131558646;

    public static final int mtrl_calendar_horizontal = 2131558647;

    public static final int mtrl_calendar_month = 2131558648;

    public static final int mtrl_calendar_month_labeled = 2131558649;

    public static final int mtrl_calendar_month_navigation = 2131558650;

    public static final int mtrl_calendar_months = 2131558651;

    public static final int mtrl_calendar_vertical = 2131558652;

    public static final int mtrl_calendar_year = 2131558653;

    public static final int mtrl_layout_snackbar = 2131558654;

    public static final int mtrl_layout_snackbar_include = 2131558655;

    public static final int mtrl_navigation_rail_item = 2131558656;

    public static final int mtrl_picker_actions = 2131558657;

    public static final int mtrl_picker_dialog = 2131558658;

    public static final int mtrl_picker_fullscreen = 2131558659;

    public static final int mtrl_picker_header_dialog = 2131558660;

    public static final int mtrl_picker_header_fullscreen = 2131558661;

    public static final int mtrl_picker_header_selection_text = 2131558662;

    public static final int mtrl_picker_header_title_text = 2131558663;

    public static final int mtrl_picker_header_toggle = 2131558664;

    public static final int mtrl_picker_text_input_date = 2131558665;

    public static final int mtrl_picker_text_input_date_range = 2131558666;

    public static final int mtrl_search_bar = 2131558667;

    public static final int mtrl_search_view = 2131558668;

    /**
     * The 15 notification_ fields run one apart from 2131558669 to 2131558683.
     */
    public static final int notification_action = 2131558669;

    public static final int notification_action_tombstone = 2131558670;

    public static final int notification_media_action = 2131558671;

    public static final int notification_media_cancel_action = 2131558672;

    public static final int notification_template_big_media = 2131558673;

    public static final int notification_template_big_media_custom = 2131558674;

    public static final int notification_template_big_media_narrow = 2131558675;

    public static final int notification_template_big_media_narrow_custom = 2131558676;

    public static final int notification_template_custom_big = 2131558677;

    public static final int notification_template_icon_group = 2131558678;

    public static final int notification_template_lines_media = 2131558679;

    public static final int notification_template_media = 2131558680;

    public static final int notification_template_media_custom = 2131558681;

    public static final int notification_template_part_chronometer = 2131558682;

    public static final int notification_template_part_time = 2131558683;

    /**
     * The two pager_navigator_ fields take 2131558684 and 2131558685; sample_video then skips to
     * 2131558689, and the run continues one apart through view_network_status at 2131558706.
     */
    public static final int pager_navigator_layout = 2131558684;

    public static final int pager_navigator_layout_no_scroll = 2131558685;

    public static final int sample_video = 2131558689;

    public static final int select_dialog_item_material = 2131558690;

    public static final int select_dialog_multichoice_material = 2131558691;

    public static final int select_dialog_singlechoice_material = 2131558692;

    public static final int splash_screen_view = 2131558693;

    public static final int srl_classics_footer = 2131558694;

    public static final int support_simple_spinner_dropdown_item = 2131558695;

    public static final int tab_item_live_order = 2131558696;

    public static final int utils_toast_view = 2131558697;

    /**
     * The 8 video_ fields run one apart from 2131558698 to 2131558705; video_progress_dialog and
     * video_volume_dialog are separate from the desty_video_ dialog fields earlier, which hold
     * 2131558499 and 2131558500.
     */
    public static final int video_brightness = 2131558698;

    public static final int video_layout_ad = 2131558699;

    public static final int video_layout_custom = 2131558700;

    public static final int video_layout_normal = 2131558701;

    public static final int video_layout_sample_ad = 2131558702;

    public static final int video_layout_standard = 2131558703;

    public static final int video_progress_dialog = 2131558704;

    public static final int video_volume_dialog = 2131558705;

    public static final int view_network_status = 2131558706;

    /**
     * The 6 wheel_picker_ fields run one apart from 2131558710 to 2131558715, the largest value in
     * the table.
     */
    public static final int wheel_picker_date = 2131558710;

    public static final int wheel_picker_datime = 2131558711;

    public static final int wheel_picker_linkage = 2131558712;

    public static final int wheel_picker_number = 2131558713;

    public static final int wheel_picker_option = 2131558714;

    public static final int wheel_picker_time = 2131558715;

    static {
        // Runs once when the class is initialized and gives each of the three blank finals its
        // only assignment; dropping any line here is a compile error, and so is assigning a field
        // twice.
        activity_product_detail = 2131558454;
        activity_product_list = 2131558455;
        item_product = 2131558576;
    }
}
