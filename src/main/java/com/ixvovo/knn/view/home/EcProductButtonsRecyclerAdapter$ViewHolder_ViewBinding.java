/*
 * Binds and releases the root layout, image and title views of one EcProductButtonsRecyclerAdapter
 * row.
 */
package com.ixvovo.knn.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.knn.app.R;

public class EcProductButtonsRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
    private EcProductButtonsRecyclerAdapter.ViewHolder target;

    /**
     * Looks each view up by id and casts it; a missing or mistyped view throws, naming the field
     * in its message.
     */
    public EcProductButtonsRecyclerAdapter$ViewHolder_ViewBinding(EcProductButtonsRecyclerAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", ConstraintLayout.class);
        target.mImage = Utils.findRequiredViewAsType(source, R.id.view_img, "field 'mImage'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mTitle'", TextView.class);
    }

    /**
     * A second call throws because target is already null; otherwise all three fields are set to
     * null.
     */
    @Override
    public void unbind() {
        EcProductButtonsRecyclerAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootLayout = null;
        target.mImage = null;
        target.mTitle = null;
    }
}
