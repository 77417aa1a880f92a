/*
 * Shows recommended stores as a vertical list and reports which one the user taps. onViewCreated
 * finds the RecyclerView and then builds the adapter, so stores passed to setStores are kept only
 * once the view exists. The same items go into both the adapter and recommendStores. A tap marks
 * only the matching store as checked across recommendStores, redraws the list and passes the store
 * id to the OnItemClickListener.
 */
package com.ixvovo.mmrmstore;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.BaseFragment;
import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;
import com.ixvovo.mmrmstore.adapter.RecommendStoreAdapter;
import com.ixvovo.mmrmstore.model.local.RecommendStoreListData;

import java.util.ArrayList;
import java.util.List;

public class RecommendStoreListFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private RecommendStoreAdapter adapter;
    private OnItemClickListener listener;
    private List<RecommendStoreListData> recommendStores = new ArrayList<>();

    public interface OnItemClickListener {
        void onItemClick(int storeId);
    }

    private void initViews() {
        recyclerView = getRootView().findViewById(ResourceIds.store_list);
    }

    /**
     * Uses recyclerView, so it must run after initViews, as onViewCreated does.
     */
    private void setupList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        DividerItemDecoration decoration = new DividerItemDecoration(mContext, layoutManager.getOrientation());
        decoration.setDrawable(ThemeDrawables.getInstance().getSizedDot());
        adapter = new RecommendStoreAdapter(mContext);
        adapter.setFooterState(false);
        adapter.setIconVisible(true);
        // While no OnItemClickListener is set, a tap does nothing at all, not even the check mark.
        // The row is marked before the id is passed on.
        adapter.setListener(data -> {
            if (listener != null) {
                selectStore(data);
                listener.onItemClick(data.getStoreId());
            }
        });

        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Before onViewCreated the adapter is null, and the list is dropped rather than kept for
     * later. Both lists are cleared first, so each call replaces the shown stores instead of
     * adding to them.
     */
    public void setStores(List<RecommendStoreListData> stores){
        if (adapter != null) {
            adapter.clear();
            recommendStores.clear();
            adapter.addAll(stores);
            recommendStores.addAll(stores);
        }
    }

    /**
     * Marks each store whose id equals data's id as checked and every other store as unchecked,
     * then redraws the whole list. It needs the adapter, so call it only after the view is
     * created.
     */
    public void selectStore(RecommendStoreListData data) {
        for (RecommendStoreListData item: recommendStores) {
            item.setChecked((item.getStoreId() == data.getStoreId()));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getContentView() {
        return R.layout.store_fragment_store_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        setupList();
    }
}
