/*
 * Collects fixed ids of integer resources so code can look up integer values by constant. Only the
 * ids live here; the numbers they resolve to come from the packaged resources at run time.
 */
package app.lock.core;

/**
 * Static constants only. Ids rise in declaration order, with gaps where a value has no name in
 * this class.
 */
public final class IntegerResources {

    public static final int abc_config_activityDefaultDur = 0x7f0a0000;

    public static final int abc_config_activityShortDur = 0x7f0a0001;

    public static final int app_bar_elevation_anim_duration = 0x7f0a0003;

    public static final int bottom_sheet_slide_duration = 0x7f0a0004;

    public static final int cancel_button_image_alpha = 0x7f0a0005;

    public static final int config_tooltipAnimTime = 0x7f0a0006;

    public static final int default_circle_indicator_orientation = 0x7f0a0007;

    public static final int design_snackbar_text_max_lines = 0x7f0a0008;

    public static final int design_tab_indicator_anim_duration_ms = 0x7f0a0009;

    public static final int google_play_services_version = 0x7f0a000b;

    public static final int hide_password_duration = 0x7f0a000d;

    public static final int mtrl_badge_max_character_count = 0x7f0a0015;

    public static final int mtrl_btn_anim_delay_ms = 0x7f0a0016;

    public static final int mtrl_btn_anim_duration_ms = 0x7f0a0017;

    public static final int mtrl_calendar_header_orientation = 0x7f0a0018;

    public static final int mtrl_calendar_selection_text_lines = 0x7f0a0019;

    public static final int mtrl_calendar_year_selector_span = 0x7f0a001a;

    public static final int mtrl_card_anim_delay_ms = 0x7f0a001b;

    public static final int mtrl_card_anim_duration_ms = 0x7f0a001c;

    public static final int mtrl_chip_anim_duration = 0x7f0a001d;

    public static final int mtrl_tab_indicator_anim_duration_ms = 0x7f0a001e;

    public static final int show_password_duration = 0x7f0a0025;

    /**
     * Each id must stay equal to the packaged resource's id, or a lookup returns another value or
     * fails.
     */
    public static final int status_bar_notification_info_maxnum = 0x7f0a0026;
}
