/*
 * ButterKnife binder for HomeNewsItem. It resolves the root layout, title, "view all" button and
 * list from the item's view into the item's fields when constructed. unbind nulls those fields and
 * can run only once.
 */
package com.ixvovo.knn.view.formItem;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.knn.app.R;

public class HomeNewsItem_ViewBinding implements Unbinder {
    private HomeNewsItem target;

    public HomeNewsItem_ViewBinding(HomeNewsItem target, View source) {
        this.target = target;

        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", ConstraintLayout.class);
        // Like the coupon item binding, the title id is taken from butterknife.R, while the other
        // ids use the app's R class.
        target.mTitleText = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'mTitleText'", TextView.class);
        target.mBtnViewAll = Utils.findRequiredViewAsType(source, R.id.btn_view_all, "field 'mBtnViewAll'", TextView.class);
        // A missing or wrongly typed view makes this lookup throw, naming the field in its
        // message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HomeNewsItem target = this.target;
        // A second unbind throws here, because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootLayout = null;
        target.mTitleText = null;
        target.mBtnViewAll = null;
        target.mRecyclerView = null;
    }
}
