/*
 * Binds coupon records to recycler list rows and shows a loading or finished footer at the end.
 * Each holder is styled once in createCouponViewHolder, then bindCoupon fills it for one coupon.
 * It sets the image with a status mask, an optional transfer tag, the brand icon and label, the
 * title, and text rows from buildKeyValues. Three flags and a click listener set by the host shape
 * the output, and showIcon is read both when holders are created and when they are bound.
 */
package com.ixvovo.mmrmmycoupon;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmbase.widget.TicketDescriptionView;
import com.ixvovo.mmrmbase.widget.TicketImageView;
import com.ixvovo.mmrmmycouponapi.model.local.MyCouponData;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

public class MyCouponListAdapter extends RecyclerViewBaseAdapter<MyCouponData> {

    /**
     * Read when a holder is created, to show or hide the icon and label area, and again on every
     * bind, to load the brand icon and name. Changing it after rows exist leaves already-created
     * holders with their old visibility.
     */
    private boolean showIcon;
    /**
     * Shows the tag only together with a coupon that reports it came from a transfer, and is
     * checked on each bind.
     */
    private boolean showTransferIcon;
    /**
     * False shows the spinner and true shows the end-of-list text. The setter does not notify the
     * adapter, so the footer changes on its next bind.
     */
    private boolean footerDone;
    /**
     * Read at click time rather than bind time, so a listener set after rows are bound still gets
     * clicks. While it is null, taps do nothing.
     */
    private OnCouponClickListener clickListener;

    public MyCouponListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        // The view type is passed through, but every row inflates the same layout.
        return createCouponViewHolder(parent, viewType);
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, MyCouponData data, int viewType) {
        bindCoupon(holder, data, viewType);
    }

    @Override
    protected void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        FooterViewHolder vh = (FooterViewHolder) holder;
        if (footerDone) {
            vh.mProgressBar.setVisibility(View.GONE);
            vh.mFooterText.setVisibility(View.VISIBLE);
            vh.mFooterText.setText(AppManager.getInstance().getStringId("mycouponlist_footer"));
        } else {
            vh.mProgressBar.setVisibility(View.VISIBLE);
            vh.mFooterText.setVisibility(View.GONE);
        }
    }

    public RecyclerView.ViewHolder createCouponViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so that the RecyclerView, not the inflater, attaches
        // the row.
        View view = LayoutInflater.from(mContext).inflate(LayoutIds.mycoupon_view_my_coupon_list_item, parent, false);
        CouponViewHolder holder = new CouponViewHolder(view);
        // Each part is null-checked because findViewById returns null when the layout lacks that
        // id, and bindCoupon repeats the same checks.
        if (holder.ticketImage != null) {
            holder.ticketImage.setBackgroundColor(AppManager.getInstance().getColor("image_placeholder"));
            holder.ticketImage.setMaskTextColor(ContextCompat.getColor(mContext, ColorIds.mask_text));
            holder.ticketImage.setMaskTextSize(DimenIds.l);
            holder.ticketImage.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.ticketImage.setTopRightIconImageRes(AppManager.getInstance().getMipmapId("img_mycoupon_tag_give_n"));
            // 只有轉贈類型的coupon在bindView要控制其visible, 一開始要先GONE
            holder.ticketImage.getTopRightIconImageView().setVisibility(View.GONE);
        }
        if (holder.ticketDescription != null) {
            holder.ticketDescription.setBackgroundResource(AppManager.getInstance().getColorId("common_list_background"));
            holder.ticketDescription.getKeyValueView().setIsItemSingleLine(true);
            holder.ticketDescription.setLabelTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_brand_small_text")));
            holder.ticketDescription.setLabelTextSize(DimenIds.s);
            holder.ticketDescription.setTitleTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_list_main_text")));
            holder.ticketDescription.setTitleTextSize(DimenIds.s);
            holder.ticketDescription.setKeyValueTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_list_second_text")));
            holder.ticketDescription.setKeyValueTextSize(DimenIds.xxs);
            holder.ticketDescription.getTitle().setMaxLines(1);
            holder.ticketDescription.getTitle().setEllipsize(TextUtils.TruncateAt.END);

            // With showIcon false, the whole icon and label container is removed and the remaining
            // content is centered vertically.
            if (showIcon) {
                holder.ticketDescription.getIcon().setVisibility(View.VISIBLE);
                holder.ticketDescription.getLabel().setVisibility(View.VISIBLE);
            } else {
                holder.ticketDescription.getIconLabelContainer().setVisibility(View.GONE);
                holder.ticketDescription.setGravity(Gravity.CENTER_VERTICAL);
            }
        }
        if (holder.ticketContainer != null) {
            holder.ticketContainer.setMask(AppManager.getInstance().getMipmapId("img_mycoupon_list_mask_left"));
        }
        return holder;
    }

    public void bindCoupon(RecyclerView.ViewHolder holder, MyCouponData couponData, int viewType) {
        CouponViewHolder viewHolder = (CouponViewHolder) holder;
        if (viewHolder.ticketImage != null) {
            // The placeholder goes in first so a recycled row doesn't keep the previous coupon's
            // picture while the new bitmap loads. The callback then sets the bitmap with the
            // right-side mask.
            viewHolder.ticketImage.setImageResource(AppManager.getInstance().getMipmapId("img_common_placeholder_pic_n"));

            ImageHelper.loadImageBitmap(mContext, couponData.getCouponImageUrl(), bitmap -> viewHolder.ticketImage.setImageBitmap(bitmap, AppManager.getInstance().getMipmapId("img_mycoupon_list_mask_right")));

            // Any status other than available gets the dim mask. For example, expired shows the
            // mask with the expired label, while an unlisted status shows the mask with empty
            // text. The else branch clears both, so a recycled row loses an earlier mask.
            if (!TextUtils.equals(couponData.getCouponStatus(), "available")) {
                viewHolder.ticketImage.setMaskColor(ContextCompat.getColor(mContext, ColorIds.ticket_mask_color));
                viewHolder.ticketImage.setMaskText(getStatusLabel(couponData.getCouponStatus()));
            } else {
                viewHolder.ticketImage.clearMaskColor();
                viewHolder.ticketImage.setMaskText("");
            }

            // 只有轉贈類型的coupon才需要front icon
            if (couponData.isCouponFromTransferred() && showTransferIcon) {
                viewHolder.ticketImage.getTopRightIconImageView().setVisibility(View.VISIBLE);
            } else {
                viewHolder.ticketImage.getTopRightIconImageView().setVisibility(View.GONE);
            }
        }

        if (viewHolder.ticketDescription != null) {
            // Brand icon and name are filled only when showIcon is set, which matches the
            // container hidden at creation otherwise.
            if (showIcon) {
                ImageHelper.loadImage(mContext, viewHolder.ticketDescription.getIcon(), couponData.getBrandImageUrl());
                viewHolder.ticketDescription.setLabelText(couponData.getBrandName());
            }
            viewHolder.ticketDescription.setTitleText(couponData.getTitle());

            // Old rows are cleared first so a recycled holder drops the previous coupon's lines,
            // and buildKeyValue then renders the list just set.
            viewHolder.ticketDescription.getKeyValueView().clear();
            viewHolder.ticketDescription.getKeyValueView().setKeyTextWidthByTextLength(0);
            viewHolder.ticketDescription.setKeyValueDataList(buildKeyValues(couponData));
            viewHolder.ticketDescription.buildKeyValue();
        }

        if (viewHolder.root != null) {
            // A fresh listener is set on each bind so a tap reports the coupon this row currently
            // shows.
            viewHolder.root.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onCouponClick(couponData);
                }
            });
        }
    }

    /**
     * Maps a status to its localized label, or to an empty string for any unlisted status. The
     * status must not be null, because switching on a null String throws NullPointerException.
     */
    public String getStatusLabel(String status) {
        switch (status) {
            case "expired" -> {
                return mContext.getString(AppManager.getInstance().getStringId("mycouponlist_expired"));
            }
            case "notyet" -> {
                return mContext.getString(AppManager.getInstance().getStringId("mycouponlist_unopened"));
            }
            case "obsolete" -> {
                return mContext.getString(AppManager.getInstance().getStringId("mycouponlist_invalid"));
            }
            case "transferred" -> {
                return mContext.getString(AppManager.getInstance().getStringId("mycouponlist_transferred"));
            }
            case "redeemed" -> {
                return mContext.getString(AppManager.getInstance().getStringId("mycouponlist_used"));
            }
            default -> {
                return "";
            }
        }
    }

    /**
     * Builds the rows under the title and sets only their keys, in the order transfer line,
     * duration, usage line. For example, transferred gives two rows (the receiving account, then
     * the duration). Available or notyet gives the duration plus usage, and expired gives the
     * duration alone.
     */
    public List<KeyValueBean> buildKeyValues(MyCouponData coupon) {
        List<KeyValueBean> keyValues = new ArrayList<>();

        if (TextUtils.equals(coupon.getCouponStatus(), "transferred")) {
            KeyValueBean transferInfo = new KeyValueBean();
            transferInfo.setKey(mContext.getString(AppManager.getInstance().getStringId("mycouponlist_transferredaccount"), coupon.getTransferAccount()));
            keyValues.add(transferInfo);
        }

        KeyValueBean date = new KeyValueBean();
        date.setKey(coupon.getDuration());
        keyValues.add(date);

        if (TextUtils.equals(coupon.getCouponStatus(), "available") || TextUtils.equals(coupon.getCouponStatus(), "notyet")) {
            KeyValueBean useInfo = new KeyValueBean();
            // All-brand coupons use a message that takes only the coupon amount. Otherwise the
            // message takes the usable store count and then the coupon amount, in that argument
            // order.
            useInfo.setKey(coupon.isAll_brands_avaliable() ? mContext.getString(AppManager.getInstance().getStringId("mycouponlist_usageinfoallbrands"), coupon.getCouponAmount()) : mContext.getString(AppManager.getInstance().getStringId("mycouponlist_usageinfo"), coupon.getUsableStoreAmount(), coupon.getCouponAmount()));
            keyValues.add(useInfo);
        }
        return keyValues;
    }


    /**
     * Holds the four views looked up once per inflated row, and any of them may be null if the
     * layout lacks its id.
     */
    public class CouponViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup root;
        public TicketImageView ticketImage;
        public TicketDescriptionView ticketDescription;
        public MaskableFrameLayout ticketContainer;


        public CouponViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(ResourceIds.root_layout);
            ticketImage = itemView.findViewById(ResourceIds.ticket_image);
            ticketDescription = itemView.findViewById(ResourceIds.ticket_description);
            ticketContainer = itemView.findViewById(ResourceIds.ticket_description_container);
        }
    }

    /**
     * Called with the bound coupon when a row's root view is tapped.
     */
    public interface OnCouponClickListener {
        void onCouponClick(MyCouponData couponData);
    }

    public void setOnCouponClickListener(OnCouponClickListener listener) {
        clickListener = listener;
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }

    public void setFooterDone(boolean footerDone) {
        this.footerDone = footerDone;
    }

    public void setShowTransferIcon(boolean showTransferIcon) {
        this.showTransferIcon = showTransferIcon;
    }
}
