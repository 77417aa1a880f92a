/*
 * Shows missions as cards, each with a top-rounded image, a status mask, a title, a duration and
 * an optional description. setViewHolder inflates one item layout and applies the theme colors,
 * background and mask styling once per holder. onBindData then writes the values for each item and
 * resets everything that varies, so recycled cards show the right state. Card taps go to the
 * listener given through setListener, which is looked up when the tap happens.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmbase.widget.TicketImageView;
import com.ixvovo.mmrmmission.MissionColors;
import com.ixvovo.mmrmmission.MissionDimens;
import com.ixvovo.mmrmmission.MissionLayouts;
import com.ixvovo.mmrmmission.ViewIds;
import com.ixvovo.mmrmmission.model.local.MissionListData;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MissionListAdapter extends RecyclerViewBaseAdapter<MissionListData> {

    public MissionListAdapter(Context mcontext) {
        super(mcontext);
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, MissionListData data, int viewType) {
        // Only MissionViewHolder rows are bound; any other holder is left as it is.
        if (holder instanceof MissionViewHolder) {
            MissionViewHolder missionHolder = (MissionViewHolder) holder;
            // The image is loaded with only its top corners rounded.
            ImageHelper.loadImageWithCorner(
                    mContext,
                    missionHolder.ticketImage.getImageView(),
                    data.getImageUrl(),
                    RoundedCornersTransformation.CornerType.TOP
            );
            // Unopened missions get the mask color over the image. Others clear it, which a holder
            // recycled from an unopened mission needs.
            if (data.isUnopened()) {
                missionHolder.ticketImage.setMaskColor(ContextCompat.getColor(mContext, MissionColors.ticket_mask_color));
            } else {
                missionHolder.ticketImage.clearMaskColor();
            }
            // Every item sets the mask text from getStatusName, whether it is opened or not.
            missionHolder.ticketImage.setMaskText(data.getStatusName(mContext));
            missionHolder.titleText.setText(data.getMissionTitle());
            missionHolder.durationText.setText(data.getMissionDuration());
            // A null or empty description hides its line, and a non-empty one shows it again.
            if (TextUtils.isEmpty(data.getMissionDescription())) {
                missionHolder.descriptionText.setVisibility(View.GONE);
            } else {
                missionHolder.descriptionText.setVisibility(View.VISIBLE);
                missionHolder.descriptionText.setText(data.getMissionDescription());
            }
            // The listener is read when the tap fires, so a null listener makes the tap a no-op.
            // The captured data is this bind's item.
            missionHolder.rootLayout.setOnClickListener(view -> {
                OnMissionClickListener currentListener = this.listener;
                if (currentListener != null) {
                    currentListener.onItemClick(data);
                }
            });
        }
    }

    private OnMissionClickListener listener;

    public void setListener(OnMissionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same mission item layout.
        View view = LayoutInflater.from(mContext).inflate(MissionLayouts.mission_view_mission_item, parent, false);
        MissionViewHolder holder = new MissionViewHolder(view);
        // Theme styling is done here, once per holder, instead of on every bind.
        holder.rootLayout.setBackground(ThemeDrawables.getInstance().getRoundedBackground());
        holder.titleText.setTextColor(AppManager.getInstance().getColor("common_list_main_text"));
        holder.durationText.setTextColor(AppManager.getInstance().getColor("common_list_second_text"));
        holder.descriptionText.setTextColor(AppManager.getInstance().getColor("common_list_main_text"));
        holder.ticketImage.setMaskTextSize(MissionDimens.l);
        holder.ticketImage.setMaskTextColor(ContextCompat.getColor(mContext, MissionColors.mask_text));
        holder.ticketImage.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The mask corner radius comes from the common_padding_5 dimension.
        holder.ticketImage.setMaskCorner(2, mContext.getResources().getDimensionPixelSize(MissionDimens.common_padding_5));
        return holder;
    }

    /**
     * Views of one mission card, found by id in the inflated layout. They are package-private so
     * the adapter can set them directly.
     */
    public static class MissionViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout rootLayout;
        TicketImageView ticketImage;
        TextView titleText;
        TextView durationText;
        TextView descriptionText;

        public MissionViewHolder(@NonNull View itemView) {
            super(itemView);
            ticketImage = itemView.findViewById(ViewIds.ticket_image);
            titleText = itemView.findViewById(ViewIds.mission_title);
            durationText = itemView.findViewById(ViewIds.mission_duration);
            descriptionText = itemView.findViewById(ViewIds.mission_description);
            rootLayout = itemView.findViewById(ViewIds.root_layout);
        }
    }

    public interface OnMissionClickListener {
        void onItemClick(MissionListData data);
    }
}
