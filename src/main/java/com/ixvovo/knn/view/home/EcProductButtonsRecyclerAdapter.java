/*
 * Shows shop categories as rows with an image and a title, loading each image from the category's
 * image URL and reporting a row tap to one ProductClickListener.
 */
package com.ixvovo.knn.view.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.knn.app.R;
import com.ixvovo.knn.model.ec.Category;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;

public class EcProductButtonsRecyclerAdapter extends RecyclerViewBaseAdapter<Category> {
    /**
     * May stay null; taps are then ignored.
     */
    private ProductClickListener productClickListener;

    public interface ProductClickListener {
        void onProductClick(Category category);
    }

    public EcProductButtonsRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the RecyclerView, not the inflater, adds the row to its
        // parent, while the parent still supplies the layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_ec_product, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, Category item, int viewType) {
        // Holders of other classes are left untouched. The listener is set on every bind, so a
        // recycled row reports the category it now shows. It is also read at tap time, so a
        // listener set later still applies.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            ImageHelper.loadImage(viewHolder.itemView.getContext(), viewHolder.mImage, item.getImage().getUrl());
            viewHolder.mTitle.setText(item.getTitle());
            viewHolder.mRootLayout.setOnClickListener(view -> {
                if (productClickListener != null) {
                    productClickListener.onProductClick(item);
                }
            });
        }
    }

    public void setOnProductClickListener(ProductClickListener listener) {
        this.productClickListener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root_layout)
        ConstraintLayout mRootLayout;

        @BindView(R.id.view_img)
        ImageView mImage;

        @BindView(R.id.view_title)
        TextView mTitle;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
