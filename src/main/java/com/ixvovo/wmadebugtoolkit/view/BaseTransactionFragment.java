/*
 * Base class for the transaction detail tabs. It keeps the context it is attached to and, once the
 * view exists, builds a ViewModelProvider on the host activity's store, from which subclasses
 * fetch their view model.
 */
package com.ixvovo.wmadebugtoolkit.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class BaseTransactionFragment extends Fragment {

    /**
     * Set in onAttach and later cast to AppCompatActivity and Activity, so the host must be an
     * AppCompatActivity.
     */
    protected Context context;
    protected ViewModelProvider viewModel;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // scoped to the host activity so all tabs share one view model
        viewModel = new ViewModelProvider(((AppCompatActivity) context).getViewModelStore(), new ViewModelProvider.AndroidViewModelFactory(((Activity) context).getApplication()));
    }
}
