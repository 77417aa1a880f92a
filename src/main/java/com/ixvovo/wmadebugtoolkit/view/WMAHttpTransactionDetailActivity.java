/*
 * Hosts the overview, request and response tabs for one stored HTTP transaction. onCreate first
 * reads the entity id from the launch intent. It then creates the activity-scoped
 * TransactionViewModel and asks it to load that transaction, and finally builds the tabs and shows
 * the overview fragment. The fragments reach the same view model through this activity's store and
 * observe its selected transaction. Switching tabs swaps the fragment in the container, passes the
 * section type to the view model, and shows the share-as-file button on the overview tab or the
 * copy button on the other two.
 */
package com.ixvovo.wmadebugtoolkit.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.google.android.material.tabs.TabLayout;

import app.debug.toolkit.ArrayIds;
import app.debug.toolkit.IdRes;
import app.debug.toolkit.LayoutIds;
import app.debug.toolkit.StringIds;
import app.debugtool.ui.TransactionViewModel;

public class WMAHttpTransactionDetailActivity extends AppCompatActivity {
    /**
     * These ints serve as tab tags and as the value passed to setSectionType; showTab compares the
     * selected tag against them.
     */
    private static final int SECTION_OVERVIEW = 0;
    private static final int SECTION_REQUEST = 1;
    private static final int SECTION_RESPONSE = 2;

    private TransactionViewModel viewModel;

    private TabLayout tabLayout;
    private FrameLayout fragmentContainer;
    private TextView copyButton;
    private TextView createFileButton;

    private TransactionOverviewFragment overviewFragment;
    private TransactionRequestFragment requestFragment;
    private TransactionResponseFragment responseFragment;

    private int entityId;
    private int selectedTab;

    /**
     * Opens the detail screen for a stored transaction. The id travels as the selected_entity_id
     * int extra, which readEntityId reads back.
     */
    public static void start(Context context, int entityId) {
        Intent intent = new Intent(context, WMAHttpTransactionDetailActivity.class);
        intent.putExtra("selected_entity_id", entityId);
        context.startActivity(intent);
    }

    /**
     * Without extras, entityId keeps its default of 0, and that value is what initViewModel loads.
     */
    private void readEntityId() {
        if (getIntent().getExtras() != null) {
            entityId = getIntent().getExtras().getInt("selected_entity_id");
        }
    }

    /**
     * Records the section and passes it to the view model, then shows only the button that fits
     * and replaces the container's fragment. A type other than the three sections changes neither
     * the buttons nor the fragment.
     */
    private void showTab(int type) {
        selectedTab = type;
        viewModel.setSectionType(type);
        BaseTransactionFragment newFragment = null;
        if (selectedTab == SECTION_OVERVIEW) {
            createFileButton.setVisibility(View.VISIBLE);
            copyButton.setVisibility(View.GONE);

            newFragment = overviewFragment;
        }

        if (selectedTab == SECTION_REQUEST) {
            createFileButton.setVisibility(View.GONE);
            copyButton.setVisibility(View.VISIBLE);

            newFragment = requestFragment;
        }

        if (selectedTab == SECTION_RESPONSE) {
            createFileButton.setVisibility(View.GONE);
            copyButton.setVisibility(View.VISIBLE);

            newFragment = responseFragment;
        }

        if (newFragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // replace removes the current fragment's view, so each switch recreates the new tab's
            // view and its observer binds again from the view model.
            transaction.replace(fragmentContainer.getId(), newFragment);
            transaction.commit();
        }
    }

    private void setupViews() {
        tabLayout = findViewById(IdRes.transaction_tab);
        fragmentContainer = findViewById(IdRes.fragment_container);
        copyButton = findViewById(IdRes.copy);
        createFileButton = findViewById(IdRes.create_file);

        copyButton.setOnClickListener(view -> {
            AlertDialog.Builder dialog = new AlertDialog.Builder(WMAHttpTransactionDetailActivity.this);
            // which is the index of the chosen entry in the copy-action array and is passed
            // straight to shareSection.
            dialog.setItems(ArrayIds.debugtool_http_transaction_copy_action, (dialogInterface, which) -> viewModel.shareSection(WMAHttpTransactionDetailActivity.this, which));
            dialog.show();
        });

        createFileButton.setOnClickListener(view -> viewModel.shareAsFile(WMAHttpTransactionDetailActivity.this));

        TabLayout.Tab actionOverview = tabLayout.newTab();
        actionOverview.setText(StringIds.debugtool_http_transaction_detail_overview);
        actionOverview.setTag(SECTION_OVERVIEW);
        // The first tab is added as selected before the listener is registered, so showTab is not
        // called for it; the overview fragment is instead committed directly at the end of this
        // method.
        tabLayout.addTab(actionOverview, true);

        TabLayout.Tab actionRequest = tabLayout.newTab();
        actionRequest.setText(StringIds.debugtool_http_transaction_detail_request);
        actionRequest.setTag(SECTION_REQUEST);
        tabLayout.addTab(actionRequest);

        TabLayout.Tab actionResponse = tabLayout.newTab();
        actionResponse.setText(StringIds.debugtool_http_transaction_detail_response);
        actionResponse.setTag(SECTION_RESPONSE);
        tabLayout.addTab(actionResponse);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tags hold the section ints boxed as Integer; a tab without a tag is ignored.
                if (tab.getTag() != null) {
                    int position = (int) tab.getTag();
                    showTab(position);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        overviewFragment = new TransactionOverviewFragment();
        requestFragment = new TransactionRequestFragment();
        responseFragment = new TransactionResponseFragment();

        // The initial content is the overview fragment, matching the tab selected above.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(fragmentContainer.getId(), overviewFragment);
        transaction.commit();
    }

    /**
     * selectedTab is still 0 when this runs from onCreate, so the view model starts on the
     * overview section.
     */
    private void initViewModel() {
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.AndroidViewModelFactory factory = new ViewModelProvider.AndroidViewModelFactory(getApplication());
        viewModel = new ViewModelProvider(store, factory).get(TransactionViewModel.class);
        viewModel.loadTransaction(entityId);
        viewModel.setSectionType(selectedTab);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.debugtool_activity_debug_http_transaction_detail);

        readEntityId();

        // The entity id must be read first because initViewModel loads the transaction with it.
        initViewModel();
        setupViews();
    }
}
