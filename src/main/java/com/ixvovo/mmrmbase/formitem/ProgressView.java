/*
 * Shows a title, detail text and a themed progress bar as a form item, with setters that return
 * this so calls can be chained. The constructors look up the child views and then apply the
 * theme's progress drawable, so every field is set before any setter runs. The max and progress
 * values are kept in fields, and each change to either runs updateProgressBarColor. That method
 * decides between normal primary progress and a full secondary fill for progress at or over the
 * max.
 */
package com.ixvovo.mmrmbase.formitem;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvovo.mmrmbase.IdResources;
import com.ixvovo.mmrmbase.LayoutRes;
import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;
import com.ixvovo.wmaformview.items.BaseItem;

public class ProgressView extends BaseItem{


    // root layout
    protected RelativeLayout mRootLayout;

    protected TextView mTitle;
    protected TextView mDetail;
    protected ProgressBar mProgressBar;

    // progressbar max value
    private int mMaxValue;
    // progressbar progress value
    private int mProgressValue;

    private Context mContext;

    public ProgressView(Context context, String tag) {
        super(context, tag);
        mContext = context;
        // defineView must run first, because initView uses mProgressBar, which is null until the
        // lookup.
        defineView();
        initView();
    }

    public ProgressView(Context context) {
        super(context);
        mContext = context;
        defineView();
        initView();
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.formview_item_progress_view;
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    private void defineView(){
        mRootLayout = getView().findViewById(IdResources.root_layout);
        mTitle = getView().findViewById(IdResources.title);
        mDetail = getView().findViewById(IdResources.detail);
        mProgressBar = getView().findViewById(IdResources.progress_bar);
    }

    private void initView(){
        mProgressBar.setProgressDrawable(ThemeDrawables.getInstance().getProgressBarBackground());
    }

    /**
     * When progress is at or over the max, the primary progress is cleared and the secondary layer
     * is filled instead. Example: max 100 with progress 150 gives secondary 100 and progress 0,
     * while max 100 with progress 40 gives progress 40 and secondary 0.
     */
    private void updateProgressBarColor() {
        // abnormal
        if (mProgressValue >= mMaxValue) {
            // max value is zero
            if (mMaxValue == 0) {
                mProgressBar.setMax(1);

                if (mProgressValue == 0) {
                    mProgressBar.setSecondaryProgress(0);
                } else {
                    mProgressBar.setSecondaryProgress(1);
                }
            } else {
                mProgressBar.setSecondaryProgress(mMaxValue);
            }

            mProgressBar.setProgress(0);
        } else {    // normal
            mProgressBar.setProgress(mProgressValue);
            mProgressBar.setSecondaryProgress(0);
        }
    }

    public RelativeLayout getRootLayout() {
        return mRootLayout;
    }

    public ProgressView setTitleText(int resId) {
        // Visibility is set on every call, even for empty text, and nothing here hides the title
        // again.
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText(resId);
        return this;
    }

    public ProgressView setTitleText(String text) {
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText(text);
        return this;
    }

    public ProgressView setTitleTextColor(int color) {
        mTitle.setTextColor(color);
        return this;
    }

    public ProgressView setTitleTextSize(int resId){
        if (resId != 0) {
            // The dimension is resolved to pixels and passed as COMPLEX_UNIT_PX so it is not
            // scaled a second time. A resId of 0 leaves the size unchanged.
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(resId));
        }
        return this;
    }

    public ProgressView setDetailText(int resId) {
        mDetail.setVisibility(View.VISIBLE);
        mDetail.setText(resId);
        return this;
    }

    public ProgressView setDetailText(String text) {
        mDetail.setVisibility(View.VISIBLE);
        mDetail.setText(text);
        return this;
    }

    public ProgressView setDetailTextColor(int color) {
        mDetail.setTextColor(color);
        return this;
    }

    public ProgressView setDetailTextSize(int resId){
        if (resId != 0) {
            mDetail.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(resId));
        }
        return this;
    }

    public ProgressView setPadding(int left, int top, int right, int bottom){
        mRootLayout.setPadding(left, top, right, bottom);
        return this;
    }

    public ProgressView setProgressDrawable(Drawable d) {
        mProgressBar.setProgressDrawable(d);

        return this;
    }

    public ProgressView setProgressBarMaxValue(int maxValue) {
        mMaxValue = maxValue;
        // The bar's max is updated before the recompute so the overflow check uses the new value.
        // Call this before setting progress.
        mProgressBar.setMax(maxValue);
        updateProgressBarColor();

        return this;
    }

    public ProgressView setProgressBarProgressValue(int progressValue) {
        mProgressValue = progressValue;
        updateProgressBarColor();

        return this;
    }
}
