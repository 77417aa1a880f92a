/*
 * Creates point activity list rows as PointActivityViewHolder objects on the shared brand
 * information item layout, and passes the adapter's click listener to each row.
 */
package com.ixvovo.mmrmbrand.widget;

import android.content.Context;
import android.view.ViewGroup;

import com.ixvovo.mmrmbase.model.backend.pointactivity.PointActivityInformationBean;
import com.ixvovo.mmrmbrand.LayoutResources;

/*優惠活動Item清單*/
public class PointActivityAdapter extends GenericRecyclerViewAdapter<PointActivityInformationBean, OnRecyclerItemClickListener, PointActivityViewHolder> {

    public PointActivityAdapter(Context context, OnRecyclerItemClickListener listener) {
        super(context, listener);
    }

    @Override
    public PointActivityViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type argument is ignored, so all rows share one layout.
        return new PointActivityViewHolder(inflate(LayoutResources.brand_view_brand_more_information_item, viewGroup), getListener());
    }
}
