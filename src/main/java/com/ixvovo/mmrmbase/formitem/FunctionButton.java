/*
 * Builds a button from an image, a title and a badge, and adds a selected state. The image and
 * title color for each state are stored in fields. Each setter for them, and setIsSelected, calls
 * updateIsSelected, which applies the values of the current state, so the setters can be called in
 * any order. The constructor creates a GradientDrawable as the root background and exposes it
 * through getBackgroundDrawable, so color and corner radius can be changed in place.
 */
package com.ixvovo.mmrmbase.formitem;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvovo.mmrmbase.IdResources;
import com.ixvovo.mmrmbase.LayoutRes;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;
import com.ixvovo.wmaformview.items.BaseItem;

public class FunctionButton extends BaseItem {

    protected LinearLayout mRootLayout;

    protected TextView mBadge;

    protected ImageView mImage;

    protected TextView mTitle;

    /**
     * This flag mirrors the badge visibility last set through setBadgeNumberVisibility. It starts
     * as false no matter what the layout shows.
     */
    private boolean mIsBadgeVisibility = false;

    private boolean mIsSelected = false;

    /**
     * Image ids default to 0, and updateIsSelected reads 0 as not set.
     */
    private int mNormalImageResId;

    private int mSelectedImageResId;

    /**
     * These are Integer rather than int so that null can mean no color was set. In that case
     * updateIsSelected leaves the title's current color alone.
     */
    private Integer mNormalTextColor;

    private Integer mSelectedTextColor;

    private GradientDrawable mBackgroundDrawable;

    private Context mContext;

    public FunctionButton(Context context) {
        super(context);

        // The child views must be looked up before the rest of the constructor styles them.
        defineView();
        mContext = context;

        mBackgroundDrawable = new GradientDrawable();
        mRootLayout.setBackground(mBackgroundDrawable);
        mBadge.setBackground(ThemeDrawables.getInstance().getLargeRoundedBackground());
        mBadge.setTextColor(AppManager.getInstance().getColor("fixed_white"));
        mTitle.setBackgroundColor(Color.TRANSPARENT);
    }

    private void defineView() {
        mRootLayout = getView().findViewById(IdResources.root_layout);
        mImage = getView().findViewById(IdResources.image);
        mBadge = getView().findViewById(IdResources.badge);
        mTitle = getView().findViewById(IdResources.title);
    }

    // Applies the image and text color of the current selection state.
    private void updateIsSelected() {
        Integer textColor;
        if (mIsSelected) {
            // If the selected image was never set, the image showing stays. For example, with a
            // normal image set and no selected image, setIsSelected(true) keeps the normal image
            // but still switches to the selected text color, if one was set.
            if (mSelectedImageResId != 0) {
                mImage.setImageResource(mSelectedImageResId);
            }
            textColor = mSelectedTextColor;
        } else {
            if (mNormalImageResId != 0) {
                mImage.setImageResource(mNormalImageResId);
            }
            textColor = mNormalTextColor;
        }

        // With no color for the current state, the title keeps whatever color it already has.
        if (textColor == null) {
            return;
        }

        mTitle.setTextColor(textColor);
    }

    public GradientDrawable getBackgroundDrawable() {
        return mBackgroundDrawable;
    }

    public boolean getBadgeNumberVisibility() {
        return mIsBadgeVisibility;
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.formview_item_function_button;
    }

    public LinearLayout getRootLayout() {
        return mRootLayout;
    }

    public FunctionButton setBackgroundColor(int color) {
        mBackgroundDrawable.setColor(color);
        return this;
    }

    public FunctionButton setBackgroundCornerRadius(int radius) {
        mBackgroundDrawable.setCornerRadius(radius);
        return this;
    }

    public FunctionButton setBadgeNumberVisibility(boolean visibility) {
        mIsBadgeVisibility = visibility;
        if (mIsBadgeVisibility) {
            mBadge.setVisibility(View.VISIBLE);
        } else {
            mBadge.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * A width of 0 with weight 1 lets sibling buttons in a horizontal LinearLayout share the width
     * equally. For example, four such buttons each take a quarter. Any earlier layout params are
     * replaced.
     */
    public FunctionButton setHorizonPacked() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            0,
            ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params.weight = 1;
        mRootLayout.setLayoutParams(params);
        return this;
    }

    public FunctionButton setImageHeightAndWidth(int height, int width) {
        // The image's existing params are edited in place. The cast expects the image's parent to
        // be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mImage.getLayoutParams();
        params.height = height;
        params.width = width;
        return this;
    }

    public FunctionButton setImagePadding(int left, int top, int right, int bottom) {
        mImage.setPadding(left, top, right, bottom);
        return this;
    }

    public FunctionButton setIsSelected(boolean isSelected) {
        mIsSelected = isSelected;
        updateIsSelected();
        return this;
    }

    public FunctionButton setNormalImage(int resId) {
        mNormalImageResId = resId;
        updateIsSelected();
        return this;
    }

    public FunctionButton setNormalImage(String imageUrl) {
        // A URL image goes straight to the view and is not stored for either state. A later
        // updateIsSelected with a nonzero resource id for the current state replaces it.
        ImageHelper.loadImage(mContext, mImage, imageUrl);
        return this;
    }

    public FunctionButton setOnclickListener(View.OnClickListener listener) {
        mRootLayout.setOnClickListener(listener);
        return this;
    }

    public FunctionButton setPadding(int left, int top, int right, int bottom) {
        mRootLayout.setPadding(left, top, right, bottom);
        return this;
    }

    public FunctionButton setSelectedImage(int resId) {
        mSelectedImageResId = resId;
        updateIsSelected();
        return this;
    }

    public FunctionButton setTitleText(int resId) {
        // Id 0 is ignored, while the String overload passes any value on unchanged.
        if (resId != 0) {
            mTitle.setText(resId);
        }
        return this;
    }

    public FunctionButton setTitleText(String title) {
        mTitle.setText(title);
        return this;
    }

    public FunctionButton setTitleTextNormalColor(int color) {
        mNormalTextColor = color;
        updateIsSelected();
        return this;
    }

    public FunctionButton setTitleTextSelectedColor(int color) {
        mSelectedTextColor = color;
        updateIsSelected();
        return this;
    }

    public FunctionButton setTitleTextSize(int resId) {
        if (resId != 0) {
            // Id 0 is ignored. Otherwise the size is in pixels from the dimension resource, so it
            // is not scaled again.
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(resId));
        }
        return this;
    }
}
