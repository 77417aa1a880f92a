/*
 * Shows the response tab of a captured HTTP transaction, using the selected transaction from the
 * shared activity-scoped view model. bindResponse lists the response headers, hiding the row when
 * there are none. When a status code is present it shows the body, pretty-printed if it parses as
 * JSON. Without a status code it relabels the body section as an error, showing the error message,
 * or as a cancellation. onViewCreated looks up the views before subscribing, since the observer
 * writes into them.
 */
package com.ixvovo.wmadebugtoolkit.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import app.debug.toolkit.IdRes;
import app.debug.toolkit.LayoutIds;
import app.debug.toolkit.StringIds;
import app.debugtool.model.entity.HttpHeader;
import app.debugtool.model.entity.HttpTransaction;
import app.debugtool.ui.TransactionViewModel;

public class TransactionResponseFragment extends  BaseTransactionFragment {
    private TextView headersTitle;
    private TextView headers;
    private TextView bodyTitle;
    private TextView body;

    private TransactionViewModel transactionViewModel;

    private void bindViews(View view) {
        headersTitle = view.findViewById(IdRes.http_transaction_response_headers_title);
        headers = view.findViewById(IdRes.http_transaction_response_headers);
        bodyTitle = view.findViewById(IdRes.http_transaction_response_body_title);
        body = view.findViewById(IdRes.http_transaction_response_body);
    }

    private void bindResponse(HttpTransaction data) {
        StringBuilder headerString = new StringBuilder();
        // Each header is rendered as one "name：value" line with a full-width colon, ending in a
        // newline.
        for (HttpHeader header : data.getResponse().getHeaders()) {
            headerString.append(String.format("%s：%s", header.getName(), header.getValue()));
            headerString.append("\n");
        }
        // No headers leaves the builder empty, so the header title and text are hidden.
        if (headerString.length() == 0) {
            headersTitle.setVisibility(View.GONE);
            headers.setVisibility(View.GONE);
        } else {
            headers.setText(headerString.toString());
        }

        // No status code means no response arrived. The body title then reads error or cancel, and
        // only the error case fills the body, with the error message.
        if (TextUtils.isEmpty(data.getResponse().getStatusCode())) {
            if (data.getResponse().hasError()) {
                bodyTitle.setText(StringIds.debugtool_http_transaction_error);
                body.setText(data.getResponse().getErrorMessage());
            } else {
                bodyTitle.setText(StringIds.debugtool_http_transaction_cancel);
            }
        } else {
            // The body is parsed as JSON and re-serialised with indentation; for example, [1,2]
            // becomes a bracketed list with one element per line. A body that fails to parse is
            // shown unchanged by the catch below.
            GsonBuilder builder = new GsonBuilder();
            builder.setPrettyPrinting();
            Gson gson = builder.create();
            JsonParser parser = new JsonParser();
            try {
                JsonElement el = parser.parse(data.getResponse().getBody());
                body.setText(gson.toJson(el));
            } catch (JsonParseException e) {
                body.setText(data.getResponse().getBody());
            }
        }
    }

    private void observeViewModel() {
        transactionViewModel = viewModel.get(TransactionViewModel.class);
        // Uses the view lifecycle owner so updates stop when the view goes away. Null transactions
        // are skipped.
        transactionViewModel.getSelectedTransaction().observe(getViewLifecycleOwner(), detail -> {
            if (detail != null) {
                bindResponse(detail);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.debugtool_fragment_debug_http_transaction_response, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The base call builds viewModel, so it must precede observeViewModel.
        super.onViewCreated(view, savedInstanceState);

        bindViews(view);

        observeViewModel();
    }
}
