/*
 * Shows a selectable list of recommended stores, one row per RecommendStoreListData, with an
 * optional brand icon, a brand title, the store name, address, distance and a radio button.
 * setViewHolder inflates a row and applies theme colours once per holder, and onBindData fills it
 * from the item on every bind and wires taps to the listener. setListener and setIconVisible only
 * store state that onBindData reads at bind time, so they affect rows bound after they are called.
 * The adapter never changes an item's checked flag itself; it only reports taps on unchecked rows.
 */
package com.ixvovo.mmrmstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmstore.LayoutRes;
import com.ixvovo.mmrmstore.ResourceIds;
import com.ixvovo.mmrmstore.model.local.RecommendStoreListData;
import com.ixvovo.mmrmstore.theme.color.ColorManager;

/**
 * 推薦門市列表 Adapter
 *
 */
public class RecommendStoreAdapter extends RecyclerViewBaseAdapter<RecommendStoreListData> {

    /**
     * Receives taps on unchecked rows; while it is null, taps are ignored.
     */
    private RecommendStoreListener listener;
    /**
     * Starts false, so brand icons stay hidden until setIconVisible(true) is called.
     */
    private boolean isShowIcon;

    public RecommendStoreAdapter(Context context) {
        super(context);
    }

    public interface RecommendStoreListener {
        void onItemClick(RecommendStoreListData listData);
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row to the list itself; the
        // parent is passed only so the layout params are resolved.
        View view = LayoutInflater.from(mContext).inflate(LayoutRes.store_view_recommend_store_item, parent, false);

        RecommendStoreViewHolder holder = new RecommendStoreViewHolder(view);
        // The background and text colours do not depend on the item, so they are applied once here
        // rather than on every bind.
        holder.rootLayout.setBackground(ThemeDrawables.getInstance().getRoundedBackground());
        holder.storeNameView.setTextColor(AppManager.getInstance().getColor("common_list_main_text"));
        holder.distanceView.setTextColor(AppManager.getInstance().getColor("common_list_second_text"));
        holder.addressView.setTextColor(AppManager.getInstance().getColor("common_list_second_text"));
        return holder;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder viewHolder, RecommendStoreListData data, int viewType) {
        RecommendStoreViewHolder holder = (RecommendStoreViewHolder) viewHolder;
        // The brand title row is shown only when the local config does not report a single brand.
        if(!(AppManager.getInstance().getLocalConfigHelper().isSingleBrand())) {
            holder.titleLayout.setVisibility(View.VISIBLE);
        } else {
            holder.titleLayout.setVisibility(View.GONE);
        }
        // The brand image is loaded even when the icon is hidden just below.
        ImageHelper.loadImage(mContext, holder.iconView, data.getBrandImageUrl());
        // Both visibility branches are set because holders are recycled, and a reused row would
        // otherwise keep the icon state of its previous item.
        if (isShowIcon) {
            holder.iconView.setVisibility(View.VISIBLE);
        } else {
            holder.iconView.setVisibility(View.GONE);
        }
        holder.brandLabel.setText(data.getBrandName());
        holder.storeNameView.setText(data.getStoreName());
        holder.addressView.setText(data.getStoreAddress());
        holder.distanceView.setText(data.getDistanceText(mContext));
        // The checked state is redrawn from the item on every bind, so a recycled radio button
        // never shows the previous item's selection.
        if (data.isChecked()) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        holder.checkBox.setEnabled(true);
        holder.checkBox.setButtonDrawable(ColorManager.getColorManager().getCheckBoxSelector());
        // Only an unchecked item reports a tap, so tapping the store that is already selected does
        // nothing. This adapter does not change isChecked itself.
        holder.checkBox.setOnClickListener(v -> {
            if (!data.isChecked() && listener != null) {
                listener.onItemClick(data);
            }
        });
        // A tap anywhere on the row follows the same unchecked-only rule as the radio button.
        holder.rootLayout.setOnClickListener(v -> {
            if (!data.isChecked() && listener != null) {
                listener.onItemClick(data);
            }
        });
    }

    public void setListener(RecommendStoreListener listener) {
        this.listener = listener;
    }

    /**
     * Takes effect only for rows bound after the call; rows already on screen keep their icon
     * state until they are bound again.
     */
    public void setIconVisible(boolean iconVisible) {
        isShowIcon = iconVisible;
    }

    /**
     * Looks up the row's child views by resource id once at construction, so binding does no view
     * lookups.
     */
    public static class RecommendStoreViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rootLayout;
        private LinearLayout titleLayout;
        private ImageView iconView;
        private TextView brandLabel;
        private TextView storeNameView;
        private TextView addressView;
        private TextView distanceView;
        private AppCompatRadioButton checkBox;

        public RecommendStoreViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(ResourceIds.root_layout);
            titleLayout = itemView.findViewById(ResourceIds.store_view_title);
            iconView = itemView.findViewById(ResourceIds.icon);
            brandLabel = itemView.findViewById(ResourceIds.label);
            storeNameView = itemView.findViewById(ResourceIds.store_name);
            addressView = itemView.findViewById(ResourceIds.store_view_address);
            distanceView = itemView.findViewById(ResourceIds.store_view_distance);
            checkBox = itemView.findViewById(ResourceIds.checkbox);
        }
    }
}
