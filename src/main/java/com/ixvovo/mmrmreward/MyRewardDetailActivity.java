/*
 * Shows one reward the user has obtained, with its header, granted coupons, granted points and
 * remark, and lets the user redeem it. On create, the detail request runs first. Its success
 * handler starts coupon and point lookups, and the coupon callback in turn starts store and brand
 * lookups. Each request adds an entry to a shared pending list and removes one when it finishes,
 * and every completion calls the render gate. So the forms are only rebuilt after the last
 * outstanding lookup, whether it succeeded or failed, has returned. Redeeming is a separate
 * request that ends in a dialog and navigation back to the reward list.
 */
package com.ixvovo.mmrmreward;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.formitem.TicketView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.style.ViewStyler;
import com.ixvovo.mmrmbase.widget.TicketImageView;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationBean;
import com.ixvovo.mmrmnetwork.model.point.PointDueToExpireBody;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;
import com.ixvovo.mmrmreward.model.backend.MyRewardDetailBean;
import com.ixvovo.mmrmreward.model.backend.MyRewardDetailBody;
import com.ixvovo.mmrmreward.model.backend.MyRewardDetailResponse;
import com.ixvovo.mmrmreward.model.backend.RewardRedeemBody;
import com.ixvovo.mmrmreward.model.backend.RewardRedeemResponse;
import com.ixvovo.mmrmreward.model.backend.RewardRedeemResultBean;
import com.ixvovo.mmrmreward.model.local.MyRewardDetailCouponBean;
import com.ixvovo.mmrmreward.network.RewardAPI;
import com.ixvovo.mmrmreward.pointview.PointRewardView;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.items.LineItem;

import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Stream;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Holds the loaded detail plus three lookup caches filled by the chained requests, and renders
 * from them only once nothing is pending.
 */
public class MyRewardDetailActivity extends BaseActivity {
    private FormView couponInfoForm;
    private FormView pointInfoForm;
    private FormView rewardForm;
    private FormView remarkForm;

    private MyRewardDetailBean rewardDetail;

    private TextView redeemButton;
    private TextView titleView;
    private TextView subtitleView;

    /**
     * Coupon display data keyed by coupon id, filled from the coupon lookup and later updated in
     * place by each store lookup.
     */
    private Map<Integer, MyRewardDetailCouponBean> couponBeans = new HashMap<>();
    /**
     * Replaced wholesale by each point lookup callback rather than merged, so it holds whatever
     * the most recent callback delivered.
     */
    private Map<Integer, PointInformationResponseBean> pointInfos = new HashMap<>();
    /**
     * Brand data keyed by brand id and merged with putAll, so a later response overwrites entries
     * with the same id.
     */
    private Map<Integer, BrandInformationBean> brandInfos = new HashMap<>();
    // Names of the requests still running; the page is rendered once this is empty
    private List<String> pendingRequests = new ArrayList<>();
    /**
     * Stays 0 when the intent or its extras are absent, and becomes -1 when the extras exist but
     * lack the reward id key.
     */
    private int rewardId;

    @Override
    protected int getContentView() {
        return RewardLayoutResources.reward_activity_my_reward_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: views must be bound before setupUi styles them, and the id must be
        // read before loadRewardDetail puts it in the request.
        super.onCreate(savedInstanceState);
        initViews();
        readRewardId();
        setupUi();
        loadRewardDetail();
    }

    private void initViews() {
        titleView = findViewById(ViewIds.reward_title);
        subtitleView = findViewById(ViewIds.reward_subtitle);
        rewardForm = findViewById(ViewIds.reward_form);
        couponInfoForm = findViewById(ViewIds.coupon_info_form);
        pointInfoForm = findViewById(ViewIds.point_info_form);
        remarkForm = findViewById(ViewIds.remark_form);
        redeemButton = findViewById(ViewIds.btn_redeem);
    }

    private void loadRewardDetail() {
        showProgressDialog();
        // The entry is added before the request is sent, so the list is non-empty until the detail
        // callback's done handler removes its tag.
        pendingRequests.add(detailCallback.getClass().getName());

        MyRewardDetailBody.Params params = new MyRewardDetailBody.Params();
        params.setMy_reward_id(rewardId);
        // Results arrive in detailCallback, whose success handler starts the coupon and point
        // lookups.
        RewardAPI.getInstance().myRewardDetail(
                new MyRewardDetailBody(params),
                new RequestObserver<>(mContext, detailCallback));
    }

    /**
     * Fetches coupon data for the given ids, caches it as display beans, then starts store and
     * brand lookups. Those follow-up requests register their pending entries before this request's
     * own entry is removed, so the render gate cannot fire between them.
     */
    private void loadCouponInfo(List<Integer> couponIds) {
        showProgressDialog();
        pendingRequests.add(getMyCouponInfoProvider().getClass().getName());

        getMyCouponInfoProvider().getCouponInformation(
                couponIds,
                false,
                couponInfoMap -> {
                    setErrorStatus(false);
                    // Each returned coupon becomes a bean keyed by its id. Only the first brand id
                    // is kept, and a coupon with no brands keeps whatever default brand id the
                    // bean has.
                    Stream.of(couponInfoMap).map(coupon -> {
                        CouponInformationBean couponInfo = coupon.getValue();
                        MyRewardDetailCouponBean couponBean = new MyRewardDetailCouponBean(couponInfo.getCoupon_id());
                        if (!couponInfo.getBrand_ids().isEmpty()) {
                            couponBean.setBrandId(couponInfo.getBrand_ids().get(0));
                        }
                        couponBean.setCouponName(couponInfo.getTitle());
                        couponBean.setCouponImageUrl(couponInfo.getFeature_image().getUrl());
                        couponBean.setCouponTotal(couponInfo.getTotal());
                        couponBean.setCouponDuration(couponInfo.getDuration());
                        return couponBean;
                    }).forEach(couponBean -> {
                        couponBeans.put(couponBean.getCouponId(), couponBean);
                    });

                    // One store lookup per distinct coupon id. Each one adds a pending entry with
                    // the same class name, and List.remove drops one matching entry per call. For
                    // example, two coupons give two entries, and rendering waits for both
                    // callbacks.
                    Stream.of(couponInfoMap)
                            .map(coupon -> coupon.getValue().getCoupon_id())
                            .distinct()
                            .forEach(this::loadCouponStores);

                    // Brand ids of the coupons that have at least one brand
                    List<Integer> brandIds = Stream.of(couponInfoMap)
                            .filterNot(coupon -> coupon.getValue().getBrand_ids().isEmpty())
                            .map(coupon -> coupon.getValue().getBrand_ids().get(0))
                            .distinct()
                            .toList();
                    loadBrandInfo(brandIds);

                    // Removed only after the store and brand entries were added above, which keeps
                    // the pending list non-empty until those requests finish.
                    pendingRequests.remove(getMyCouponInfoProvider().getClass().getName());
                    renderIfReady();
                },
                (isNetworkError, requestTag, message) -> {
                    Utility.showRequestFailureDialog(mContext, isNetworkError, message);
                    setErrorStatus(true);

                    pendingRequests.remove(getMyCouponInfoProvider().getClass().getName());
                    renderIfReady();
                }
        );
    }

    private void loadCouponStores(int couponId) {
        // Without a store provider, no pending entry is added, so rendering does not wait on store
        // data and coupons keep their default availability values.
        if (getStoreProvider() == null) {
            return;
        }

        showProgressDialog();
        pendingRequests.add(getStoreProvider().getClass().getName());

        getStoreProvider().searchCouponAvailableStore(
                couponId,
                storeResponse -> {
                    // The bean may be absent if no coupon entry was cached under this id. The
                    // pending entry is still removed, so rendering is not blocked.
                    MyRewardDetailCouponBean couponBean = couponBeans.get(couponId);
                    if (couponBean != null) {
                        couponBean.setAll_brands_avaliable(storeResponse.isAll_brands_avaliable());
                        // The available-store text is the count of returned store ids as a string,
                        // e.g. three ids give "3".
                        couponBean.setCouponAvailableStore(String.valueOf(storeResponse.getStore_ids().size()));
                    }

                    pendingRequests.remove(getStoreProvider().getClass().getName());
                    renderIfReady();
                },
                (isNetworkError, requestTag, message) -> {
                    Utility.showRequestFailureDialog(mContext, isNetworkError, message);
                    setErrorStatus(true);

                    pendingRequests.remove(getStoreProvider().getClass().getName());
                    renderIfReady();
                }
        );
    }

    /**
     * Brand data is optional; with no provider nothing is added to the pending list and coupons
     * render with empty brand beans.
     */
    private void loadBrandInfo(List<Integer> brandIds) {
        if (getBrandInfoProvider() != null) {
            pendingRequests.add(getBrandInfoProvider().getClass().getName());
            getBrandInfoProvider().getBrandInformation(brandIds, brandInfoMap -> {
                // This lookup has no failure callback here, so its pending entry is removed only
                // through this success path.
                brandInfos.putAll(brandInfoMap);

                pendingRequests.remove(getBrandInfoProvider().getClass().getName());
                renderIfReady();
            });
        }
    }

    /**
     * Adds one pending entry per point id, and each loop pass requests information for the whole
     * id set. Every callback replaces pointInfos and removes one entry. For example, two ids give
     * two requests, and rendering waits until both have called back.
     */
    private void loadPointInfo(List<Integer> pointIds) {
        showProgressDialog();
        Stream.of(pointIds).forEach(pointId -> {
            pendingRequests.add(getPointInfoProvider().getClass().getName());

            PointDueToExpireBody.Params params = new PointDueToExpireBody.Params();
            params.setPoint_id(pointId);

            getPointInfoProvider().getPointInformation(
                    new HashSet<>(pointIds),
                    pointInfoMap -> {
                        // The map from the last callback to arrive is what renderPoints reads.
                        pointInfos = pointInfoMap;

                        pendingRequests.remove(getPointInfoProvider().getClass().getName());
                        renderIfReady();
                    }
            );
        });
    }

    /**
     * Reads the reward id from the launching intent's extras under "my_reward_detail_reward_id".
     */
    private void readRewardId() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            rewardId = getIntent().getExtras().getInt("my_reward_detail_reward_id", -1);
        }
    }

    private void setupUi() {
        setNavTitleText(AppManager.getInstance().getStringId("myrewarddetail_title"));
        // Tapping the error view restarts the whole chain from the detail request.
        setOnErrorViewClickListener(view -> loadRewardDetail());

        titleView.setTextColor(AppManager.getInstance().getColor("background_text_main"));
        subtitleView.setTextColor(AppManager.getInstance().getColor("background_text_main"));
        ViewStyler.applyPrimaryStyle((View) redeemButton);
        // The id comes from the loaded detail, not from the intent, so the click handler reads
        // rewardDetail when it fires.
        redeemButton.setOnClickListener(view -> redeemReward(rewardDetail.getMy_reward_id()));
    }

    /**
     * The single point where the page is drawn. It redraws every form from the cached data each
     * time the pending list becomes empty, so it can run again after a retry.
     */
    private void renderIfReady() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
            renderHeader();
            renderCoupons();
            renderPoints();
            renderRemark();
            updateRedeemButton();
        }
    }

    /**
     * The nav title switches to the refund variant only for status "refund"; every other status
     * uses the default title key.
     */
    private void renderHeader() {
        if (rewardDetail != null) {
            String titleKey;
            switch (rewardDetail.getStatus()){
                case "refund":
                    titleKey = "myrewarddetail_refundtitle";
                    break;
                default:
                    titleKey = "myrewarddetail_title";
            }
            setNavTitleText(AppManager.getInstance().getStringId(titleKey));

            titleView.setText(rewardDetail.getTitle());
            subtitleView.setText(rewardDetail.getSubtitle());

            // The header form is a single key-value view built from the detail's meta list, with
            // separators and secondary text color taken from the app theme.
            FormAdapter headerFormAdapter = new FormAdapter();
            headerFormAdapter.addItem(new KeyValueView(mContext)
                    .setKeyValueTextSize(RewardDimenResources.xs)
                    .setKeyValueTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("background_text_second")))
                    .setSeparator(AppManager.getInstance().getStringId("g_colon"))
                    .addKeyValueDataList(rewardDetail.getMeta())
                    .setKeyTextWidthByTextLength(0)
                    .build());
            rewardForm.setAdapter(headerFormAdapter);
        }
    }

    /**
     * Builds one ticket per obtained coupon id, in the detail's order, using the cached coupon and
     * brand data when it exists.
     */
    private void renderCoupons() {
        if (rewardDetail != null) {
            int couponSpacing = getResources().getDimensionPixelSize(RewardDimenResources.common_padding_10);
            FormAdapter couponFormAdapter = new FormAdapter();

            Stream.of(rewardDetail.getObtainCouponIdList())
                    .map(couponId -> {
                        MyRewardDetailCouponBean coupon = couponBeans.get(couponId);
                        // A coupon with no cached bean still gets a ticket, built from a bean that
                        // holds only its id, so the list length always matches the id list.
                        if (coupon == null ) {
                            coupon = new MyRewardDetailCouponBean(couponId);
                        }
                        return coupon;
                    })
                    .forEachIndexed((index, coupon) -> {
                        // An unknown brand id falls back to an empty brand bean so the icon and
                        // label setters below have an object to read.
                        BrandInformationBean brandInfo = brandInfos.get(coupon.getBrandId());
                        if (brandInfo == null) {
                            brandInfo = new BrandInformationBean();
                        }

                        List<KeyValueBean> metaList = new ArrayList<>();
                        String couponDurationText = String.format("%s%s%s",
                                getString(AppManager.getInstance().getStringId("myrewarddetail_obtaincouponduration")),
                                getString(AppManager.getInstance().getStringId("g_colon")),
                                coupon.getCouponDuration());
                        KeyValueBean couponDuration = new KeyValueBean();
                        couponDuration.setKey(couponDurationText);
                        metaList.add(couponDuration);

                        KeyValueBean couponInfo = new KeyValueBean();
                        String couponInfoText;
                        // Coupons valid at all brands show only the total. Otherwise the text also
                        // includes the available-store count set by the store lookup.
                        if (coupon.isAll_brands_avaliable()) {
                            couponInfoText = getString(AppManager.getInstance().getStringId("myrewarddetail_obtaincouponinfoallbrands"), coupon.getCouponTotal());
                        } else {
                            couponInfoText = getString(AppManager.getInstance().getStringId("myrewarddetail_obtaincouponinfo"), coupon.getCouponAvailableStore(), coupon.getCouponTotal());
                        }
                        couponInfo.setKey(couponInfoText);
                        metaList.add(couponInfo);

                        TicketView couponItem = new TicketView(mContext);
                        couponItem
                                .setLeftLayoutSize(getResources().getDimensionPixelSize(RewardDimenResources.reward_detail_ticket_image_width), getResources().getDimensionPixelSize(RewardDimenResources.reward_detail_ticket_image_height))
                                .setLeftLayoutMask(AppManager.getInstance().getMipmapId("img_common_coupon_mask_left"))
                                .setContentViewMask(AppManager.getInstance().getMipmapId("img_common_coupon_mask_right"))
                                .setTitleText(coupon.getCouponName())
                                .setKeyValueData(metaList);
                        couponItem.getDescriptionView().getKeyValueView().setIsItemSingleLine(true);
                        // Redeemed rewards get the obtained mask drawn over each coupon image.
                        if (TextUtils.equals(rewardDetail.getStatus(), "redeemed")) {
                            applyRedeemedMask(couponItem.getTicketImageView());
                        }
                        couponItem.setItemClickListener(view -> {
                            Postcard builder = ARouter.getInstance().build(getString(StringResourceIds.router_couponactivity_coupon_detail));
                            builder.withInt("coupon_detail_coupon_id", coupon.getCouponId());
                            builder.navigation(mContext);
                        });

                        // In single-brand configurations the brand icon and label row is hidden
                        // instead of being filled.
                        if (AppManager.getInstance().getLocalConfigHelper().isSingleBrand()) {
                            couponItem.getDescriptionView().getIconLabelContainer().setVisibility(View.GONE);
                        } else {
                            couponItem
                                    .setIconImageUrl(brandInfo.getFeature_image_small().getUrl())
                                    .setLabelText(brandInfo.getTitle());
                        }

                        // The image loads asynchronously and the bitmap is set on the ticket
                        // whenever it arrives, possibly after the adapter is attached.
                        ImageHelper.loadImageBitmap(mContext, coupon.getCouponImageUrl(), bitmap -> {
                            couponItem.setImageBitmap(bitmap);
                        });
                        couponFormAdapter.addItem(couponItem);

                        // A spacer goes between tickets but not after the last. Example: three
                        // coupons give ticket, line, ticket, line, ticket.
                        if (index != rewardDetail.getObtainCouponIdList().size() - 1) {
                            LineItem lineItem = new LineItem(mContext);
                            lineItem.setEmptyHeight(couponSpacing);
                            couponFormAdapter.addItem(lineItem);
                        }
                    });

            couponInfoForm.setAdapter(couponFormAdapter);
        }
    }

    /**
     * Builds one point ticket per obtained point that has cached point information. Points without
     * information are skipped.
     */
    private void renderPoints() {
        if (rewardDetail != null) {
            int pointSpacing = getResources().getDimensionPixelSize(RewardDimenResources.common_padding_8);
            FormAdapter pointFormAdapter = new FormAdapter();

            Stream.of(rewardDetail.getObtain_points())
                    .forEachIndexed((index, point) -> {
                        PointInformationResponseBean pointInfo = pointInfos.get(point.getPoint_id());

                        if (pointInfo != null) {
                            // The display date pattern comes from a themed string and is applied
                            // to the point's circulation end datetime.
                            SimpleDateFormat displayDateFormat = new SimpleDateFormat(getString(AppManager.getInstance().getStringId("myrewarddetail_obtainpointdurationdatetimeformat")));

                            PointRewardView pointItem = new PointRewardView(mContext);
                            pointItem.setImageUrl(pointInfo.getFeature_image().getUrl());
                            pointItem.setTitleText(getString(AppManager.getInstance().getStringId("myrewarddetail_pointamount"), pointInfo.getTitle(), point.getAmount()));
                            pointItem.setExpirationDate(getString(AppManager.getInstance().getStringId("myrewarddetail_obtainpointduration"), Utility.getDisplayDateFromResponse(mContext, pointInfo.getPoint_circulate_end_datetime(),displayDateFormat)));

                            if (TextUtils.equals(rewardDetail.getStatus(), "redeemed")) {
                                applyRedeemedMask(pointItem.getTicketImageView());
                            }

                            pointItem.setItemClickListener(view -> {
                                Postcard builder = ARouter.getInstance().build(getString(StringResourceIds.router_point_mypointdetail));
                                builder.withInt("my_point_detail_point_id", pointInfo.getPoint_id());
                                builder.navigation(mContext);
                            });
                            pointFormAdapter.addItem(pointItem);

                            // The spacer test uses the index in the full obtain_points list.
                            // Example: two points that both have information give item, line,
                            // item.
                            if (index != rewardDetail.getObtain_points().size() - 1) {
                                LineItem lineItem = new LineItem(mContext);
                                lineItem.setEmptyHeight(pointSpacing);
                                pointFormAdapter.addItem(lineItem);
                            }
                        }
                    });

            pointInfoForm.setAdapter(pointFormAdapter);
        }
    }

    /**
     * The remark is shown as a single key-value row, using the same styling as the header form.
     */
    private void renderRemark() {
        if (rewardDetail != null) {
            KeyValueBean remark = new KeyValueBean();
            remark.setKey(getString(AppManager.getInstance().getStringId("myrewarddetail_remark")));
            remark.setValue(rewardDetail.getRemark());
            List<KeyValueBean> metaList = Collections.singletonList(remark);

            FormAdapter metaFormAdapter = new FormAdapter();
            metaFormAdapter.addItem(new KeyValueView(mContext)
                    .setKeyValueTextSize(RewardDimenResources.xs)
                    .setKeyValueTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("background_text_second")))
                    .setSeparator(AppManager.getInstance().getStringId("g_colon"))
                    .addKeyValueDataList(metaList)
                    .setKeyTextWidthByTextLength(0)
                    .build());
            remarkForm.setAdapter(metaFormAdapter);
        }
    }

    /**
     * The button is made visible first, so a status outside the three cases keeps it visible with
     * its previous enabled state and text.
     */
    private void updateRedeemButton() {
        if (rewardDetail != null) {
            redeemButton.setVisibility(View.VISIBLE);
            switch (rewardDetail.getStatus()) {
                case "available":
                    redeemButton.setVisibility(View.VISIBLE);
                    redeemButton.setEnabled(true);
                    redeemButton.setText(AppManager.getInstance().getStringId("myrewarddetail_b_redeem"));
                    break;
                case "redeemed":
                    redeemButton.setVisibility(View.VISIBLE);
                    redeemButton.setEnabled(false);
                    redeemButton.setText(AppManager.getInstance().getStringId("myrewarddetail_b_redeemed"));
                    break;
                case "refund":
                    redeemButton.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Sends the redeem request; the progress dialog is dismissed in redeemCallback's done handler.
     */
    private void redeemReward(int myRewardId) {
        showProgressDialog();

        RewardRedeemBody.Params params = new RewardRedeemBody.Params();
        params.setMy_reward_id(myRewardId);
        RewardAPI.getInstance().rewardRedeem(
                new RewardRedeemBody(params),
                new RequestObserver<>(mContext, redeemCallback));
    }

    /**
     * Applies the shared obtained-state mask (color, text color and image) to a ticket image. Both
     * coupon and point tickets use it.
     */
    private void applyRedeemedMask(TicketImageView ticketImageView) {
        ticketImageView.setMaskColor(ContextCompat.getColor(mContext, ColorResources.ticket_mask_color));
        ticketImageView.setMaskTextColor(ContextCompat.getColor(mContext, ColorResources.mask_text));
        ticketImageView.setMaskImage(AppManager.getInstance().getMipmapId("img_reward_list_obtained_n"));
    }

    /**
     * Handles the detail response and feeds the later lookups. If success runs before done, the
     * coupon and point entries are already pending when the detail entry is removed, so rendering
     * waits for them.
     */
    private RequestCallback detailCallback = new RequestCallback<MyRewardDetailResponse>() {
        @Override
        public void onRequestSuccess(MyRewardDetailResponse response) {
            // A response without data is treated as an error. No follow-up lookups start, and
            // rewardDetail keeps its previous value.
            if (response.getData() != null) {
                setErrorStatus(false);

                rewardDetail = response.getData();
                // Both lookups take id lists from the same detail, so their results line up with
                // what renderCoupons and renderPoints iterate.
                loadCouponInfo(rewardDetail.getObtainCouponIdList());
                loadPointInfo(rewardDetail.getObtainPointsIdList());
            } else {
                setErrorStatus(true);
            }
        }

        @Override
        public void onRequestDone(String requestTag) {
            // Removes the entry equal to the tag passed in, then runs the gate. This also covers
            // the failure path, because the gate is reached from here.
            pendingRequests.remove(requestTag);
            renderIfReady();
        }

        @Override
        public void onRequestFailure(boolean isNetworkError, String requestTag, String message) {
            // Only flags the error and informs the user; removing the pending entry is left to
            // onRequestDone.
            setErrorStatus(true);
            Utility.showRequestFailureDialog(mContext, isNetworkError, message);
        }
    };

    /**
     * Handles the redeem result. It does not touch the pending list, so it never triggers a
     * re-render of the page.
     */
    private RequestCallback redeemCallback = new RequestCallback<RewardRedeemResponse>() {
        @Override
        public void onRequestSuccess(RewardRedeemResponse response) {
            RewardRedeemResultBean redeemResult = response.getData();
            // The navigation back to the list runs only when the user acts on the result dialog,
            // not as soon as the response arrives.
            Utility.showCommonDialog(mContext, redeemResult.getRedeemResultMessage(mContext), view -> {
                Postcard builder = ARouter.getInstance().build(getString(StringResourceIds.router_reward_myreward_list));
                // CLEAR_TOP with SINGLE_TOP reuses the existing list activity if it is in the back
                // stack and closes the activities above it, including this one.
                builder.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                builder.navigation(mContext);
            });
        }

        @Override
        public void onRequestDone(String requestTag) {
            // Dismisses the progress dialog shown by redeemReward, on both success and failure.
            dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean isNetworkError, String requestTag, String message) {
            Utility.showRequestFailureDialog(mContext, isNetworkError, message);
        }
    };
}
