/*
 * Static helpers that apply theme text sizes, text colours, backgrounds and tab colours to
 * existing views. Colours come from AppManager's colour resources and drawables from
 * ThemeDrawables, and both are read at call time. Each call therefore reflects the theme in effect
 * at that moment, and must be repeated to pick up a later theme change. Sizes come from dimension
 * resources and are applied as raw pixels with COMPLEX_UNIT_PX. Methods that take a View change
 * text properties only when it is a TextView.
 */
package com.ixvovo.mmrmbase.style;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.ixvovo.mmrmbase.DimenRes;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;

public class ViewStyler {
    public static void applyPrimaryStyle(View view) {
        if (view instanceof TextView) {
            TextView textview = ((TextView) view);
            textview.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    view.getContext().getResources().getDimensionPixelSize(DimenRes.m));
            textview.setTextColor(
                    AppManager.getInstance().getColorResources().getBackgroundTextMain());
        }
        // The background is replaced for any view type, including views that are not TextViews.
        view.setBackground(ThemeDrawables.getInstance().getSolidBackground());
    }

    public static void applyTitleStyle(TextView textview) {
        textview.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                textview.getContext().getResources().getDimensionPixelSize(DimenRes.m));
        textview.setTextColor(
                AppManager.getInstance().getColorResources().getBackgroundTextMain());
        // Uses the same size and colour as the primary style, but a rounded background.
        textview.setBackground(ThemeDrawables.getInstance().getRoundedBackground());
    }

    public static void applyFixedTabStyle(TabLayout tabLayout) {
        tabLayout.setBackgroundColor(AppManager.getInstance().getColorResources().getCommonSelectorBarFixedBackground());
        tabLayout.setSelectedTabIndicatorColor(AppManager.getInstance().getColorResources().getCommonSelectorBarFixedSelectedLine());
        // Normal and selected text share one colour, so only the indicator marks the selected tab.
        tabLayout.setTabTextColors(AppManager.getInstance().getColorResources().getCommonSelectorBarFixedText(),
                AppManager.getInstance().getColorResources().getCommonSelectorBarFixedText());
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    public static void applySecondaryStyle(View view) {
        if (view instanceof TextView) {
            TextView textview = ((TextView) view);
            textview.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    view.getContext().getResources().getDimensionPixelSize(DimenRes.m));
            textview.setTextColor(
                    AppManager.getInstance().getColorResources().getBackgroundTextSecond());
        }
        view.setBackground(ThemeDrawables.getInstance().getRoundedAltBackground());
    }

    public static void applyCenteredTextStyle(TextView view) {
        // Sets no background, so the view keeps whatever background it already has.
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.getContext().getResources().getDimensionPixelSize(DimenRes.s));
        view.setTextColor(AppManager.getInstance().getColorResources().getBackgroundTextSecond());
    }

    public static void applyScrollableTabStyle(TabLayout tabLayout) {
        tabLayout.setBackgroundColor(AppManager.getInstance().getColorResources().getCommonSelectorBarSlideBackground());
        tabLayout.setSelectedTabIndicatorColor(AppManager.getInstance().getColorResources().getCommonSelectorBarSlideSelectedLine());
        // Unlike fixed tabs, scrollable tabs use separate colours for normal and selected text.
        tabLayout.setTabTextColors(AppManager.getInstance().getColorResources().getCommonSelectorBarSlideNormalText(),
                AppManager.getInstance().getColorResources().getCommonSelectorBarSlideSelectedText());
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    public static void applyAccentStyle(View view) {
        // Text size is left unchanged here, unlike in the primary and secondary styles.
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(AppManager.getInstance().getColorResources().getBackgroundTextSecond());
        }
        view.setBackground(ThemeDrawables.getInstance().getPlainBackground());
    }

    public static void applySubtitleStyle(TextView textview) {
        textview.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                textview.getContext().getResources().getDimensionPixelSize(DimenRes.s));
        // Uses the foreground text colour, where the other text styles use background text
        // colours.
        textview.setTextColor(AppManager.getInstance().getColorResources().getForegroundTextMain());
        textview.setBackground(ThemeDrawables.getInstance().getToolbarBadgeTinted());
    }

    public static void applyDividerStyle(View view) {
        view.setBackground(ThemeDrawables.getInstance().getSelectorTabLayer());
    }

    public static void applyHintStyle(TextView textview) {
        textview.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                textview.getContext().getResources().getDimensionPixelSize(DimenRes.m));
        // This colour is looked up by name instead of through a typed getter.
        textview.setTextColor(
                AppManager.getInstance().getColorResources().getColor("common_form_input_placeholder_text"));
    }

    public static void applyBackgroundStyle(View view) {
        // Sets only the background; text and size are untouched.
        view.setBackground(ThemeDrawables.getInstance().getSelectorDoubleCornerAlt());
    }

    public static void applyOutlineStyle(View view) {
        view.setBackground(ThemeDrawables.getInstance().getSelectorDoubleCorner());
    }
}
