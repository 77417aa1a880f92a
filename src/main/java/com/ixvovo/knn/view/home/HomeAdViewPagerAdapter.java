/*
 * Supplies ad pages, one per CMSSearchListItemBean, each showing the item's feature image and
 * passing taps to one AdClickListener.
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

public class HomeAdViewPagerAdapter extends RecyclerViewBaseAdapter<CMSSearchListItemBean> {

    /**
     * While null, taps do nothing. It is read inside the click lambda, so a listener set after
     * binding still receives taps.
     */
    private AdClickListener adClickListener;

    public void setOnAdClickListener(AdClickListener listener) {
        this.adClickListener = listener;
    }

    public interface AdClickListener {
        void onAdClick(CMSSearchListItemBean cmsSearchListItemBean);
    }

    public HomeAdViewPagerAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        // The page is inflated against the parent without being attached, which is left to the
        // RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_view_pager, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, CMSSearchListItemBean item, int viewType) {
        // Only this adapter's ViewHolder is bound. The whole page view takes the click, and each
        // rebind points the tap at the item now shown.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            ImageHelper.loadImage(
                    mContext,
                    viewHolder.mAdImage,
                    item.getFeature_image().getUrl()
            );
            viewHolder.itemView.setOnClickListener(view -> {
                if (adClickListener != null) {
                    adClickListener.onAdClick(item);
                }
            });
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ad_image)
        ImageView mAdImage;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
