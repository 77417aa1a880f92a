/*
 * Holds the base for a row made of a left image slot, a content slot and an optional indicator
 * image. Subclasses supply the views through getContentView and getLeftImageView, which the
 * constructor calls once the containers have been looked up. The setters return this for chaining.
 */
package com.ixvovo.mmrmbase.formitem;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvovo.mmrmbase.IdResources;
import com.ixvovo.mmrmbase.LayoutRes;
import com.ixvovo.wmaformview.items.BaseItem;

public abstract class ImageContentView extends BaseItem {

    protected ImageView mIndicator;

    protected ConstraintLayout mRootLayout;

    protected FrameLayout mContentViewContainer;

    protected FrameLayout mLeftImageContainer;

    protected Context mContext;

    public abstract View getContentView();

    public FrameLayout getContentViewContainer() {
        return mContentViewContainer;
    }

    public FrameLayout getLeftImageContainer() {
        return mLeftImageContainer;
    }

    public ConstraintLayout getRootLayout() {
        return mRootLayout;
    }

    public ImageContentView(Context context) {
        super(context);
        mContext = context;
        defineView();
        initView();
    }

    private void defineView() {
        mRootLayout = getView().findViewById(IdResources.root_layout);
        mLeftImageContainer = getView().findViewById(IdResources.left_image);
        mIndicator = getView().findViewById(IdResources.indicator);
        mContentViewContainer = getView().findViewById(IdResources.content_view);
    }

    private void initView() {
        // getContentView and getLeftImageView are called from the base constructor, before the
        // subclass's own field initializers and constructor body run. Their implementations
        // therefore cannot rely on the subclass's fields being set.
        mContentViewContainer.addView(getContentView());

        // Without a left image view an empty ImageView is added as placeholder.
        if (getLeftImageView() != null) {
            mLeftImageContainer.addView(getLeftImageView());
        } else {
            mLeftImageContainer.addView(new ImageView(mContext));
        }
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.formview_item_image_content_view;
    }

    public abstract View getLeftImageView();

    public abstract ImageContentView setImageBitmap(Bitmap bitmap);

    public abstract ImageContentView setImageResource(int resId);

    public ImageContentView setIndicatorImage(int resource) {
        // Id 0 is ignored and the indicator's visibility is left unchanged. Any other id also
        // makes the indicator visible.
        if (resource != 0) {
            setIndicatorVisibility(true);
            mIndicator.setImageResource(resource);
        }
        return this;
    }

    public ImageContentView setIndicatorVisibility(boolean visibility) {
        if (visibility) {
            mIndicator.setVisibility(View.VISIBLE);
        } else {
            mIndicator.setVisibility(View.GONE);
        }
        return this;
    }

    public ImageContentView setItemClickListener(View.OnClickListener onClickListener) {
        // A null listener is ignored, so a listener that was set before cannot be cleared through
        // this method.
        if (onClickListener != null) {
            mRootLayout.setOnClickListener(onClickListener);
        }
        return this;
    }

    public ImageContentView setLeftImageRatio(String ratio) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mLeftImageContainer.getLayoutParams();
        // The ratio uses ConstraintLayout's dimensionRatio format, such as "16:9" or "1:1". The
        // container's existing params are changed in place.
        params.dimensionRatio = ratio;

        return this;
    }
}
