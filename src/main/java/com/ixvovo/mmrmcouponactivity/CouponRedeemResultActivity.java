/*
 * Shows the screen that follows a coupon-activity redemption and sends the user on from it.
 * onCreate binds the views, parses the redemption result from a JSON extra on the launching
 * intent, then themes the screen and fills a form with the result's meta entries. Three image taps
 * lead to the my-coupon list, the coupon-activity list or a use flow. The use flow either opens a
 * single target at once, or fetches coupon details, coupon titles and voucher titles while
 * tracking open requests in pendingRequests. It shows a chooser dialog once that list is empty.
 */
package com.ixvovo.mmrmcouponactivity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Stream;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.helper.VoucherReflectHelper;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmcouponactivity.helper.CouponActivityController;
import com.ixvovo.mmrmcouponactivity.model.backend.RedeemCouponActivityBean;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationBean;
import com.ixvovo.mmrmnetwork.model.mycoupon.MyCouponDetailBean;
import com.ixvovo.mmrmnetwork.model.mycoupon.MyCouponDetailResponse;
import com.ixvovo.mmrmnetwork.model.voucher.VoucherInformationBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.items.HeaderItem;
import com.ixvovo.wmaformview.items.LineItem;

import net.rentarex.RequestCallback;
import app.helper.AndroidUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponRedeemResultActivity extends BaseActivity {

    /**
     * Parsed redemption result; it holds the meta entries, the my-coupon ids and the voucher ids
     * that drive every later step, and stays null when the intent carries no JSON.
     */
    private RedeemCouponActivityBean redeemResult;

    private ConstraintLayout rootLayout;
    private FormView formView;
    private ImageView titleImage;
    private TextView titleText;
    private TextView subtitleText;
    private ImageView myCouponImage;
    private TextView leftButton;
    private ImageView useImage;
    private TextView centerButton;
    private ImageView redeemImage;
    private TextView rightButton;

    /**
     * Maps each my-coupon id to its coupon id as detail responses arrive; its size is compared
     * with the my-coupon id count to know when every detail has come back.
     */
    private Map<Integer, Integer> myCouponIdToCouponId = new HashMap<>();
    /**
     * Coupon titles keyed by coupon id (not my-coupon id), filled from the coupon information
     * response.
     */
    private Map<Integer, String> couponTitles = new HashMap<>();
    /**
     * Voucher titles keyed by voucher id, filled from the voucher information response.
     */
    private Map<Integer, String> voucherTitles = new HashMap<>();

    /**
     * One class-name token per request in flight; duplicates are expected, since each detail
     * request adds the same callback name and each completion removes one occurrence, so the list
     * empties only after the last request finishes.
     */
    private List<String> pendingRequests = new ArrayList<>();
    /**
     * Held so the chooser's item clicks can dismiss it; it is assigned after the items are built,
     * but before any of them can be tapped.
     */
    private Dialog chooseDialog;

    /**
     * One callback instance is shared by every my-coupon detail request, so its class name is the
     * token added once per request.
     */
    private RequestCallback myCouponDetailCallback = new RequestCallback<MyCouponDetailResponse>() {
        @Override
        public void onRequestSuccess(MyCouponDetailResponse successResponseData) {
            MyCouponDetailBean couponDetail = successResponseData.getData();
            myCouponIdToCouponId.put(couponDetail.getMy_coupon_id(), couponDetail.getCoupon_id());
            // Only the response that completes the set starts the title lookup; for ids [11, 12],
            // the first response leaves one map entry and the second makes two, which triggers
            // loadCouponInformation.
            if (myCouponIdToCouponId.size() == redeemResult.getMy_coupon_ids().size()) {
                loadCouponInformation();
            }
        }

        @Override
        public void onRequestDone(String className) {
            // The token is removed here and not in the failure handler, which only shows the error
            // dialog.
            pendingRequests.remove(className);
            finishLoadingIfDone();
        }

        @Override
        public void onRequestFailure(boolean overMaintenanceDate, String code, String message) {
            Utility.showRequestFailureDialog(mContext, overMaintenanceDate, message);
        }
    };

    private void bindViews() {
        rootLayout = findViewById(R.id.root_layout);
        formView = findViewById(R.id.redeem_result_form);
        titleImage = findViewById(R.id.redeem_result_title_image);
        titleText = findViewById(R.id.redeem_result_title);
        subtitleText = findViewById(R.id.redeem_result_subtitle);
        myCouponImage = findViewById(R.id.redeem_result_title_mycoupon);
        leftButton = findViewById(R.id.result_left_button);
        useImage = findViewById(R.id.redeem_result_title_use);
        centerButton = findViewById(R.id.result_center_button);
        redeemImage = findViewById(R.id.redeem_result_title_redeem);
        rightButton = findViewById(R.id.result_right_button);
    }

    private void readRedeemResult() {
        // Without extras nothing is parsed and redeemResult stays null.
        if (getIntent() != null && getIntent().getExtras() != null) {

            // The static refresh flag is set whenever extras exist, even when the JSON extra is
            // missing or empty.
            CouponActivityController.COUPON_ACTIVITY_LIST_REFRESH = true;

            String jsonString = getIntent().getExtras().getString(
                    "coupon_activity_redeem_result_json");

            if (!TextUtils.isEmpty(jsonString)) {

                Gson g  = new Gson();

                redeemResult = g.fromJson(jsonString, RedeemCouponActivityBean.class);

                // 過濾無內容Meta
                redeemResult.setMeta(Utility.filterEmptyValueMeta(redeemResult.getMeta()));
            }
        }
    }

    /**
     * Reads redeemResult.getMeta(), so readRedeemResult must run first, and bindViews before that,
     * for the view fields to be set.
     */
    private void populateResultView() {
        rootLayout.setBackgroundColor(AppManager.getInstance().getColor("common_complete_content_background"));
        titleImage.setBackgroundResource(AppManager.getInstance().getMipmapId("img_result_area_top_n"));
        myCouponImage.setBackgroundResource(AppManager.getInstance().getMipmapId("btn_result_tabbar_left_n"));
        useImage.setBackgroundResource(AppManager.getInstance().getMipmapId("btn_result_tabbar_mid_n"));
        redeemImage.setBackgroundResource(AppManager.getInstance().getMipmapId("btn_result_tabbar_right_n"));
        titleText.setTextColor(AppManager.getInstance().getColor("common_complete_header_text"));
        titleText.setText(AppManager.getInstance().getStringId("couponactivityredeemresult_successtitle"));
        subtitleText.setTextColor(AppManager.getInstance().getColor("common_complete_header_text"));
        subtitleText.setText(AppManager.getInstance().getStringId("couponactivityredeemresult_description"));

        leftButton.setText(AppManager.getInstance().getStringId("couponactivityredeemresult_b_mycoupon"));
        leftButton.setTextColor(AppManager.getInstance().getColor("common_complete_btn_second_text"));
        leftButton.setCompoundDrawablesWithIntrinsicBounds(0, AppManager.getInstance().getMipmapId("btn_activity_tabbar_mycoupon_n"), 0, 0);
        centerButton.setText(AppManager.getInstance().getStringId("couponactivityredeemresult_b_use"));
        centerButton.setTextColor(AppManager.getInstance().getColor("common_complete_btn_main_text"));
        centerButton.setCompoundDrawablesWithIntrinsicBounds(0, AppManager.getInstance().getMipmapId("btn_activity_tabbar_usecoupon_n"), 0, 0);
        rightButton.setText(AppManager.getInstance().getStringId("couponactivityredeemresult_b_backtocouponactivity"));
        rightButton.setTextColor(AppManager.getInstance().getColor("common_complete_btn_second_text"));
        rightButton.setCompoundDrawablesWithIntrinsicBounds(0, AppManager.getInstance().getMipmapId("btn_activity_tabbar_returncoupon_n"), 0, 0);

        // Taps are bound to the three images, not to the text views that carry the labels.
        myCouponImage.setOnClickListener(v -> openMyCouponList());
        useImage.setOnClickListener(v -> onUseClick());
        redeemImage.setOnClickListener(v -> openCouponActivityList());

        // The header and the key/value list are separated by an empty line item of this height.
        int between = getResources().getDimensionPixelSize(R.dimen.common_padding_14);
        FormAdapter adapter = new FormAdapter();
        HeaderItem headerItem = new HeaderItem(mContext);
        headerItem.setPadding(0);
        headerItem.setHeaderTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_complete_content_second_text")));
        headerItem.setHeaderTextSize(R.dimen.m);
        headerItem.setHeaderTextRes(AppManager.getInstance().getStringId("couponactivityredeemresult_transactioninfo"));

        KeyValueView keyValueView = new KeyValueView(mContext)
                .setKeyValueTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_complete_content_second_text"))).setKeyValueTextSize(R.dimen.s)
                .setSeparator(AppManager.getInstance().getStringId("g_colon"))
                .addKeyValueDataList(redeemResult.getMeta())
                .build();

        // The form shows the header first, then the spacer, then the key/value rows.
        adapter.addItem(headerItem);
        LineItem lineItem = new LineItem(mContext);
        lineItem.setEmptyHeight(between);
        adapter.addItem(lineItem);
        adapter.addItem(keyValueView);
        formView.setAdapter(adapter);
    }

    protected void openCouponActivityList() {
        Postcard builder = ARouter.getInstance().build(getString(R.string.router_couponactivity_couponactivity));
        // CLEAR_TOP with SINGLE_TOP reuses an activity-list instance already on the back stack and
        // clears the screens above it, instead of stacking a new copy.
        builder.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        builder.navigation(mContext);
        finish();
    }

    protected void onUseClick() {
        // With exactly one coupon and no voucher, or no coupon and exactly one voucher, the target
        // opens directly. Any other mix, for example two coupons and one voucher, loads titles
        // first and then shows the chooser. With both lists empty, no request starts and nothing
        // appears.
        List<Integer> couponIds = redeemResult.getMy_coupon_ids();
        List<Integer> voucherIds = redeemResult.getVoucher_ids();
        // Open mycoupon detail
        if (couponIds.size() == 1 && voucherIds.size() == 0) {
            openCouponDetail(couponIds.get(0));
            // The voucher branch does not finish here; that happens only when the dialog's
            // exchange button is pressed.
            finish();
        } else if (couponIds.size() == 0 && voucherIds.size() == 1) {
            showVoucherExchangeDialog();
        } else {
            // Every detail request is queued before the voucher request, so the pending list holds
            // all of their tokens at once.
            if (redeemResult.getMy_coupon_ids().size() >= 1) {
                Stream.of(redeemResult.getMy_coupon_ids())
                        .forEach(id -> loadMyCouponDetail(id));
            }
            if (redeemResult.getVoucher_ids().size() >= 1) {
                loadVoucherInfo(redeemResult.getVoucher_ids());
            }
        }
    }

    private void openCouponDetail(int couponId) {
        Postcard builder = ARouter.getInstance().build(getString(R.string.router_mycoupon_mycoupondetail));
        builder.withInt("my_coupon_detail_coupon_id", couponId);
        builder.navigation(mContext);
    }

    protected void openMyCouponList() {
        ARouter.getInstance().build(getString(R.string.router_mycoupon_mycoupon)).navigation(mContext);
        finish();
    }

    private void loadMyCouponDetail(int id) {
        showProgressDialog();
        // The token is added before the request is sent, so the pending list cannot empty while
        // this request is still open.
        pendingRequests.add(myCouponDetailCallback.getClass().getName());
        getMyCouponInfoProvider().getMyCouponDetail(id, myCouponDetailCallback);
    }

    private void loadCouponInformation() {
        // The values are coupon ids, in HashMap iteration order, which is not the order of the
        // redemption result.
        List<Integer> couponIds = Stream.of(myCouponIdToCouponId).map(Map.Entry::getValue).toList();
        showProgressDialog();
        // The provider's class name serves as this request's token, and both the success and
        // failure paths remove it.
        pendingRequests.add(getMyCouponInfoProvider().getClass().getName());
        getMyCouponInfoProvider().getCouponInformation(couponIds, false, data -> {
            // Each value in the response map is a CouponInformationBean whose title is stored
            // under its coupon id.
            Stream.of(data).forEach(entry -> couponTitles.put(((CouponInformationBean) entry.getValue()).getCoupon_id(), ((CouponInformationBean) entry.getValue()).getTitle()));
            pendingRequests.remove(getMyCouponInfoProvider().getClass().getName());
            finishLoadingIfDone();
        }, (overMaintenanceDate, errorCode, message) -> {
            Utility.showRequestFailureDialog(mContext, overMaintenanceDate, message);
            pendingRequests.remove(getMyCouponInfoProvider().getClass().getName());
            finishLoadingIfDone();
        });
    }

    private void loadVoucherInfo(List<Integer> voucherIds) {
        // With no voucher provider or no ids, it returns before adding a token, so the pending
        // list is not blocked by a request that never started.
        if (getVoucherInfoProvider() == null || voucherIds.isEmpty()) {
            return;
        }
        showProgressDialog();
        pendingRequests.add(getVoucherInfoProvider().getClass().getName());
        getVoucherInfoProvider().getVoucherInformation(voucherIds, false, data -> {
            // Each value is a VoucherInformationBean whose title is stored under its voucher id.
            Stream.of(data).forEach(entry -> voucherTitles.put(((VoucherInformationBean) entry.getValue()).getVoucher_id(), ((VoucherInformationBean) entry.getValue()).getTitle()));
            pendingRequests.remove(getVoucherInfoProvider().getClass().getName());
            finishLoadingIfDone();
        }, (overMaintenanceDate, errorCode, message) -> {
            Utility.showRequestFailureDialog(mContext, overMaintenanceDate, message);
            pendingRequests.remove(getVoucherInfoProvider().getClass().getName());
            finishLoadingIfDone();
        });
    }

    private void showChooseCouponDialog() {

        // Raw list, because it mixes separator LineItems and HeaderItems, each choice placed after
        // a 1dp separator line.
        List formItems = new ArrayList<>();
        Stream.of(redeemResult.getMy_coupon_ids())
                .forEach(myCouponId -> {
                    Integer couponId = myCouponIdToCouponId.get(myCouponId);
                    // A my-coupon whose detail never arrived has no mapping and is left out of the
                    // chooser.
                    if (couponId != null) {
                        String couponTitle = couponTitles.get(couponId) != null ? couponTitles.get(couponId) : "";
                        HeaderItem couponTextItem = createChoiceItem(couponTitle);

                        // 預設text > link text
                        couponTextItem.getHeaderText().setOnClickListener(v -> {
                            chooseDialog.dismiss();
                            // The my-coupon id from the redemption result is passed, not the
                            // mapped coupon id.
                            openCouponDetail(myCouponId);
                            finish();
                        });
                        // Separator
                        LineItem headerSeparator = new LineItem(mContext);
                        headerSeparator.setEmptyHeight(AndroidUtils.dpToPixels(mContext, 1));
                        headerSeparator.setBackgroundColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_complete_content_separate_line")));
                        // 清單形式
                        formItems.add(headerSeparator);
                        formItems.add(couponTextItem);
                    }
                });
        Stream.of(redeemResult.getVoucher_ids())
                .forEach(voucherId -> {
                    // A missing title shows as an empty row but stays tappable.
                    String voucherTitle = voucherTitles.get(voucherId) != null ? voucherTitles.get(voucherId) : "";
                    HeaderItem voucherTextItem = createChoiceItem(voucherTitle);

                    voucherTextItem.getHeaderText().setOnClickListener(v -> {
                        chooseDialog.dismiss();
                        // Any voucher row leads to the same exchange dialog, whichever voucher was
                        // picked.
                        showVoucherExchangeDialog();
                    });
                    // Separator
                    LineItem headerSeparator = new LineItem(mContext);
                    headerSeparator.setEmptyHeight(AndroidUtils.dpToPixels(mContext, 1));
                    headerSeparator.setBackgroundColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_complete_content_separate_line")));
                    // 清單形式
                    formItems.add(headerSeparator);
                    formItems.add(voucherTextItem);
                });
        chooseDialog = Utility.showFormDialog(mContext, getString(AppManager.getInstance().getStringId("couponactivityredeemresult_a_choosemycoupontitle")), getString(AppManager.getInstance().getStringId("g_cancel")), formItems);
    }

    private HeaderItem createChoiceItem(String text) {
        int padding = getResources().getDimensionPixelSize(R.dimen.common_padding_8);
        HeaderItem result = new HeaderItem(mContext);
        result.setPadding(0, padding, 0, padding);
        result.setHeaderText(text);
        result.setHeaderTextColor(ContextCompat.getColor(mContext, R.color.form_dialog_option_text_color));
        result.setHeaderTextSize(R.dimen.m);
        // The header text is centred so each choice reads as a centred option row.
        result.getHeaderText().setGravity(Gravity.CENTER);
        return result;
    }

    private void showVoucherExchangeDialog() {
        Utility.showTwoButtonCommonDialog(mContext, getString(AppManager.getInstance().getStringId("couponactivityredeemresult_a_voucherboxexchangependingmsg")), getString(AppManager.getInstance().getStringId("couponactivityredeemresult_a_voucherboxexchange")),
                v -> {
                    // The page is opened through VoucherReflectHelper, and the screen finishes
                    // only after this button is pressed; cancelling keeps the user here.
                    VoucherReflectHelper.getInstance().openMyVoucherBoxExchangeListPage(mContext);
                    finish();
                });
    }

    private void finishLoadingIfDone() {
        // Called after each completion, and only the call that finds the list empty closes the
        // progress dialog and builds the chooser from the titles gathered so far.
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
            showChooseCouponDialog();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.couponactivity_activity_coupon_redeem_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        readRedeemResult();
        populateResultView();
    }
}
