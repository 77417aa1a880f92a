/*
 * Lists coupon activities as rows with a feature image, a title and a redeem type name, and passes
 * a tapped row's bean to one CouponClickListener.
 */
package com.ixvovo.knn.view.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.knn.app.R;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.model.backend.couponactivity.CouponActivityInformationBean;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;

public class HomeCouponActivityAdapter extends RecyclerViewBaseAdapter<CouponActivityInformationBean> {
    /**
     * Optional; while it is null, row taps are ignored.
     */
    private CouponClickListener couponClickListener;

    public interface CouponClickListener {
        void onCouponClick(CouponActivityInformationBean couponActivityInformationBean);
    }

    public HomeCouponActivityAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the parent's layout params but not attached, leaving that to
        // the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_coupon_activity, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, CouponActivityInformationBean item, int viewType) {
        // Other holder types are skipped. The click listener is replaced on every bind, so a
        // recycled row reports its current item. couponClickListener is read when a row is tapped,
        // so setOnCouponClickListener can be called after rows are shown.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            ImageHelper.loadImage(viewHolder.itemView.getContext(), viewHolder.mImage, item.getFeature_image().getUrl());
            viewHolder.mTitle.setText(item.getTitle());
            viewHolder.mRedeemType.setText(item.getRedeemTypeName());

            viewHolder.itemView.setOnClickListener(view -> {
                if (couponClickListener != null) {
                    couponClickListener.onCouponClick(item);
                }
            });
        }
    }

    public void setOnCouponClickListener(CouponClickListener listener) {
        this.couponClickListener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.coupon_activity_image)
        ImageView mImage;

        @BindView(R.id.coupon_activity_title)
        TextView mTitle;

        @BindView(R.id.coupon_activity_redeem_type)
        TextView mRedeemType;

        /**
         * Binding in the constructor means the three fields are ready before onBindData uses them.
         */
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
