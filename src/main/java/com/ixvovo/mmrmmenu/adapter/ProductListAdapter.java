/*
 * Shows menu items in a RecyclerView with a single row layout and ignores the viewType passed to
 * the hooks. setViewHolder inflates the product layout and applies theme colors once per holder.
 * onBindData then fills the image, title, summary and price from each MenuItemInformationBean and
 * forwards taps to the OnProductClickListener.
 */
package com.ixvovo.mmrmmenu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmmenu.LayoutIds;
import com.ixvovo.mmrmmenu.ViewIds;
import com.ixvovo.mmrmmenu.model.backend.MenuItemInformationBean;

/**
 * 商品清單Adapter
 */

public class ProductListAdapter extends RecyclerViewBaseAdapter<MenuItemInformationBean> {

    private OnProductClickListener clickListener;

    public ProductListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, final MenuItemInformationBean data, int viewType) {
        // setViewHolder builds only ProductViewHolder, whatever the viewType, and this cast
        // depends on that.
        final ProductViewHolder viewHolder = (ProductViewHolder) holder;
        // The placeholder is set first so a recycled holder drops the previous product's picture.
        // The image loads without rounded corners.
        viewHolder.image.setImageResource(AppManager.getInstance().getMipmapId("img_common_placeholder_pic_n"));
        ImageHelper.loadImage(mContext, viewHolder.image, data.getFeature_image().getUrl());
        viewHolder.title.setText(data.getTitle());
        viewHolder.summary.setText(data.getSummary());
        viewHolder.price.setText(data.getPrice());
        // clickListener is read when the row is tapped, so a listener set after binding still
        // works and a null one makes the tap do nothing.
        viewHolder.rootLayout.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onItemClick(data);
            }
        });
    }

    /**
     * Holds the product row's views, looked up once from the inflated layout.
     */
    public static class ProductViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout rootLayout;
        private ImageView image;
        private TextView title;
        private TextView summary;
        private TextView price;

        public ProductViewHolder(View view) {
            super(view);
            rootLayout = view.findViewById(ViewIds.root_layout);
            image = view.findViewById(ViewIds.product_image);
            title = view.findViewById(ViewIds.product_title);
            summary = view.findViewById(ViewIds.product_summary);
            price = view.findViewById(ViewIds.product_price);
        }
    }

    public void setOnItemClickListener(OnProductClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, final int viewType) {
        // The viewType argument is not consulted; every row uses the same layout.
        View view = LayoutInflater.from(mContext).inflate(LayoutIds.menu_view_product_item, parent, false);
        ProductViewHolder productViewHolder = new ProductViewHolder(view);
        // Theme colors are applied once per holder here instead of on each bind; title and price
        // share the main text color.
        productViewHolder.rootLayout.setBackgroundColor(AppManager.getInstance().getColor("common_list_background"));
        productViewHolder.image.setBackgroundColor(AppManager.getInstance().getColor("image_placeholder"));
        productViewHolder.title.setTextColor(AppManager.getInstance().getColor("common_list_main_text"));
        productViewHolder.summary.setTextColor(AppManager.getInstance().getColor("common_list_second_text"));
        productViewHolder.price.setTextColor(AppManager.getInstance().getColor("common_list_main_text"));
        return productViewHolder;
    }

    public interface OnProductClickListener {
        void onItemClick(MenuItemInformationBean data);
    }
}
