/*
 * Binds and releases the single ad image view of a HomeAdViewPagerAdapter page.
 */
package com.ixvovo.knn.view.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.knn.app.R;

public class HomeAdViewPagerAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HomeAdViewPagerAdapter.ViewHolder target;

    /**
     * The ad_image view must exist and be an ImageView, or binding throws.
     */
    public HomeAdViewPagerAdapter$ViewHolder_ViewBinding(HomeAdViewPagerAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mAdImage = Utils.findRequiredViewAsType(source, R.id.ad_image, "field 'mAdImage'", ImageView.class);
    }

    /**
     * Throws if called twice; otherwise clears the target and the image field.
     */
    @Override
    public void unbind() {
        HomeAdViewPagerAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAdImage = null;
    }
}
