/*
 * Holds 82 named int identifiers as public static final fields whose values rise by exactly one in
 * declaration order, from 2131427328 to 2131427409, with no gap. Eighty have constant initializers
 * and so are compile-time constants, which the compiler copies into any class that reads them;
 * changing one means recompiling those readers. The two blank finals get their values from the
 * static block at the end and are read from the field at run time.
 */
package resources;

public final class AnimationResources {

    /**
     * Start of the run. Because every later field is one above the one before it, a field's value
     * is 2131427328 plus its position counted from zero; config_tooltipAnimTime, at position 6, is
     * 2131427334.
     */
    public static final int abc_config_activityDefaultDur = 2131427328;

    public static final int abc_config_activityShortDur = 2131427329;

    public static final int app_bar_elevation_anim_duration = 2131427330;

    public static final int bottom_sheet_slide_duration = 2131427331;

    public static final int cancel_button_image_alpha = 2131427332;

    public static final int cast_libraries_material_featurehighlight_pulse_base_alpha = 2131427333;

    public static final int config_tooltipAnimTime = 2131427334;

    /**
     * Blank final with no initializer, so it is not a constant variable. Callers read it at run
     * time instead of having 2131427335 compiled into their code, and the first such read
     * initializes this class.
     */
    public static final int cpb_default_max_sweep_angle;

    /**
     * Blank final like the one above; the static block gives it 2131427336, the slot between
     * config_tooltipAnimTime and default_icon_animation_duration.
     */
    public static final int cpb_default_min_sweep_angle;

    /**
     * Constant initializers resume here at 2131427337, position 9 in the run.
     */
    public static final int default_icon_animation_duration = 2131427337;

    public static final int design_snackbar_text_max_lines = 2131427338;

    public static final int design_tab_indicator_anim_duration_ms = 2131427339;

    public static final int exo_media_button_opacity_percentage_disabled = 2131427340;

    public static final int exo_media_button_opacity_percentage_enabled = 2131427341;

    public static final int google_play_services_version = 2131427342;

    public static final int hide_password_duration = 2131427343;

    public static final int m3_badge_max_number = 2131427344;

    public static final int m3_btn_anim_delay_ms = 2131427345;

    public static final int m3_btn_anim_duration_ms = 2131427346;

    public static final int m3_card_anim_delay_ms = 2131427347;

    public static final int m3_card_anim_duration_ms = 2131427348;

    public static final int m3_chip_anim_duration = 2131427349;

    /**
     * The sixteen m3_sys_motion_duration fields take 2131427350 to 2131427365 in alphabetical name
     * order: extra_long1 to 4, then long1 to 4, then medium1 to 4, then short1 to 4.
     */
    public static final int m3_sys_motion_duration_extra_long1 = 2131427350;

    public static final int m3_sys_motion_duration_extra_long2 = 2131427351;

    public static final int m3_sys_motion_duration_extra_long3 = 2131427352;

    public static final int m3_sys_motion_duration_extra_long4 = 2131427353;

    public static final int m3_sys_motion_duration_long1 = 2131427354;

    public static final int m3_sys_motion_duration_long2 = 2131427355;

    public static final int m3_sys_motion_duration_long3 = 2131427356;

    public static final int m3_sys_motion_duration_long4 = 2131427357;

    public static final int m3_sys_motion_duration_medium1 = 2131427358;

    public static final int m3_sys_motion_duration_medium2 = 2131427359;

    public static final int m3_sys_motion_duration_medium3 = 2131427360;

    public static final int m3_sys_motion_duration_medium4 = 2131427361;

    public static final int m3_sys_motion_duration_short1 = 2131427362;

    public static final int m3_sys_motion_duration_short2 = 2131427363;

    public static final int m3_sys_motion_duration_short3 = 2131427364;

    public static final int m3_sys_motion_duration_short4 = 2131427365;

    public static final int m3_sys_motion_path = 2131427366;

    /**
     * The six corner_family fields run from 2131427367 to 2131427372, again sorted by name.
     */
    public static final int m3_sys_shape_corner_extra_large_corner_family = 2131427367;

    public static final int m3_sys_shape_corner_extra_small_corner_family = 2131427368;

    public static final int m3_sys_shape_corner_full_corner_family = 2131427369;

    public static final int m3_sys_shape_corner_large_corner_family = 2131427370;

    public static final int m3_sys_shape_corner_medium_corner_family = 2131427371;

    public static final int m3_sys_shape_corner_small_corner_family = 2131427372;

    public static final int material_motion_duration_long_1 = 2131427373;

    public static final int material_motion_duration_long_2 = 2131427374;

    public static final int material_motion_duration_medium_1 = 2131427375;

    public static final int material_motion_duration_medium_2 = 2131427376;

    public static final int material_motion_duration_short_1 = 2131427377;

    public static final int material_motion_duration_short_2 = 2131427378;

    public static final int material_motion_path = 2131427379;

    public static final int mr_cast_volume_slider_layout_animation_duration_ms = 2131427380;

    public static final int mr_controller_volume_group_list_animation_duration_ms = 2131427381;

    public static final int mr_controller_volume_group_list_fade_in_duration_ms = 2131427382;

    public static final int mr_controller_volume_group_list_fade_out_duration_ms = 2131427383;

    public static final int mr_update_routes_delay_ms = 2131427384;

    public static final int mtrl_badge_max_character_count = 2131427385;

    public static final int mtrl_btn_anim_delay_ms = 2131427386;

    public static final int mtrl_btn_anim_duration_ms = 2131427387;

    public static final int mtrl_calendar_header_orientation = 2131427388;

    public static final int mtrl_calendar_selection_text_lines = 2131427389;

    public static final int mtrl_calendar_year_selector_span = 2131427390;

    public static final int mtrl_card_anim_delay_ms = 2131427391;

    public static final int mtrl_card_anim_duration_ms = 2131427392;

    public static final int mtrl_chip_anim_duration = 2131427393;

    /**
     * The eight mtrl_switch fields take 2131427394 through 2131427401, and
     * mtrl_tab_indicator_anim_duration_ms follows at 2131427402.
     */
    public static final int mtrl_switch_thumb_motion_duration = 2131427394;

    public static final int mtrl_switch_thumb_post_morphing_duration = 2131427395;

    public static final int mtrl_switch_thumb_pre_morphing_duration = 2131427396;

    public static final int mtrl_switch_thumb_pressed_duration = 2131427397;

    public static final int mtrl_switch_thumb_viewport_center_coordinate = 2131427398;

    public static final int mtrl_switch_thumb_viewport_size = 2131427399;

    public static final int mtrl_switch_track_viewport_height = 2131427400;

    public static final int mtrl_switch_track_viewport_width = 2131427401;

    public static final int mtrl_tab_indicator_anim_duration_ms = 2131427402;

    public static final int mtrl_view_gone = 2131427403;

    public static final int mtrl_view_invisible = 2131427404;

    public static final int mtrl_view_visible = 2131427405;

    public static final int show_password_duration = 2131427406;

    public static final int spb_default_interpolator = 2131427407;

    public static final int spb_default_sections_count = 2131427408;

    /**
     * Last field, at position 81: 2131427328 plus 81 gives 2131427409.
     */
    public static final int status_bar_notification_info_maxnum = 2131427409;

    static {
        // Runs once during class initialization. Java requires each blank final static field to be
        // assigned exactly once in a static initializer, so removing either line stops the class
        // from compiling.
        cpb_default_max_sweep_angle = 2131427335;
        // Fills 2131427336, which completes the gap-free run.
        cpb_default_min_sweep_angle = 2131427336;
    }
}
