/*
 * Shows point entries as RecyclerView rows. setViewHolder inflates each row and applies the theme
 * background, icon and text colours once per holder. onBindData then fills the texts, and
 * optionally the image, every time a row is bound. A tap on the row's root layout hands the bound
 * item to the registered listener. Because showPointImage is only read during binding, changing it
 * affects rows only as they are next bound.
 */
package com.ixvovo.mmrmpoint;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmpoint.model.local.MyPointListData;

public class MyPointListAdapter extends RecyclerViewBaseAdapter<MyPointListData> {

    public interface OnListItemClickListener {
        void onItemClick(MyPointListData item);
    }

    /**
     * When false, onBindData hides pointImage. Set it through setHidePointImage or directly; it is
     * read on each bind.
     */
    public boolean showPointImage;
    /**
     * Null until setOnItemClickListener is called; while it is null, taps on a row do nothing.
     */
    private OnListItemClickListener listener;

    public MyPointListAdapter(Context context) {
        super(context);
    }

    /**
     * Theme styling lives here rather than in onBindData because it does not depend on the item: a
     * recycled holder keeps it, so it is applied once per created view.
     */
    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(MyPointLayoutIds.point_view_my_point_item, parent, false);
        PointListViewHolder viewHolder = new PointListViewHolder(view);
        viewHolder.pointItemView.setBackground(ThemeDrawables.getInstance().getRoundedBackground());
        viewHolder.nextIcon.setImageResource(AppManager.getInstance().getMipmapId("btn_listcore_indicatorright_std_n"));
        viewHolder.point.setTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_list_emphasize_text")));
        viewHolder.title.setTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_list_main_text")));
        viewHolder.pointUnit.setTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_list_main_text")));
        viewHolder.description.setTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_list_second_text")));
        return viewHolder;
    }

    /**
     * Every view is written on every bind because holders are recycled. The image branch sets
     * visibility both ways so a reused row never keeps the previous item's state. showPointImage
     * starts as false, so images stay hidden unless it is set. The same themed placeholder id is
     * passed for both image arguments of loadImage.
     */
    @Override
    public void onBindData(RecyclerView.ViewHolder holder, MyPointListData data, int viewType) {
        PointListViewHolder viewHolder = (PointListViewHolder) holder;
        viewHolder.title.setText(data.getTitle());
        viewHolder.point.setText(data.getPoint());
        viewHolder.pointUnit.setText(data.getPointUnit());
        viewHolder.description.setText(data.getDescription());
        if (showPointImage) {
            viewHolder.pointImage.setVisibility(View.VISIBLE);
            ImageHelper.loadImage(mContext, viewHolder.pointImage, data.getPointImageUrl(),
                    AppManager.getInstance().getMipmapId("img_common_placeholder_point_n"), AppManager.getInstance().getMipmapId("img_common_placeholder_point_n"));
        } else {
            viewHolder.pointImage.setVisibility(View.GONE);
        }

        // The listener field is read at tap time, not bind time, so a listener set after binding
        // still receives taps. The lambda captures this bind's data, and rebinding replaces it.
        viewHolder.rootLayout.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(data);
            }
        });
    }

    /**
     * Looks up each child view once at creation so binds do not repeat findViewById.
     */
    public static class PointListViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rootLayout;
        private RelativeLayout pointItemView;
        private ImageView nextIcon;
        private ImageView pointImage;
        private TextView title;
        private TextView point;
        private TextView pointUnit;
        private TextView description;

        public PointListViewHolder(View view) {
            super(view);
            nextIcon = view.findViewById(ViewIds.next);
            pointImage = view.findViewById(ViewIds.point_image);
            title = view.findViewById(ViewIds.title);
            point = view.findViewById(ViewIds.point);
            pointUnit = view.findViewById(ViewIds.point_unit);
            description = view.findViewById(ViewIds.description);
            rootLayout = view.findViewById(ViewIds.root_layout);
            pointItemView = view.findViewById(ViewIds.point_item_view);
        }
    }

    public void setOnItemClickListener(OnListItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the inverse, so passing true sets showPointImage to false. Already-bound rows change
     * only when they are rebound.
     */
    public void setHidePointImage(boolean hidePointImage) {
        this.showPointImage = !hidePointImage;
    }
}
