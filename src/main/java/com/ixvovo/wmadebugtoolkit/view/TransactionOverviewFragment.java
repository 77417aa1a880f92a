/*
 * Shows the overview tab of a captured HTTP transaction. After inflation, onViewCreated looks up
 * the text views and then subscribes to the selected transaction in the activity-scoped view
 * model. bindDetail writes each non-null emission into those views. When a response has no status
 * code, it is shown as an error or a cancellation and the duration row is hidden. Otherwise the
 * status code and elapsed time are shown. The views must be looked up before observing starts,
 * because the observer writes straight into them.
 */
package com.ixvovo.wmadebugtoolkit.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.debug.toolkit.IdRes;
import app.debug.toolkit.LayoutIds;
import app.debug.toolkit.StringIds;
import app.debugtool.model.entity.HttpTransaction;
import app.debugtool.ui.TransactionViewModel;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TransactionOverviewFragment extends BaseTransactionFragment {

    private TextView responseCodeTitle;
    private TextView responseCode;
    private TextView hostText;
    private TextView pathText;
    private TextView methodText;
    private TextView timeText;

    private TextView durationTitle;
    private TextView duration;

    private TransactionViewModel transactionViewModel;

    /**
     * Fills the localized duration-unit template with the millisecond count; for example, 250 is
     * substituted into that string as the number 250.
     */
    private String formatDuration(long millis) {
        return getString(StringIds.debugtool_http_transaction_duration_unit, millis);
    }

    /**
     * Formats epoch milliseconds in the default locale and time zone as year/month/day followed by
     * 24-hour hours:minutes:seconds. A new formatter is built on each call.
     */
    private String formatTime(long timestamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date currentDate = new Date();
        currentDate.setTime(timestamp);
        return simpleDateFormat.format(currentDate);
    }

    private void bindDetail(HttpTransaction data) {
        hostText.setText(data.getRequest().getHost());
        pathText.setText(data.getRequest().getPath());
        methodText.setText(data.getRequest().getMethod());
        timeText.setText(formatTime(data.getResponse().getTimestamp()));
        // A null or empty status code means no response arrived; hasError then separates a failed
        // call from a cancelled one.
        if (TextUtils.isEmpty(data.getResponse().getStatusCode())) {
            // The elapsed time means nothing without a response, so both the duration title and
            // its value are hidden.
            durationTitle.setVisibility(View.GONE);
            duration.setVisibility(View.GONE);
            responseCodeTitle.setText(StringIds.debugtool_http_transaction_response_error);
            if (data.getResponse().hasError()) {
                responseCode.setText(StringIds.debugtool_http_transaction_error);
            } else {
                responseCode.setText(StringIds.debugtool_http_transaction_cancel);
            }
        } else {
            responseCode.setText(data.getResponse().getStatusCode());
            duration.setText(formatDuration(data.getResponse().getDuration()));
        }
    }

    private void observeViewModel() {
        transactionViewModel = viewModel.get(TransactionViewModel.class);
        // Observing with the view lifecycle owner ends updates when the view is destroyed. Null
        // emissions are skipped so bindDetail never dereferences a missing transaction.
        transactionViewModel.getSelectedTransaction().observe(getViewLifecycleOwner(), detail -> {
            if (detail != null) {
                bindDetail(detail);
            }
        });
    }

    private void bindViews(View view) {
        responseCodeTitle = view.findViewById(IdRes.http_transaction_response_code_title);
        responseCode = view.findViewById(IdRes.http_transaction_response_code);
        hostText = view.findViewById(IdRes.http_transaction_request_host);
        pathText = view.findViewById(IdRes.http_transaction_request_path);
        methodText = view.findViewById(IdRes.http_transaction_method);
        timeText = view.findViewById(IdRes.http_transaction_request_time_at);
        durationTitle = view.findViewById(IdRes.http_transaction_request_duration_title);
        duration = view.findViewById(IdRes.http_transaction_request_duration);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.debugtool_fragment_debug_http_transaction_overview, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The base call creates viewModel, which observeViewModel reads, so it must come first.
        super.onViewCreated(view, savedInstanceState);

        bindViews(view);

        observeViewModel();
    }
}
