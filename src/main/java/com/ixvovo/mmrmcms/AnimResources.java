/*
 * Declares int constants named after animations: fades, slides, popup and tooltip transitions,
 * checkbox and radio state changes, bottom sheets, snackbars and picker dialogs. The class holds
 * nothing else and has no behaviour. Going down the list, the values rise in the same order as the
 * names, with a few gaps where no constant is declared.
 */
package com.ixvovo.mmrmcms;

/**
 * Every field is static final with a literal value, so Java inlines each one into the code that
 * reads it. A changed value therefore only takes effect once that calling code is recompiled.
 */
public final class AnimResources {

    public static final int abc_fade_in = 2130771968;
    public static final int abc_fade_out = 2130771969;
    public static final int abc_grow_fade_in_from_bottom = 2130771970;
    public static final int abc_popup_enter = 2130771971;
    public static final int abc_popup_exit = 2130771972;
    public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    public static final int abc_slide_in_bottom = 2130771974;
    public static final int abc_slide_in_top = 2130771975;
    public static final int abc_slide_out_bottom = 2130771976;
    public static final int abc_slide_out_top = 2130771977;
    public static final int abc_tooltip_enter = 2130771978;
    public static final int abc_tooltip_exit = 2130771979;
    public static final int anim_enter_from_left = 2130771980;
    public static final int anim_enter_from_right = 2130771981;
    public static final int anim_exit_to_left = 2130771982;
    public static final int anim_exit_to_right = 2130771983;
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771984;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771985;
    public static final int btn_checkbox_to_checked_icon_null_animation = 2130771986;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771987;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771988;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771989;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771990;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771991;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771992;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771993;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771994;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771995;
    /**
     * The value jumps by four from the previous constant, so this group does not follow on
     * consecutively from the radio-button group above.
     */
    public static final int debugtool_system_info_anim_out = 2130771999;
    public static final int debugtool_ystem_info_anim_in = 2130772000;
    public static final int design_bottom_sheet_slide_in = 2130772001;
    public static final int design_bottom_sheet_slide_out = 2130772002;
    public static final int design_snackbar_in = 2130772003;
    public static final int design_snackbar_out = 2130772004;
    public static final int fragment_fast_out_extra_slow_in = 2130772005;
    /**
     * Another gap sits here: this value is two above the previous one rather than one.
     */
    public static final int mtrl_bottom_sheet_slide_in = 2130772007;
    public static final int mtrl_bottom_sheet_slide_out = 2130772008;
    public static final int mtrl_card_lowers_interpolator = 2130772009;
    public static final int pickerview_dialog_scale_in = 2130772010;
    public static final int pickerview_dialog_scale_out = 2130772011;
    public static final int pickerview_slide_in_bottom = 2130772012;
    public static final int pickerview_slide_out_bottom = 2130772013;
}
