/*
 * Shows the request tab of a captured HTTP transaction: its headers, content type and body, taken
 * from the selected transaction in the shared activity-scoped view model. onViewCreated looks up
 * the views and then subscribes. bindRequest renders each non-null transaction. It hides the
 * header or content-type rows when there is nothing to show, and pretty-prints a body that parses
 * as JSON.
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
import app.debugtool.model.entity.HttpHeader;
import app.debugtool.model.entity.HttpTransaction;
import app.debugtool.ui.TransactionViewModel;

public class TransactionRequestFragment extends  BaseTransactionFragment {
    private TextView contentTypeTitle;
    private TextView contentType;
    private TextView headersTitle;
    private TextView headers;
    private TextView body;

    private TransactionViewModel transactionViewModel;

    private void bindViews(View view) {
        contentTypeTitle = view.findViewById(IdRes.http_transaction_request_content_type_title);
        contentType = view.findViewById(IdRes.http_transaction_request_content_type);
        headersTitle = view.findViewById(IdRes.http_transaction_request_headers_title);
        headers = view.findViewById(IdRes.http_transaction_request_headers);
        body = view.findViewById(IdRes.http_transaction_request_body);
    }

    private void bindRequest(HttpTransaction data) {
        StringBuilder headerString = new StringBuilder();
        for (HttpHeader header : data.getRequest().getHeaders()) {
            headerString.append(String.format("%s：%s", header.getName(), header.getValue()));
            headerString.append("\n");
        }
        // An empty builder means the request carried no headers, so both the title and the value
        // rows are hidden rather than left blank.
        if (headerString.length() == 0) {
            headersTitle.setVisibility(View.GONE);
            headers.setVisibility(View.GONE);
        } else {
            headers.setText(headerString.toString());
        }

        // A null or empty content type likewise hides its title and value.
        if (TextUtils.isEmpty(data.getRequest().getContentType())) {
            contentTypeTitle.setVisibility(View.GONE);
            contentType.setVisibility(View.GONE);
        } else {
            contentType.setText(data.getRequest().getContentType());
        }

        // Gson with pretty printing writes the parsed tree back out with two-space indentation.
        GsonBuilder builder = new GsonBuilder();
        builder.setPrettyPrinting();
        Gson gson = builder.create();
        JsonParser parser = new JsonParser();
        // The body is parsed as JSON and re-serialised with pretty printing. For example, {"a":1}
        // becomes three indented lines.
        // A body that is not JSON is shown as it is.
        try {
            JsonElement el = parser.parse(data.getRequest().getBody());
            body.setText(gson.toJson(el));
        } catch (JsonParseException e) {
            body.setText(data.getRequest().getBody());
        }
    }

    private void observeViewModel() {
        transactionViewModel = viewModel.get(TransactionViewModel.class);
        // Tied to the view lifecycle so updates stop with the view. Null emissions are skipped
        // before bindRequest dereferences the request.
        transactionViewModel.getSelectedTransaction().observe(getViewLifecycleOwner(), detail -> {
            if (detail != null) {
                bindRequest(detail);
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
        return inflater.inflate(LayoutIds.debugtool_fragment_debug_http_transaction_request, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The base call must run first because it creates the viewModel used by observeViewModel.
        super.onViewCreated(view, savedInstanceState);

        bindViews(view);

        observeViewModel();
    }
}
