/*
 * Shows a list of stores, one row per StoreListData, using a StoreListItem with an optional left
 * store image, an optional brand icon, the store name, address, phone and distance. setViewHolder
 * builds and styles a row, and onBindData fills it and sends row taps to the listener.
 * showDisplayImage is read both when a holder is created (to show the image area) and when it is
 * bound (to load the image), so setShowDisplayImage must be called before rows are created.
 * showIcon is read only at bind time.
 */
package com.ixvovo.mmrmstore.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.model.local.StoreListData;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmstore.ResourceIds;
import com.ixvovo.mmrmstore.storelist.StoreListItem;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 門市列表 Adapter
 *
 */
public class StoreListAdapter extends RecyclerViewBaseAdapter<StoreListData> {

    /**
     * Read on every bind; it is false by default, which hides the brand icon.
     */
    private boolean showIcon;
    /**
     * Read at holder creation and at bind time; holders created before a change keep their old
     * image visibility.
     */
    private boolean showDisplayImage;
    private StoreListListener listener;

    public StoreListAdapter(Context context) {
        super(context);
    }

    public interface StoreListListener {
        void onItemClick(StoreListData storeListData);
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        // Rows are built in code from a StoreListItem rather than inflated, and only its root
        // layout is handed to the holder.
        StoreListItem itemView = new StoreListItem(mContext);
        itemView.setLeftImageVisible(showDisplayImage);
        // Colour names are resolved to resource ids through the theme, then turned into colour
        // values with ContextCompat.
        itemView.setLabelColor(androidx.core.content.ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_list_main_text")));
        itemView.setAddressColor(androidx.core.content.ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_list_second_text")));
        itemView.setTelColor(androidx.core.content.ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_list_second_text")));
        itemView.setDistanceColor(androidx.core.content.ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_list_second_text")));
        // The indicator is always hidden in this list.
        itemView.setIndicatorVisibility(false);
        // The row fills the list's width and takes the height of its content.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        itemView.getRootLayout().setLayoutParams(lp);
        return new StoreListViewHolder(itemView.getRootLayout());
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder viewHolder, StoreListData data, int viewType) {

        StoreListViewHolder holder = (StoreListViewHolder) viewHolder;

        // Both branches are set because holders are recycled and would otherwise keep a previous
        // row's icon state.
        if (showIcon) {
            holder.iconView.setVisibility(View.VISIBLE);
        } else {
            holder.iconView.setVisibility(View.GONE);
        }
        // The brand image is loaded even when the icon is hidden.
        ImageHelper.loadImage(mContext, holder.iconView, data.getBrandImageUrl());
        // The label view shows the store name, not the brand name.
        holder.brandLabel.setText(data.getStoreName());
        holder.addressView.setText(data.getStoreAddress());
        holder.telView.setText(data.getStoreTel());
        holder.distanceView.setText(data.getDistanceText(mContext));
        // When the image area is hidden, nothing is loaded into it. The image gets rounded left
        // corners because it sits at the row's left edge.
        if (showDisplayImage) {
            ImageHelper.loadImageWithCorner(mContext, holder.storeImageView, data.getDisplayImageUrl(), RoundedCornersTransformation.CornerType.LEFT);
        }
        // Unlike the recommended-store list, every tap is reported, with no checked-state filter;
        // a null listener ignores it.
        holder.rootLayout.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(data);
            }
        });
    }

    public void setListener(StoreListListener listener) {
        this.listener = listener;
    }

    public void setShowDisplayImage(boolean showDisplayImage) {
        this.showDisplayImage = showDisplayImage;
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }

    /**
     * Holds the row's child views, found by id inside the root layout passed in from
     * setViewHolder.
     */
    public static class StoreListViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout rootLayout;
        ImageView storeImageView;
        ImageView iconView;
        TextView brandLabel;
        TextView addressView;
        TextView telView;
        TextView distanceView;

        public StoreListViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(ResourceIds.root_layout);
            storeImageView = itemView.findViewById(ResourceIds.store_store_view_image);
            iconView = itemView.findViewById(ResourceIds.icon);
            brandLabel = itemView.findViewById(ResourceIds.label);
            addressView = itemView.findViewById(ResourceIds.store_view_address);
            telView = itemView.findViewById(ResourceIds.store_view_tel);
            distanceView = itemView.findViewById(ResourceIds.store_view_distance);
        }
    }
}
