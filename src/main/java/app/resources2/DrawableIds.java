/*
 * Binds each drawable name to a fixed int, so the rest of the program refers to a drawable by a
 * symbolic field instead of a bare number. Every member is a public static final int field set
 * from a literal, which makes each one a compile-time constant: callers get the number inlined
 * when they are compiled, can use it as a switch case label or annotation argument, and read it
 * without any instance or class setup. There are no methods and no mutable state, so there is no
 * call order to respect. Values rise by one from field to field in declaration order, apart from
 * two jumps noted where they occur, so no two fields share a number.
 */
package app.resources2;

/** @noinspection all*/
public final class DrawableIds {
  /**
   * Lowest value in the class, 2131230768; the rest rise from here, so until the first jump a
   * field's value minus 2131230768 equals the number of fields declared above it.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230768;

  /**
   * Being a literal-initialised static final, this is a compile-time constant: a class compiled
   * against it stores 2131230769 directly, so a new number here reaches that class only when it is
   * recompiled.
   */
  public static final int abc_action_bar_item_background_material = 2131230769;

  public static final int abc_btn_borderless_material = 2131230770;

  /**
   * Check of the offset rule: 2131230771 minus 2131230768 is 3, and three fields are declared
   * above this one.
   */
  public static final int abc_btn_check_material = 2131230771;

  /**
   * This field and the one above hold adjacent values, 2131230772 and 2131230771; nothing here
   * ties them together, so choosing one name over the other at a call site only changes which
   * number is passed.
   */
  public static final int abc_btn_check_material_anim = 2131230772;

  /**
   * The _000 and _015 endings are text in the names: this value, 2131230773, and the next,
   * 2131230774, differ by one, so no value can be computed from those endings.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230773;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131230774;

  public static final int abc_btn_colored_material = 2131230775;

  public static final int abc_btn_default_mtrl_shape = 2131230776;

  /**
   * Because no two fields share a number, this one and its neighbours can sit as case labels in a
   * single switch; a duplicated value in this class would make such a switch fail to compile.
   */
  public static final int abc_btn_radio_material = 2131230777;

  public static final int abc_btn_radio_material_anim = 2131230778;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230779;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230780;

  /**
   * Endings _00001 and _00012 follow the same rule as the pairs above: they are name text only,
   * and the values 2131230781 and 2131230782 are consecutive.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230781;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230782;

  /**
   * Three fields share the abc_cab_background prefix and hold the run 2131230783 to 2131230785; a
   * shared prefix does not group them in code, and each is an independent constant.
   */
  public static final int abc_cab_background_internal_bg = 2131230783;

  public static final int abc_cab_background_top_material = 2131230784;

  public static final int abc_cab_background_top_mtrl_alpha = 2131230785;

  /**
   * The field is static and the class holds no instance state, so it is read as
   * DrawableIds.abc_control_background_material; being final, it cannot be reassigned at run time.
   */
  public static final int abc_control_background_material = 2131230786;

  public static final int abc_dialog_material_background = 2131230787;

  public static final int abc_edit_text_material = 2131230788;

  /**
   * Access to a constant variable like this one is resolved to its value at compile time and does
   * not cause DrawableIds to be initialised, so reading it has no side effects and no ordering
   * needs.
   */
  public static final int abc_ic_ab_back_material = 2131230789;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230790;

  public static final int abc_ic_clear_material = 2131230791;

  /**
   * Offset check further down: 2131230792 minus 2131230768 is 24, and this is the twenty-fifth
   * field, with 24 declared above it.
   */
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230792;

  public static final int abc_ic_go_search_api_material = 2131230793;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230794;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230795;

  /**
   * Renaming this field breaks every source reference at compile time, which is easy to catch;
   * changing only its number keeps source compiling but leaves previously compiled callers holding
   * the old literal.
   */
  public static final int abc_ic_menu_overflow_material = 2131230796;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230797;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230798;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131230799;

  /**
   * As a compile-time constant this can fill annotation arguments and other places that demand a
   * constant expression, which a value returned from a method could not.
   */
  public static final int abc_ic_search_api_material = 2131230800;

  public static final int abc_ic_voice_search_api_material = 2131230801;

  public static final int abc_item_background_holo_dark = 2131230802;

  public static final int abc_item_background_holo_light = 2131230803;

  /**
   * This field at 2131230804 and the _mtrl_alpha form below at 2131230805 share a stem but are
   * distinct values; code comparing against one will not match the other.
   */
  public static final int abc_list_divider_material = 2131230804;

  public static final int abc_list_divider_mtrl_alpha = 2131230805;

  public static final int abc_list_focused_holo = 2131230806;

  public static final int abc_list_longpressed_holo = 2131230807;

  public static final int abc_list_pressed_holo_dark = 2131230808;

  public static final int abc_list_pressed_holo_light = 2131230809;

  /**
   * Long names cost nothing in callers: code compiled against this field carries the int
   * 2131230810 in place of the reference.
   */
  public static final int abc_list_selector_background_transition_holo_dark = 2131230810;

  public static final int abc_list_selector_background_transition_holo_light = 2131230811;

  public static final int abc_list_selector_disabled_holo_dark = 2131230812;

  public static final int abc_list_selector_disabled_holo_light = 2131230813;

  /**
   * The _dark and _light forms are neighbours, 2131230814 and 2131230815; code that picks between
   * them by a flag must name both, since this class offers no lookup from one to the other.
   */
  public static final int abc_list_selector_holo_dark = 2131230814;

  public static final int abc_list_selector_holo_light = 2131230815;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230816;

  public static final int abc_popup_background_mtrl_mult = 2131230817;

  /**
   * The three ratingbar fields hold 2131230818 to 2131230820 in declaration order; inserting a
   * field among them while keeping the one-step rise would renumber every later field, and callers
   * compiled earlier would keep the old numbers.
   */
  public static final int abc_ratingbar_indicator_material = 2131230818;

  public static final int abc_ratingbar_material = 2131230819;

  public static final int abc_ratingbar_small_material = 2131230820;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230821;

  /**
   * The _000 and _005 endings are again name text: the values 2131230822 and 2131230823 sit one
   * apart.
   */
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230822;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230823;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131230824;

  public static final int abc_scrubber_track_mtrl_alpha = 2131230825;

  /**
   * First of three abc_seekbar fields, thumb, tick_mark and track, at 2131230826, 2131230827 and
   * 2131230828 in that alphabetical order.
   */
  public static final int abc_seekbar_thumb_material = 2131230826;

  public static final int abc_seekbar_tick_mark_material = 2131230827;

  public static final int abc_seekbar_track_material = 2131230828;

  public static final int abc_spinner_mtrl_am_alpha = 2131230829;

  public static final int abc_spinner_textfield_background_material = 2131230830;

  /**
   * The star pair places black_48dp at 2131230831 before half_black_48dp at 2131230832, following
   * the text order of the names.
   */
  public static final int abc_star_black_48dp = 2131230831;

  public static final int abc_star_half_black_48dp = 2131230832;

  public static final int abc_switch_thumb_material = 2131230833;

  public static final int abc_switch_track_mtrl_alpha = 2131230834;

  /**
   * The indicator pair, _material at 2131230835 and _mtrl_alpha at 2131230836, are separate
   * constants; equality with one says nothing about the other.
   */
  public static final int abc_tab_indicator_material = 2131230835;

  public static final int abc_tab_indicator_mtrl_alpha = 2131230836;

  public static final int abc_text_cursor_material = 2131230837;

  /**
   * The left, middle and right handles hold 2131230838, 2131230839 and 2131230840; the step of one
   * between them reflects name order, not any property of the handles.
   */
  public static final int abc_text_select_handle_left_mtrl = 2131230838;

  public static final int abc_text_select_handle_middle_mtrl = 2131230839;

  public static final int abc_text_select_handle_right_mtrl = 2131230840;

  public static final int abc_textfield_activated_mtrl_alpha = 2131230841;

  public static final int abc_textfield_default_mtrl_alpha = 2131230842;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230843;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131230844;

  /**
   * Last of the abc_textfield run, which holds five consecutive values from 2131230841 up to this
   * field's 2131230845.
   */
  public static final int abc_textfield_search_material = 2131230845;

  /**
   * Offset check before the prefix changes: 2131230846 minus 2131230768 is 78, and this is the
   * seventy-ninth field.
   */
  public static final int abc_vector_test = 2131230846;

  /**
   * First field past the abc_ prefix; numbering continues without a break at 2131230847, so a new
   * prefix does not start a new block of values.
   */
  public static final int add_normal = 2131230847;

  public static final int add_selected = 2131230848;

  public static final int avd_hide_password = 2131230849;

  public static final int avd_show_password = 2131230850;

  /**
   * The bg_ group has five fields from 2131230851 to 2131230855, running announcement,
   * black_loading, black_toast and the two subscription forms in name order.
   */
  public static final int bg_announcement_dialog = 2131230851;

  public static final int bg_black_loading = 2131230852;

  public static final int bg_black_toast = 2131230853;

  public static final int bg_subscription_advance = 2131230854;

  public static final int bg_subscription_free = 2131230855;

  /**
   * This field and the _progress form under it hold 2131230856 and 2131230857; the longer name
   * sorts after the shorter one it extends.
   */
  public static final int brvah_sample_footer_loading = 2131230856;

  public static final int brvah_sample_footer_loading_progress = 2131230857;

  /**
   * Four checkbox fields run 2131230858 to 2131230861 with states and transitions interleaved by
   * name order: checked, checked_to_unchecked, unchecked, unchecked_to_checked.
   */
  public static final int btn_checkbox_checked_mtrl = 2131230858;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230859;

  public static final int btn_checkbox_unchecked_mtrl = 2131230860;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230861;

  /**
   * The radio fields follow the same sorting, off, off_to_on, on, on_to_off, at 2131230862 through
   * 2131230865.
   */
  public static final int btn_radio_off_mtrl = 2131230862;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131230863;

  public static final int btn_radio_on_mtrl = 2131230864;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131230865;

  /**
   * The cast_ fields begin here at 2131230866; four of them repeat the endings of the abc_scrubber
   * fields above with new values, for example control_off here against 2131230821 there, so the
   * two sets are not interchangeable.
   */
  public static final int cast_abc_scrubber_control_off_mtrl_alpha = 2131230866;

  public static final int cast_abc_scrubber_control_to_pressed_mtrl_000 = 2131230867;

  public static final int cast_abc_scrubber_control_to_pressed_mtrl_005 = 2131230868;

  public static final int cast_abc_scrubber_primary_mtrl_alpha = 2131230869;

  /**
   * The placeholder and its _large form are adjacent, 2131230870 and 2131230871; a choice between
   * them is made by whichever caller names one.
   */
  public static final int cast_album_art_placeholder = 2131230870;

  public static final int cast_album_art_placeholder_large = 2131230871;

  public static final int cast_expanded_controller_actionbar_bg_gradient_light = 2131230872;

  public static final int cast_expanded_controller_bg_gradient_light = 2131230873;

  public static final int cast_expanded_controller_live_indicator_drawable = 2131230874;

  public static final int cast_expanded_controller_seekbar_thumb = 2131230875;

  public static final int cast_expanded_controller_seekbar_track = 2131230876;

  public static final int cast_ic_expanded_controller_closed_caption = 2131230877;

  public static final int cast_ic_expanded_controller_forward30 = 2131230878;

  public static final int cast_ic_expanded_controller_mute = 2131230879;

  /**
   * Within the expanded_controller icons, pause at 2131230880 sits just before play at 2131230881
   * because of name order; switching between the two still means naming each field.
   */
  public static final int cast_ic_expanded_controller_pause = 2131230880;

  public static final int cast_ic_expanded_controller_play = 2131230881;

  public static final int cast_ic_expanded_controller_rewind30 = 2131230882;

  public static final int cast_ic_expanded_controller_skip_next = 2131230883;

  public static final int cast_ic_expanded_controller_skip_previous = 2131230884;

  public static final int cast_ic_expanded_controller_stop = 2131230885;

  /**
   * The mini_controller icons restart the closed_caption-to-stop list with fresh values from
   * 2131230886; each matches an expanded_controller field above only in its ending.
   */
  public static final int cast_ic_mini_controller_closed_caption = 2131230886;

  public static final int cast_ic_mini_controller_forward30 = 2131230887;

  public static final int cast_ic_mini_controller_mute = 2131230888;

  public static final int cast_ic_mini_controller_pause = 2131230889;

  public static final int cast_ic_mini_controller_pause_large = 2131230890;

  public static final int cast_ic_mini_controller_play = 2131230891;

  public static final int cast_ic_mini_controller_play_large = 2131230892;

  public static final int cast_ic_mini_controller_rewind30 = 2131230893;

  public static final int cast_ic_mini_controller_skip_next = 2131230894;

  public static final int cast_ic_mini_controller_skip_prev = 2131230895;

  public static final int cast_ic_mini_controller_stop = 2131230896;

  public static final int cast_ic_mini_controller_stop_large = 2131230897;

  /**
   * The numbered notification fields _0, _1 and _2 hold 2131230898, 2131230899 and 2131230900, so
   * here the ending equals the offset from _0; that holds for these three only while no field is
   * inserted among them.
   */
  public static final int cast_ic_notification_0 = 2131230898;

  public static final int cast_ic_notification_1 = 2131230899;

  public static final int cast_ic_notification_2 = 2131230900;

  public static final int cast_ic_notification_connecting = 2131230901;

  public static final int cast_ic_notification_disconnect = 2131230902;

  /**
   * forward, forward10 and forward30 sit at 2131230903 to 2131230905; the digits in the names are
   * not offsets, since forward30 is only two above forward.
   */
  public static final int cast_ic_notification_forward = 2131230903;

  public static final int cast_ic_notification_forward10 = 2131230904;

  public static final int cast_ic_notification_forward30 = 2131230905;

  public static final int cast_ic_notification_on = 2131230906;

  public static final int cast_ic_notification_pause = 2131230907;

  public static final int cast_ic_notification_play = 2131230908;

  public static final int cast_ic_notification_rewind = 2131230909;

  public static final int cast_ic_notification_rewind10 = 2131230910;

  public static final int cast_ic_notification_rewind30 = 2131230911;

  public static final int cast_ic_notification_skip_next = 2131230912;

  public static final int cast_ic_notification_skip_prev = 2131230913;

  public static final int cast_ic_notification_small_icon = 2131230914;

  public static final int cast_ic_notification_stop_live_stream = 2131230915;

  public static final int cast_ic_stop_circle_filled_grey600 = 2131230916;

  public static final int cast_ic_stop_circle_filled_white = 2131230917;

  public static final int cast_mini_controller_gradient_light = 2131230918;

  public static final int cast_mini_controller_progress_drawable = 2131230919;

  public static final int cast_skip_ad_label_border = 2131230920;

  public static final int cast_tooltip_background = 2131230921;

  /**
   * The chat_primary_button fields hold six values, 2131230922 to 2131230927: the shared _bg
   * first, then the default, disable, hover and pressed forms in name order, then text_color.
   */
  public static final int chat_primary_button_bg = 2131230922;

  public static final int chat_primary_button_default_bg = 2131230923;

  public static final int chat_primary_button_disable_bg = 2131230924;

  public static final int chat_primary_button_hover_bg = 2131230925;

  public static final int chat_primary_button_pressed_bg = 2131230926;

  public static final int chat_primary_button_text_color = 2131230927;

  /**
   * The secondary set mirrors the primary set's six names at 2131230928 to 2131230933, so primary
   * and secondary fields with the same ending differ by exactly six.
   */
  public static final int chat_secondary_button_bg = 2131230928;

  public static final int chat_secondary_button_default_bg = 2131230929;

  public static final int chat_secondary_button_disable_bg = 2131230930;

  public static final int chat_secondary_button_hover_bg = 2131230931;

  public static final int chat_secondary_button_pressed_bg = 2131230932;

  public static final int chat_secondary_button_text_color = 2131230933;

  /**
   * Offset check mid-file: 2131230934 minus 2131230768 is 166, and this is field number 167.
   */
  public static final int common_full_open_on_phone = 2131230934;

  /**
   * The signin_btn fields run eighteen values, 2131230935 to 2131230952, split into icon and text
   * halves of nine each with the same endings; an icon value and its text counterpart differ by
   * nine, as with the two disabled forms at 2131230939 and 2131230948.
   */
  public static final int common_google_signin_btn_icon_dark = 2131230935;

  public static final int common_google_signin_btn_icon_dark_focused = 2131230936;

  public static final int common_google_signin_btn_icon_dark_normal = 2131230937;

  public static final int common_google_signin_btn_icon_dark_normal_background = 2131230938;

  public static final int common_google_signin_btn_icon_disabled = 2131230939;

  public static final int common_google_signin_btn_icon_light = 2131230940;

  public static final int common_google_signin_btn_icon_light_focused = 2131230941;

  public static final int common_google_signin_btn_icon_light_normal = 2131230942;

  public static final int common_google_signin_btn_icon_light_normal_background = 2131230943;

  public static final int common_google_signin_btn_text_dark = 2131230944;

  public static final int common_google_signin_btn_text_dark_focused = 2131230945;

  public static final int common_google_signin_btn_text_dark_normal = 2131230946;

  public static final int common_google_signin_btn_text_dark_normal_background = 2131230947;

  public static final int common_google_signin_btn_text_disabled = 2131230948;

  public static final int common_google_signin_btn_text_light = 2131230949;

  public static final int common_google_signin_btn_text_light_focused = 2131230950;

  public static final int common_google_signin_btn_text_light_normal = 2131230951;

  public static final int common_google_signin_btn_text_light_normal_background = 2131230952;

  /**
   * The compat_splash_screen pair sits at 2131230953 and 2131230954, the longer name second.
   */
  public static final int compat_splash_screen = 2131230953;

  public static final int compat_splash_screen_no_icon_background = 2131230954;

  /**
   * The design_ group holds five consecutive values, 2131230955 to 2131230959;
   * design_ic_visibility and its _off form are a pair at 2131230956 and 2131230957.
   */
  public static final int design_fab_background = 2131230955;

  public static final int design_ic_visibility = 2131230956;

  public static final int design_ic_visibility_off = 2131230957;

  public static final int design_password_eye = 2131230958;

  public static final int design_snackbar_background = 2131230959;

  /**
   * Four fields sharing one prefix and the video_ stem occupy 2131230960 to 2131230963; the video_
   * fields at the end of the class reuse some of the same endings with different values, such as
   * video_progress at 2131231591 against 2131230961 on the line below.
   */
  public static final int desty_video_dialog_progress = 2131230960;

  public static final int desty_video_progress = 2131230961;

  public static final int desty_video_seek_progress = 2131230962;

  public static final int desty_video_volume_progress_bg = 2131230963;

  /**
   * The three divider fields hold 2131230964, 2131230965 and 2131230966; divider_transparent_16
   * comes before divider_transparent_8 because the names sort as text, where 1 precedes 8.
   */
  public static final int divider_session = 2131230964;

  public static final int divider_transparent_16 = 2131230965;

  public static final int divider_transparent_8 = 2131230966;

  /**
   * Despite its name, this is an ordinary nonzero value, 2131230967, so a check against zero will
   * not treat it as absent.
   */
  public static final int empty_drawable = 2131230967;

  /**
   * The exo_ fields begin here and run to 2131231048; most fall into ic, icon, legacy_controls,
   * notification and styled_controls groups by name, each a separate run of values.
   */
  public static final int exo_edit_mode_logo = 2131230968;

  public static final int exo_ic_audiotrack = 2131230969;

  public static final int exo_ic_check = 2131230970;

  public static final int exo_ic_chevron_left = 2131230971;

  public static final int exo_ic_chevron_right = 2131230972;

  public static final int exo_ic_default_album_image = 2131230973;

  public static final int exo_ic_forward = 2131230974;

  public static final int exo_ic_fullscreen_enter = 2131230975;

  public static final int exo_ic_fullscreen_exit = 2131230976;

  /**
   * The circle_filled pair, pause at 2131230977 then play at 2131230978, uses the same name-sorted
   * order as the other pause and play pairs.
   */
  public static final int exo_ic_pause_circle_filled = 2131230977;

  public static final int exo_ic_play_circle_filled = 2131230978;

  public static final int exo_ic_rewind = 2131230979;

  public static final int exo_ic_settings = 2131230980;

  public static final int exo_ic_skip_next = 2131230981;

  public static final int exo_ic_skip_previous = 2131230982;

  public static final int exo_ic_speed = 2131230983;

  public static final int exo_ic_subtitle_off = 2131230984;

  public static final int exo_ic_subtitle_on = 2131230985;

  /**
   * The exo_icon_ fields run from 2131230986 here to 2131231001; similar names elsewhere are not
   * aliases, for example the icon form of fullscreen_enter is 2131230988 while the ic form is
   * 2131230975.
   */
  public static final int exo_icon_circular_play = 2131230986;

  public static final int exo_icon_fastforward = 2131230987;

  public static final int exo_icon_fullscreen_enter = 2131230988;

  public static final int exo_icon_fullscreen_exit = 2131230989;

  public static final int exo_icon_next = 2131230990;

  public static final int exo_icon_pause = 2131230991;

  public static final int exo_icon_play = 2131230992;

  public static final int exo_icon_previous = 2131230993;

  /**
   * The repeat endings all, off and one take 2131230994, 2131230995 and 2131230996 in alphabetical
   * order, the same order the legacy_controls, styled_controls and media3 repeat fields use below.
   */
  public static final int exo_icon_repeat_all = 2131230994;

  public static final int exo_icon_repeat_off = 2131230995;

  public static final int exo_icon_repeat_one = 2131230996;

  public static final int exo_icon_rewind = 2131230997;

  public static final int exo_icon_shuffle_off = 2131230998;

  public static final int exo_icon_shuffle_on = 2131230999;

  public static final int exo_icon_stop = 2131231000;

  public static final int exo_icon_vr = 2131231001;

  /**
   * The legacy_controls run holds fourteen values, 2131231002 to 2131231015; its endings overlap
   * the exo_icon run's but the gap between matching names is not fixed, fastforward differs by 15
   * and vr by 14, so no single offset maps one run onto the other.
   */
  public static final int exo_legacy_controls_fastforward = 2131231002;

  public static final int exo_legacy_controls_fullscreen_enter = 2131231003;

  public static final int exo_legacy_controls_fullscreen_exit = 2131231004;

  public static final int exo_legacy_controls_next = 2131231005;

  public static final int exo_legacy_controls_pause = 2131231006;

  public static final int exo_legacy_controls_play = 2131231007;

  public static final int exo_legacy_controls_previous = 2131231008;

  public static final int exo_legacy_controls_repeat_all = 2131231009;

  public static final int exo_legacy_controls_repeat_off = 2131231010;

  public static final int exo_legacy_controls_repeat_one = 2131231011;

  public static final int exo_legacy_controls_rewind = 2131231012;

  public static final int exo_legacy_controls_shuffle_off = 2131231013;

  public static final int exo_legacy_controls_shuffle_on = 2131231014;

  public static final int exo_legacy_controls_vr = 2131231015;

  /**
   * The notification group holds eight values, 2131231016 to 2131231023; small_icon sorts between
   * rewind and stop, so its position is set by its name alone.
   */
  public static final int exo_notification_fastforward = 2131231016;

  public static final int exo_notification_next = 2131231017;

  public static final int exo_notification_pause = 2131231018;

  public static final int exo_notification_play = 2131231019;

  public static final int exo_notification_previous = 2131231020;

  public static final int exo_notification_rewind = 2131231021;

  public static final int exo_notification_small_icon = 2131231022;

  public static final int exo_notification_stop = 2131231023;

  public static final int exo_rounded_rectangle = 2131231024;

  /**
   * The styled_controls run, 2131231025 to 2131231048, is the longest exo_ group at twenty-four
   * fields and adds endings absent from the earlier exo_ groups, such as overflow_hide,
   * overflow_show and the simple_ forms.
   */
  public static final int exo_styled_controls_audiotrack = 2131231025;

  public static final int exo_styled_controls_check = 2131231026;

  public static final int exo_styled_controls_fastforward = 2131231027;

  public static final int exo_styled_controls_fullscreen_enter = 2131231028;

  public static final int exo_styled_controls_fullscreen_exit = 2131231029;

  public static final int exo_styled_controls_next = 2131231030;

  public static final int exo_styled_controls_overflow_hide = 2131231031;

  public static final int exo_styled_controls_overflow_show = 2131231032;

  public static final int exo_styled_controls_pause = 2131231033;

  public static final int exo_styled_controls_play = 2131231034;

  public static final int exo_styled_controls_previous = 2131231035;

  public static final int exo_styled_controls_repeat_all = 2131231036;

  public static final int exo_styled_controls_repeat_off = 2131231037;

  public static final int exo_styled_controls_repeat_one = 2131231038;

  public static final int exo_styled_controls_rewind = 2131231039;

  public static final int exo_styled_controls_settings = 2131231040;

  public static final int exo_styled_controls_shuffle_off = 2131231041;

  public static final int exo_styled_controls_shuffle_on = 2131231042;

  /**
   * simple_fastforward and simple_rewind at 2131231043 and 2131231044 sort after shuffle_on and
   * before speed, apart from the plain fastforward at 2131231027 and rewind at 2131231039.
   */
  public static final int exo_styled_controls_simple_fastforward = 2131231043;

  public static final int exo_styled_controls_simple_rewind = 2131231044;

  public static final int exo_styled_controls_speed = 2131231045;

  public static final int exo_styled_controls_subtitle_off = 2131231046;

  public static final int exo_styled_controls_subtitle_on = 2131231047;

  public static final int exo_styled_controls_vr = 2131231048;

  public static final int googleg_disabled_color_18 = 2131231049;

  public static final int googleg_standard_color_18 = 2131231050;

  /**
   * The ic_ fields start here at 2131231051 and form the largest prefix group in the class,
   * continuing to 2131231330.
   */
  public static final int ic_all = 2131231051;

  /**
   * ic_all, ic_all_checked and ic_all_normal hold 2131231051 to 2131231053; the bare name comes
   * first because it is a prefix of the other two.
   */
  public static final int ic_all_checked = 2131231052;

  public static final int ic_all_normal = 2131231053;

  public static final int ic_arrow_back_black_24 = 2131231054;

  public static final int ic_arrow_down_tint = 2131231055;

  public static final int ic_arrow_right_tint = 2131231056;

  public static final int ic_attach = 2131231057;

  public static final int ic_audiotrack_dark = 2131231058;

  public static final int ic_audiotrack_light = 2131231059;

  public static final int ic_avatar_auto_reply = 2131231060;

  public static final int ic_back_tint = 2131231061;

  public static final int ic_blibli = 2131231062;

  public static final int ic_blibli_empty = 2131231063;

  /**
   * The six call fields run 2131231064 to 2131231069 as answer, answer_low, answer_video,
   * answer_video_low, decline, decline_low, so each _low form sits one above its base name.
   */
  public static final int ic_call_answer = 2131231064;

  public static final int ic_call_answer_low = 2131231065;

  public static final int ic_call_answer_video = 2131231066;

  public static final int ic_call_answer_video_low = 2131231067;

  public static final int ic_call_decline = 2131231068;

  public static final int ic_call_decline_low = 2131231069;

  public static final int ic_camera = 2131231070;

  public static final int ic_channel_management = 2131231071;

  public static final int ic_check = 2131231072;

  /**
   * ic_checked_checkbox at 2131231073 and ic_unchecked_checkbox far below at 2131231306 are not
   * neighbours because their names sort apart; code toggling between them must reference both
   * fields.
   */
  public static final int ic_checked_checkbox = 2131231073;

  public static final int ic_clear_black_24 = 2131231074;

  public static final int ic_clear_tint = 2131231075;

  public static final int ic_clock_black_24dp = 2131231076;

  public static final int ic_close_tint = 2131231077;

  public static final int ic_connect = 2131231078;

  public static final int ic_connect_tint = 2131231079;

  public static final int ic_default_avatar = 2131231080;

  public static final int ic_delete_tint = 2131231081;

  /**
   * The four ic_dev_ fields, chat, custom, prod and staging, hold 2131231082 to 2131231085 and,
   * being distinct constants, can label the cases of one switch.
   */
  public static final int ic_dev_chat = 2131231082;

  public static final int ic_dev_custom = 2131231083;

  public static final int ic_dev_prod = 2131231084;

  public static final int ic_dev_staging = 2131231085;

  /**
   * The dialog close pair places dark at 2131231086 before light at 2131231087, the same
   * dark-then-light order the ic_mr_button frames use further down.
   */
  public static final int ic_dialog_close_dark = 2131231086;

  public static final int ic_dialog_close_light = 2131231087;

  public static final int ic_double_arrow = 2131231088;

  public static final int ic_download = 2131231089;

  public static final int ic_error_solid = 2131231090;

  public static final int ic_eye = 2131231091;

  public static final int ic_eye_off = 2131231092;

  public static final int ic_filter = 2131231093;

  /**
   * ic_group_collapse_00 to _15 are sixteen consecutive values, 2131231094 to 2131231109, so
   * within this run the frame number in the name equals the offset from _00; for example _07 is
   * 2131231094 plus 7, which is 2131231101.
   */
  public static final int ic_group_collapse_00 = 2131231094;

  public static final int ic_group_collapse_01 = 2131231095;

  public static final int ic_group_collapse_02 = 2131231096;

  public static final int ic_group_collapse_03 = 2131231097;

  public static final int ic_group_collapse_04 = 2131231098;

  public static final int ic_group_collapse_05 = 2131231099;

  public static final int ic_group_collapse_06 = 2131231100;

  public static final int ic_group_collapse_07 = 2131231101;

  public static final int ic_group_collapse_08 = 2131231102;

  public static final int ic_group_collapse_09 = 2131231103;

  /**
   * Frame _10, 2131231104, confirms the run: 2131231094 plus 10. Two-digit endings keep text order
   * equal to numeric order, which the offset rule depends on; an unpadded _10 would sort before
   * _2.
   */
  public static final int ic_group_collapse_10 = 2131231104;

  public static final int ic_group_collapse_11 = 2131231105;

  public static final int ic_group_collapse_12 = 2131231106;

  public static final int ic_group_collapse_13 = 2131231107;

  public static final int ic_group_collapse_14 = 2131231108;

  /**
   * Last collapse frame, 2131231109; the expand run starts at the very next value.
   */
  public static final int ic_group_collapse_15 = 2131231109;

  /**
   * ic_group_expand_00 starts a second sixteen-value run at 2131231110, so each expand frame is
   * sixteen above the collapse frame with the same number; frame _05 is 2131231099 for collapse
   * and 2131231115 for expand.
   */
  public static final int ic_group_expand_00 = 2131231110;

  public static final int ic_group_expand_01 = 2131231111;

  public static final int ic_group_expand_02 = 2131231112;

  public static final int ic_group_expand_03 = 2131231113;

  public static final int ic_group_expand_04 = 2131231114;

  public static final int ic_group_expand_05 = 2131231115;

  public static final int ic_group_expand_06 = 2131231116;

  public static final int ic_group_expand_07 = 2131231117;

  public static final int ic_group_expand_08 = 2131231118;

  public static final int ic_group_expand_09 = 2131231119;

  public static final int ic_group_expand_10 = 2131231120;

  public static final int ic_group_expand_11 = 2131231121;

  public static final int ic_group_expand_12 = 2131231122;

  public static final int ic_group_expand_13 = 2131231123;

  public static final int ic_group_expand_14 = 2131231124;

  /**
   * Last expand frame, _15, at 2131231125, which is 2131231110 plus 15 as the offset rule
   * predicts.
   */
  public static final int ic_group_expand_15 = 2131231125;

  public static final int ic_instagram = 2131231126;

  public static final int ic_keyboard = 2131231127;

  /**
   * Last value before the first jump in the sequence: 2131231128, after which the next field takes
   * 2131231130.
   */
  public static final int ic_keyboard_black_24dp = 2131231128;

  /**
   * The sequence skips one number here: this field is 2131231130, two above the field before it,
   * and 2131231129 belongs to no field in this class. From this field on, a value is one more than
   * 2131230768 plus the count of fields above it.
   */
  public static final int ic_lazada = 2131231130;

  public static final int ic_limited_time = 2131231131;

  public static final int ic_location = 2131231132;

  public static final int ic_logout = 2131231133;

  /**
   * The three ic_m3_chip fields, check, checked_circle and close, hold 2131231134 to 2131231136;
   * the ic_mtrl chip fields further down carry similar endings with unrelated values.
   */
  public static final int ic_m3_chip_check = 2131231134;

  public static final int ic_m3_chip_checked_circle = 2131231135;

  public static final int ic_m3_chip_close = 2131231136;

  /**
   * The media icons list each action as dark then light: pause at 2131231137 and 2131231138, play
   * at 2131231139 and 2131231140, stop at 2131231141 and 2131231142.
   */
  public static final int ic_media_pause_dark = 2131231137;

  public static final int ic_media_pause_light = 2131231138;

  public static final int ic_media_play_dark = 2131231139;

  public static final int ic_media_play_light = 2131231140;

  public static final int ic_media_stop_dark = 2131231141;

  public static final int ic_media_stop_light = 2131231142;

  public static final int ic_more = 2131231143;

  /**
   * The ic_mr_button_connected frames 00 to 30 interleave dark and light across sixty-two values
   * from 2131231144; frame n dark is 2131231144 plus 2n, and its light form is one more.
   */
  public static final int ic_mr_button_connected_00_dark = 2131231144;

  public static final int ic_mr_button_connected_00_light = 2131231145;

  public static final int ic_mr_button_connected_01_dark = 2131231146;

  public static final int ic_mr_button_connected_01_light = 2131231147;

  public static final int ic_mr_button_connected_02_dark = 2131231148;

  public static final int ic_mr_button_connected_02_light = 2131231149;

  public static final int ic_mr_button_connected_03_dark = 2131231150;

  public static final int ic_mr_button_connected_03_light = 2131231151;

  public static final int ic_mr_button_connected_04_dark = 2131231152;

  public static final int ic_mr_button_connected_04_light = 2131231153;

  /**
   * Check of the 2n rule: frame 05 dark is 2131231144 plus 10, giving 2131231154 as declared.
   */
  public static final int ic_mr_button_connected_05_dark = 2131231154;

  public static final int ic_mr_button_connected_05_light = 2131231155;

  public static final int ic_mr_button_connected_06_dark = 2131231156;

  public static final int ic_mr_button_connected_06_light = 2131231157;

  public static final int ic_mr_button_connected_07_dark = 2131231158;

  public static final int ic_mr_button_connected_07_light = 2131231159;

  public static final int ic_mr_button_connected_08_dark = 2131231160;

  public static final int ic_mr_button_connected_08_light = 2131231161;

  public static final int ic_mr_button_connected_09_dark = 2131231162;

  public static final int ic_mr_button_connected_09_light = 2131231163;

  public static final int ic_mr_button_connected_10_dark = 2131231164;

  public static final int ic_mr_button_connected_10_light = 2131231165;

  public static final int ic_mr_button_connected_11_dark = 2131231166;

  public static final int ic_mr_button_connected_11_light = 2131231167;

  public static final int ic_mr_button_connected_12_dark = 2131231168;

  public static final int ic_mr_button_connected_12_light = 2131231169;

  public static final int ic_mr_button_connected_13_dark = 2131231170;

  public static final int ic_mr_button_connected_13_light = 2131231171;

  public static final int ic_mr_button_connected_14_dark = 2131231172;

  public static final int ic_mr_button_connected_14_light = 2131231173;

  /**
   * Frame 15 dark: 2131231144 plus 30 is 2131231174, matching this field; the rule only holds
   * while no field is added inside the run.
   */
  public static final int ic_mr_button_connected_15_dark = 2131231174;

  public static final int ic_mr_button_connected_15_light = 2131231175;

  public static final int ic_mr_button_connected_16_dark = 2131231176;

  public static final int ic_mr_button_connected_16_light = 2131231177;

  public static final int ic_mr_button_connected_17_dark = 2131231178;

  public static final int ic_mr_button_connected_17_light = 2131231179;

  public static final int ic_mr_button_connected_18_dark = 2131231180;

  public static final int ic_mr_button_connected_18_light = 2131231181;

  public static final int ic_mr_button_connected_19_dark = 2131231182;

  public static final int ic_mr_button_connected_19_light = 2131231183;

  public static final int ic_mr_button_connected_20_dark = 2131231184;

  public static final int ic_mr_button_connected_20_light = 2131231185;

  public static final int ic_mr_button_connected_21_dark = 2131231186;

  public static final int ic_mr_button_connected_21_light = 2131231187;

  public static final int ic_mr_button_connected_22_dark = 2131231188;

  public static final int ic_mr_button_connected_22_light = 2131231189;

  public static final int ic_mr_button_connected_23_dark = 2131231190;

  public static final int ic_mr_button_connected_23_light = 2131231191;

  public static final int ic_mr_button_connected_24_dark = 2131231192;

  public static final int ic_mr_button_connected_24_light = 2131231193;

  public static final int ic_mr_button_connected_25_dark = 2131231194;

  public static final int ic_mr_button_connected_25_light = 2131231195;

  public static final int ic_mr_button_connected_26_dark = 2131231196;

  public static final int ic_mr_button_connected_26_light = 2131231197;

  public static final int ic_mr_button_connected_27_dark = 2131231198;

  public static final int ic_mr_button_connected_27_light = 2131231199;

  public static final int ic_mr_button_connected_28_dark = 2131231200;

  public static final int ic_mr_button_connected_28_light = 2131231201;

  public static final int ic_mr_button_connected_29_dark = 2131231202;

  public static final int ic_mr_button_connected_29_light = 2131231203;

  public static final int ic_mr_button_connected_30_dark = 2131231204;

  /**
   * Last connected frame, 30 light, at 2131231205, which is 2131231144 plus 60 plus 1.
   */
  public static final int ic_mr_button_connected_30_light = 2131231205;

  /**
   * The connecting frames start a second interleaved run at 2131231206, right after the connected
   * run ends; frame n dark is 2131231206 plus 2n, so each connecting frame is 62 above the
   * connected frame with the same number and shade.
   */
  public static final int ic_mr_button_connecting_00_dark = 2131231206;

  public static final int ic_mr_button_connecting_00_light = 2131231207;

  public static final int ic_mr_button_connecting_01_dark = 2131231208;

  public static final int ic_mr_button_connecting_01_light = 2131231209;

  public static final int ic_mr_button_connecting_02_dark = 2131231210;

  public static final int ic_mr_button_connecting_02_light = 2131231211;

  public static final int ic_mr_button_connecting_03_dark = 2131231212;

  public static final int ic_mr_button_connecting_03_light = 2131231213;

  public static final int ic_mr_button_connecting_04_dark = 2131231214;

  public static final int ic_mr_button_connecting_04_light = 2131231215;

  public static final int ic_mr_button_connecting_05_dark = 2131231216;

  public static final int ic_mr_button_connecting_05_light = 2131231217;

  public static final int ic_mr_button_connecting_06_dark = 2131231218;

  public static final int ic_mr_button_connecting_06_light = 2131231219;

  public static final int ic_mr_button_connecting_07_dark = 2131231220;

  public static final int ic_mr_button_connecting_07_light = 2131231221;

  public static final int ic_mr_button_connecting_08_dark = 2131231222;

  public static final int ic_mr_button_connecting_08_light = 2131231223;

  public static final int ic_mr_button_connecting_09_dark = 2131231224;

  public static final int ic_mr_button_connecting_09_light = 2131231225;

  public static final int ic_mr_button_connecting_10_dark = 2131231226;

  public static final int ic_mr_button_connecting_10_light = 2131231227;

  public static final int ic_mr_button_connecting_11_dark = 2131231228;

  public static final int ic_mr_button_connecting_11_light = 2131231229;

  public static final int ic_mr_button_connecting_12_dark = 2131231230;

  public static final int ic_mr_button_connecting_12_light = 2131231231;

  public static final int ic_mr_button_connecting_13_dark = 2131231232;

  public static final int ic_mr_button_connecting_13_light = 2131231233;

  public static final int ic_mr_button_connecting_14_dark = 2131231234;

  public static final int ic_mr_button_connecting_14_light = 2131231235;

  /**
   * Check: connecting frame 15 dark is 2131231206 plus 30, which is 2131231236, as declared.
   */
  public static final int ic_mr_button_connecting_15_dark = 2131231236;

  public static final int ic_mr_button_connecting_15_light = 2131231237;

  public static final int ic_mr_button_connecting_16_dark = 2131231238;

  public static final int ic_mr_button_connecting_16_light = 2131231239;

  public static final int ic_mr_button_connecting_17_dark = 2131231240;

  public static final int ic_mr_button_connecting_17_light = 2131231241;

  public static final int ic_mr_button_connecting_18_dark = 2131231242;

  public static final int ic_mr_button_connecting_18_light = 2131231243;

  public static final int ic_mr_button_connecting_19_dark = 2131231244;

  public static final int ic_mr_button_connecting_19_light = 2131231245;

  public static final int ic_mr_button_connecting_20_dark = 2131231246;

  public static final int ic_mr_button_connecting_20_light = 2131231247;

  public static final int ic_mr_button_connecting_21_dark = 2131231248;

  public static final int ic_mr_button_connecting_21_light = 2131231249;

  public static final int ic_mr_button_connecting_22_dark = 2131231250;

  public static final int ic_mr_button_connecting_22_light = 2131231251;

  public static final int ic_mr_button_connecting_23_dark = 2131231252;

  public static final int ic_mr_button_connecting_23_light = 2131231253;

  public static final int ic_mr_button_connecting_24_dark = 2131231254;

  public static final int ic_mr_button_connecting_24_light = 2131231255;

  public static final int ic_mr_button_connecting_25_dark = 2131231256;

  public static final int ic_mr_button_connecting_25_light = 2131231257;

  public static final int ic_mr_button_connecting_26_dark = 2131231258;

  public static final int ic_mr_button_connecting_26_light = 2131231259;

  public static final int ic_mr_button_connecting_27_dark = 2131231260;

  public static final int ic_mr_button_connecting_27_light = 2131231261;

  public static final int ic_mr_button_connecting_28_dark = 2131231262;

  public static final int ic_mr_button_connecting_28_light = 2131231263;

  public static final int ic_mr_button_connecting_29_dark = 2131231264;

  public static final int ic_mr_button_connecting_29_light = 2131231265;

  /**
   * Frame 30 dark, 2131231266, is 2131231206 plus 60, and the light form below at 2131231267 ends
   * the run.
   */
  public static final int ic_mr_button_connecting_30_dark = 2131231266;

  public static final int ic_mr_button_connecting_30_light = 2131231267;

  /**
   * After the frame runs come single states, disabled and disconnected, each again as a
   * dark-then-light pair, covering 2131231268 to 2131231271.
   */
  public static final int ic_mr_button_disabled_dark = 2131231268;

  public static final int ic_mr_button_disabled_light = 2131231269;

  public static final int ic_mr_button_disconnected_dark = 2131231270;

  public static final int ic_mr_button_disconnected_light = 2131231271;

  /**
   * ic_mr_button_grey at 2131231272 has no dark or light partner, unlike the fields just above.
   */
  public static final int ic_mr_button_grey = 2131231272;

  public static final int ic_mtrl_checked_circle = 2131231273;

  public static final int ic_mtrl_chip_checked_black = 2131231274;

  public static final int ic_mtrl_chip_checked_circle = 2131231275;

  public static final int ic_mtrl_chip_close_circle = 2131231276;

  public static final int ic_no_connect = 2131231277;

  public static final int ic_no_network = 2131231278;

  public static final int ic_note = 2131231279;

  public static final int ic_notify_permission = 2131231280;

  public static final int ic_order = 2131231281;

  public static final int ic_photo = 2131231282;

  public static final int ic_product = 2131231283;

  public static final int ic_product_placeholder = 2131231284;

  public static final int ic_push_logo = 2131231285;

  public static final int ic_quick_reply = 2131231286;

  public static final int ic_quick_reply_send_tint = 2131231287;

  public static final int ic_refresh_tint = 2131231288;

  /**
   * ic_robot and ic_robot_small sit at 2131231289 and 2131231290; the small form follows the base
   * name it extends.
   */
  public static final int ic_robot = 2131231289;

  public static final int ic_robot_small = 2131231290;

  public static final int ic_search_black_24 = 2131231291;

  public static final int ic_search_tint = 2131231292;

  public static final int ic_search_tips = 2131231293;

  /**
   * ic_send at 2131231294 and ic_send_disable at 2131231295 are separate constants, so an enabled
   * and a disabled look are chosen by naming one or the other.
   */
  public static final int ic_send = 2131231294;

  public static final int ic_send_disable = 2131231295;

  public static final int ic_shopee = 2131231296;

  public static final int ic_shortcut_tint = 2131231297;

  public static final int ic_sticker = 2131231298;

  public static final int ic_sticker_placeholder = 2131231299;

  /**
   * The three subscription icons, advance, expired and free, hold 2131231300 to 2131231302 in name
   * order and are numerically unrelated to the bg_subscription fields near the top at 2131230854
   * and 2131230855.
   */
  public static final int ic_subscription_advance = 2131231300;

  public static final int ic_subscription_expired = 2131231301;

  public static final int ic_subscription_free = 2131231302;

  public static final int ic_tiktok = 2131231303;

  public static final int ic_timing = 2131231304;

  public static final int ic_tokopedia = 2131231305;

  public static final int ic_unchecked_checkbox = 2131231306;

  public static final int ic_upgrade = 2131231307;

  public static final int ic_user_logout = 2131231308;

  public static final int ic_user_mail = 2131231309;

  public static final int ic_user_tablet = 2131231310;

  public static final int ic_user_tint = 2131231311;

  public static final int ic_video_play = 2131231312;

  /**
   * ic_vol_mute at 2131231313 and ic_vol_unmute at 2131231320 are seven apart because the six
   * speaker and tv volume-type fields sort between them.
   */
  public static final int ic_vol_mute = 2131231313;

  /**
   * Name order splits each dark and light pair here: speaker_dark at 2131231314 and speaker_light
   * at 2131231317 are three apart, since the speaker_group pair sorts between them.
   */
  public static final int ic_vol_type_speaker_dark = 2131231314;

  public static final int ic_vol_type_speaker_group_dark = 2131231315;

  public static final int ic_vol_type_speaker_group_light = 2131231316;

  public static final int ic_vol_type_speaker_light = 2131231317;

  public static final int ic_vol_type_tv_dark = 2131231318;

  public static final int ic_vol_type_tv_light = 2131231319;

  public static final int ic_vol_unmute = 2131231320;

  /**
   * The four voucher fields run 2131231321 to 2131231324 with the bare name first, then product,
   * product_empty and shop.
   */
  public static final int ic_voucher = 2131231321;

  public static final int ic_voucher_product = 2131231322;

  public static final int ic_voucher_product_empty = 2131231323;

  public static final int ic_voucher_shop = 2131231324;

  /**
   * Four warning fields, plain, grey, solid and solid_grey, take 2131231325 to 2131231328; each
   * grey variant follows its base name.
   */
  public static final int ic_warning = 2131231325;

  public static final int ic_warning_grey = 2131231326;

  public static final int ic_warning_solid = 2131231327;

  public static final int ic_warning_solid_grey = 2131231328;

  public static final int ic_whatsapp = 2131231329;

  public static final int ic_whatsapp_commerce = 2131231330;

  /**
   * ic_ names end just above; icon_background at 2131231331 comes after them because the
   * underscore sorts before letters, so ic_ followed by anything precedes icon_.
   */
  public static final int icon_background = 2131231331;

  /**
   * icon_delete_normal and icon_delete_selected hold 2131231332 and 2131231333, the same
   * normal-then-selected order as add_normal and add_selected near the top at 2131230847 and
   * 2131230848.
   */
  public static final int icon_delete_normal = 2131231332;

  public static final int icon_delete_selected = 2131231333;

  /**
   * The four img_bg fields take 2131231334 to 2131231337 in name order.
   */
  public static final int img_bg_lazada = 2131231334;

  public static final int img_bg_shopee = 2131231335;

  public static final int img_bg_tiktok = 2131231336;

  public static final int img_bg_tokopedia = 2131231337;

  /**
   * Second jump: this field is 2131231342, five above the field before it at 2131231337, so
   * 2131231338 to 2131231341 belong to no field here. From this point a value is five more than
   * 2131230768 plus the count of fields above it; 569 precede this one, and 2131230768 plus 569
   * plus 5 gives 2131231342.
   */
  public static final int img_empty = 2131231342;

  public static final int img_welcome = 2131231343;

  public static final int imuxuan = 2131231344;

  public static final int indeterminate_static = 2131231345;

  /**
   * lock at 2131231346 and unlock at 2131231570 are far apart because only name order sets
   * positions; nothing in this class pairs them.
   */
  public static final int lock = 2131231346;

  public static final int logo_desty_chat = 2131231347;

  public static final int logo_desty_chat_no_padding = 2131231348;

  /**
   * The m3_ fields run 2131231349 to 2131231359; the first two share endings with
   * avd_hide_password and avd_show_password near the top, 2131230849 and 2131230850, but the
   * values are unrelated.
   */
  public static final int m3_avd_hide_password = 2131231349;

  public static final int m3_avd_show_password = 2131231350;

  public static final int m3_bottom_sheet_drag_handle = 2131231351;

  /**
   * m3_password_eye at 2131231352 and design_password_eye at 2131230958 are distinct, so swapping
   * one for the other changes the number passed, not only a prefix.
   */
  public static final int m3_password_eye = 2131231352;

  public static final int m3_popupmenu_background_overlay = 2131231353;

  public static final int m3_radiobutton_ripple = 2131231354;

  public static final int m3_selection_control_ripple = 2131231355;

  public static final int m3_tabs_background = 2131231356;

  public static final int m3_tabs_line_indicator = 2131231357;

  public static final int m3_tabs_rounded_line_indicator = 2131231358;

  public static final int m3_tabs_transparent_background = 2131231359;

  /**
   * The material_ fields run 2131231360 to 2131231369; the four keyboard_arrow fields sort left,
   * next, previous, right, so their values follow text order, not any direction order.
   */
  public static final int material_cursor_drawable = 2131231360;

  public static final int material_ic_calendar_black_24dp = 2131231361;

  public static final int material_ic_clear_black_24dp = 2131231362;

  public static final int material_ic_edit_black_24dp = 2131231363;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231364;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231365;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231366;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231367;

  public static final int material_ic_menu_arrow_down_black_24dp = 2131231368;

  public static final int material_ic_menu_arrow_up_black_24dp = 2131231369;

  /**
   * The media3_ fields form a long run from 2131231370 to 2131231444,
   * media3_notification_small_icon at its end included.
   */
  public static final int media3_icon_album = 2131231370;

  public static final int media3_icon_artist = 2131231371;

  public static final int media3_icon_block = 2131231372;

  /**
   * Filled and unfilled pairs in the media3 run place filled first, one below unfilled, as with
   * bookmark at 2131231373 and 2131231374 and thumb_up at 2131231439 and 2131231440.
   */
  public static final int media3_icon_bookmark_filled = 2131231373;

  public static final int media3_icon_bookmark_unfilled = 2131231374;

  public static final int media3_icon_check_circle_filled = 2131231375;

  public static final int media3_icon_check_circle_unfilled = 2131231376;

  public static final int media3_icon_circular_play = 2131231377;

  public static final int media3_icon_closed_captions = 2131231378;

  public static final int media3_icon_closed_captions_off = 2131231379;

  public static final int media3_icon_fast_forward = 2131231380;

  public static final int media3_icon_feed = 2131231381;

  public static final int media3_icon_flag_filled = 2131231382;

  public static final int media3_icon_flag_unfilled = 2131231383;

  public static final int media3_icon_heart_filled = 2131231384;

  public static final int media3_icon_heart_unfilled = 2131231385;

  public static final int media3_icon_minus = 2131231386;

  public static final int media3_icon_minus_circle_filled = 2131231387;

  public static final int media3_icon_minus_circle_unfilled = 2131231388;

  public static final int media3_icon_next = 2131231389;

  public static final int media3_icon_pause = 2131231390;

  public static final int media3_icon_play = 2131231391;

  public static final int media3_icon_playback_speed = 2131231392;

  /**
   * The plain playback_speed field above at 2131231392 is followed by seven variants, 2131231393
   * for _0_5 to 2131231399 for _2_0; their endings sort as text in the order 0_5, 0_8, 1_0, 1_2,
   * 1_5, 1_8, 2_0, each one above the last.
   */
  public static final int media3_icon_playback_speed_0_5 = 2131231393;

  public static final int media3_icon_playback_speed_0_8 = 2131231394;

  public static final int media3_icon_playback_speed_1_0 = 2131231395;

  public static final int media3_icon_playback_speed_1_2 = 2131231396;

  public static final int media3_icon_playback_speed_1_5 = 2131231397;

  public static final int media3_icon_playback_speed_1_8 = 2131231398;

  public static final int media3_icon_playback_speed_2_0 = 2131231399;

  public static final int media3_icon_playlist_add = 2131231400;

  public static final int media3_icon_playlist_remove = 2131231401;

  public static final int media3_icon_plus = 2131231402;

  public static final int media3_icon_plus_circle_filled = 2131231403;

  public static final int media3_icon_plus_circle_unfilled = 2131231404;

  public static final int media3_icon_previous = 2131231405;

  public static final int media3_icon_quality = 2131231406;

  public static final int media3_icon_queue_add = 2131231407;

  public static final int media3_icon_queue_next = 2131231408;

  public static final int media3_icon_queue_remove = 2131231409;

  public static final int media3_icon_radio = 2131231410;

  public static final int media3_icon_repeat_all = 2131231411;

  public static final int media3_icon_repeat_off = 2131231412;

  public static final int media3_icon_repeat_one = 2131231413;

  public static final int media3_icon_rewind = 2131231414;

  public static final int media3_icon_settings = 2131231415;

  public static final int media3_icon_share = 2131231416;

  public static final int media3_icon_shuffle_off = 2131231417;

  public static final int media3_icon_shuffle_on = 2131231418;

  public static final int media3_icon_shuffle_star = 2131231419;

  public static final int media3_icon_signal = 2131231420;

  public static final int media3_icon_skip_back = 2131231421;

  /**
   * skip_back_10, _15, _30 and _5 hold 2131231422 to 2131231425 in that order, so _5 comes last:
   * text ordering puts 5 after 30, and the number in the name is neither an offset nor a rank.
   */
  public static final int media3_icon_skip_back_10 = 2131231422;

  public static final int media3_icon_skip_back_15 = 2131231423;

  public static final int media3_icon_skip_back_30 = 2131231424;

  public static final int media3_icon_skip_back_5 = 2131231425;

  /**
   * skip_forward repeats the pattern one block later, the bare name at 2131231426 then _10, _15,
   * _30 and _5 up to 2131231430, each five above its skip_back match.
   */
  public static final int media3_icon_skip_forward = 2131231426;

  public static final int media3_icon_skip_forward_10 = 2131231427;

  public static final int media3_icon_skip_forward_15 = 2131231428;

  public static final int media3_icon_skip_forward_30 = 2131231429;

  public static final int media3_icon_skip_forward_5 = 2131231430;

  public static final int media3_icon_star_filled = 2131231431;

  public static final int media3_icon_star_unfilled = 2131231432;

  public static final int media3_icon_stop = 2131231433;

  public static final int media3_icon_subtitles = 2131231434;

  public static final int media3_icon_subtitles_off = 2131231435;

  public static final int media3_icon_sync = 2131231436;

  public static final int media3_icon_thumb_down_filled = 2131231437;

  public static final int media3_icon_thumb_down_unfilled = 2131231438;

  public static final int media3_icon_thumb_up_filled = 2131231439;

  public static final int media3_icon_thumb_up_unfilled = 2131231440;

  public static final int media3_icon_volume_down = 2131231441;

  public static final int media3_icon_volume_off = 2131231442;

  public static final int media3_icon_volume_up = 2131231443;

  /**
   * media3_notification_small_icon at 2131231444 is separate from exo_notification_small_icon at
   * 2131231022 and cast_ic_notification_small_icon at 2131230914; the shared ending does not make
   * them one value.
   */
  public static final int media3_notification_small_icon = 2131231444;

  public static final int media_session_service_notification_ic_music_note = 2131231445;

  /**
   * The connected and connecting pairs come first, then dark, dark_static, light and light_static,
   * giving eight values 2131231446 to 2131231453, apart from the numbered ic_mr_button frames
   * above.
   */
  public static final int mr_button_connected_dark = 2131231446;

  public static final int mr_button_connected_light = 2131231447;

  public static final int mr_button_connecting_dark = 2131231448;

  public static final int mr_button_connecting_light = 2131231449;

  public static final int mr_button_dark = 2131231450;

  public static final int mr_button_dark_static = 2131231451;

  public static final int mr_button_light = 2131231452;

  public static final int mr_button_light_static = 2131231453;

  /**
   * The mr_cast fields, checkbox through thumb, hold six values from 2131231454 to 2131231459.
   */
  public static final int mr_cast_checkbox = 2131231454;

  public static final int mr_cast_group_seekbar_track = 2131231455;

  public static final int mr_cast_mute_button = 2131231456;

  public static final int mr_cast_route_seekbar_track = 2131231457;

  public static final int mr_cast_stop = 2131231458;

  public static final int mr_cast_thumb = 2131231459;

  /**
   * mr_dialog_close dark and light at 2131231460 and 2131231461 are distinct from the
   * ic_dialog_close pair at 2131231086 and 2131231087.
   */
  public static final int mr_dialog_close_dark = 2131231460;

  public static final int mr_dialog_close_light = 2131231461;

  public static final int mr_dialog_material_background_dark = 2131231462;

  public static final int mr_dialog_material_background_light = 2131231463;

  /**
   * mr_group_collapse and mr_group_expand, 2131231464 and 2131231465, are single fields, not the
   * sixteen-frame runs of the ic_group fields.
   */
  public static final int mr_group_collapse = 2131231464;

  public static final int mr_group_expand = 2131231465;

  public static final int mr_media_pause_dark = 2131231466;

  public static final int mr_media_pause_light = 2131231467;

  public static final int mr_media_play_dark = 2131231468;

  public static final int mr_media_play_light = 2131231469;

  public static final int mr_media_stop_dark = 2131231470;

  public static final int mr_media_stop_light = 2131231471;

  public static final int mr_vol_type_audiotrack_dark = 2131231472;

  public static final int mr_vol_type_audiotrack_light = 2131231473;

  /**
   * The mtrl_ fields begin at 2131231474 and continue to 2131231510.
   */
  public static final int mtrl_bottomsheet_drag_handle = 2131231474;

  /**
   * For the icon forms, the checkbox_button fields name all six transitions among checked,
   * indeterminate and unchecked, sorted by ending text, so checked_indeterminate at 2131231478
   * comes before checked_unchecked at 2131231479.
   */
  public static final int mtrl_checkbox_button = 2131231475;

  public static final int mtrl_checkbox_button_checked_unchecked = 2131231476;

  public static final int mtrl_checkbox_button_icon = 2131231477;

  public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231478;

  public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231479;

  public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231480;

  public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231481;

  public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231482;

  public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231483;

  public static final int mtrl_checkbox_button_unchecked_checked = 2131231484;

  public static final int mtrl_dialog_background = 2131231485;

  public static final int mtrl_dropdown_arrow = 2131231486;

  public static final int mtrl_ic_arrow_drop_down = 2131231487;

  public static final int mtrl_ic_arrow_drop_up = 2131231488;

  public static final int mtrl_ic_cancel = 2131231489;

  public static final int mtrl_ic_check_mark = 2131231490;

  public static final int mtrl_ic_checkbox_checked = 2131231491;

  public static final int mtrl_ic_checkbox_unchecked = 2131231492;

  public static final int mtrl_ic_error = 2131231493;

  public static final int mtrl_ic_indeterminate = 2131231494;

  public static final int mtrl_navigation_bar_item_background = 2131231495;

  public static final int mtrl_popupmenu_background = 2131231496;

  public static final int mtrl_popupmenu_background_overlay = 2131231497;

  /**
   * The mtrl_switch_thumb fields take ten values, 2131231498 to 2131231507, the bare name first
   * and then checked, pressed and unchecked forms and their combinations in name order.
   */
  public static final int mtrl_switch_thumb = 2131231498;

  public static final int mtrl_switch_thumb_checked = 2131231499;

  public static final int mtrl_switch_thumb_checked_pressed = 2131231500;

  public static final int mtrl_switch_thumb_checked_unchecked = 2131231501;

  public static final int mtrl_switch_thumb_pressed = 2131231502;

  public static final int mtrl_switch_thumb_pressed_checked = 2131231503;

  public static final int mtrl_switch_thumb_pressed_unchecked = 2131231504;

  public static final int mtrl_switch_thumb_unchecked = 2131231505;

  public static final int mtrl_switch_thumb_unchecked_checked = 2131231506;

  public static final int mtrl_switch_thumb_unchecked_pressed = 2131231507;

  /**
   * The track and track_decoration pair follows at 2131231508 and 2131231509.
   */
  public static final int mtrl_switch_track = 2131231508;

  public static final int mtrl_switch_track_decoration = 2131231509;

  public static final int mtrl_tabs_default_indicator = 2131231510;

  public static final int navigation_empty_icon = 2131231511;

  /**
   * The notification_ fields run 2131231512 to 2131231523; the bg family sorts as bg, bg_low,
   * bg_low_normal, bg_low_pressed, bg_normal, bg_normal_pressed across 2131231513 to 2131231518.
   */
  public static final int notification_action_background = 2131231512;

  public static final int notification_bg = 2131231513;

  public static final int notification_bg_low = 2131231514;

  public static final int notification_bg_low_normal = 2131231515;

  public static final int notification_bg_low_pressed = 2131231516;

  public static final int notification_bg_normal = 2131231517;

  public static final int notification_bg_normal_pressed = 2131231518;

  public static final int notification_icon_background = 2131231519;

  public static final int notification_oversize_large_icon_bg = 2131231520;

  public static final int notification_template_icon_bg = 2131231521;

  public static final int notification_template_icon_low_bg = 2131231522;

  public static final int notification_tile_bg = 2131231523;

  /**
   * notify_panel_notification_icon_bg at 2131231524 sorts after every notification_ name because,
   * at the sixth letter, y compares greater than i.
   */
  public static final int notify_panel_notification_icon_bg = 2131231524;

  public static final int push_small = 2131231525;

  /**
   * The quantum_ fields span 2131231526 to 2131231566; endings such as grey600_36 and white_36
   * make separate constants, as with forward_30_grey600_36 at 2131231534 and forward_30_white_36
   * at 2131231536.
   */
  public static final int quantum_ic_art_track_grey600_48 = 2131231526;

  public static final int quantum_ic_bigtop_updates_white_24 = 2131231527;

  public static final int quantum_ic_cast_connected_white_24 = 2131231528;

  public static final int quantum_ic_cast_white_36 = 2131231529;

  public static final int quantum_ic_clear_white_24 = 2131231530;

  public static final int quantum_ic_closed_caption_grey600_36 = 2131231531;

  public static final int quantum_ic_closed_caption_white_36 = 2131231532;

  public static final int quantum_ic_forward_10_white_24 = 2131231533;

  public static final int quantum_ic_forward_30_grey600_36 = 2131231534;

  public static final int quantum_ic_forward_30_white_24 = 2131231535;

  public static final int quantum_ic_forward_30_white_36 = 2131231536;

  public static final int quantum_ic_keyboard_arrow_down_white_36 = 2131231537;

  public static final int quantum_ic_pause_circle_filled_grey600_36 = 2131231538;

  public static final int quantum_ic_pause_circle_filled_white_36 = 2131231539;

  public static final int quantum_ic_pause_grey600_36 = 2131231540;

  public static final int quantum_ic_pause_grey600_48 = 2131231541;

  public static final int quantum_ic_pause_white_24 = 2131231542;

  public static final int quantum_ic_play_arrow_grey600_36 = 2131231543;

  public static final int quantum_ic_play_arrow_grey600_48 = 2131231544;

  public static final int quantum_ic_play_arrow_white_24 = 2131231545;

  public static final int quantum_ic_play_circle_filled_grey600_36 = 2131231546;

  public static final int quantum_ic_play_circle_filled_white_36 = 2131231547;

  public static final int quantum_ic_refresh_white_24 = 2131231548;

  public static final int quantum_ic_replay_10_white_24 = 2131231549;

  /**
   * replay_30 has three forms, grey600_36, white_24 and white_36, at 2131231550 to 2131231552,
   * matching the three forward_30 forms at 2131231534 to 2131231536 but sixteen values higher.
   */
  public static final int quantum_ic_replay_30_grey600_36 = 2131231550;

  public static final int quantum_ic_replay_30_white_24 = 2131231551;

  public static final int quantum_ic_replay_30_white_36 = 2131231552;

  public static final int quantum_ic_replay_white_24 = 2131231553;

  public static final int quantum_ic_skip_next_grey600_36 = 2131231554;

  public static final int quantum_ic_skip_next_white_24 = 2131231555;

  public static final int quantum_ic_skip_next_white_36 = 2131231556;

  public static final int quantum_ic_skip_previous_grey600_36 = 2131231557;

  public static final int quantum_ic_skip_previous_white_24 = 2131231558;

  public static final int quantum_ic_skip_previous_white_36 = 2131231559;

  public static final int quantum_ic_stop_grey600_36 = 2131231560;

  public static final int quantum_ic_stop_grey600_48 = 2131231561;

  public static final int quantum_ic_stop_white_24 = 2131231562;

  public static final int quantum_ic_volume_off_grey600_36 = 2131231563;

  public static final int quantum_ic_volume_off_white_36 = 2131231564;

  public static final int quantum_ic_volume_up_grey600_36 = 2131231565;

  public static final int quantum_ic_volume_up_white_36 = 2131231566;

  public static final int test_level_drawable = 2131231567;

  /**
   * The tooltip_frame dark and light pair holds 2131231568 and 2131231569, the same
   * dark-then-light order used throughout the class.
   */
  public static final int tooltip_frame_dark = 2131231568;

  public static final int tooltip_frame_light = 2131231569;

  public static final int unlock = 2131231570;

  public static final int utils_toast_bg = 2131231571;

  /**
   * The video_ fields run twenty-nine values from 2131231572 to 2131231600 and close the class.
   */
  public static final int video_back = 2131231572;

  public static final int video_backward_icon = 2131231573;

  public static final int video_brightness_6_white_36dp = 2131231574;

  /**
   * video_error, video_pause and video_play each also have _normal and _pressed fields further
   * down, and all of them are separate constants; these three take 2131231575 to 2131231577.
   */
  public static final int video_click_error_selector = 2131231575;

  public static final int video_click_pause_selector = 2131231576;

  public static final int video_click_play_selector = 2131231577;

  public static final int video_dialog_progress = 2131231578;

  public static final int video_dialog_progress_bg = 2131231579;

  public static final int video_enlarge = 2131231580;

  /**
   * error_normal and error_pressed at 2131231581 and 2131231582 follow the same
   * normal-then-pressed order as the pause pair at 2131231587 and the play pair at 2131231589.
   */
  public static final int video_error_normal = 2131231581;

  public static final int video_error_pressed = 2131231582;

  public static final int video_forward_icon = 2131231583;

  public static final int video_jump_btn_bg = 2131231584;

  public static final int video_loading = 2131231585;

  public static final int video_loading_bg = 2131231586;

  public static final int video_pause_normal = 2131231587;

  public static final int video_pause_pressed = 2131231588;

  public static final int video_play_normal = 2131231589;

  public static final int video_play_pressed = 2131231590;

  public static final int video_progress = 2131231591;

  public static final int video_seek_progress = 2131231592;

  /**
   * video_seek_thumb and its _normal and _pressed forms take 2131231593 to 2131231595; the base
   * name comes first because it is a prefix of the other two.
   */
  public static final int video_seek_thumb = 2131231593;

  public static final int video_seek_thumb_normal = 2131231594;

  public static final int video_seek_thumb_pressed = 2131231595;

  public static final int video_shrink = 2131231596;

  public static final int video_small_close = 2131231597;

  public static final int video_title_bg = 2131231598;

  public static final int video_volume_icon = 2131231599;

  /**
   * Largest value in the class, 2131231600; with 827 fields above it, 2131230768 plus 827 plus the
   * five skipped numbers gives exactly this value. An int can reach 2147483647, so these values
   * sit 16252047 below overflow, and small offsets added to any of them stay in range.
   */
  public static final int video_volume_progress_bg = 2131231600;
}
