/*
 * Shows stores in a vertical RecyclerView with a themed divider and forwards item taps, as store
 * ids, to a listener supplied by the host. The listener must be set before the view is created to
 * receive onListReady, which fires once the adapter exists so display settings can be applied to
 * it. setStores and the visibility setters act through the adapter, so they do nothing until the
 * view has been created.
 */
package com.ixvovo.mmrmstore;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.BaseFragment;
import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;
import com.ixvovo.mmrmbase.model.local.StoreListData;
import com.ixvovo.mmrmstore.adapter.StoreListAdapter;

import java.util.List;

public class StoreListFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private StoreListAdapter storeListAdapter;
    private StoreListFragmentListener listener;

    @Override
    protected int getContentView() {
        return R.layout.store_fragment_store_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();
        setupList();
    }

    private void bindViews() {
        recyclerView = getRootView().findViewById(R.id.store_list);
    }

    private void setupList() {
        LinearLayoutManager llm = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration divider = new DividerItemDecoration(mContext, llm.getOrientation());
        divider.setDrawable(ThemeDrawables.getInstance().getSizedDot());

        storeListAdapter = new StoreListAdapter(mContext);
        storeListAdapter.setFooterState(false);
        // Taps are dropped when no listener is set.
        storeListAdapter.setListener(store -> {
            if (listener != null) {
                listener.onItemClick(store.getStoreId());
            }
        });

        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(storeListAdapter);

        // Called last so the host can apply display settings to an adapter that is already
        // attached.
        if (listener != null) {
            listener.onListReady();
        }
    }

    public void setListener(StoreListFragmentListener listener) {
        this.listener = listener;
    }

    public void setStores(List<StoreListData> stores) {
        if (storeListAdapter != null) {
            // Replaces rather than appends: the adapter is cleared before the new stores are
            // added.
            storeListAdapter.clear();
            storeListAdapter.addAll(stores);
        }
    }

    public void setImageVisible(boolean v) {
        if (storeListAdapter != null) {
            storeListAdapter.setShowDisplayImage(v);
        }
    }

    public void setBrandIconVisible(boolean visible) {
        if (storeListAdapter != null) {
            storeListAdapter.setShowIcon(visible);
        }
    }

    public interface StoreListFragmentListener {
        void onListReady();

        void onItemClick(int storeId);
    }
}
