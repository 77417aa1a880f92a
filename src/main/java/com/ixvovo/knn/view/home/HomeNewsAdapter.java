/*
 * Shows news items as a list of images. setViewHolder inflates each row, the ViewHolder binds the
 * row's image view, and onBindData loads the item's feature image URL into it. Taps on a row are
 * passed, with that row's item, to an optional click listener.
 */
package com.ixvovo.knn.view.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.knn.app.R;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;

public class HomeNewsAdapter extends RecyclerViewBaseAdapter<CMSSearchListItemBean> {
    private ItemClickListener itemClickListener;

    public HomeNewsAdapter(final Context context) {
        super(context);
    }

    public void setItemClickListener(final ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindData(final RecyclerView.ViewHolder holder, final CMSSearchListItemBean data, final int viewType) {
        // Holders of any other type are left as they are.
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            ImageHelper.loadImage(viewHolder.itemView.getContext(),
                    viewHolder.mImageView,
                    data.getFeature_image().getUrl());
            // The listener field is read when the tap happens, not when the row is bound. A
            // listener set after binding still gets the click, and with none set the tap is
            // ignored.
            viewHolder.itemView.setOnClickListener(v -> {
                if (itemClickListener != null) itemClickListener.onItemClick(data);
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(final ViewGroup parent, final int viewType) {
        // attachToRoot is false because RecyclerView attaches the row to the list itself.
        final View item = LayoutInflater.from(mContext).inflate(R.layout.item_home_news, parent, false);
        return new ViewHolder(item);
    }

    public interface ItemClickListener {
        void onItemClick(CMSSearchListItemBean bean);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.news_image)
        ImageView mImageView;

        ViewHolder(final View itemView) {
            super(itemView);
            // Fills mImageView from the news_image view inside this row.
            ButterKnife.bind(this, itemView);
        }
    }
}
