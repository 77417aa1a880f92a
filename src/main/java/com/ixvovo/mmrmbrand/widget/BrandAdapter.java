/*
 * Shows a list of image URLs as RecyclerView items, one image per row, with each image loaded
 * through ImageHelper. Every holder gets a zero-saturation color filter when it is created, so the
 * images appear grayscale. A tap on an image reports its adapter position to the listener set
 * through setItemClickListener. The item count is the size of the URL list.
 */
package com.ixvovo.mmrmbrand.widget;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbrand.LayoutResources;
import com.ixvovo.mmrmbrand.ResourceIds;

import java.util.List;

public class BrandAdapter extends RecyclerView.Adapter<BrandAdapter.ViewHolder> {

    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Kept by reference, so later changes the caller makes to this list show up on the next bind
     * or count.
     */
    private List<String> mImageList;

    public BrandAdapter(Context context, List<String> imageList) {
        this.mContext = context;
        this.mImageList = imageList;
    }

    @Override
    public int getItemCount() {
        return mImageList.size();
    }

    /**
     * Returns the same value as getItemCount, the number of URLs.
     */
    public int getRealCount() {
        return mImageList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        //把數字轉換,回推到所在的index應該替代哪筆資料
        int realPosition = position;
        //超出長度時取餘數, 模擬輪播 position % List<T>.size()
        if (position >= mImageList.size() && mImageList.size() > 0) {
            // Wraps the position around the list, for example position 7 over 5 images gives index
            // 2.
            realPosition = position % mImageList.size();
        }

        String url = mImageList.get(realPosition);
        ImageHelper.loadImage(mContext, holder.imageView, url);

        // Reports position, not realPosition. The listener is not null-checked, so
        // setItemClickListener must be called before any image is tapped.
        holder.imageView.setOnClickListener(v -> mOnItemClickListener.onClick(position));
    }

    @NonNull
    @Override
    public BrandAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutResources.brand_view_brand_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        //無彩化
        ColorMatrix colorMatrix = new ColorMatrix();
        // A saturation of 0 strips all color, and setting it once per created holder keeps the
        // filter across recycling.
        colorMatrix.setSaturation(0);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
        holder.imageView.setColorFilter(filter);
        return holder;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(ResourceIds.image);
        }

        /**
         * Replaces the grayscale filter that was set in onCreateViewHolder.
         */
        public void setImageViewColorFilter(ColorFilter colorFilter) {
            imageView.setColorFilter(colorFilter);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

}
