/*
 * ButterKnife binder for InformationButton. When constructed it finds the tile's root layout, top
 * image, top caption, bottom value and unit in the given view and assigns them to the item's
 * fields. unbind reverses this once by nulling every field and dropping the item reference.
 */
package com.ixvovo.knn.view.formItem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.knn.app.R;

public class InformationButton_ViewBinding implements Unbinder {
    private InformationButton target;

    public InformationButton_ViewBinding(InformationButton target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has another type, so the layout must
        // contain all five views.
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", ConstraintLayout.class);
        target.mTopImage = Utils.findRequiredViewAsType(source, R.id.top_image, "field 'mTopImage'", ImageView.class);
        target.mTopText = Utils.findRequiredViewAsType(source, R.id.top_text, "field 'mTopText'", TextView.class);
        target.mBottomText = Utils.findRequiredViewAsType(source, R.id.bottom_text, "field 'mBottomText'", TextView.class);
        target.mBottomUnit = Utils.findRequiredViewAsType(source, R.id.bottom_unit, "field 'mBottomUnit'", TextView.class);
    }

    @Override
    public void unbind() {
        InformationButton target = this.target;
        // Only the first unbind succeeds; later calls throw because the target reference is
        // already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the item's setters cannot be used, because every bound field is null.
        target.mRootLayout = null;
        target.mTopImage = null;
        target.mTopText = null;
        target.mBottomText = null;
        target.mBottomUnit = null;
    }
}
