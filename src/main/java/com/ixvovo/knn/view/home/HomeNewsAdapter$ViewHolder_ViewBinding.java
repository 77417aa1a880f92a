/*
 * Fills the image field of a HomeNewsAdapter.ViewHolder from its row layout and clears it again on
 * unbind.
 */
package com.ixvovo.knn.view.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.knn.app.R;

public class HomeNewsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HomeNewsAdapter.ViewHolder target;

    public HomeNewsAdapter$ViewHolder_ViewBinding(final HomeNewsAdapter.ViewHolder target, final View source) {
        this.target = target;
        // Throws if the row layout has no news_image view, or if that view is not an ImageView.
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.news_image, "field 'mImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        final HomeNewsAdapter.ViewHolder target = this.target;
        // The first unbind sets target to null, so a second call lands here and throws instead of
        // clearing the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mImageView = null;
        }
    }
}
