/*
 * Themed list row with a left image, a title and a subtitle, built on ImageContentView.
 * getContentView and getLeftImageView build a fresh view on every call and keep it in a field. The
 * fluent setters write to those fields, so each setter needs its matching getter to have run
 * first, or the field is still null. Image setters go to the left image view, and the text setters
 * go to the inflated title and subtitle views.
 */
package com.ixvovo.mmrmcms.formitem;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvovo.mmrmbase.formitem.ImageContentView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;
import com.ixvovo.mmrmbase.widget.TicketImageView;
import com.ixvovo.mmrmcms.AppDimens;
import com.ixvovo.mmrmcms.AppLayouts;
import com.ixvovo.mmrmcms.ViewIds;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CMSPageLinkItem extends ImageContentView {

    private LinearLayout mContentView;
    private TicketImageView mImageView;
    private TextView mTitleText, mSubtitleText;

    public CMSPageLinkItem(Context context) {
        super(context);
        // The root gets the theme's rounded background, and the right side shows the theme's
        // right-pointing indicator icon.
        getRootLayout().setBackground(ThemeDrawables.getInstance().getRoundedBackground());
        setIndicatorImage(AppManager.getInstance().getMipmapId("btn_listcore_indicatorright_std_n"));
    }

    private LinearLayout setContentView() {
        // The container is passed only so the inflated layout gets matching layout params;
        // attachToRoot is false, so whoever calls getContentView must add the view itself.
        mContentView = (LinearLayout) LayoutInflater.from(mContext).inflate(AppLayouts.cms_view_cms_page_link_item_content, getContentViewContainer(), false);
        mTitleText = mContentView.findViewById(ViewIds.title);
        mSubtitleText = mContentView.findViewById(ViewIds.subtitle);
        return mContentView;
    }

    private TicketImageView setLeftImageView() {
        // Width and height both use the same dimension, so the image slot is square and
        // CENTER_CROP fills it.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(mContext.getResources().getDimensionPixelSize(AppDimens.cms_page_link_item_image_size),
                mContext.getResources().getDimensionPixelSize(AppDimens.cms_page_link_item_image_size));
        mImageView = new TicketImageView(mContext);
        mImageView.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
        mImageView.setLayoutParams(lp);
        return mImageView;
    }

    @Override
    public LinearLayout getContentView() {
        return setContentView();
    }

    @Override
    public TicketImageView getLeftImageView() {
        return setLeftImageView();
    }

    @Override
    public CMSPageLinkItem setImageBitmap(Bitmap bitmap) {
        mImageView.setImageBitmap(bitmap);
        return this;
    }

    @Override
    public CMSPageLinkItem setImageResource(int resource) {
        mImageView.setImageResource(resource);
        return this;
    }

    public CMSPageLinkItem setImageUrl(String url) {
        // Only the left corners are rounded; the load runs through ImageHelper into the inner
        // ImageView of the ticket view.
        ImageHelper.loadImageWithCorner(mContext, mImageView.getImageView(), url, RoundedCornersTransformation.CornerType.LEFT);
        return this;
    }

    public CMSPageLinkItem setSubtitleText(int resId) {
        mSubtitleText.setText(resId);
        return this;
    }

    public CMSPageLinkItem setSubtitleText(String subtitle) {
        mSubtitleText.setText(subtitle);
        return this;
    }

    public CMSPageLinkItem setSubtitleTextColor(int color) {
        mSubtitleText.setTextColor(color);
        return this;
    }

    public CMSPageLinkItem setTitleText(int resId) {
        mTitleText.setText(resId);
        return this;
    }

    public CMSPageLinkItem setTitleText(String title) {
        mTitleText.setText(title);
        return this;
    }

    public CMSPageLinkItem setTitleTextColor(int color) {
        mTitleText.setTextColor(color);
        return this;
    }

}
