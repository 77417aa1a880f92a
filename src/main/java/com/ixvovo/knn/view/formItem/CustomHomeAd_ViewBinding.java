/*
 * ButterKnife binder for CustomHomeAd. It finds the ad pager and its indicator in the item's
 * inflated view, assigns them to the item's package-visible fields, and clears those fields again
 * on unbind.
 */
package com.ixvovo.knn.view.formItem;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.knn.app.R;

import me.relex.circleindicator.CircleIndicator3;

public class CustomHomeAd_ViewBinding implements Unbinder {
    private CustomHomeAd target;

    public CustomHomeAd_ViewBinding(CustomHomeAd target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field if the id is missing or
        // the view has another type.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.ad_view_pager, "field 'mViewPager'", ViewPager2.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.ad_indicator, "field 'mIndicator'", CircleIndicator3.class);
    }

    @Override
    public void unbind() {
        CustomHomeAd target = this.target;
        // Unbinding works once; a second call throws because target was cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mIndicator = null;
    }
}
