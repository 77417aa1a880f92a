/*
 * Shows a point reward as an image-and-content row: a square ticket image on the left and a title
 * and expiry date on the right. The base class asks for getContentView and getLeftImageView, and
 * each of these inflates its layout on first call and caches the views. The text setters need
 * getContentView to have run, and the image setters need getLeftImageView to have run, because
 * until then the views they use are null.
 */
package com.ixvovo.mmrmreward.pointview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.ixvovo.mmrmbase.formitem.ImageContentView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.widget.TicketImageView;
import com.ixvovo.mmrmreward.RewardDimenResources;
import com.ixvovo.mmrmreward.RewardLayoutResources;
import com.ixvovo.mmrmreward.ViewIds;

public class PointRewardView extends ImageContentView {
    private View contentView;
    private TextView expirationText;
    private MaskableFrameLayout imageFrame;
    private TicketImageView ticketImage;
    private TextView titleText;

    public PointRewardView(Context context) {
        super(context);
        // Turns off the base class indicator for this row type.
        setIndicatorVisibility(false);
    }

    private void setContentView() {
        getContentViewContainer().setBackgroundResource(AppManager.getInstance().getMipmapId("img_common_coupon_mask_right"));
        // attachToRoot is false, so the view is only returned here, and the container gets it from
        // whoever calls getContentView.
        this.contentView = LayoutInflater.from(this.mContext).inflate(RewardLayoutResources.reward_view_reward_detail_point_content, getContentViewContainer(), false);
        this.titleText = this.contentView.findViewById(ViewIds.point_title);
        this.expirationText = this.contentView.findViewById(ViewIds.point_expiration_date);
        this.titleText.setTextColor(AppManager.getInstance().getColor("common_list_main_text"));
        this.expirationText.setTextColor(AppManager.getInstance().getColor("common_list_second_text"));
    }

    private void setLeftLayout() {
        // The cast needs the root of this layout to be a MaskableFrameLayout.
        this.imageFrame = (MaskableFrameLayout) LayoutInflater.from(this.mContext).inflate(RewardLayoutResources.reward_view_reward_detail_point_image, getLeftImageContainer(), false);
        this.ticketImage = this.imageFrame.findViewById(ViewIds.reward_detail_point_view_image);
        // The cast needs the ticket's inner ImageView to sit in a RelativeLayout, or it throws
        // ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.ticketImage.getImageView().getLayoutParams();
        layoutParams.width = this.mContext.getResources().getDimensionPixelSize(RewardDimenResources.reward_point_view_icon_size);
        // Reads resources through mContext, so getLeftImageView() does not depend on
        // getContentView() having run first.
        layoutParams.height = this.mContext.getResources().getDimensionPixelSize(RewardDimenResources.reward_point_view_icon_size);
        // Centers the resized icon inside the ticket so any leftover space is split evenly.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.ticketImage.setBackgroundColor(ContextCompat.getColor(this.mContext, AppManager.getInstance().getColorId("foreground_main")));
    }

    public PointRewardView setExpirationDate(String str) {
        // expirationText is null until getContentView has run.
        this.expirationText.setText(str);
        return this;
    }

    public PointRewardView setTitleText(String str) {
        this.titleText.setText(str);
        return this;
    }

    @Override
    public View getContentView() {
        // The null check inflates the content layout only once per view instance.
        if (this.contentView == null) {
            setContentView();
        }
        return this.contentView;
    }

    @Override
    public MaskableFrameLayout getLeftImageView() {
        // It checks ticketImage but returns imageFrame; setLeftLayout assigns both together, so
        // they are null or set as a pair.
        if (this.ticketImage == null) {
            setLeftLayout();
        }
        return this.imageFrame;
    }

    public TicketImageView getTicketImageView() {
        // Returns null if getLeftImageView has not run yet.
        return this.ticketImage;
    }

    @Override
    public PointRewardView setImageBitmap(Bitmap bitmap) {
        // ticketImage must already exist, so getLeftImageView has to run first.
        this.ticketImage.setImageBitmap(bitmap);
        return this;
    }

    @Override
    public PointRewardView setImageResource(int resId) {
        this.ticketImage.setImageResource(resId);
        return this;
    }

    public PointRewardView setImageUrl(String str) {
        // The same point placeholder mipmap id is passed for both trailing arguments of loadImage.
        ImageHelper.loadImage(this.mContext, this.ticketImage.getImageView(), str, AppManager.getInstance().getMipmapId("img_common_placeholder_point_n"), AppManager.getInstance().getMipmapId("img_common_placeholder_point_n"));
        return this;
    }
}
