/*
 * Creates coupon activity list rows, each a CouponActivityViewHolder inflated from the shared
 * brand information item layout, and hands the adapter's click listener to each row.
 */
package com.ixvovo.mmrmbrand.widget;

import android.content.Context;
import android.view.ViewGroup;

import com.ixvovo.mmrmbase.model.backend.couponactivity.CouponActivityInformationBean;
import com.ixvovo.mmrmbrand.LayoutResources;

/*兌換推廣列表Item*/
public class CouponActivityAdapter extends GenericRecyclerViewAdapter<CouponActivityInformationBean, OnRecyclerItemClickListener, CouponActivityViewHolder> {

    public CouponActivityAdapter(Context context, OnRecyclerItemClickListener listener) {
        super(context, listener);
    }

    @Override
    public CouponActivityViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type argument is ignored, so every row uses the same layout and holder type.
        return new CouponActivityViewHolder(inflate(LayoutResources.brand_view_brand_more_information_item, viewGroup), getListener());
    }
}
