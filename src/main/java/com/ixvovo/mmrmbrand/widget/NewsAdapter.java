/*
 * Creates news list rows as NewsViewHolder objects on the same item layout the coupon and point
 * activity lists use, and passes the click listener on to each row.
 */
package com.ixvovo.mmrmbrand.widget;

import android.content.Context;
import android.view.ViewGroup;

import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean;
import com.ixvovo.mmrmbrand.LayoutResources;

/*品牌快訊列表Item*/
public class NewsAdapter extends GenericRecyclerViewAdapter<CMSSearchListItemBean, OnRecyclerItemClickListener, NewsViewHolder> {

    public NewsAdapter(Context context, OnRecyclerItemClickListener listener) {
        super(context, listener);
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every view type gets the same holder and layout.
        return new NewsViewHolder(inflate(LayoutResources.brand_view_brand_more_information_item, viewGroup), getListener());
    }

}
