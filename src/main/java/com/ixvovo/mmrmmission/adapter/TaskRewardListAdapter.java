/*
 * Shows task rewards as a list of mixed rows: section titles, optional descriptions, reward
 * tickets and divider lines. Each item's getViewType picks the row kind through
 * getContentItemViewType. setViewHolder builds and themes the matching holder once, and onBindData
 * fills it. The casts in onBindData rely on the same type always producing the same holder class.
 * Ticket rows carry an image, key-value meta and an optional brand label, and have no tap
 * handling. Divider rows take no per-item data.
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
import com.ixvovo.mmrmmission.MissionDimens;
import com.ixvovo.mmrmmission.MissionLayouts;
import com.ixvovo.mmrmmission.ViewIds;
import com.ixvovo.mmrmmission.model.local.TaskRewardListData;

public class TaskRewardListAdapter extends RecyclerViewBaseAdapter<TaskRewardListData> {

    public TaskRewardListAdapter(Context mcontext) {
        super(mcontext);
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, TaskRewardListData data, int viewType) {
        // The type checks are independent ifs, and the cast is valid only because setViewHolder
        // creates a TaskRewardTitleHolder for type 1. Type 4 and unknown types bind nothing.
        if (viewType == 1) {
            TaskRewardTitleHolder titleHolder = (TaskRewardTitleHolder) holder;
            titleHolder.titleText.setText(data.getTitle());
        }
        if (viewType == 2) {
            TaskRewardDescriptionHolder descriptionHolder = (TaskRewardDescriptionHolder) holder;
            // The description row shows the item's title field. A null or empty value hides the
            // row; otherwise it is shown again.
            if (TextUtils.isEmpty(data.getTitle())) {
                descriptionHolder.descriptionText.setVisibility(View.GONE);
            } else {
                descriptionHolder.descriptionText.setVisibility(View.VISIBLE);
                descriptionHolder.descriptionText.setText(data.getTitle());
            }
        }
        if (viewType == 3) {
            TaskRewardTicketHolder ticketHolder = (TaskRewardTicketHolder) holder;
            // Ticket type 2 shows the image centered on a solid background
            if (data.getTicketType() == 2) {
                ticketHolder.ticketImage.getImageView().setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                // The getColorId result is resolved as a color resource through ContextCompat,
                // while getColor results elsewhere are used as colors directly.
                ticketHolder.imageContainer.setBackgroundColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("foreground_main")));
            } else {
                // Other ticket types crop the image to fill and clear the background, so a holder
                // recycled from a type 2 item loses its solid color.
                ticketHolder.ticketImage.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
                ticketHolder.imageContainer.setBackground(null);
            }
            // The image, title and meta rows are rewritten on every bind. clearKeyValue comes
            // before the set and build calls, so the built rows come from this item's getMeta
            // only.
            ImageHelper.loadImage(mContext, ticketHolder.ticketImage.getImageView(), data.getImageUrl());
            ticketHolder.contentView.setTitleText(data.getTitle());
            ticketHolder.contentView.clearKeyValue();
            ticketHolder.contentView.setKeyValueDataList(data.getMeta());
            ticketHolder.contentView.buildKeyValue();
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

    @Override
    protected int getContentItemViewType(int position) {
        // An empty list yields 0, which setViewHolder maps to the empty layout. Otherwise the
        // item's getViewType decides, e.g. 4 gives a divider.
        if (getDataList().isEmpty()) {
            return 0;
        }
        return getData(position).getViewType();
    }

    // View types: 1 title, 2 description, 3 ticket, 4 divider line, anything else empty
    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(MissionLayouts.mission_view_task_reward_title, parent, false);
                TaskRewardTitleHolder titleHolder = new TaskRewardTitleHolder(view);
                // Title and description colors are set once per holder, since every item uses the
                // same theme color.
                titleHolder.titleText.setTextColor(AppManager.getInstance().getColor("background_text_main"));
                return titleHolder;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(MissionLayouts.mission_view_task_reward_description, parent, false);
                TaskRewardDescriptionHolder descriptionHolder = new TaskRewardDescriptionHolder(view);
                descriptionHolder.descriptionText.setTextColor(AppManager.getInstance().getColor("background_text_second"));
                return descriptionHolder;
            case 3:
                // The ticket row is built in code. It gets theme mask and placeholder mipmaps,
                // single-line key-value items, and an image area sized by the task reward
                // dimension resources.
                TicketView ticketView = new TicketView(mContext);
                ticketView.getDescriptionView().getKeyValueView().setIsItemSingleLine(true);
                ticketView.setLeftLayoutMask(AppManager.getInstance().getMipmapId("img_common_coupon_mask_left"));
                ticketView.setImageResource(AppManager.getInstance().getMipmapId("img_common_placeholder_pic_n"));
                ticketView.setContentViewMask(AppManager.getInstance().getMipmapId("img_common_coupon_mask_right"));
                ticketView.setLeftLayoutSize(mContext.getResources().getDimensionPixelSize(MissionDimens.task_reward_ticket_image_width), mContext.getResources().getDimensionPixelSize(MissionDimens.task_reward_ticket_image_height));
                // Full width and content height are set explicitly, because this root is not
                // inflated against parent like the other rows.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ticketView.getRootLayout().setLayoutParams(layoutParams);
                // The holder finds its views by id inside the TicketView's view, so those ids must
                // exist there.
                return new TaskRewardTicketHolder(ticketView.getView());
            case 4:
                view = LayoutInflater.from(parent.getContext()).inflate(MissionLayouts.mission_view_task_reward_line, parent, false);
                TaskRewardLineHolder lineHolder = new TaskRewardLineHolder(view);
                // The divider color is set once here, and onBindData has no case for type 4.
                lineHolder.dividerLine.setBackgroundColor(AppManager.getInstance().getColor("background_separate_line"));
                return lineHolder;
            // Type 0 from an empty list, and any unknown type, get the empty layout.
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(MissionLayouts.empty_view, parent, false);
                return new RecyclerViewBaseAdapter.EmptyViewHolder(view);
        }
    }

    /**
     * Holds the parts of a ticket row that change per item: the image container, the ticket image
     * and the description view.
     */
    public static class TaskRewardTicketHolder extends RecyclerView.ViewHolder {
        MaskableFrameLayout imageContainer;
        TicketImageView ticketImage;
        TicketDescriptionView contentView;

        public TaskRewardTicketHolder(@NonNull View itemView) {
            super(itemView);
            imageContainer = itemView.findViewById(ViewIds.ticket_view_image_container);
            ticketImage = itemView.findViewById(ViewIds.ticket_image_view);
            contentView = itemView.findViewById(ViewIds.ticket_content_view);
        }
    }

    public static class TaskRewardTitleHolder extends RecyclerView.ViewHolder {
        TextView titleText;

        public TaskRewardTitleHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(ViewIds.task_reward_title);
        }
    }

    public static class TaskRewardDescriptionHolder extends RecyclerView.ViewHolder {
        TextView descriptionText;

        public TaskRewardDescriptionHolder(@NonNull View itemView) {
            super(itemView);
            descriptionText = itemView.findViewById(ViewIds.task_reward_description);
        }
    }

    /**
     * Keeps the divider view so its theme color can be set when the holder is created.
     */
    public static class TaskRewardLineHolder extends RecyclerView.ViewHolder {
        private View dividerLine;

        public TaskRewardLineHolder(@NonNull View itemView) {
            super(itemView);
            dividerLine = itemView.findViewById(ViewIds.task_reward_divider_line);
        }
    }
}
