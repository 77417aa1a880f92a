/*
 * Binds the recycler_view child of a source view into EcProductButtons.mRecyclerView and clears
 * that field again on unbind. unbind drops its target reference, so it works only once for each
 * binding.
 */
package com.ixvovo.knn.formitem;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.knn.app.R;

public class EcProductButtons_ViewBinding implements Unbinder {
    private EcProductButtons target;

    @UiThread
    public EcProductButtons_ViewBinding(EcProductButtons target, View source) {
        this.target = target;

        // ButterKnife fails here if the source view has no recycler_view or that view is not a
        // RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        EcProductButtons target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
