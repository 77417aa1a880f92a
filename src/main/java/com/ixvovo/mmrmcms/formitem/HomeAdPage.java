/*
 * Wraps one ad page as a form-view item. The constructor looks up each child view once by ViewIds
 * and gives the ad image a placeholder colour from the theme. After that, every setter changes one
 * view and returns this. Images load through ImageHelper: the ad image plain and the brand image
 * rounded. The visibility setters toggle whole containers for the brand image and description, but
 * single views for the subtitle and date.
 */
package com.ixvovo.mmrmcms.formitem;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmcms.AppLayouts;
import com.ixvovo.mmrmcms.ViewIds;
import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.wmaformview.items.BaseItem;

/**
 * One page of the home ad carousel: the ad image with title, description, date caption and the
 * brand image and label. The setters chain, so a page is built in one expression.
 */
public class HomeAdPage extends BaseItem {

    /**
     * Kept so the image setters can pass it to ImageHelper after construction.
     */
    private Context mContext;
    private ConstraintLayout mRootLayout;
    private ImageView mAdImage, mBrandImage;
    private View mBrandImageContainer, mDescriptionContainer;
    private TextView mTitleText, mSubtitleText, mDescriptionText, mDateText;

    public HomeAdPage(Context context) {
        super(context);
        mContext = context;
        // getView() must already hold this item's inflated layout at this point. These lookups run
        // only once, and every setter relies on the fields they fill.
        mRootLayout = getView().findViewById(ViewIds.root_layout);
        mAdImage = getView().findViewById(ViewIds.ad_image);
        mBrandImage = getView().findViewById(ViewIds.ad_brand_image);
        mBrandImageContainer = getView().findViewById(ViewIds.ad_brand_image_container);
        mDescriptionContainer = getView().findViewById(ViewIds.ad_description_container);
        mTitleText = getView().findViewById(ViewIds.ad_title);
        mSubtitleText = getView().findViewById(ViewIds.ad_subtitle);
        mDescriptionText = getView().findViewById(ViewIds.ad_description);
        mDateText = getView().findViewById(ViewIds.ad_date);
        // The colour fills the image area until an image is drawn over it.
        mAdImage.setBackgroundColor(AppManager.getInstance().getColor("image_placeholder"));
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return AppLayouts.cms_view_home_ad_page;
    }

    public ConstraintLayout getRootLayout() {
        return mRootLayout;
    }

    /**
     * A ConstraintLayout ratio such as "16:9"; an empty one keeps the layout's own.
     */
    public HomeAdPage setImageDimenRatio(String ratio) {
        // A null or empty ratio leaves the layout's own ratio. Otherwise the params are set back
        // on the view, so the new ratio takes effect on the next layout pass.
        if (!TextUtils.isEmpty(ratio)) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mAdImage.getLayoutParams();
            params.dimensionRatio = ratio;
            mAdImage.setLayoutParams(params);
        }
        return this;
    }

    public HomeAdPage setAdImage(FeatureImage image) {
        // getUrl is called on the image directly, so the image must be non-null.
        ImageHelper.loadImage(mContext, mAdImage, image.getUrl());
        return this;
    }

    public HomeAdPage setTitleText(String title) {
        mTitleText.setText(title);
        return this;
    }

    public HomeAdPage setDescriptionText(String description) {
        mDescriptionText.setText(description);
        return this;
    }

    public HomeAdPage setBrandImage(FeatureImage image) {
        // Rounded, unlike the ad image; as above, getUrl is called directly, so the image must be
        // non-null.
        ImageHelper.loadRoundImage(mContext, mBrandImage, image.getUrl(), true);
        return this;
    }

    public HomeAdPage setBrandImageVisibility(boolean visible) {
        // GONE rather than INVISIBLE, so the container gives up its space and the layout closes
        // the gap.
        mBrandImageContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public HomeAdPage setSubtitleText(String subtitle) {
        mSubtitleText.setText(subtitle);
        return this;
    }

    /**
     * The drawable sits left of the brand label.
     */
    public HomeAdPage setSubtitleDrawable(Drawable drawable) {
        mSubtitleText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        return this;
    }

    public HomeAdPage setSubtitleVisibility(boolean visible) {
        mSubtitleText.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public HomeAdPage setAdDescriptionVisibility(boolean visible) {
        // Hides the whole description container, not just the description text inside it.
        mDescriptionContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public HomeAdPage setDateVisibility(boolean visible) {
        mDateText.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public HomeAdPage setOnClickListener(View.OnClickListener listener) {
        // The listener sits on the root, so a tap anywhere on the page fires it unless a child
        // view handles the click itself.
        mRootLayout.setOnClickListener(listener);
        return this;
    }
}
