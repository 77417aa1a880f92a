/*
 * Resolves theme colors by name at call time. Each named getter passes a fixed key to getColor,
 * which prepends the value of getResourcePrefix(), finds the color resource id through
 * ResourceHelper using getContext(), and asks ContextCompat for the packed ARGB value. This class
 * keeps no color values, so a change in the inherited context or prefix shows up on the next call.
 * It also owns one ColorStateLists instance, whose builders combine pairs of these colors into
 * state-dependent lists. The button, form, popup, selector bar, slide dot and toolbar getters
 * differ only in the key they pass.
 */
package com.ixvovo.mmrmbase.color;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.helper.ResourceHelper;
import com.ixvovo.mmrmbase.theme.AppAccessor;

public class ColorResources extends AppAccessor {
    /**
     * Created once in the constructor and never reassigned here, so getColorStateLists hands every
     * caller the same builder object.
     */
    private ColorStateLists colorStateLists;

    /**
     * Creating the builder needs no context, because its methods read colors only when they are
     * called.
     */
    public ColorResources() {
        colorStateLists = new ColorStateLists();
    }


    /**
     * Example: with a prefix of "p_", getColor("foreground_main") looks up the color resource
     * named "p_foreground_main". If the resolved id has no color resource, ContextCompat.getColor
     * throws Resources.NotFoundException instead of returning a default. The int result is boxed,
     * so the returned Integer is never null.
     */
    public Integer getColor(String colorName) {
        return ContextCompat.getColor(getContext(), ResourceHelper.getId(getContext(), getResourcePrefix() + colorName, "color"));
    }

    /**
     * Returns the resource id, not the color value, built from the same prefixed name as getColor,
     * for APIs that take a color resource id.
     */
    public Integer getColorId(String colorName) {
        return ResourceHelper.getId(getContext(), getResourcePrefix() + colorName, "color");
    }

    /**
     * Each named getter below is a one-line call to getColor with a fixed key. Renaming a color
     * resource means changing the key string here. getColor adds the prefix, so the key must not
     * include it.
     */
    public Integer getForegroundMain() {
        return getColor("foreground_main");
    }

    public Integer getBackgroundMain() {
        return getColor("background_main");
    }

    public Integer getForegroundTextMain() {
        return getColor("foreground_text_main");
    }

    public Integer getBackgroundSeparateLine() {
        return getColor("background_separate_line");
    }

    public Integer getForegroundTextSecond() {
        return getColor("foreground_text_second");
    }

    public Integer getBackgroundTextMain() {
        return getColor("background_text_main");
    }

    public Integer getHtmlBackground() {
        return getColor("html_background");
    }

    public Integer getBackgroundTextSecond() {
        return getColor("background_text_second");
    }

    /**
     * The key contains "information" although the method name does not, and the same holds for the
     * two sibling getters below. Search by the key string, not the method name, when tracing these
     * colors.
     */
    public Integer getIndividualLevelProgressTintCompleted() {
        return getColor("individual_level_information_progress_tint_completed");
    }

    public Integer getBarcodeBackground() {
        return getColor("barcode_background");
    }

    public Integer getIndividualLevelProgressTintIncompleted() {
        return getColor("individual_level_information_progress_tint_incompleted");
    }

    /**
     * Returns the shared builder created in the constructor. Its lists read colors through
     * AppManager.getInstance().getColorResources() rather than through this object directly.
     */
    public ColorStateLists getColorStateLists() {
        return colorStateLists;
    }

    public Integer getIndividualLevelProgressTintProgressBackground() {
        return getColor("individual_level_information_progress_tint_progress_background");
    }

    /**
     * The bottom, inside and filled bottom button getters come in disabled/main pairs.
     * ColorStateLists puts the disabled value first and the main value second in each list, so
     * both keys of a pair must resolve for those builders to succeed.
     */
    public Integer getBottomButtonDisabledBackground() {
        return getColor("common_btn_background_bottom_disabled_background");
    }

    public Integer getIndividualPointHistoryHeaderPointAmount() {
        return getColor("individual_point_history_header_point_amount");
    }

    public Integer getBottomButtonDisabledText() {
        return getColor("common_btn_background_bottom_disabled_text");
    }

    public Integer getIndividualPointHistoryHeaderPointDuration() {
        return getColor("individual_point_history_header_point_duration");
    }

    public Integer getBottomButtonMainBackground() {
        return getColor("common_btn_background_bottom_main_background");
    }

    public Integer getIndividualPointHistoryHeaderPointName() {
        return getColor("individual_point_history_header_point_name");
    }

    public Integer getBottomButtonMainText() {
        return getColor("common_btn_background_bottom_main_text");
    }

    public Integer getIndividualPointHistoryHeaderPointUnit() {
        return getColor("individual_point_history_header_point_unit");
    }

    public Integer getFloatButtonBackground() {
        return getColor("common_btn_background_float_background");
    }

    public Integer getMemberHomeLevelProgressCompletedTint() {
        return getColor("member_home_level_progress_completed_tint");
    }

    public Integer getFloatButtonText() {
        return getColor("common_btn_background_float_text");
    }

    public Integer getMemberHomeLevelProgressIncompletedTint() {
        return getColor("member_home_level_progress_incompleted_tint");
    }

    public Integer getInsideButtonDisabledBackground() {
        return getColor("common_btn_background_inside_disabled_background");
    }

    public Integer getMemberHomeLevelProgressProgressBackgroundTint() {
        return getColor("member_home_level_progress_progress_background_tint");
    }

    public Integer getInsideButtonDisabledText() {
        return getColor("common_btn_background_inside_disabled_text");
    }

    public Integer getMissionProgressCompletedTint() {
        return getColor("mission_progress_completed_tint");
    }

    public Integer getInsideButtonMainBackground() {
        return getColor("common_btn_background_inside_main_background");
    }

    public Integer getMissionProgressIncompletedTint() {
        return getColor("mission_progress_incompleted_tint");
    }

    public Integer getInsideButtonMainText() {
        return getColor("common_btn_background_inside_main_text");
    }

    public Integer getMissionProgressLockedTint() {
        return getColor("mission_progress_locked_tint");
    }

    /**
     * Filled bottom button keys start with "common_btn_foreground_", while the other button keys
     * start with "common_btn_background_". The method names do not show this difference.
     */
    public Integer getFilledBottomButtonDisabledBackground() {
        return getColor("common_btn_foreground_bottom_filled_disabled_background");
    }

    public Integer getMissionProgressProgressBackgroundTint() {
        return getColor("mission_progress_progress_background_tint");
    }

    public Integer getFilledBottomButtonDisabledText() {
        return getColor("common_btn_foreground_bottom_filled_disabled_text");
    }

    public Integer getProjectMain() {
        return getColor("project_main");
    }

    public Integer getFilledBottomButtonMainBackground() {
        return getColor("common_btn_foreground_bottom_filled_main_background");
    }

    public Integer getProjectSecond() {
        return getColor("project_second");
    }

    public Integer getFilledBottomButtonMainText() {
        return getColor("common_btn_foreground_bottom_filled_main_text");
    }

    public Integer getTextImportant() {
        return getColor("text_important");
    }

    public Integer getFormEntryBackground() {
        return getColor("common_form_entry_background");
    }

    public Integer getTextSystemTint() {
        return getColor("text_system_tint");
    }

    public Integer getFormInputBackground() {
        return getColor("common_form_input_background");
    }

    public Integer getFormInputSeparateLine() {
        return getColor("common_form_input_separate_line");
    }

    public Integer getListBackground() {
        return getColor("common_list_background");
    }

    public Integer getCommonPopupCheckContentBackgroundBackground() {
        return getColor("common_popup_check_content_background_background");
    }

    public Integer getFixedWhite() {
        return getColor("fixed_white");
    }

    public Integer getCommonPopupCheckContentForegroundBackground() {
        return getColor("common_popup_check_content_foreground_background");
    }

    public Integer getCommonPopupCheckHeaderBackground() {
        return getColor("common_popup_check_header_background");
    }

    public Integer getFixedDarkGray() {
        return getColor("fixed_dark_gray");
    }

    public Integer getCommonPopupCheckHeaderText() {
        return getColor("common_popup_check_header_text");
    }

    public Integer getCommonPopupSelectBackground() {
        return getColor("common_popup_select_background");
    }

    /**
     * The fixed selector bar has a single text color. The slide selector bar has separate normal
     * and selected text colors.
     */
    public Integer getCommonSelectorBarFixedBackground() {
        return getColor("common_selector_bar_fixed_background");
    }

    public Integer getCommonSelectorBarFixedSelectedLine() {
        return getColor("common_selector_bar_fixed_selected_line");
    }

    public Integer getCommonSelectorBarFixedText() {
        return getColor("common_selector_bar_fixed_text");
    }

    public Integer getCommonSelectorBarSlideBackground() {
        return getColor("common_selector_bar_slide_background");
    }

    public Integer getCommonSelectorBarSlideNormalText() {
        return getColor("common_selector_bar_slide_normal_text");
    }

    public Integer getCommonSelectorBarSlideSelectedLine() {
        return getColor("common_selector_bar_slide_selected_line");
    }

    public Integer getCommonSelectorBarSlideSelectedText() {
        return getColor("common_selector_bar_slide_selected_text");
    }

    public Integer getFixedLightGray() {
        return getColor("fixed_light_gray");
    }

    /**
     * Slide dot tints come in normal/selected pairs for four variants: background, fixed white,
     * foreground and image.
     */
    public Integer getCommonSlidedotBackgroundNormalTint() {
        return getColor("common_slidedot_background_normal_tint");
    }

    public Integer getCommonSlidedotBackgroundSelectedTint() {
        return getColor("common_slidedot_background_selected_tint");
    }

    public Integer getCommonSlidedotFixedWhiteNormalTint() {
        return getColor("common_slidedot_fixed_white_normal_tint");
    }

    public Integer getCommonSlidedotFixedWhiteSelectedTint() {
        return getColor("common_slidedot_fixed_white_selected_tint");
    }

    public Integer getCommonSlidedotForegroundNormalTint() {
        return getColor("common_slidedot_foreground_normal_tint");
    }

    public Integer getCommonSlidedotForegroundSelectedTint() {
        return getColor("common_slidedot_foreground_selected_tint");
    }

    public Integer getCommonSlidedotImageNormalTint() {
        return getColor("common_slidedot_image_normal_tint");
    }

    public Integer getCommonSlidedotImageSelectedTint() {
        return getColor("common_slidedot_image_selected_tint");
    }

    public Integer getCommonToolbarSegmentationBarBlockBackground() {
        return getColor("common_toolbar_segmentation_bar_block_background");
    }

    /**
     * The normal and selected text colors here become the default and selected entries of
     * ColorStateLists.getSelectedSegmentationTextStates.
     */
    public Integer getCommonToolbarSegmentationBarNormalText() {
        return getColor("common_toolbar_segmentation_bar_normal_text");
    }

    public Integer getCommonToolbarSegmentationBarSelectedBackground() {
        return getColor("common_toolbar_segmentation_bar_selected_background");
    }

    public Integer getCommonToolbarSegmentationBarSelectedText() {
        return getColor("common_toolbar_segmentation_bar_selected_text");
    }
}
