/*
 * Builds ColorStateList objects that map Android view states to colors from the app's
 * ColorResources, with one pair of colors per list. Six builders switch on the enabled state and
 * one on the selected state.
 */
package com.ixvovo.mmrmbase.color;

import android.content.res.ColorStateList;

import com.ixvovo.mmrmbase.theme.AppManager;

/**
 * Builds a new state list on every call and reads colors from getColorResources() at that moment,
 * so nothing is cached.
 */
public class ColorStateLists {

    /**
     * ColorStateList uses the color of the first state set that the view's state matches. The
     * disabled entry is written as the negated state_enabled attribute, and it must come before
     * the empty set, which matches every state. If the two were swapped, the disabled color would
     * never show.
     */
    public ColorStateList getBottomButtonBackgroundStates() {
        int[][] states = new int[][]{
                // disabled
                new int[]{-android.R.attr.state_enabled},
                // default
                new int[]{}
        };
        // colors[i] belongs to states[i]: index 0 is the disabled color and index 1 the default.
        // Each Integer from ColorResources is unboxed into the int array.
        int[] colors = new int[]{AppManager.getInstance().getColorResources().getBottomButtonDisabledBackground(),
                AppManager.getInstance().getColorResources().getBottomButtonMainBackground()};
        return new ColorStateList(states, colors);
    }

    public ColorStateList getBottomButtonTextStates() {
        int[][] states = new int[][]{
                // disabled
                new int[]{-android.R.attr.state_enabled},
                // default
                new int[]{}
        };
        int[] colors = new int[]{AppManager.getInstance().getColorResources().getBottomButtonDisabledText(),
                AppManager.getInstance().getColorResources().getBottomButtonMainText()};
        return new ColorStateList(states, colors);
    }

    /**
     * Same disabled-then-default layout as the bottom button lists, using the inside button keys.
     */
    public ColorStateList getInsideButtonBackgroundStates() {
        int[][] states = new int[][]{
                // disabled
                new int[]{-android.R.attr.state_enabled},
                // default
                new int[]{}
        };
        int[] colors = new int[]{AppManager.getInstance().getColorResources().getInsideButtonDisabledBackground(),
                AppManager.getInstance().getColorResources().getInsideButtonMainBackground()};
        return new ColorStateList(states, colors);
    }

    public ColorStateList getInsideButtonTextStates() {
        int[][] states = new int[][]{
                // disabled
                new int[]{-android.R.attr.state_enabled},
                // default
                new int[]{}
        };
        int[] colors = new int[]{AppManager.getInstance().getColorResources().getInsideButtonDisabledText(),
                AppManager.getInstance().getColorResources().getInsideButtonMainText()};
        return new ColorStateList(states, colors);
    }

    /**
     * Same layout again, reading the filled button colors, which come from the
     * "common_btn_foreground_" resource names.
     */
    public ColorStateList getFilledBottomButtonBackgroundStates() {
        int[][] states = new int[][]{
                // disabled
                new int[]{-android.R.attr.state_enabled},
                // default
                new int[]{}
        };
        int[] colors = new int[]{AppManager.getInstance().getColorResources().getFilledBottomButtonDisabledBackground(),
                AppManager.getInstance().getColorResources().getFilledBottomButtonMainBackground()};
        return new ColorStateList(states, colors);
    }

    public ColorStateList getFilledBottomButtonTextStates() {
        int[][] states = new int[][]{
                // disabled
                new int[]{-android.R.attr.state_enabled},
                // default
                new int[]{}
        };
        int[] colors = new int[]{AppManager.getInstance().getColorResources().getFilledBottomButtonDisabledText(),
                AppManager.getInstance().getColorResources().getFilledBottomButtonMainText()};
        return new ColorStateList(states, colors);
    }

    /**
     * Written without a minus sign, state_selected requires the selected state to be on. An
     * enabled but unselected view falls through to the empty set and gets the normal text color,
     * while a view after setSelected(true) gets the selected text color.
     */
    public ColorStateList getSelectedSegmentationTextStates() {
        int[][] states = new int[][]{
                // selected
                new int[]{android.R.attr.state_selected},
                // default
                new int[]{}
        };
        int[] colors = new int[]{AppManager.getInstance().getColorResources().getCommonToolbarSegmentationBarSelectedText(),
                AppManager.getInstance().getColorResources().getCommonToolbarSegmentationBarNormalText()};
        return new ColorStateList(states, colors);
    }
}
