/*
 * Adds a brand button and a thin vertical separator to the right-hand item row of the base list
 * toolbar, both hidden until setBrandButtonVisibility(true) is called. The two views are built in
 * initView and put at the front of mRightItems. A tap on the button is passed to the registered
 * BrandButtonClickListener, if there is one, and the setters change the button's text, listener
 * and visibility.
 */
package com.ixvovo.mmrmstore.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.widget.BasicListToolbar;
import com.ixvovo.mmrmstore.StoreDimenIds;

import app.helper.AndroidUtils;

/**
 * Store list toolbar
 */

public class StoreListToolbar extends BasicListToolbar {

    private TextView brandButton;
    private View separatorView;
    /**
     * Optional; while it is null, taps on the brand button do nothing.
     */
    private BrandButtonClickListener brandButtonClickListener;

    public StoreListToolbar(Context context) {
        super(context);
    }

    public StoreListToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StoreListToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TextView getBrandButton() {
        return brandButton;
    }

    @Override
    protected void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        super.initView(context, attrs, defStyleAttr);

        // Pixel margins for the separator: the first is used left and right, the second top and
        // bottom, so the 1 dp line is inset inside the toolbar.
        final int horizontalDimen = getResources().getDimensionPixelSize(StoreDimenIds.common_margin_size_20);
        final int verticalDimen = getResources().getDimensionPixelSize(StoreDimenIds.common_margin_size_10);

        // Separator
        LinearLayout.LayoutParams separatorLayoutParams = new LinearLayout.LayoutParams(AndroidUtils.dpToPixels(getContext(), 1), LinearLayout.LayoutParams.MATCH_PARENT);
        separatorLayoutParams.setMargins(horizontalDimen, verticalDimen, horizontalDimen, verticalDimen);

        separatorView = new View(getContext());
        separatorView.setLayoutParams(separatorLayoutParams);
        separatorView.setBackgroundColor(
                ContextCompat.getColor(getContext(), AppManager.getInstance().getColorId("foreground_separate_line")));

        // Brand Button
        LinearLayout.LayoutParams brandLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        brandButton = new TextView(getContext());
        brandButton.setLayoutParams(brandLayoutParams);
        brandButton.setTextColor(
                ContextCompat.getColor(getContext(), AppManager.getInstance().getColorId("common_filter_bar_btn_text")));
        // The dimension is already in pixels, so the pixel unit is used to avoid a second density
        // conversion.
        brandButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(StoreDimenIds.brand_button_text_size));
        brandButton.setOnClickListener(v -> {
            if (brandButtonClickListener != null) {
                brandButtonClickListener.onBrandButtonClick();
            }
        });

        // Both views start as GONE, so a toolbar that never turns the brand button on keeps its
        // base right-hand layout.
        setBrandButtonVisibility(false);

        // Each insert goes to index 0, so after both calls the order is brand button, separator,
        // then the items the base class had already placed.
        mRightItems.addView(separatorView, 0);
        mRightItems.addView(brandButton, 0);
    }

    public void setBrandButtonClickListener(BrandButtonClickListener clickListener) {
        this.brandButtonClickListener = clickListener;
    }

    public void setBrandButtonText(@StringRes int resId) {
        brandButton.setText(resId);
    }

    public void setBrandButtonText(String text) {
        brandButton.setText(text);
    }

    /**
     * The button and separator always share one visibility, so the separator never shows alone;
     * both fields are dereferenced, so initView must have run first.
     */
    public void setBrandButtonVisibility(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        brandButton.setVisibility(visibility);
        separatorView.setVisibility(visibility);
    }

    public interface BrandButtonClickListener {

        void onBrandButtonClick();
    }
}
