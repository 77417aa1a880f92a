/*
 * Shows the user's achievements as a list of image tiles. setViewHolder inflates the same tile
 * layout for every view type. onBindData loads each item's image URL into a tile and routes tile
 * taps to the listener given through setListener, which is read when the tap happens.
 */
package com.ixvovo.mmrmmission.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmmission.MissionLayouts;
import com.ixvovo.mmrmmission.ViewIds;
import com.ixvovo.mmrmmission.model.local.MyAchievementListData;

public class MyAchievementListAdapter extends RecyclerViewBaseAdapter<MyAchievementListData> {

    public MyAchievementListAdapter(Context mcontext) {
        super(mcontext);
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, MyAchievementListData data, int viewType) {
        // Only MyAchievementViewHolder rows are bound. The URL is read through the item's getImage
        // object.
        if (holder instanceof MyAchievementViewHolder) {
            MyAchievementViewHolder myAchievementViewHolder = (MyAchievementViewHolder) holder;
            ImageHelper.loadImage(
                    mContext,
                    myAchievementViewHolder.achievementImage,
                    data.getImage().getUrl());
            // A null listener at tap time makes the tap do nothing. Each bind replaces the earlier
            // click listener with one for this item.
            myAchievementViewHolder.rootLayout.setOnClickListener(view -> {
                OnMyAchievementClickListener currentListener = this.listener;
                if (currentListener != null) {
                    currentListener.onItemClick(data);
                }
            });
        }
    }

    /**
     * Receives tile taps; it is null until setListener is called.
     */
    private OnMyAchievementClickListener listener;

    public void setListener(OnMyAchievementClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same achievement tile layout, with no extra styling.
        View view = LayoutInflater.from(mContext).inflate(MissionLayouts.mission_view_my_achievement_item, parent, false);
        MyAchievementViewHolder holder = new MyAchievementViewHolder(view);
        return holder;
    }

    public static class MyAchievementViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout rootLayout;
        private ImageView achievementImage;

        public MyAchievementViewHolder(@NonNull View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(ViewIds.root_layout);
            achievementImage = itemView.findViewById(ViewIds.achievement_image);
        }

    }

    public interface OnMyAchievementClickListener {
        void onItemClick(MyAchievementListData data);
    }
}
