/*
 * Holds fixed ids for a group of configuration resources so they can be referenced by constant
 * instead of by name.
 */
package app.lock.core;

/**
 * As with the other resource classes, each value must match the packaged resource's id, or a
 * lookup resolves to the wrong entry.
 */
public final class MiscResources {

    public static final int abc_action_bar_embed_tabs = 0x7f050000;

    public static final int abc_allow_stacked_button_bar = 0x7f050001;

    public static final int abc_config_actionMenuItemAllCaps = 0x7f050002;

    public static final int allow_rotation = 0x7f050003;

    public static final int default_circle_indicator_centered = 0x7f050004;

    public static final int default_circle_indicator_snap = 0x7f050005;

    public static final int enable_system_alarm_service_default = 0x7f050006;

    public static final int enable_system_job_service_default = 0x7f050007;

    public static final int mtrl_btn_textappearance_all_caps = 0x7f05000a;

    public static final int workmanager_test_configuration = 0x7f05000b;
}
