/*
 * Connects the seven view fields of CustomMainActivity to views found in a source view, and
 * disconnects them again on unbind.
 */
package com.ixvovo.knn.view.home;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.knn.app.R;
import com.ixvovo.wmaformview.FormView;

public class CustomMainActivity_ViewBinding implements Unbinder {
    private CustomMainActivity target;

    /**
     * Each field is looked up by its id and cast to the declared type. A missing view or a wrong
     * type stops binding with an exception whose message names the field.
     */
    public CustomMainActivity_ViewBinding(CustomMainActivity target, View source) {
        this.target = target;

        target.mMemberInfoFormView = Utils.findRequiredViewAsType(source, R.id.member_info_form_view, "field 'mMemberInfoFormView'", FormView.class);
        target.mLoginView = Utils.findRequiredViewAsType(source, R.id.login_view, "field 'mLoginView'", RelativeLayout.class);
        target.mAdFormView = Utils.findRequiredViewAsType(source, R.id.ad_form_view, "field 'mAdFormView'", FormView.class);
        target.mMainButtonFormView = Utils.findRequiredViewAsType(source, R.id.main_button_form_view, "field 'mMainButtonFormView'", FormView.class);
        target.mEcProductFormView = Utils.findRequiredViewAsType(source, R.id.ec_product_form_view, "field 'mEcProductFormView'", FormView.class);
        target.mNewsFormView = Utils.findRequiredViewAsType(source, R.id.news_form_view, "field 'mNewsFormView'", FormView.class);
        target.mCouponActivityFormView = Utils.findRequiredViewAsType(source, R.id.coupon_activity_form_view, "field 'mCouponActivityFormView'", FormView.class);
    }

    /**
     * target is cleared before the fields are nulled, so a second unbind throws instead of running
     * again. Nulling the fields stops the activity from holding on to its views.
     */
    @Override
    public void unbind() {
        CustomMainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMemberInfoFormView = null;
        target.mLoginView = null;
        target.mAdFormView = null;
        target.mMainButtonFormView = null;
        target.mEcProductFormView = null;
        target.mNewsFormView = null;
        target.mCouponActivityFormView = null;
    }
}
