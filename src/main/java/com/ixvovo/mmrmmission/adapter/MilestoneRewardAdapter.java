/*
 * Shows milestone rewards as a list of mixed rows: section titles, optional status lines and
 * reward tickets. Each item's getViewType picks the row kind, and getContentItemViewType passes it
 * on. setViewHolder then builds and themes a matching holder once, and onBindData fills it for
 * each position. The casts in onBindData rely on the same type always producing the same holder
 * class. Ticket rows send taps to the listener given through setListener, which is read at the
 * moment of the tap. Settings that differ between items are written in both branches, so a
 * recycled holder keeps nothing from its previous item.
 */
package com.ixvovo.mmrmmission.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.ixvovo.mmrmbase.formitem.TicketView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmbase.widget.TicketDescriptionView;
import com.ixvovo.mmrmbase.widget.TicketImageView;
import com.ixvovo.mmrmmission.MissionColors;
import com.ixvovo.mmrmmission.MissionDimens;
import com.ixvovo.mmrmmission.MissionLayouts;
import com.ixvovo.mmrmmission.ViewIds;
import com.ixvovo.mmrmmission.model.local.MilestoneRewardListData;

public class MilestoneRewardAdapter extends RecyclerViewBaseAdapter<MilestoneRewardListData> {

    public MilestoneRewardAdapter(Context mcontext) {
        super(mcontext);
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, MilestoneRewardListData data, int viewType) {
        // The type checks are separate ifs, and at most one can match. The cast holds only because
        // setViewHolder returns a MilestoneRewardTitleHolder for type 1. Types other than 1, 2 and
        // 3 bind nothing here.
        if (viewType == 1) {
            MilestoneRewardTitleHolder titleHolder = (MilestoneRewardTitleHolder) holder;
            titleHolder.titleText.setText(data.getTitle());
        }
        if (viewType == 2) {
            MilestoneRewardStatusHolder statusHolder = (MilestoneRewardStatusHolder) holder;
            // A null or empty title hides the status line. The else branch shows it again, which a
            // recycled holder hidden by an earlier item needs.
            if (TextUtils.isEmpty(data.getTitle())) {
                statusHolder.statusText.setVisibility(View.GONE);
            } else {
                statusHolder.statusText.setVisibility(View.VISIBLE);
                statusHolder.statusText.setText(data.getTitle());
            }
        }
        if (viewType == 3) {
            MilestoneRewardTicketHolder ticketHolder = (MilestoneRewardTicketHolder) holder;
            // Ticket type 2 shows the image centered on a solid background
            if (data.getTicketType() == 2) {
                ticketHolder.ticketImage.getImageView().setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                // The getColorId result is resolved as a color resource through ContextCompat,
                // unlike getColor, whose result goes straight to setTextColor.
                ticketHolder.imageContainer.setBackgroundColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("foreground_main")));
            } else {
                // Other ticket types crop the image to fill and drop the background color a type 2
                // item may have left on this holder.
                ticketHolder.ticketImage.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
                ticketHolder.imageContainer.setBackground(null);
            }
            // The image loads on every bind. The mask color and this item's reward status image
            // are then set on the same TicketImageView.
            ImageHelper.loadImage(mContext, ticketHolder.ticketImage.getImageView(), data.getImageUrl());
            ticketHolder.ticketImage.setMaskColor(ContextCompat.getColor(mContext, MissionColors.ticket_mask_color));
            ticketHolder.ticketImage.setMaskImage(data.getRewardStatusImage());
            ticketHolder.contentView.setTitleText(data.getTitle().toString());
            // clearKeyValue runs before the meta list is set and built, so the rows shown on a
            // reused holder come from this item's getMeta alone.
            ticketHolder.contentView.clearKeyValue();
            ticketHolder.contentView.setKeyValueDataList(data.getMeta());
            ticketHolder.contentView.buildKeyValue();
            // The lambda captures this bind's data but reads the listener field only when tapped.
            // A listener set after binding still receives the tap, and a null one makes the tap do
            // nothing. Each bind replaces the previous click listener.
            ticketHolder.itemView.setOnClickListener(view -> {
                OnMilestoneRewardClickListener currentListener = this.listener;
                if (currentListener != null) {
                    currentListener.onItemClick(data);
                }
            });
            // The brand name and icon are filled only when isBrandVisibility is true; otherwise
            // the whole icon-label container is hidden.
            if (data.isBrandVisibility()) {
                ticketHolder.contentView.getIconLabelContainer().setVisibility(View.VISIBLE);
                ticketHolder.contentView.setLabelText(data.getBrandName());
                ImageHelper.loadImage(mContext, ticketHolder.contentView.getIcon(), data.getBrandImageUrl());
            } else {
                ticketHolder.contentView.getIconLabelContainer().setVisibility(View.GONE);
            }
        }
    }

    /**
     * Receives ticket taps. It is null until setListener is called and may be set back to null.
     */
    private OnMilestoneRewardClickListener listener;

    public void setListener(OnMilestoneRewardClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getContentItemViewType(int position) {
        // An empty list yields 0, which setViewHolder turns into the empty layout. Otherwise the
        // item's own getViewType decides, e.g. 3 gives a ticket row.
        if (getDataList().isEmpty()) {
            return 0;
        }
        return getData(position).getViewType();
    }

    // View types: 1 title, 2 status, 3 ticket, anything else empty
    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 1:
                // Title and status colors are set once per holder, since every item uses the same
                // theme color.
                view = LayoutInflater.from(parent.getContext()).inflate(MissionLayouts.mission_view_milestone_reward_title, parent, false);
                MilestoneRewardTitleHolder titleHolder = new MilestoneRewardTitleHolder(view);
                titleHolder.titleText.setTextColor(AppManager.getInstance().getColor("background_text_main"));
                return titleHolder;
            case 3:
                // The ticket row is built in code rather than inflated. Its side masks and
                // placeholder come from theme mipmaps, its key-value items are single-line, and
                // its image area takes the milestone dimension sizes.
                TicketView ticketView = new TicketView(mContext);
                ticketView.getDescriptionView().getKeyValueView().setIsItemSingleLine(true);
                ticketView.setLeftLayoutMask(AppManager.getInstance().getMipmapId("img_common_coupon_mask_left"));
                ticketView.setImageResource(AppManager.getInstance().getMipmapId("img_common_placeholder_pic_n"));
                ticketView.setContentViewMask(AppManager.getInstance().getMipmapId("img_common_coupon_mask_right"));
                ticketView.setLeftLayoutSize(mContext.getResources().getDimensionPixelSize(MissionDimens.milestone_reward_ticket_image_width), mContext.getResources().getDimensionPixelSize(MissionDimens.milestone_reward_ticket_image_height));
                // Full width and content height are set explicitly, because this root is not
                // inflated against parent the way the other rows are.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ticketView.getRootLayout().setLayoutParams(layoutParams);
                // The holder finds its views by id inside the TicketView's view, so those ids must
                // exist there.
                return new MilestoneRewardTicketHolder(ticketView.getView());
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(MissionLayouts.mission_view_milestone_reward_status, parent, false);
                MilestoneRewardStatusHolder statusHolder = new MilestoneRewardStatusHolder(view);
                statusHolder.statusText.setTextColor(AppManager.getInstance().getColor("background_text_second"));
                return statusHolder;
            // Type 0 from an empty list, and any unknown type, get the empty layout, which
            // onBindData leaves untouched.
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(MissionLayouts.empty_view, parent, false);
                return new RecyclerViewBaseAdapter.EmptyViewHolder(view);
        }
    }

    /**
     * Holds the parts of a ticket row that change per item: the image container, the masked ticket
     * image and the description with its key-value rows and brand label.
     */
    public static class MilestoneRewardTicketHolder extends RecyclerView.ViewHolder {
        MaskableFrameLayout imageContainer;
        TicketImageView ticketImage;
        TicketDescriptionView contentView;

        public MilestoneRewardTicketHolder(@NonNull View itemView) {
            super(itemView);
            imageContainer = itemView.findViewById(ViewIds.ticket_view_image_container);
            ticketImage = itemView.findViewById(ViewIds.ticket_image_view);
            contentView = itemView.findViewById(ViewIds.ticket_content_view);
        }
    }

    public static class MilestoneRewardTitleHolder extends RecyclerView.ViewHolder {
        TextView titleText;

        public MilestoneRewardTitleHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(ViewIds.milestone_reward_title);
        }
    }

    public static class MilestoneRewardStatusHolder extends RecyclerView.ViewHolder {
        TextView statusText;

        public MilestoneRewardStatusHolder(@NonNull View itemView) {
            super(itemView);
            statusText = itemView.findViewById(ViewIds.milestone_reward_status);
        }
    }

    /**
     * Called with the tapped ticket item's data.
     */
    public interface OnMilestoneRewardClickListener {
        void onItemClick(MilestoneRewardListData data);
    }
}
