/*
 * Displays a fixed layout of title, point value, unit, description and an optional image inside
 * one root layout, as a form item with no validation. The constructor looks up every child view
 * once. The chainable setters then write straight into those views, so changes take effect
 * immediately rather than at a build step.
 */
package com.ixvovo.mmrmbase.formitem;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvovo.mmrmbase.IdResources;
import com.ixvovo.mmrmbase.LayoutRes;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.wmaformview.items.BaseItem;

public class PointView extends BaseItem {

    protected TextView mDescription;
    private Context mContext;
    protected TextView mPoint;
    protected ImageView mPointImage;
    protected TextView mPointUnit;
    protected RelativeLayout mRootLayout;
    protected TextView mTitle;

    public PointView(Context context) {
        super(context);
        this.mContext = context;

        defineView();
    }

    private void defineView() {
        mRootLayout = getView().findViewById(IdResources.root_layout);
        mPointImage = getView().findViewById(IdResources.point_image);
        mTitle = getView().findViewById(IdResources.title);
        mPoint = getView().findViewById(IdResources.point);
        mPointUnit = getView().findViewById(IdResources.point_unit);
        mDescription = getView().findViewById(IdResources.description);
    }

    public TextView getDescription() {
        return this.mDescription;
    }

    /**
     * Always reports no error, so this item never blocks form validation.
     */
    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.formview_item_point_view;
    }

    public TextView getPoint() {
        return this.mPoint;
    }

    public RelativeLayout getRootLayout() {
        return this.mRootLayout;
    }

    public TextView getTitle() {
        return this.mTitle;
    }

    public PointView setBackgroundDrawable(int resId) {
        mRootLayout.setBackgroundResource(resId);
        return this;
    }

    public PointView setBackgroundDrawable(Drawable background) {
        mRootLayout.setBackground(background);
        return this;
    }

    public PointView setDescriptionText(int resId) {
        mDescription.setText(resId);
        return this;
    }

    public PointView setDescriptionText(String text) {
        mDescription.setText(text);
        return this;
    }

    public PointView setDescriptionTextColor(int color) {
        mDescription.setTextColor(color);
        return this;
    }

    /**
     * The dimension is applied in raw pixels, so the view does not scale it a second time. A 0 id
     * leaves the current size unchanged.
     */
    public PointView setDescriptionTextSize(int dimenId) {
        if (dimenId != 0) {
            mDescription.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                mContext.getResources().getDimensionPixelSize(dimenId));
        }
        return this;
    }

    public PointView setPadding(int left, int top, int right, int bottom) {
        mRootLayout.setPadding(left, top, right, bottom);
        return this;
    }

    /**
     * Only a non-zero resource makes the image visible; a 0 id neither clears nor hides an image
     * set earlier.
     */
    public PointView setPointImageRes(int imageRes) {
        if (imageRes != 0) {
            setPointImageVisibility(true);
            mPointImage.setImageResource(imageRes);
        }
        return this;
    }

    /**
     * A null or empty URL is skipped, leaving the image and its visibility as they were.
     */
    public PointView setPointImageUrl(String imageUrl) {
        if (!TextUtils.isEmpty(imageUrl)) {
            setPointImageVisibility(true);
            ImageHelper.loadImage(mContext, mPointImage, imageUrl);
        }
        return this;
    }

    /**
     * Hidden uses GONE rather than INVISIBLE, so the image takes up no space in the root layout.
     */
    public PointView setPointImageVisibility(boolean visible) {
        if (visible) {
            mPointImage.setVisibility(View.VISIBLE);
        } else {
            mPointImage.setVisibility(View.GONE);
        }
        return this;
    }

    public PointView setPointText(int resId) {
        mPoint.setText(resId);
        return this;
    }

    public PointView setPointText(String text) {
        mPoint.setText(text);
        return this;
    }

    public PointView setPointTextColor(int color) {
        mPoint.setTextColor(color);
        return this;
    }

    /**
     * Uses the same pixel-based sizing as the other text-size setters.
     */
    public PointView setPointTextSize(int dimenId) {
        if (dimenId != 0) {
            mPoint.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                mContext.getResources().getDimensionPixelSize(dimenId));
        }
        return this;
    }

    public PointView setPointUnitText(int resId) {
        mPointUnit.setText(resId);
        return this;
    }

    public PointView setPointUnitText(String text) {
        mPointUnit.setText(text);
        return this;
    }

    public PointView setPointUnitTextColor(int color) {
        mPointUnit.setTextColor(color);
        return this;
    }

    /**
     * Sizes the unit label independently of the point value, in pixels from the dimension
     * resource.
     */
    public PointView setPointUnitTextSize(int dimenId) {
        if (dimenId != 0) {
            mPointUnit.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                mContext.getResources().getDimensionPixelSize(dimenId));
        }
        return this;
    }

    public PointView setTitleText(int resId) {
        mTitle.setText(resId);
        return this;
    }

    public PointView setTitleText(String text) {
        mTitle.setText(text);
        return this;
    }

    public PointView setTitleTextColor(int color) {
        mTitle.setTextColor(color);
        return this;
    }

    /**
     * A 0 id keeps the layout's own title size.
     */
    public PointView setTitleTextSize(int dimenId) {
        if (dimenId != 0) {
            mTitle.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                mContext.getResources().getDimensionPixelSize(dimenId));
        }
        return this;
    }
}
