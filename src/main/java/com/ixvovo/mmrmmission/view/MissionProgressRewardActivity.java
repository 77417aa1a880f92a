/*
 * Shows the rewards of one mission milestone reward as a list: a header row, a progress row, then
 * one row per coupon or point reward. It also reveals a button to the user's reward list when the
 * reward can still be claimed. After the login check, it starts several independent loads: the
 * milestone details always, plus mission progress and redeem status for logged-in users. The
 * milestone load fans out into store availability, coupon and point lookups, and coupon results
 * fan out into brand lookups. Each load adds a tag to pendingRequests before starting and removes
 * it when done, and every completion calls renderIfAllLoaded, so the list is built only once no
 * tag remains.
 */
package com.ixvovo.mmrmmission.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmbase.model.backend.mission.MissionObtainCouponBean;
import com.ixvovo.mmrmbase.model.backend.mission.MissionObtainPointBean;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;
import com.ixvovo.mmrmbase.style.ViewStyler;
import com.ixvovo.mmrmmission.AppResourceIds;
import com.ixvovo.mmrmmission.MissionLayouts;
import com.ixvovo.mmrmmission.ViewIds;
import com.ixvovo.mmrmmission.adapter.MilestoneRewardAdapter;
import com.ixvovo.mmrmmission.helper.MilestoneInformationHelper;
import com.ixvovo.mmrmmission.model.backend.MilestoneInformationBean;
import com.ixvovo.mmrmmission.model.backend.MilestoneRewardBean;
import com.ixvovo.mmrmmission.model.backend.MyMissionInformationBody;
import com.ixvovo.mmrmmission.model.backend.MyMissionInformationResponse;
import com.ixvovo.mmrmmission.model.backend.MyRewardRedeemStatusBody;
import com.ixvovo.mmrmmission.model.backend.MyRewardRedeemStatusResponse;
import com.ixvovo.mmrmmission.model.local.MilestoneRewardListData;
import com.ixvovo.mmrmmission.network.MissionAPI;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationBean;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;

import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;
import app.helper.AndroidUtils;

import androidx.collection.SparseArrayCompat;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Stream;

import timber.log.Timber;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class MissionProgressRewardActivity extends BaseActivity {
    private RecyclerView rewardRecyclerView;
    private TextView rewardEntrance;

    /**
     * Point details keyed by point id, filled by loadPoints and read when building point rows.
     */
    private SparseArrayCompat<PointInformationResponseBean> pointInfoCache = new SparseArrayCompat<>();
    /**
     * Number of stores each coupon can be used at, keyed by coupon id; it holds the size of the
     * store id list from the availability lookup, and a missing entry is shown as 0.
     */
    private SparseArrayCompat<Integer> storeCountCache = new SparseArrayCompat<>();
    //            對應優惠卷是否所有品牌適用, true: 代表所有品牌適用, false: 則需依據storeCountCache中對應分店數為查看標準
    private SparseArrayCompat<Boolean> allBrandsAvailableCache = new SparseArrayCompat<>();
    /**
     * Coupon details keyed by the coupon_id inside each returned bean, not by the map key it
     * arrived under.
     */
    private SparseArrayCompat<CouponInformationBean> couponCache = new SparseArrayCompat<>();
    /**
     * Brand details keyed by brand id; only the first brand of each coupon is requested, and only
     * that brand is looked up when rendering.
     */
    private SparseArrayCompat<BrandInformationBean> brandCache = new SparseArrayCompat<>();
    /**
     * Created in setupViews; buildRewardList appends rows to it.
     */
    private MilestoneRewardAdapter adapter;

    /**
     * The three ids come from the intent extras; without extras, or with a missing key, they stay
     * 0.
     */
    private int missionId;
    private int milestoneId;
    /**
     * Selects which reward of the milestone is shown; rows are built only for the reward whose
     * milestone_reward_id equals it.
     */
    private int milestoneRewardId;
    /**
     * Null until the redeem status request finds a matching reward, which happens only for
     * logged-in users; null never equals "redeemed".
     */
    private String redeemStatus;
    /**
     * The user's completed task count for this milestone, 0 until the mission info request reports
     * it; compared with the reward's numeric threshold to decide completion.
     */
    private int completeCount;

    /**
     * Null until the milestone load succeeds; buildRewardList does nothing while it is null.
     */
    private MilestoneInformationBean milestoneInformation;

    /**
     * Tags of loads still in flight. It is a list, not a set, so one tag can appear several times,
     * such as once per coupon store lookup; each remove takes out a single copy, and the list
     * empties only when every add has been matched.
     */
    private List<String> pendingRequests = new ArrayList<>();

    private RequestCallback<MyMissionInformationResponse> missionInfoCallback =
            new RequestCallback<MyMissionInformationResponse>() {
                @Override
                public void onRequestSuccess(MyMissionInformationResponse response) {
                    // Finds the mission with missionId, then its milestone with milestoneId; if
                    // either is missing, completeCount keeps its previous value.
                    Stream.of(response.getData())
                            .filter(bean -> bean.getMission_id() == missionId)
                            .findFirst()
                            .ifPresent(bean ->
                                    Stream.of(bean.getMilestones())
                                            .filter(milestone -> milestone.getMilestone_id() == milestoneId)
                                            .findFirst()
                                            .ifPresent(milestone -> completeCount = milestone.getTask()
                                                    .getCompleteCountNumeric())
                            );
                }

                @Override
                public void onRequestDone(String requestTag) {
                    // Removes the tag reported by the observer and renders if this was the last
                    // pending load.
                    pendingRequests.remove(requestTag);
                    renderIfAllLoaded();
                }

                @Override
                public void onRequestFailure(boolean isRetry, String requestTag, String errorMessage) {
                    Timber.e("%s#%s", requestTag, errorMessage);
                    Utility.showRequestFailureDialog(mContext, isRetry, errorMessage);
                    // Switches the screen to its error state after logging and showing the failure
                    // dialog.
                    setErrorStatus(true);
                }
            };

    private RequestCallback<MyRewardRedeemStatusResponse> redeemStatusCallback =
            new RequestCallback<MyRewardRedeemStatusResponse>() {
                @Override
                public void onRequestSuccess(MyRewardRedeemStatusResponse response) {
                    // The milestone entry is matched by getId against milestoneId, then its reward
                    // by reward_id against milestoneRewardId; if neither matches, redeemStatus
                    // stays unchanged.
                    Stream.of(response.getData())
                            .filter(bean -> bean.getId() == milestoneId)
                            .findFirst()
                            .ifPresent(bean ->
                                    Stream.of(bean.getMy_reward_redeem_status())
                                            .filter(redeemBean -> redeemBean.getReward_id() == milestoneRewardId)
                                            .findFirst()
                                            .ifPresent(redeemBean -> redeemStatus = redeemBean.getReward_redeem_status())
                            );
                }

                @Override
                public void onRequestDone(String requestTag) {
                    pendingRequests.remove(requestTag);
                    renderIfAllLoaded();
                }

                @Override
                public void onRequestFailure(boolean isRetry, String requestTag, String errorMessage) {
                    Timber.e("%s#%s", requestTag, errorMessage);
                    Utility.showRequestFailureDialog(mContext, isRetry, errorMessage);
                    setErrorStatus(true);
                }
            };

    @Override
    protected int getContentView() {
        return MissionLayouts.mission_activity_milestone_reward;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views must be bound before setupViews styles them, and the ids must be
        // read before the loads filter their results by them.
        super.onCreate(savedInstanceState);
        bindViews();
        readIntentExtras();
        setupViews();
        checkLoginAndLoad();
    }

    private void bindViews() {
        rewardRecyclerView = findViewById(ViewIds.milestone_reward_list);
        rewardEntrance = findViewById(ViewIds.reward_entrance);
    }

    private void readIntentExtras() {
        if (getIntent() == null || getIntent().getExtras() == null) {
            return;
        }
        missionId = getIntent().getExtras().getInt("mission_progress_reward_mission_id");
        milestoneId = getIntent().getExtras().getInt("mission_progress_reward_milestone_id");
        milestoneRewardId = getIntent().getExtras().getInt("mission_progress_reward_milestone_reward_id");
    }

    private void setupViews() {
        setNavTitleText(AppManager.getInstance().getStringId("missionprogressreward_title"));
        // This empty view appears when buildRewardList calls setEmptyStatus(true) because it
        // produced no rows.
        setEmptyViewContent(AppManager.getInstance().getMipmapId("img_reward_list_empty_n"), getString(AppManager.getInstance().getStringId("missiontaskreward_empty")));
        ViewStyler.applyPrimaryStyle(rewardEntrance);
        rewardEntrance.setText(AppManager.getInstance().getStringId("missionprogressreward_b_rewards"));
        rewardEntrance.setOnClickListener(v -> openMyRewardList());

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext,
                layoutManager.getOrientation());
        dividerItemDecoration.setDrawable(ThemeDrawables.getInstance().getSizedDot());

        adapter = new MilestoneRewardAdapter(mContext);
        adapter.setFooterState(false);
        // Ticket type 1 rows (coupons) open coupon detail with the row id. Type 2 rows (points)
        // open point detail only once the reward is redeemed, so tapping an unredeemed point row
        // does nothing.
        adapter.setListener(bean -> {
            if (bean.getTicketType() == 1) {
                Postcard routeBuilder = ARouter.getInstance().build(getString(AppResourceIds.router_couponactivity_coupon_detail));
                routeBuilder.withInt("coupon_detail_coupon_id", bean.getId());
                routeBuilder.navigation(mContext);
            }
            if (bean.getTicketType() == 2
                    && TextUtils.equals(bean.getRedeemStatus(), "redeemed")) {
                Postcard routeBuilder = ARouter.getInstance().build(getString(AppResourceIds.router_point_mypointdetail));
                routeBuilder.withInt("my_point_detail_point_id", bean.getId());
                routeBuilder.navigation(mContext);
            }

        });

        rewardRecyclerView.setAdapter(adapter);
        rewardRecyclerView.addItemDecoration(dividerItemDecoration);
        rewardRecyclerView.setLayoutManager(layoutManager);
    }

    private void checkLoginAndLoad() {
        LoginChecker.loginCheckWithThirdPartyCheck(mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener(){
            @Override
            public void onStart() {
                showProgressDialog();
                // Adding the login check's tag at the start keeps the list non-empty while the
                // login path starts its own loads, so an early completion cannot render before
                // every load is registered.
                pendingRequests.add(LoginChecker.class.getName());
            }

            @Override
            public void onStateLogin() {
                // Logged-in users also get progress and redeem status. On the non-login path only
                // the milestone is loaded, so completeCount stays 0 and redeemStatus stays null.
                requestRedeemStatus();
                requestMissionInfo();
                loadMilestone();
            }

            @Override
            public void onStateNonLogin() {
                loadMilestone();
            }

            @Override
            public void onFinish() {
                // Removing this tag lets rendering happen once the loads started above have also
                // finished.
                pendingRequests.remove(LoginChecker.class.getName());
                renderIfAllLoaded();
            }
        });
    }

    private void loadMilestone() {
        showProgressDialog();
        pendingRequests.add(MilestoneInformationHelper.getInstance().getClass().getName());
        //        取得Milestone資訊
        MilestoneInformationHelper.getInstance().getCacheInformation(mContext, milestoneId, true, bean -> {
            milestoneInformation = bean;
            // Only the reward matching milestoneRewardId drives the follow-up lookups; the
            // milestone's other rewards are ignored.
            Stream.of(bean.getMilestone_rewards())
                    .filter(item -> item.getMilestone_reward_id() == milestoneRewardId)
                    .findFirst()
//                    取得優惠卷、點數時：
//                    1. 優惠卷資料中不含適用品牌資訊須另外向品牌info取得
//                    2. 須另外向Store/SearchCouponAvailableStore/ api來取得可使用分店數

                    //                    準備Requests
                    .ifPresent(item -> {
                        List<Integer> couponIds = Stream.of(item.getReward_info().getObtain_coupons())
                                .map(MissionObtainCouponBean::getCoupon_id)
                                .toList();
                        List<Integer> pointIds = Stream.of(item.getReward_info().getObtain_points())
                                .map(MissionObtainPointBean::getPoint_id)
                                .toList();
                        // One store lookup per coupon id, each adding its own copy of the store
                        // provider tag.
                        Stream.of(couponIds).forEach(couponId -> loadStoreAvailability((int)couponId));
                        loadCoupons(couponIds);
                        loadPoints(pointIds);
                    });
            // The follow-up loads above register their tags before this tag is removed, so the
            // list cannot empty between the milestone result and their results.
            pendingRequests.remove(MilestoneInformationHelper.getInstance().getClass().getName());
            renderIfAllLoaded();
        }, (isRetry, requestTag, errorMessage) -> {
            Timber.e("%s#%s", requestTag, errorMessage);
            Utility.showRequestFailureDialog(mContext, isRetry, errorMessage);
            // On failure milestoneInformation stays null, so the render that follows returns early
            // and leaves the error state showing instead of the empty view.
            setErrorStatus(true);
            pendingRequests.remove(MilestoneInformationHelper.getInstance().getClass().getName());
            renderIfAllLoaded();
        });
    }

    private void loadStoreAvailability(final int couponId) {
        // Without a store provider no lookup runs, and the coupon's row later shows a store count
        // of 0.
        if (getStoreProvider() != null) {
            pendingRequests.add(getStoreProvider().getClass().getName());
            getStoreProvider().searchCouponAvailableStore(couponId, response -> {
                        // Example: a response with store ids [4, 9, 12] stores 3 for this coupon.
                        storeCountCache.put(couponId, response.getStore_ids()
                                .size());
                        allBrandsAvailableCache.put(couponId, response.isAll_brands_avaliable());
                        pendingRequests.remove(getStoreProvider().getClass()
                                .getName());
                        renderIfAllLoaded();
                    },
                    (isRetry, requestTag, errorMessage) -> {
                        // A failed lookup leaves both caches without this coupon, so its row falls
                        // back to the store-count description with 0.
                        Utility.showRequestFailureDialog(mContext, isRetry, errorMessage);
                        pendingRequests.remove(getStoreProvider().getClass()
                                .getName());
                        renderIfAllLoaded();
                    });
        }
    }

    private void loadBrands(List<Integer> brandIds) {
        if (getBrandInfoProvider() == null
                || brandIds.isEmpty()) {
            return;
        }
        // Several coupons can share a first brand; distinct sends each id once, e.g. [7, 7, 3]
        // becomes [7, 3].
        List<Integer> brandIdFinal = Stream.of(brandIds)
                .distinct()
                .toList();

        pendingRequests.add(getBrandInfoProvider().getClass().getName());
        getBrandInfoProvider().getBrandInformation(brandIdFinal, brandsMap -> {
            Stream.of(brandsMap)
                    .forEach(brandEntry -> brandCache.put(brandEntry.getKey(), brandEntry.getValue()));
            pendingRequests.remove(getBrandInfoProvider().getClass().getName());
            renderIfAllLoaded();
        });
    }

    private void loadCoupons(List<Integer> couponIds) {
        if (getMyCouponInfoProvider() == null
                || couponIds.isEmpty()) {
            return;
        }
        pendingRequests.add(getMyCouponInfoProvider().getClass().getName());
        // The false argument is passed through to the coupon provider unchanged; results arrive as
        // a map whose values are read here.
        getMyCouponInfoProvider().getCouponInformation(couponIds, false, couponMap -> {
            Stream.of(couponMap)
                    .forEach(coupon -> couponCache.put(coupon.getValue().getCoupon_id(), coupon.getValue()));
            // 以各優惠卷的第一個品牌取得品牌資訊
            List<Integer> brandIds = Stream.of(couponMap)
                    .map(Map.Entry::getValue)
                    .filter(bean -> !bean.getBrand_ids().isEmpty())
                    .map(bean -> bean.getBrand_ids().get(0))
                    .toList();
            // Calling loadBrands before removing the coupon tag keeps the list non-empty, so
            // rendering also waits for the brand results.
            if (!brandIds.isEmpty()) {
                loadBrands(brandIds);
            }
            pendingRequests.remove(getMyCouponInfoProvider().getClass().getName());
            renderIfAllLoaded();
        }, (isRetry, requestTag, errorMessage) -> {
            Utility.showRequestFailureDialog(mContext, isRetry, errorMessage);
            pendingRequests.remove(getMyCouponInfoProvider().getClass().getName());
            renderIfAllLoaded();
        });
    }

    private void loadPoints(List<Integer> pointIds) {
        if (getPointInfoProvider() == null
                || pointIds.isEmpty()) {
            return;
        }
        pendingRequests.add(getPointInfoProvider().getClass().getName());
        // The HashSet drops repeated point ids before the request.
        getPointInfoProvider().getPointInformation(new HashSet<>(pointIds), pointsMap -> {
            Stream.of(pointsMap.entrySet())
                    .forEach(pointsEntry ->
                            pointInfoCache.put(pointsEntry.getKey(), pointsEntry.getValue()));
            pendingRequests.remove(getPointInfoProvider().getClass().getName());
            renderIfAllLoaded();
        });
    }

    private void requestMissionInfo() {
        showProgressDialog();
        pendingRequests.add(missionInfoCallback.getClass().getName());
        MyMissionInformationBody.Params params =
                new MyMissionInformationBody.Params(Collections.singletonList(missionId));
        MissionAPI.getInstance()
                .myMissionInformation(new MyMissionInformationBody(params),
                        new RequestObserver<>(mContext, missionInfoCallback));
    }

    private void requestRedeemStatus() {
        showProgressDialog();
        pendingRequests.add(redeemStatusCallback.getClass().getName());
        // Requests the status for the "milestone" type with only this milestone's id.
        MyRewardRedeemStatusBody.Params params = new MyRewardRedeemStatusBody.Params("milestone", Collections.singletonList(milestoneId));
        MissionAPI.getInstance()
                .myRewardRedeemStatus(new MyRewardRedeemStatusBody(params),
                        new RequestObserver<>(mContext, redeemStatusCallback));
    }

    private void buildRewardList() {
//        里程碑資訊取得失敗時不組裝
        if (milestoneInformation == null) {
            return;
        }
//        使用活動達成里程碑的reward資訊進行組裝準備
        List<MilestoneRewardListData> rewards = new ArrayList<>();
        MilestoneRewardBean milestoneRewardBean = Stream.of(milestoneInformation.getMilestone_rewards())
//                從activity intent得到的rewardId
                .filter(item -> item.getMilestone_reward_id() == milestoneRewardId)
                .findFirst()
                .orElse((MilestoneRewardBean) null);
        if (milestoneRewardBean != null) {
            // Row kinds passed to MilestoneRewardListData here: 1 for the header, 2 for progress,
            // 3 for each reward item.
            MilestoneRewardListData header = new MilestoneRewardListData(1);
            // The header highlights the reward's complete count inside the formatted progress
            // string, using the emphasis colour.
            header.setTitle(AndroidUtils.highlightText(
                    ContextCompat.getColor(mContext, (AppManager.getInstance().getColorId("background_text_emphasize"))),
                    milestoneRewardBean.getComplete_count(),
                    getString( AppManager.getInstance().getStringId("missionprogressreward_milestonerewardprogress"), milestoneRewardBean.getComplete_count()),
                    false));
            rewards.add(header);

            MilestoneRewardListData progress = new MilestoneRewardListData(2);
            // Example: completeCount 3 against a threshold of 5 gives the incomplete text; 5 or
            // more gives the completed text.
            progress.setTitle( completeCount >= milestoneRewardBean.getCompleteCountNumeric()
                    ? getString( AppManager.getInstance().getStringId("missionprogressreward_progresscompleted"))
                    : getString( AppManager.getInstance().getStringId("missionprogressreward_progressincompleted")));
            rewards.add(progress);

            List<MilestoneRewardListData> couponRewards = Stream.of(milestoneRewardBean.getReward_info().getObtain_coupons())
                    .map(obtainCoupon -> {
                        CouponInformationBean couponInformationBean = couponCache.get(obtainCoupon.getCoupon_id());
                        MilestoneRewardListData itemData = new MilestoneRewardListData(3);
                        itemData.setTicketType(1);
                        itemData.setRedeemStatus(redeemStatus);
                        // Every reward row carries the same redeem status, limit, stock and
                        // completion flags, since these belong to the milestone reward rather than
                        // to each coupon or point.
                        itemData.setHasLimit(milestoneRewardBean.isHas_reward_limit());
                        itemData.setRewardStock(milestoneRewardBean.isReward_stock());
                        itemData.setComplete(completeCount >= milestoneRewardBean.getCompleteCountNumeric());
                        // If the coupon lookup failed or was skipped, the row keeps only the
                        // shared flags and has no id, title or description.
                        if (couponInformationBean != null){
                            itemData.setId(couponInformationBean.getCoupon_id());
                            itemData.setTitle(couponInformationBean.getTitle());
                            itemData.setUsageDuration(getString(AppManager.getInstance().getStringId("missionprogressreward_couponusageduration"),
                                    couponInformationBean.getDuration()));
                            if (!couponInformationBean.getBrand_ids().isEmpty()) {
                                BrandInformationBean brandInfo = brandCache.get(couponInformationBean.getBrand_ids().get(0));
                                if (brandInfo != null) {
                                    itemData.setBrandId(brandInfo.getBrand_id());
                                    itemData.setBrandName(brandInfo.getTitle());
                                    itemData.setBrandImageUrl(brandInfo.getFeature_image_small().getUrl());
                                }
                            }
                            Boolean isAllBrandAvailable = allBrandsAvailableCache.get(couponInformationBean.getCoupon_id());
                            String description = null;
                            // A coupon valid for all brands shows only the amount. Otherwise the
                            // row shows the store count, with a missing count shown as 0, followed
                            // by the amount.
                            if (isAllBrandAvailable != null && isAllBrandAvailable) {
                                description = getString(AppManager.getInstance().getStringId("missionprogressreward_couponusagedescriptionallbrands"),
                                        obtainCoupon.getAmount());
                            }
                            else {
                                Integer storeCount = storeCountCache.get(couponInformationBean.getCoupon_id());
                                if (storeCount == null) storeCount = 0;
                                description = getString(AppManager.getInstance().getStringId("missionprogressreward_couponusagedescription"),
                                        String.valueOf(storeCount), obtainCoupon.getAmount());
                            }
                            itemData.setDescription(description);
                        }
                        return itemData;
                    }).toList();

            // One formatter, built from a localized pattern, is shared by all point rows to format
            // the circulation end date.
            SimpleDateFormat pointFormat = new SimpleDateFormat(getString(AppManager.getInstance().getStringId("missionprogressreward_pointusagedurationdatetimeformat")));
            List<MilestoneRewardListData> pointRewards = Stream.of(milestoneRewardBean.getReward_info().getObtain_points())
                    .map(obtainPoint -> {
                        PointInformationResponseBean pointInformationBean = pointInfoCache.get(obtainPoint.getPoint_id());
                        MilestoneRewardListData itemData = new MilestoneRewardListData(3);
                        itemData.setTicketType(2);
                        itemData.setRedeemStatus(redeemStatus);
                        itemData.setHasLimit(milestoneRewardBean.isHas_reward_limit());
                        itemData.setRewardStock(milestoneRewardBean.isReward_stock());
                        itemData.setComplete(completeCount >= milestoneRewardBean.getCompleteCountNumeric());
                        // As with coupons, a missing point lookup leaves the row with only the
                        // shared flags.
                        if (pointInformationBean != null){
                            itemData.setId(pointInformationBean.getPoint_id());
                            itemData.setTitle(getString(AppManager.getInstance().getStringId("missionprogressreward_pointamount"),
                                    pointInformationBean.getTitle(), obtainPoint.getAmount()));
                            itemData.setImageUrl(pointInformationBean.getFeature_image().getUrl());
                            String datetime = Utility.getDisplayDateFromResponse(mContext, pointInformationBean.getPoint_circulate_end_datetime(), pointFormat);
                            itemData.setUsageDuration(getString(AppManager.getInstance().getStringId("missionprogressreward_pointusageduration"), datetime)
                            );
                        }
                        return itemData;
                    }).toList();

            // Coupons are listed before points, after the header and progress rows.
            rewards.addAll(couponRewards);
            rewards.addAll(pointRewards);

            // Example: with completion reached and status null, has_reward_limit true and
            // reward_stock false gives false; the same case with reward_stock true gives true.
            boolean statusShow = completeCount >= milestoneRewardBean.getCompleteCountNumeric()
                    && !TextUtils.equals(redeemStatus, "redeemed")
                    && (!milestoneRewardBean.isHas_reward_limit() || milestoneRewardBean.isReward_stock());
//            已達成、尚未兌換且仍有獎勵可領時顯示按鈕
            if (statusShow) {
                rewardEntrance.setVisibility(View.VISIBLE);
            }
        }

        // The list is empty only when the matching reward is missing, since a found reward always
        // adds the header and progress rows.
        if (rewards.isEmpty()) {
            setEmptyStatus(true);
        } else {
            setEmptyStatus(false);
            adapter.addAll(rewards);
        }
    }

    private void renderIfAllLoaded() {
        // Runs after every completion; it builds the list and dismisses the progress dialog only
        // when no tag remains.
        if (pendingRequests.isEmpty()) {
            buildRewardList();

            dismissProgressDialog();
        }
    }

    /**
     * Opens the user's reward list through the router; the button set up in setupViews calls it.
     */
    public void openMyRewardList() {
        ARouter router = ARouter.getInstance();
        Postcard rewardProduct = router.build(getString(AppResourceIds.router_reward_myreward_list));
        rewardProduct.navigation(mContext);
    }
}
