/*
 * Shows the list of registration terms. On creation it asks TermApi for brief terms of type
 * "register", takes the first returned group whose type is "register", and renders each of its
 * terms as a tappable entry. Tapping an entry routes through ARouter to the term screen, passing
 * the term as a JSON string. The progress dialog shown before the request is dismissed in the
 * callback's onRequestDone.
 */
package com.ixvovo.mmrmservice;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.DetailItem;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmtermapi.model.BriefTermBody;
import com.ixvovo.mmrmtermapi.model.BriefTermResponse;
import com.ixvovo.mmrmtermapi.model.TermBean;
import com.ixvovo.mmrmtermapi.model.TermInformationBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.items.LineItem;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Stream;
import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;
import term.api.TermApi;

import java.util.ArrayList;
import java.util.List;

public class ServiceTermListActivity extends BaseActivity {

    private FormView termForm;

    @Override
    protected int getContentView() {
        return R.layout.service_activity_service_term_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Creates the floating button helper for this screen; the instance is not kept in a field.
        initFloatingButton();
        findViews();
        setupTitle();
        requestTerms();
    }

    private void findViews() {
        termForm = findViewById(R.id.service_term_form);
    }

    private void setupTitle() {
        setNavTitleText(AppManager.getInstance().getStringId("serviceterms_title"));
    }

    private void initFloatingButton() {
        //Setup FloatingButtonHelper
        new FloatingButtonHelper(mContext);
    }

    private void requestTerms() {
        BriefTermBody.Params params = new BriefTermBody.Params();
        // Double-brace initialisation creates an anonymous ArrayList subclass holding the single
        // type "register".
        params.setType(new ArrayList<String>() {
            {
                add("register");
            }
        });
        BriefTermBody body = new BriefTermBody(params);

        showProgressDialog();
        // The callback is wrapped in a RequestObserver together with the activity context.
        TermApi.getInstance().briefTerm(body, new RequestObserver(mContext, termCallback));
    }

    /**
     * Field initialiser, so the callback exists before onCreate runs requestTerms; its methods use
     * the activity's dialog and context.
     */
    private RequestCallback termCallback = new RequestCallback<BriefTermResponse>() {

        @Override
        public void onRequestDone(String message) {
            dismissProgressDialog();
        }

        @Override
        public void onRequestSuccess(BriefTermResponse result) {
            // Only the first group with type "register" is shown; if none matches, the form keeps
            // no adapter and the screen stays empty.
            Stream.of(result.getData())
                    .filter(set -> TextUtils.equals("register", set.getType()))
                    .findFirst()
                    .ifPresent(set -> showTerms(set.getTerms()));
        }

        @Override
        public void onRequestFailure(boolean network, String code, String message) {
            Utility.showRequestFailureDialog(mContext, network, message);
        }
    };

    private void showTerms(List<TermBean> data) {
        // With an empty term list no adapter is set at all.
        if (!data.isEmpty()) {
            // The spacer height is looked up once and shared by every divider.
            final int ItemMargin = getResources().getDimensionPixelSize(R.dimen.common_margin_size_10);

            FormAdapter termAdapter = new FormAdapter();
            Stream.of(data)
                    .forEach(set -> {
                        DetailItem termItem = new DetailItem(mContext)
                                .setTitleText(set.getTitle())
                                .setTitleTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_form_entry_second_text")))
                                .setBackgroundColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_form_entry_background")))
                                .setRightImage(AppManager.getInstance().getMipmapId("btn_listcore_indicatorright_std_n"))
                                .setOnClickListener(view -> {
                                    Postcard builder = ARouter.getInstance().build(getString(ResourceIds.router_term));
                                    // The whole term is serialised with Gson, so it travels as a
                                    // string extra and the receiving screen has to parse it back.
                                    builder.withString("term_term", new Gson().toJson(set));
                                    builder.withInt("term_read_type", 133);
                                    builder.navigation(mContext);
                                });

                        termAdapter.addItem(termItem);

                        //Add divider
                        LineItem divider = new LineItem(mContext);
                        // Every term, the last included, is followed by a divider of this height.
                        divider.setEmptyHeight(ItemMargin);
                        termAdapter.addItem(divider);
                    });

            termForm.setAdapter(termAdapter);
        }
    }
}
