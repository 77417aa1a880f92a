/*
 * ButterKnife binder for HomeCouponActivityItem. It looks up the root layout, title, "view all"
 * button and list in the item's view and stores them in the item's fields. The constructor runs
 * this lookup; unbind runs once to null the fields and drop the reference to the item.
 */
package com.ixvovo.knn.view.formItem;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.knn.app.R;

public class HomeCouponActivityItem_ViewBinding implements Unbinder {
    private HomeCouponActivityItem target;

    public HomeCouponActivityItem_ViewBinding(HomeCouponActivityItem target, View source) {
        this.target = target;

        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", ConstraintLayout.class);
        // The title id comes from butterknife.R rather than the app's R class used for the other
        // three views.
        target.mTitleText = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'mTitleText'", TextView.class);
        target.mBtnViewAll = Utils.findRequiredViewAsType(source, R.id.btn_view_all, "field 'mBtnViewAll'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HomeCouponActivityItem target = this.target;
        // Guards against a second unbind, which would otherwise null fields again through a stale
        // reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields releases the views, so the item's setters must not be used after
        // unbind.
        target.mRootLayout = null;
        target.mTitleText = null;
        target.mBtnViewAll = null;
        target.mRecyclerView = null;
    }
}
