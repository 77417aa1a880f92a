/*
 * Binds and releases the image, title and redeem type views of one HomeCouponActivityAdapter row.
 */
package com.ixvovo.knn.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.knn.app.R;

public class HomeCouponActivityAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HomeCouponActivityAdapter.ViewHolder target;

    /**
     * Each id is resolved in source and cast; if one is missing or of another type, binding throws
     * with the field named.
     */
    public HomeCouponActivityAdapter$ViewHolder_ViewBinding(HomeCouponActivityAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mImage = Utils.findRequiredViewAsType(source, R.id.coupon_activity_image, "field 'mImage'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.coupon_activity_title, "field 'mTitle'", TextView.class);
        target.mRedeemType = Utils.findRequiredViewAsType(source, R.id.coupon_activity_redeem_type, "field 'mRedeemType'", TextView.class);
    }

    /**
     * target is nulled first, so calling unbind again throws; the three view fields are then
     * cleared.
     */
    @Override
    public void unbind() {
        HomeCouponActivityAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImage = null;
        target.mTitle = null;
        target.mRedeemType = null;
    }
}
