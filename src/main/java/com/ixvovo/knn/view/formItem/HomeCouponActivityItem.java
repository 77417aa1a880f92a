/*
 * Home-screen form item for a titled, horizontally scrolling row of coupon activities with a "view
 * all" button. The constructor binds the views, sets up the horizontal list with spaced dividers,
 * and wires the adapter and button to listener fields. Those fields are read only at click time,
 * so the chained setters can run in any order after construction. Calling
 * setCouponActivityItemBeanList again replaces the row's contents.
 */
package com.ixvovo.knn.view.formItem;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.knn.app.R;
import com.ixvovo.knn.view.home.HomeCouponActivityAdapter;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.model.backend.couponactivity.CouponActivityInformationBean;
import com.ixvovo.wmaformview.items.BaseItem;

import java.util.List;

public class HomeCouponActivityItem extends BaseItem {
    @BindView(R.id.root_layout)
    ConstraintLayout mRootLayout;
    @BindView(R.id.title)
    TextView mTitleText;
    @BindView(R.id.btn_view_all)
    TextView mBtnViewAll;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private HomeCouponActivityAdapter couponAdapter;
    private CouponItemClickListener itemClickListener;
    private CouponViewAllListener viewAllListener;

    public HomeCouponActivityItem(Context context) {
        super(context);
        ButterKnife.bind(this, getView());
        // Horizontal, not reversed, so the first activity appears at the start of the row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, layoutManager.getOrientation());
        // Gives the padding dimension as the first size and 0 as the second, the reverse of the
        // vertical news list, which gives spacing between cards laid out side by side.
        Drawable verticalDivider = Utility.generateDividerDrawable(context, context.getResources().getDimensionPixelSize(R.dimen.common_padding_10), 0);
        dividerItemDecoration.setDrawable(verticalDivider);
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        couponAdapter = new HomeCouponActivityAdapter(context);
        // Sends only the clicked bean's coupon activity id outward. The null check keeps clicks
        // harmless before setItemClickListener is called.
        couponAdapter.setOnCouponClickListener(bean -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(bean.getCoupon_activity_id());
            }
        });
        mRecyclerView.setAdapter(couponAdapter);

        // Also null-checked, so the button does nothing until setViewAllListener provides a
        // handler.
        mBtnViewAll.setOnClickListener(v -> {
            if (viewAllListener != null) {
                viewAllListener.onClick();
            }
        });
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_home_view_all_item;
    }

    public HomeCouponActivityItem setItemClickListener(CouponItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    public HomeCouponActivityItem setViewAllListener(CouponViewAllListener viewAllListener) {
        this.viewAllListener = viewAllListener;
        return this;
    }

    public HomeCouponActivityItem setCouponActivityItemBeanList(List<CouponActivityInformationBean> cmsSearchListItemBeans) {
        // Clears before adding, so repeated calls replace the list instead of adding to it.
        couponAdapter.clear();
        couponAdapter.addAll(cmsSearchListItemBeans);
        return this;
    }

    public HomeCouponActivityItem setTitleText(String title) {
        mTitleText.setText(title);
        return this;
    }

    public HomeCouponActivityItem setViewAllText(String title) {
        mBtnViewAll.setText(title);
        return this;
    }

    public HomeCouponActivityItem setRootVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden section takes up no space in the form.
        mRootLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public interface CouponViewAllListener {
        void onClick();
    }

    public interface CouponItemClickListener {
        /**
         * Receives the value of getCoupon_activity_id from the clicked bean.
         */
        void onItemClick(int titleId);
    }
}
