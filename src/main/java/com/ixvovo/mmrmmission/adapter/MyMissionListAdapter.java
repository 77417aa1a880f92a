/*
 * Shows the user's own missions as cards, each with a title, a duration, a progress view and an
 * optional description. setViewHolder inflates one layout and applies the theme colors and rounded
 * background once per holder. onBindData fills each card with its item's values and links taps to
 * the listener given through setListener, which is read when the tap happens.
 */
package com.ixvovo.mmrmmission.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmmission.MissionLayouts;
import com.ixvovo.mmrmmission.ViewIds;
import com.ixvovo.mmrmmission.model.local.MyMissionListData;
import com.ixvovo.mmrmmission.widget.MissionProgressView;

public class MyMissionListAdapter extends RecyclerViewBaseAdapter<MyMissionListData> {

    public MyMissionListAdapter(Context mcontext) {
        super(mcontext);
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, MyMissionListData data, int viewType) {
        // Only MyMissionViewHolder rows are bound.
        if (holder instanceof MyMissionViewHolder) {
            MyMissionViewHolder myMissionHolder = (MyMissionViewHolder) holder;
            myMissionHolder.titleText.setText(data.getMissionTitle());
            myMissionHolder.durationText.setText(data.getMissionDuration());
            // Progress is set from the item's progress and complete values. Its text is then set
            // separately from getProgressText, which needs the context.
            myMissionHolder.progressView.setProgress(data.getProgress(), data.getComplete());
            myMissionHolder.progressView.setProgressText(data.getProgressText(mContext));
            // A null or empty description hides its line, and a non-empty one shows it again on a
            // recycled holder.
            if (TextUtils.isEmpty(data.getMissionDescription())) {
                myMissionHolder.descriptionText.setVisibility(View.GONE);
            } else {
                myMissionHolder.descriptionText.setVisibility(View.VISIBLE);
                myMissionHolder.descriptionText.setText(data.getMissionDescription());
            }
            // The listener is read when the tap fires, so a null listener makes the tap do
            // nothing.
            myMissionHolder.rootLayout.setOnClickListener(view -> {
                OnMyMissionClickListener currentListener = this.listener;
                if (currentListener != null) {
                    currentListener.onItemClick(data);
                }
            });
        }
    }

    private OnMyMissionClickListener listener;

    public void setListener(OnMyMissionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        // Every type uses the same layout, and the theme colors and background are set once per
        // holder.
        View view = LayoutInflater.from(mContext).inflate(MissionLayouts.mission_view_my_mission_item, parent, false);
        MyMissionViewHolder holder = new MyMissionViewHolder(view);
        holder.rootLayout.setBackground(ThemeDrawables.getInstance().getRoundedBackground());
        holder.titleText.setTextColor(AppManager.getInstance().getColor("common_list_main_text"));
        holder.durationText.setTextColor(AppManager.getInstance().getColor("common_list_second_text"));
        holder.descriptionText.setTextColor(AppManager.getInstance().getColor("common_list_main_text"));
        // setTextChangeWithProgress is turned off once per holder, and onBindData sets the
        // progress text itself on every bind.
        holder.progressView.setTextChangeWithProgress(false);
        return holder;
    }

    public static class MyMissionViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout rootLayout;
        TextView titleText;
        TextView durationText;
        TextView descriptionText;
        MissionProgressView progressView;

        public MyMissionViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(ViewIds.mission_title);
            durationText = itemView.findViewById(ViewIds.mission_duration);
            descriptionText = itemView.findViewById(ViewIds.mission_description);
            progressView = itemView.findViewById(ViewIds.progress_view);
            rootLayout = itemView.findViewById(ViewIds.root_layout);
        }
    }

    public interface OnMyMissionClickListener {
        void onItemClick(MyMissionListData data);
    }
}
