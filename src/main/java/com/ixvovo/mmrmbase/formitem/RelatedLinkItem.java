/*
 * Shows a related-link card with a left image, a title and a subtitle, inside the layout that
 * ImageContentView provides. The getContentView and getLeftImageView overrides build these views
 * on demand and keep references to them, and the image and text setters write to those kept views.
 * After the super call, the constructor applies the theme's rounded panel background and a right
 * indicator image.
 */
package com.ixvovo.mmrmbase.formitem;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvovo.mmrmbase.DimenRes;
import com.ixvovo.mmrmbase.IdResources;
import com.ixvovo.mmrmbase.LayoutRes;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class RelatedLinkItem extends ImageContentView {

    private ImageView mImageView;
    private TextView mTitleText;
    private TextView mSubtitleText;

    private LinearLayout mContentView;

    public RelatedLinkItem(Context context) {
        super(context);
        getRootLayout().setBackground(ThemeDrawables.getInstance().getRoundedPanelBackground());
        setIndicatorImage(AppManager.getInstance().getMipmapId("btn_listcore_indicatorright_std_n"));
    }

    /**
     * Each call inflates a new content view, taking layout params from the container without
     * attaching to it, and re-binds mTitleText and mSubtitleText. The text setters therefore act
     * on the most recently returned view.
     */
    private LinearLayout setContentView() {
        mContentView = (LinearLayout) LayoutInflater.from(mContext).inflate(LayoutRes.view_brand_related_link_content,getContentViewContainer(), false);
        mTitleText = mContentView.findViewById(IdResources.title);
        mTitleText.setTextColor(AppManager.getInstance().getColor("common_list_main_text"));
        mSubtitleText = mContentView.findViewById(IdResources.subtitle);
        mSubtitleText.setTextColor(AppManager.getInstance().getColor("common_list_second_text"));
        return mContentView;
    }

    private ImageView setLeftImageView() {
        // The image size comes from dimension resources, and CENTER_CROP fills that fixed box and
        // crops any overflow.
        FrameLayout.LayoutParams imageLayoutParams = new FrameLayout.LayoutParams(
                mContext.getResources().getDimensionPixelSize(DimenRes.related_link_item_image_width),
                mContext.getResources().getDimensionPixelSize(DimenRes.related_link_item_image_height));
        mImageView = new ImageView(mContext);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mImageView.setLayoutParams(imageLayoutParams);
        return mImageView;
    }

    @Override
    public View getContentView() {
        return setContentView();
    }

    @Override
    public View getLeftImageView() {
        return setLeftImageView();
    }

    @Override
    public ImageContentView setImageBitmap(Bitmap bitmap) {
        // mImageView is only assigned in setLeftImageView, so these setters need getLeftImageView
        // to have been called first; before that they throw NullPointerException.
        mImageView.setImageBitmap(bitmap);
        return this;
    }

    @Override
    public ImageContentView setImageResource(int resId) {
        mImageView.setImageResource(resId);
        return this;
    }

    public RelatedLinkItem setImageUrl(String url) {
        // Only the left corners are rounded.
        ImageHelper.loadImageWithCorner(mContext, mImageView, url, RoundedCornersTransformation.CornerType.LEFT);
        return this;
    }

    public RelatedLinkItem setTitleText(int resId) {
        mTitleText.setText(resId);
        return this;
    }

    public RelatedLinkItem setTitleText(String text) {
        mTitleText.setText(text);
        return this;
    }

    public RelatedLinkItem setSubtitleText(int resId) {
        mSubtitleText.setText(resId);
        return this;
    }

    public RelatedLinkItem setSubtitleText(String text) {
        mSubtitleText.setText(text);
        return this;
    }

}
