/*
 * Shows one point activity row: feature image, title and redeem type name, with a tinted, labelled
 * mask over the image whenever the status is not opening. Theme colours, the crop scale type and
 * the mask text style are applied once when the holder is built. onBind then sets or clears the
 * mask for each item, because the same holder is rebound to other items.
 */
package com.ixvovo.mmrmbrand.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.model.backend.pointactivity.PointActivityInformationBean;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.widget.TicketImageView;
import com.ixvovo.mmrmbrand.ColorResources;
import com.ixvovo.mmrmbrand.DimenResources;
import com.ixvovo.mmrmbrand.ResourceIds;

/*優惠活動Item內容*/
public class PointActivityViewHolder extends BaseViewHolder<PointActivityInformationBean, OnRecyclerItemClickListener> {

    TextView mTitle;
    TextView mSubTitle;
    LinearLayout mInfoLayout;
    TicketImageView mPhoto;

    public PointActivityViewHolder(View itemView, OnRecyclerItemClickListener listener) {
        super(itemView, listener);
        initView();
    }

    private void initView() {
        mInfoLayout = itemView.findViewById(ResourceIds.info_text_layout);
        mPhoto = itemView.findViewById(ResourceIds.photo);
        mTitle = itemView.findViewById(ResourceIds.title);
        mSubTitle = itemView.findViewById(ResourceIds.subTitle);
        mInfoLayout.setBackgroundColor(AppManager.getInstance().getColor("common_list_background"));
        mTitle.setTextColor(AppManager.getInstance().getColor("common_list_main_text"));
        mSubTitle.setTextColor(AppManager.getInstance().getColor("common_list_second_text"));
        mPhoto.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
        mPhoto.setMaskTextColor(ContextCompat.getColor(itemView.getContext(), ColorResources.mask_text));
        mPhoto.setMaskTextSize(DimenResources.mask_text_size);
        if (getListener() != null) {
            // Only attached when a listener was supplied; getAdapterPosition is read on each tap
            // so it reflects the item currently bound.
            itemView.setOnClickListener(view -> getListener().onItemClick(getAdapterPosition()));
        }
    }


    /**
     * A null status is not equal to opening, so it is treated as needing the mask.
     */
    private boolean isNeedTicketImageMask(String state) {
        if (TextUtils.equals(state, "opening")) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onBind(PointActivityInformationBean pointActivityInformationBean) {
        ImageHelper.loadImage(itemView.getContext(), mPhoto.getImageView(), pointActivityInformationBean.getFeature_image().getUrl());
        mTitle.setText(pointActivityInformationBean.getTitle());
        mSubTitle.setText(pointActivityInformationBean.getRedeemTypeName());
        // Starts empty on each bind, so reused holders never show a stale label.
        String maskText = "";
        if (isNeedTicketImageMask(pointActivityInformationBean.getStatus())) {
            mPhoto.setMaskColor(ContextCompat.getColor(itemView.getContext(), ColorResources.ticket_mask_color));
            // Only unopened and closed map to label strings; other non-opening statuses keep the
            // mask colour with no text.
            switch (pointActivityInformationBean.getStatus()) {
                case "unopened":
                    maskText = itemView.getContext().getString(AppManager.getInstance().getStringId("pointactivitylist_unopened"));
                    break;
                case "closed":
                    maskText = itemView.getContext().getString(AppManager.getInstance().getStringId("pointactivitylist_closed"));
                    break;
                default:
                    break;
            }
        } else {
            // Clears a mask colour left from an earlier bind; the empty text below clears the
            // label.
            mPhoto.clearMaskColor();
        }
        mPhoto.setMaskText(maskText);
    }

}
