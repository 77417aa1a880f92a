/*
 * Fills one news row with its feature image, title and subtitle, themed from AppManager. Unlike
 * the activity rows it sets no mask, so onBind only loads the image and the two texts.
 */
package com.ixvovo.mmrmbrand.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.widget.TicketImageView;
import com.ixvovo.mmrmbrand.ResourceIds;

/*品牌快訊Item內容*/
public class NewsViewHolder extends BaseViewHolder<CMSSearchListItemBean, OnRecyclerItemClickListener> {

    TextView mTitle;
    TextView subTitle;
    LinearLayout mInfoLayout;
    TicketImageView mPhoto;


    public NewsViewHolder(View itemView, OnRecyclerItemClickListener listener) {
        super(itemView, listener);
        initView();
    }

    private void initView() {
        mInfoLayout = itemView.findViewById(ResourceIds.info_text_layout);
        mPhoto = itemView.findViewById(ResourceIds.photo);
        mTitle = itemView.findViewById(ResourceIds.title);
        subTitle = itemView.findViewById(ResourceIds.subTitle);
        mInfoLayout.setBackgroundColor(AppManager.getInstance().getColor("common_list_background"));
        mTitle.setTextColor(AppManager.getInstance().getColor("common_list_main_text"));
        subTitle.setTextColor(AppManager.getInstance().getColor("common_list_second_text"));
        if (getListener() != null) {
            // Installed only when a listener exists; the position is looked up at tap time because
            // the holder is reused for other items.
            itemView.setOnClickListener(view -> getListener().onItemClick(getAdapterPosition()));
        }
    }


    @Override
    public void onBind(CMSSearchListItemBean cmsSearchListItemBean) {
        // Every bind reloads the image into the same ImageView, so a reused holder shows the new
        // item's picture.
        ImageHelper.loadImage(itemView.getContext(), mPhoto.getImageView(), cmsSearchListItemBean.getFeature_image().getUrl());
        mTitle.setText(cmsSearchListItemBean.getTitle());
        subTitle.setText(cmsSearchListItemBean.getSub_title());
    }
}
