/*
 * Shows the list of captured HTTP transactions from a TransactionViewModel scoped to this
 * activity. The list stays invisible until the first summaries arrive, while the loading LiveData
 * drives the progress bar separately. Tapping an item opens the detail activity for its id.
 */
package com.ixvovo.wmadebugtoolkit.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.app.AppCompatActivity;

import app.debug.toolkit.DrawableIds;
import app.debug.toolkit.IdRes;
import app.debug.toolkit.LayoutIds;
import debugtool.ui.adapter.HttpTransactionAdapter;
import app.debugtool.ui.TransactionViewModel;

public class WMAHttpTransactionListActivity extends AppCompatActivity {
    private TransactionViewModel viewModel;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private HttpTransactionAdapter adapter;

    private void initViews() {
        recyclerView = findViewById(IdRes.http_transaction_data_list);
        progressBar = findViewById(IdRes.progress_bar);
        adapter = new HttpTransactionAdapter(this);
        adapter.setListener(item -> {
            // The listener is set before observeViewModel assigns the view model, so the null
            // check covers a tap that arrives first. The detail activity loads the id again into
            // its own view model.
            if (viewModel != null) {
                viewModel.loadTransaction(item.getId());
                WMAHttpTransactionDetailActivity.start(WMAHttpTransactionListActivity.this, item.getId());
            }
        });

        LinearLayoutManager lm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration divider = new DividerItemDecoration(this, lm.getOrientation());
        divider.setDrawable(ContextCompat.getDrawable(this, DrawableIds.debugtool_bg_default_recycler_view_item_divider));

        recyclerView.setLayoutManager(lm);
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(adapter);
        // The list stays invisible until the first summaries emission makes it visible.
        recyclerView.setVisibility(View.INVISIBLE);
    }

    private void observeViewModel() {
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.AndroidViewModelFactory factory = new ViewModelProvider.AndroidViewModelFactory(getApplication());
        viewModel = new ViewModelProvider(store, factory).get(TransactionViewModel.class);

        viewModel.getLoading().observe(WMAHttpTransactionListActivity.this, loading -> {
            // A null loading value counts as loading, so the bar stays visible until the view
            // model reports false.
            progressBar.setVisibility(loading == null || loading ? View.VISIBLE : View.GONE);
        });

        viewModel.getSummaries().observe(WMAHttpTransactionListActivity.this, items -> {
            recyclerView.setVisibility(View.VISIBLE);
            // Every summaries emission is passed to addAll; the adapter decides whether the items
            // are appended or replace the old ones.
            adapter.addAll(items);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.debugtool_activity_debug_http_transaction_list);

        // initViews must run first because the observers write into progressBar, recyclerView and
        // adapter.
        initViews();
        observeViewModel();
    }
}
