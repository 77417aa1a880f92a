/*
 * Shows the detail of one transaction, identified by an int id read from the launching intent's
 * extras. onCreate must run its steps in order: bind views, read the id, set the title and retry
 * handler, build the static form skeleton, then request the detail. The skeleton creates the
 * recordView that the later render fills, so it must exist before any response arrives. On success
 * the response is kept, brand information is fetched for its single brand id, and only then does
 * renderTransactionDetail fill the record view and build the entries form. On failure an error
 * view appears, and tapping it repeats the request with the same id.
 */
package com.ixvovo.mmrmtransaction;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.KeyValueItem;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.formitem.RecordView;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmtransaction.formitem.EntriesFormView;
import com.ixvovo.mmrmtransactionapi.model.backend.TransactionDetailBean;
import com.ixvovo.mmrmtransactionapi.model.backend.TransactionDetailBody;
import com.ixvovo.mmrmtransactionapi.model.backend.TransactionDetailResponse;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.items.HeaderItem;
import com.ixvovo.wmaformview.items.LineItem;

import com.annimon.stream.Stream;
import transaction.api.TransactionApi;
import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;
import app.helper.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易紀錄頁
 */
public class TransactionRecordActivity extends BaseActivity {

    /**
     * Holds the static skeleton: spacers, the two section headers and the record view.
     */
    private FormView detailForm;
    /**
     * Holds the per-entry rows plus the subtotal and total; its adapter is replaced on each
     * render.
     */
    private FormView entriesForm;

    /**
     * Created and styled in buildFormSections with no data, then filled and built in
     * renderTransactionDetail.
     */
    private RecordView recordView;
    /**
     * Never null when rendering: the callback stores either the provider's bean or a new empty
     * one.
     */
    private BrandInformationBean brandInfo;

    /**
     * Stays 0 when the intent has no extras, and that value is sent as the transaction id.
     */
    private int transactionId;
    /**
     * Set in the success callback before brand info is requested, so the brand lambda can render
     * from it.
     */
    private TransactionDetailBean transactionDetail;

    @Override
    protected int getContentView() {

        return R.layout.transaction_activity_transaction_record;
    }

    /**
     * The call order matters: setupViews and buildFormSections use the views bound first, and
     * loadTransactionDetail needs the id read from the intent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        bindViews();
        readIntentExtras();
        setupViews();
        buildFormSections();
        loadTransactionDetail();
    }

    private void bindViews() {

        detailForm = findViewById(R.id.tx_detail_form);
        entriesForm = findViewById(R.id.tx_detail_entries);
    }

    private void readIntentExtras() {

        if (getIntent() != null && getIntent().getExtras() != null) {
            transactionId = getIntent().getExtras()
                    .getInt("transaction_detail_transaction_id");
        }

        new FloatingButtonHelper(mContext);
    }

    /**
     * The error view's click reruns the same request, so a failed load can be retried without
     * leaving the page.
     */
    public void setupViews() {

        setNavTitleText(AppManager.getInstance().getStringId("txnrecord_title"));
        setOnErrorViewClickListener(v -> loadTransactionDetail());
        entriesForm.setBackground(ThemeDrawables.getInstance().getRoundedBackground());
    }

    /**
     * The items are added in fixed order: a 20-size spacer, the info header, an 8-size spacer, the
     * record view, a 20-size spacer, the entries header and an 8-size spacer. The entries
     * themselves go into entriesForm, which sits below this form.
     */
    public void buildFormSections() {

        FormAdapter formAdapter = new FormAdapter();

        int padding_16 = getResources().getDimensionPixelSize(
                R.dimen.common_padding_16);

        HeaderItem infoHeader = new HeaderItem(mContext);
        infoHeader.setHeaderTextRes(
                AppManager.getInstance().getStringId("txnrecord_infotitle"));
        infoHeader.setHeaderTextColor(
                ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("background_text_second")));
        infoHeader.setHeaderTextSize(R.dimen.m);
        infoHeader.setPadding(padding_16, 0, padding_16, 0);

        // Only appearance is set here; icon, title, amount and key-value data are supplied once
        // the detail and brand info are both available.
        recordView = new RecordView(mContext)
                .setTitleTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_list_main_text")))
                .setTitleTextSize(R.dimen.s)
                .setAmountTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_list_main_text")))
                .setAmountTextSize(R.dimen.m)
                .setSeparator(AppManager.getInstance().getStringId("g_colon"));

        HeaderItem entriesHeader = new HeaderItem(mContext);
        entriesHeader.setHeaderTextRes(
                AppManager.getInstance().getStringId("txnrecord_entriestitle"));
        entriesHeader.setHeaderTextColor(
                ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("background_text_second")));
        entriesHeader.setHeaderTextSize(R.dimen.m);
        entriesHeader.setPadding(padding_16, 0, padding_16, 0);

        // spacer

        LineItem line = new LineItem(mContext);
        line.setEmptyHeight(getResources().getDimensionPixelSize(
                R.dimen.common_margin_size_20));
        formAdapter.addItem(line);

        formAdapter.addItem(infoHeader);

        LineItem line_01 = new LineItem(mContext);
        line_01.setEmptyHeight(getResources().getDimensionPixelSize(
                R.dimen.common_margin_size_8));
        formAdapter.addItem(line_01);

        formAdapter.addItem(recordView);

        LineItem line_02 = new LineItem(mContext);
        line_02.setEmptyHeight(getResources().getDimensionPixelSize(
                R.dimen.common_margin_size_20));
        formAdapter.addItem(line_02);

        formAdapter.addItem(entriesHeader);

        LineItem line_03 = new LineItem(mContext);
        line_03.setEmptyHeight(getResources().getDimensionPixelSize(
                R.dimen.common_margin_size_8));
        formAdapter.addItem(line_03);

        detailForm.setAdapter(formAdapter);
    }

    private RequestCallback<TransactionDetailResponse> detailCallback = new RequestCallback<TransactionDetailResponse>() {

        @Override
        public void onRequestSuccess(TransactionDetailResponse response) {

            // Clears any error view left by a previous failed attempt before content is shown.
            setErrorStatus(false);

            // The id is kept as a local so the lambda can look up the same key in the returned
            // map.
            int brandId = response.getData().getBrand_id();
            List<Integer> request_id = new ArrayList<>();
            request_id.add(brandId);
            transactionDetail = response.getData();

            // When no brand info provider exists, renderTransactionDetail is not called and only
            // the skeleton built in buildFormSections is shown.
            if (getBrandInfoProvider() != null) {
                getBrandInfoProvider().getBrandInformation(request_id, brandIdMap -> {
                    // A brand missing from the map falls back to an empty bean, so
                    // renderTransactionDetail still runs with blank brand fields.
                    brandInfo = brandIdMap.get(brandId) != null ?
                            brandIdMap.get(brandId) : new BrandInformationBean();

                    renderTransactionDetail();
                });
            }
        }

        @Override
        public void onRequestDone(String type) {

            // Closes the progress dialog opened in loadTransactionDetail; dismissal does not wait
            // for the brand lookup that the success path starts.
            dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean isShowDialog, String method, String message) {

            // Sets the error status so the error view is shown, and its click handler from
            // setupViews retries the load.
            Utility.showRequestFailureDialog(mContext, isShowDialog, message, null);
            setErrorStatus(true);
        }
    };

    /**
     * The request carries the transaction id from the intent and the member's access token; the
     * dialog shown here is dismissed in onRequestDone.
     */
    private void loadTransactionDetail() {

        TransactionDetailBody.Params params = new TransactionDetailBody.Params();
        params.setTransaction_id(transactionId);
        TransactionDetailBody body = new TransactionDetailBody(params,
                MemberHelper.getMemberAccessToken(mContext));

        showProgressDialog();
        TransactionApi.getInstance().transactionDetail(body,
                new RequestObserver<>(mContext, detailCallback));
    }

    /**
     * Requires both transactionDetail and brandInfo to be set, which the brand callback ensures
     * before calling it.
     */
    private void renderTransactionDetail() {

        int padding_24 = getResources().getDimensionPixelSize(R.dimen.common_padding_24);

        FormAdapter entriesFormAdapter = new FormAdapter();

        // Only the exact type "normal" uses the positive-amount format; any other value, including
        // null, which TextUtils.equals tolerates, uses the negative format.
        String amount = TextUtils.equals(transactionDetail.getTransaction_type(), "normal") ?
                getString(AppManager.getInstance().getStringId("txn_positiveamount"), transactionDetail.getAmount()) :
                getString(AppManager.getInstance().getStringId("txn_negativeamount"), transactionDetail.getAmount());
        // Copied into a new list so the note row added below changes only what is displayed, not
        // the response's meta list.
        List<KeyValueBean> keyValues = new ArrayList<>(transactionDetail.getMeta());

        // An empty or null note adds no row; otherwise a "note" key-value pair is appended after
        // the meta entries.
        if (!TextUtils.isEmpty(transactionDetail.getNote())) {
            keyValues.add(new KeyValueBean(
                    mContext.getString(AppManager.getInstance().getStringId("txn_note")),
                    transactionDetail.getNote()));
        }

        recordView.setIcon(brandInfo.getFeature_image_small().getUrl())
                .setTitleText(brandInfo.getTitle())
                .setAmountText(amount)
                .setKeyValueData(keyValues)
                .build();

        // Each transaction entry becomes one EntriesFormView with its title and a single key-value
        // row, followed by a thin separator line. The last entry's separator therefore also
        // divides the entries from the subtotal.
        Stream.of(transactionDetail.getTransaction_entries()).forEach(
                item -> {

                    KeyValueBean keyValueBean = new KeyValueBean();
                    // The key is formatted from price and quantity, and the value from the entry's
                    // total.
                    keyValueBean.setKey(getString(AppManager.getInstance().getStringId("txnrecord_quantity"), item.getPrice(), item.getQuantity()));
                    keyValueBean.setValue(getString(AppManager.getInstance().getStringId("txnrecord_amount"), item.getTotal()));

                    List<KeyValueBean> keyValueData = new ArrayList<>();
                    keyValueData.add(keyValueBean);

                    EntriesFormView entriesFormView =
                            new EntriesFormView(mContext);

                    entriesFormView.setPadding(0, padding_24, 0, padding_24);
                    entriesFormView.setTitleText(item.getTitle());
                    entriesFormView.setKeyValueData(keyValueData);
                    entriesFormView.build();

                    entriesFormAdapter.addItem(entriesFormView);

                    LineItem line = new LineItem(mContext);
                    line.setEmptyHeight(getResources().getDimensionPixelSize(R.dimen.common_padding_1));
                    line.setBackgroundColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_list_separate_line")));
                    entriesFormAdapter.addItem(line);
                }
        );

        // The subtotal and the total below both show transactionDetail's amount, formatted with
        // the same amount string.
        List<KeyValueBean> subtotal = new ArrayList<>();

        KeyValueBean subtotalBean = new KeyValueBean();
        subtotalBean.setKey(getString(AppManager.getInstance().getStringId("txnrecord_subtatal")));
        subtotalBean.setValue(getString(AppManager.getInstance().getStringId("txnrecord_amount"), transactionDetail.getAmount()));

        subtotal.add(subtotalBean);

        KeyValueView keyValueView =
                new KeyValueView(mContext)
                        .setPadding(0, padding_24, 0, 0)
                        .setKeyValueTextSize(R.dimen.s)
                        .setKeyValueTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_list_main_text")))
                        .setSeparator(AppManager.getInstance().getStringId("g_colon"))
                        .setValueTextGravity(Gravity.RIGHT)
                        .addKeyValueDataList(subtotal).build();

        // The total row uses the important text colour for key, separator and value, with the
        // value right-aligned and bottom padding added.
        KeyValueItem keyValueItem =
                new KeyValueItem(mContext)
                        .setKeyText(AppManager.getInstance().getStringId("txnrecord_total"))
                        .setKeyTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("text_important")))
                        .setSeparatorTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("text_important")))
                        .setValueTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("text_important")))
                        .setKeyTextSize(R.dimen.s)
                        .setSeparatorText(AppManager.getInstance().getStringId("g_colon")).setSeparatorTextSize(R.dimen.s)
                        .setValueText(getString(AppManager.getInstance().getStringId("txnrecord_amount"), transactionDetail.getAmount()))
                        .setValueTextSize(R.dimen.s).setValueTextGravity(Gravity.RIGHT)
                        .setPaddingBottom(padding_24);

        // The key column width is five times the pixel size of dimension s; for example, a 14 px
        // size gives 70 px, and on a 1080 px screen the width stays 70 px.
        int maxLabelWidth = mContext.getResources().
                getDimensionPixelSize(R.dimen.s) * 5;
        // Caps the width at the screen width; the casts require mContext to be an Activity.
        maxLabelWidth = maxLabelWidth > ScreenUtils.
                getScreenWidth((Activity) mContext) ?
                ScreenUtils.getScreenWidth((Activity) mContext) : maxLabelWidth;
        // Writes the width into the key view's existing layout params, which must already be
        // present when the item is built.
        keyValueItem.getKey().getLayoutParams().width = maxLabelWidth;

        // Subtotal and total come after all entry rows, and setting a new adapter replaces any
        // rows from an earlier render.
        entriesFormAdapter.addItem(keyValueView);
        entriesFormAdapter.addItem(keyValueItem);
        entriesForm.setAdapter(entriesFormAdapter);
    }
}
