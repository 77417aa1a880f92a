/*
 * Shows category buttons in a five-column grid and passes a tapped category to one
 * CategoryListener. The constructor binds the inflated view, sets up the grid with its divider
 * spacing, and creates an adapter whose click callback forwards to the listener field. Callers
 * then chain setCategoryListener and setData in either order, because the click lambda reads the
 * field only when a tap happens.
 */
package com.ixvovo.knn.formitem;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.knn.app.R;
import com.ixvovo.knn.model.ec.Category;
import com.ixvovo.knn.view.home.EcProductButtonsRecyclerAdapter;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.wmaformview.items.BaseItem;

import java.util.List;

public class EcProductButtons extends BaseItem {
    public interface CategoryListener {
        void onCategorySelected(@NonNull Category navigateItem);
    }

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private EcProductButtonsRecyclerAdapter adapter;

    private CategoryListener listener;

    public EcProductButtons(Context context) {
        super(context);

        // Fills mRecyclerView from the view returned by getView(); the field stays null until this
        // runs, so it must come before the layout setup below.
        ButterKnife.bind(this, getView());

        GridLayoutManager layoutManager = new GridLayoutManager(context, 5);
        mRecyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, layoutManager.getOrientation());
        dividerItemDecoration.setDrawable(Utility.generateDividerDrawable(context, context.getResources().getDimensionPixelSize(R.dimen.common_padding_10), 0));
        mRecyclerView.addItemDecoration(dividerItemDecoration);

        adapter = new EcProductButtonsRecyclerAdapter(context);
        // A tap that arrives before a listener is set, or after it is set back to null, is
        // ignored.
        adapter.setOnProductClickListener((category) -> {
            if (this.listener != null) this.listener.onCategorySelected(category);
        });
        mRecyclerView.setAdapter(adapter);

    }

    public EcProductButtons setCategoryListener(CategoryListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public String getErrorMsg() {
        // Null means this item has no validation error to report.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_ec_product_item;
    }

    /**
     * Clearing first makes each call replace the grid contents, so calling it twice with the same
     * list does not show duplicates.
     */
    public EcProductButtons setData(List<Category> list) {
        adapter.clear();
        adapter.addAll(list);
        return this;
    }

}
