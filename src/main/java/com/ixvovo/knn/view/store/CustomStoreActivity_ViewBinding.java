/*
 * Binds the four views that CustomStoreActivity marks with @BindView from a source view, and
 * clears them again on unbind.
 */
package com.ixvovo.knn.view.store;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.knn.app.R;
import com.ixvovo.mmrmstore.widget.StoreListToolbar;
import com.ixvovo.wmaformview.FormView;

public class CustomStoreActivity_ViewBinding implements Unbinder {
    private CustomStoreActivity target;

    /**
     * Each lookup must find a view of the given type under its id; the description string names
     * the field in the error raised when it does not.
     */
    public CustomStoreActivity_ViewBinding(CustomStoreActivity target, View source) {
        this.target = target;

        target.mStoreListToolbar = Utils.findRequiredViewAsType(source, R.id.store_list_toolbar, "field 'mStoreListToolbar'", StoreListToolbar.class);
        target.mStoreListFragmentContainer = Utils.findRequiredViewAsType(source, R.id.store_list_fragment_container, "field 'mStoreListFragmentContainer'", FrameLayout.class);
        target.mStoreInfoForm = Utils.findRequiredViewAsType(source, R.id.store_info_form, "field 'mStoreInfoForm'", FormView.class);
        target.mCategoryTab = Utils.findRequiredViewAsType(source, R.id.category_tab, "field 'mCategoryTab'", TabLayout.class);
    }

    @Override
    public void unbind() {
        CustomStoreActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the activity reference and then the view fields means neither is held once
        // unbound.
        this.target = null;

        target.mStoreListToolbar = null;
        target.mStoreListFragmentContainer = null;
        target.mStoreInfoForm = null;
        target.mCategoryTab = null;
    }
}
