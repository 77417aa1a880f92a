/*
 * Binds CMS search items into item views, each showing a photo loaded from the item's feature
 * image URL, a title and a subtitle. setViewHolder inflates the item layout and applies the theme
 * colors once per holder, and onBindData fills in the data and wires the click. A tap hands the
 * bound bean itself to the listener, not its position.
 */
package com.ixvovo.mmrmbrand.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmbrand.LayoutResources;
import com.ixvovo.mmrmbrand.ResourceIds;

public class BrandMoreInformationRecyclerViewAdapter extends RecyclerViewBaseAdapter<CMSSearchListItemBean> {

    private Context mContext;
    /**
     * May stay null; clicks are then ignored.
     */
    private OnItemClickListener mItemClickListener;

    public BrandMoreInformationRecyclerViewAdapter(Context context) {
        super(context);
        mContext = context;

    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, CMSSearchListItemBean data, int viewType) {
        // The cast holds because setViewHolder only ever creates InformationViewHolder instances.
        InformationViewHolder informationViewHolder = (InformationViewHolder) holder;

        // The feature image is dereferenced without a check, so every bound item needs a non-null
        // feature image.
        String imageUrl = data.getFeature_image().getUrl();
        ImageHelper.loadImage(mContext, informationViewHolder.mPhoto, imageUrl);
        informationViewHolder.mTitle.setText(data.getTitle());
        informationViewHolder.subTitle.setText(data.getSub_title());
        // A new click listener is set on each bind, which replaces the one left by the item
        // previously shown in a recycled view. The listener field is read when the click happens,
        // so it may be set after binding.
        informationViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(data);
                }
            }
        });
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent with attachToRoot false, so the layout params come from the
        // parent while the RecyclerView does the attaching.
        View view = LayoutInflater.from(mContext).inflate(LayoutResources.brand_view_brand_more_information_item, parent, false);
        InformationViewHolder holder = new InformationViewHolder(view);

        // setBackgroundColor and setTextColor take color ints, so getColor must return a
        // resolved color, not a resource id. Theming is applied once per created holder and
        // survives recycling.
        holder.mInfoLayout.setBackgroundColor(AppManager.getInstance().getColor("common_list_background"));
        holder.mTitle.setTextColor(AppManager.getInstance().getColor("common_list_main_text"));
        holder.subTitle.setTextColor(AppManager.getInstance().getColor("common_list_second_text"));

        return holder;
    }

    /**
     * The fields are package-private so the enclosing adapter can fill them in directly.
     */
    public static class InformationViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mInfoLayout;
        ImageView mPhoto;
        TextView mTitle;
        TextView subTitle;

        public InformationViewHolder(View itemView) {
            super(itemView);

            mInfoLayout = itemView.findViewById(ResourceIds.info_text_layout);
            mPhoto = itemView.findViewById(ResourceIds.photo);
            mTitle = itemView.findViewById(ResourceIds.title);
            subTitle = itemView.findViewById(ResourceIds.subTitle);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(CMSSearchListItemBean itemBean);
    }
}
