/*
 * Shows the rewards a user can earn for one or more task types passed in the launching intent, as
 * a list of task titles, descriptions, coupon rows and point rows. onCreate reads the types and
 * requests each one's task information; every success fans out into point, coupon, coupon-store
 * and brand lookups whose results fill the sparse arrays below. Each outstanding request puts a
 * key in pendingRequests and removes it on completion, then calls onRequestsChecked, so
 * populateAdapter builds the list once nothing is pending. Retrying from the error view runs the
 * same path again.
 */
package com.ixvovo.mmrmmission;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.model.backend.mission.MissionRewardInfoBean;
import com.ixvovo.mmrmbase.model.backend.mission.TaskInformationBean;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;
import com.ixvovo.mmrmmission.adapter.TaskRewardListAdapter;
import com.ixvovo.mmrmmission.model.backend.TaskInformationBody;
import com.ixvovo.mmrmmission.model.backend.TaskInformationResponse;
import com.ixvovo.mmrmmission.model.local.TaskRewardListData;
import com.ixvovo.mmrmmission.network.MissionAPI;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationBean;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;

import androidx.collection.SparseArrayCompat;

import com.annimon.stream.Stream;

import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;
import app.helper.AndroidUtils;

import timber.log.Timber;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class TaskRewardActivity extends BaseActivity {
    private RecyclerView rewardListView;

    private TaskRewardListAdapter rewardAdapter;

    private String rewardTitle;

    /**
     * Task information per task type, filled by successful task requests and read in taskTypes
     * order when the list is built.
     */
    private Map<String, TaskInformationResponse> taskResponses = new HashMap<>();

    /**
     * Point details keyed by point ID, used for point row titles and dates; points with no entry
     * get no row.
     */
    private SparseArrayCompat<PointInformationResponseBean> pointInfos = new SparseArrayCompat<>();

    /**
     * Number of stores found for each coupon ID, shown in the coupon description; a coupon with no
     * entry shows 0.
     */
    private SparseArrayCompat<Integer> couponStoreCounts = new SparseArrayCompat<>();

    /**
     * Per coupon ID, whether the store search reported every brand as available, which switches
     * the description text.
     */
    private SparseArrayCompat<Boolean> allBrandsAvailable = new SparseArrayCompat<>();

    /**
     * Coupon details keyed by coupon ID; reward coupons absent here produce no row.
     */
    private SparseArrayCompat<CouponInformationBean> couponInfos = new SparseArrayCompat<>();

    /**
     * Brand details keyed by brand ID, looked up with each coupon's first brand ID.
     */
    private SparseArrayCompat<BrandInformationBean> brandInfos = new SparseArrayCompat<>();

    /**
     * Stays empty when the intent gives no types, and then loadAllTasks starts no request and the
     * list is never filled.
     */
    private List<String> taskTypes = new ArrayList<>();

    /**
     * Keys of requests in flight, either a task type or a provider's class name. Being a list, it
     * can hold one provider several times: two coupon-store searches add two entries, each
     * completion removes only one, and the list empties only after both finish.
     */
    private List<String> pendingRequests = new ArrayList<>();

    @Override
    protected int getContentView() {
        return MissionLayouts.mission_activity_task_reward;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindViews();

        readIntentExtras();

        setupViews();

        // Needs taskTypes from readIntentExtras and the adapter from setupViews, so it runs last.
        loadAllTasks();
    }

    private void bindViews() {
        rewardListView = findViewById(ViewIds.task_reward_list);
    }

    private void readIntentExtras() {
        if (getIntent() == null || getIntent().getExtras() == null) {
            return;
        }

        Bundle bundle = getIntent().getExtras();
        rewardTitle = bundle.getString("task_reward_title");

        String typeListString = bundle.getString("task_reward_type_list");
        Timber.d(typeListString);
        if (!TextUtils.isEmpty(typeListString)) {
            // Replaces the default empty list with the types parsed from the extra string; a null
            // or empty extra keeps the empty list.
            taskTypes = AndroidUtils.parseList(typeListString, String.class);
        }
    }

    private void setupViews() {
        if (!TextUtils.isEmpty(rewardTitle)) {
            setNavTitleText(rewardTitle);
        }

        // Nav left button
        addNavLeftButtonImage(
                AppManager.getInstance().getMipmapId("btn_nav_close_std_n"),
                view -> onBackPressed());

        // Error view
        setOnErrorViewClickListener(view -> loadAllTasks());

        // Empty view
        setEmptyViewContent(
                AppManager.getInstance().getMipmapId("img_reward_list_empty_n"),
                getString(AppManager.getInstance().getStringId("missiontaskreward_empty")));

        // Vertical, non-reversed list; the divider takes the same orientation so it separates rows
        // vertically.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                mContext,
                mLayoutManager.getOrientation());

        // Set up drawable
        Drawable drawable = ThemeDrawables.getInstance().getSizedDot();

        dividerItemDecoration.setDrawable(drawable);

        // List/Adapter
        rewardAdapter = new TaskRewardListAdapter(mContext);
        rewardAdapter.setFooterState(false);

        rewardListView.setAdapter(rewardAdapter);
        rewardListView.addItemDecoration(dividerItemDecoration);
        rewardListView.setLayoutManager(mLayoutManager);
    }

    private void loadAllTasks() {
        // Starts one independent request per task type; since replies can arrive in any order,
        // populateAdapter walks taskTypes instead of arrival order.
        Stream.of(taskTypes).forEach((taskType) -> loadTaskInformation(taskType));
    }

    private void loadTaskInformation(final String taskType) {
        TaskInformationBody.Params params = new TaskInformationBody.Params();
        params.setQuery("task_type");
        params.setTask_type(taskType);
        params.setFull_info(true);

        TaskInformationBody taskInformationBody = new TaskInformationBody(params);

        showProgressDialog();
        // Registered before the call starts, so onRequestsChecked cannot find an empty list while
        // this request is running.
        pendingRequests.add(taskType);

        MissionAPI.getInstance().taskInformation(
                taskInformationBody,
                new RequestObserver<>(mContext, new RequestCallback<TaskInformationResponse>() {
                    @Override
                    public void onRequestSuccess(TaskInformationResponse taskInformationResponse) {
                        // An empty response stores nothing, so populateAdapter skips this type.
                        if (taskInformationResponse.isEmpty()) {
                            return;
                        }

                        taskResponses.put(taskType, taskInformationResponse);

                        // Collects point IDs across all tasks of this type for one lookup;
                        // loadPointInfo removes repeats with a HashSet.
                        loadPointInfo(Stream.of(taskInformationResponse.getData())
                                .flatMap((task) -> Stream.of(task.getReward_info().getObtain_points()))
                                .flatMap((task) -> Stream.of(task.getPoint_id()))
                                .toList());

                        List<Integer> couponIds = Stream.of(taskInformationResponse.getData())
                                .flatMap((task) -> Stream.of(task.getReward_info().getObtain_coupons()))
                                .flatMap((task) -> Stream.of(task.getCoupon_id()))
                                .toList();

                        // Coupon IDs are not deduplicated: each one, repeats included, gets its
                        // own store search and pending entry.
                        if (!couponIds.isEmpty()) {
                            loadCouponInfo(couponIds);

                            Stream.of(couponIds)
                                    .forEach((couponId) -> loadCouponStores(couponId));
                        }
                    }

                    @Override
                    public void onRequestDone(String requestMsgID) {
                        // Lookups started in onRequestSuccess hold their own entries, so removing
                        // this one builds the list only if none of them are still pending.
                        pendingRequests.remove(taskType);

                        onRequestsChecked();
                    }

                    @Override
                    public void onRequestFailure(boolean isConnected, String errMsg, String statusCode) {
                        // Switches to the error view, whose click handler reruns loadAllTasks.
                        setErrorStatus(true);

                        Utility.showRequestFailureDialog(mContext, isConnected, statusCode);
                    }
                }));
    }

    /**
     * Turns one task into rows: an optional description row (type 2), then a type 3 row for each
     * known coupon and each known point. A task with neither coupons nor points yields no rows,
     * not even its description.
     */
    private List<TaskRewardListData> buildRewardList(TaskInformationBean taskInformationBean) {
        MissionRewardInfoBean missionRewardInfoBean = taskInformationBean.getReward_info();
        if (missionRewardInfoBean.getObtain_coupons().isEmpty() && missionRewardInfoBean.getObtain_points().isEmpty()) {
            return new ArrayList<>();
        }

        List<TaskRewardListData> taskRewardList = new ArrayList<>();

        if (!TextUtils.isEmpty(taskInformationBean.getDescription())) {
            TaskRewardListData descriptionData = new TaskRewardListData(2);
            descriptionData.setTitle(taskInformationBean.getDescription());

            taskRewardList.add(descriptionData);
        }

        // Coupons whose details never arrived are filtered out, not shown half-filled.
        taskRewardList.addAll(Stream.of(missionRewardInfoBean.getObtain_coupons())
                .map((couponSkeletonBean) -> couponInfos.get(couponSkeletonBean.getCoupon_id()))
                .filter((couponInformationBean) -> couponInformationBean != null)
                .map((couponInformationBean) -> {
                    TaskRewardListData rewardData = new TaskRewardListData(3);
                    rewardData.setTitle(couponInformationBean.getTitle());

                    // Coupon usage duration
                    String usageDurationText = getString(
                            AppManager.getInstance().getStringId("missiontaskreward_couponusageduration"),
                            couponInformationBean.getDuration());

                    rewardData.setUsageDuration(usageDurationText);

                    // Ticket type 1 marks coupon rows; point rows use 2.
                    rewardData.setTicketType(1);

                    // Coupon usage description
                    Boolean allBrandsAvailable = this.allBrandsAvailable.get(couponInformationBean.getCoupon_id());
                    String descriptionText;
                    // The all-brands text carries only the total; otherwise the store count comes
                    // first, e.g. a search that returned 3 store IDs gives "3" followed by the
                    // total.
                    if (allBrandsAvailable != null && allBrandsAvailable) {
                        descriptionText =
                                getString(AppManager.getInstance().getStringId(
                                        "missiontaskreward_couponusagedescriptionallbrands"),
                                        couponInformationBean.getTotal());

                    } else {
                        Integer couponStoreCount = couponStoreCounts.get(couponInformationBean.getCoupon_id());
                        // No stored count, for example after a failed store search, shows as 0.
                        if (couponStoreCount == null) {
                            couponStoreCount = 0;
                        }
                        descriptionText = getString(
                                AppManager.getInstance().getStringId("missiontaskreward_couponusagedescription"),
                                String.valueOf(couponStoreCount),
                                couponInformationBean.getTotal());
                    }

                    rewardData.setDescription(descriptionText);

                    rewardData.setImageUrl(couponInformationBean.getFeature_image().getUrl());

                    // Only the first brand ID is used, matching the single brand per coupon
                    // requested in loadCouponInfo.
                    if (!couponInformationBean.getBrand_ids().isEmpty()) {
                        BrandInformationBean brandInformationBean =
                                brandInfos.get(couponInformationBean.getBrand_ids().get(0));
                        if (brandInformationBean != null) {
                            rewardData.setBrandName(brandInformationBean.getTitle());
                            rewardData.setBrandImageUrl(brandInformationBean.getFeature_image_small().getUrl());
                        }
                    }

                    return rewardData;
                })
                .toList());

        // Built once per task from a localized pattern and shared by all of its point rows.
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(getString(
                AppManager.getInstance().getStringId("missiontaskreward_pointusagedurationdatetimeformat")));
        taskRewardList.addAll(Stream.of(missionRewardInfoBean.getObtain_points())
                .filter((pointSkeletonBean) -> pointInfos.get(pointSkeletonBean.getPoint_id()) != null)
                .map((pointSkeletonBean -> {
                    PointInformationResponseBean pointInformationResponseBean =
                            pointInfos.get(pointSkeletonBean.getPoint_id());

                    TaskRewardListData rewardData = new TaskRewardListData(3);
                    if (pointInformationResponseBean != null) {
                        String pointRewardTitle = getString(AppManager.getInstance()
                                        .getStringId("missiontaskreward_pointamount"),
                                pointInformationResponseBean.getTitle(),
                                pointSkeletonBean.getAmount());

                        rewardData.setTitle(pointRewardTitle);

                        rewardData.setImageUrl(pointInformationResponseBean.getFeature_image().getUrl());

                        rewardData.setTicketType(2);

                        // Formats the point's circulation end time as the display date used in the
                        // usage duration text.
                        String endDate = Utility.getDisplayDateFromResponse(mContext,
                                pointInformationResponseBean.getPoint_circulate_end_datetime(),
                                simpleDateFormat);

                        String usageDurationText = getString(AppManager.getInstance().getStringId("missiontaskreward_pointusageduration"), endDate);
                        rewardData.setUsageDuration(usageDurationText);
                    }

                    return rewardData;
                }))
                .toList());

        return taskRewardList;
    }

    private void loadPointInfo(List<Integer> pointIds) {
        // With no provider or no IDs nothing is registered, so this lookup cannot hold up the
        // list.
        if (getPointInfoProvider() == null || pointIds.isEmpty()) {
            return;
        }

        // Keyed by the provider's class name, shared by every call to the same provider.
        pendingRequests.add(getPointInfoProvider().getClass().getName());

        getPointInfoProvider().getPointInformation(new HashSet<>(pointIds), pointInfo -> {
            Stream.of(pointInfo.entrySet())
                    .forEach((entry) -> pointInfos.put(entry.getKey(), entry.getValue()));

            pendingRequests.remove(getPointInfoProvider().getClass().getName());

            onRequestsChecked();
        });
    }

    private void loadCouponInfo(List<Integer> couponIds) {
        if (getMyCouponInfoProvider() == null || couponIds.isEmpty()) {
            return;
        }

        pendingRequests.add(getMyCouponInfoProvider().getClass().getName());

        getMyCouponInfoProvider().getCouponInformation(
                couponIds,
                false,
                couponInfoMap -> {
                    // Stores each coupon under the coupon ID taken from its value, not under the
                    // map key.
                    Stream.of(couponInfoMap)
                            .forEach((entry) -> couponInfos.put(entry.getValue().getCoupon_id(), entry.getValue()));

                    // Takes the first brand ID of each coupon that has one; loadBrandInfo removes
                    // repeats.
                    List<Integer> brandIds = Stream.of(couponInfoMap)
                            .map((couponInformationBeanEntry -> couponInformationBeanEntry.getValue()))
                            .filter((couponInformationBean) -> !couponInformationBean.getBrand_ids().isEmpty())
                            .map((couponInformationBean) -> couponInformationBean.getBrand_ids().get(0))
                            .toList();

                    if (!brandIds.isEmpty()) {
                        // Runs before this lookup's own entry is removed, so the brand request is
                        // already pending and the list is not built without brand names.
                        loadBrandInfo(brandIds);
                    }

                    pendingRequests.remove(getMyCouponInfoProvider().getClass().getName());

                    onRequestsChecked();
                },
                (isConnected, errMsg, statusCode) -> {
                    // A failed coupon lookup still clears its entry so the other requests can
                    // finish the list; its coupons are then left out.
                    Utility.showRequestFailureDialog(mContext, isConnected, statusCode);

                    pendingRequests.remove(getMyCouponInfoProvider().getClass().getName());

                    onRequestsChecked();
                });
    }

    private void loadCouponStores(final int couponId) {
        if (getStoreProvider() == null) {
            return;
        }

        pendingRequests.add(getStoreProvider().getClass().getName());

        getStoreProvider().searchCouponAvailableStore(
                couponId,
                searchCouponAvailableStoreResponse -> {
                    // Only the number of store IDs is kept, e.g. three IDs store 3 for this
                    // coupon.
                    couponStoreCounts.put(couponId, searchCouponAvailableStoreResponse.getStore_ids().size());
                    allBrandsAvailable.put(couponId, searchCouponAvailableStoreResponse.isAll_brands_avaliable());

                    pendingRequests.remove(getStoreProvider().getClass().getName());

                    onRequestsChecked();
                },
                (isConnected, errMsg, statusCode) -> {
                    // On failure no count is stored, so this coupon's description falls back to 0
                    // stores.
                    Utility.showRequestFailureDialog(mContext, isConnected, statusCode);

                    pendingRequests.remove(getStoreProvider().getClass().getName());

                    onRequestsChecked();
                });
    }

    private void loadBrandInfo(List<Integer> brandIds) {
        if (getBrandInfoProvider() == null) {
            return;
        }

        // Several coupons may share a brand, so each brand is requested once.
        List<Integer> distinctIds = Stream.of(brandIds)
                .distinct()
                .toList();

        pendingRequests.add(getBrandInfoProvider().getClass().getName());

        getBrandInfoProvider().getBrandInformation(
                distinctIds,
                integerBrandInformationBeanMap -> {
                    Stream.of(integerBrandInformationBeanMap)
                            .forEach((entry) -> brandInfos.put(entry.getKey(), entry.getValue()));

                    pendingRequests.remove(getBrandInfoProvider().getClass().getName());

                    onRequestsChecked();
                });
    }

    /**
     * Builds the full list in taskTypes order: for each type with a non-empty response, a title
     * row (type 1) from its first task, the rows of each task, then a type 4 row closing the
     * group.
     */
    private void populateAdapter() {
        List<TaskRewardListData> dataList = new ArrayList<>();

        Stream.of(taskTypes).forEach((taskType) -> {
            TaskInformationResponse taskInformationResponse = taskResponses.get(taskType);
            if (taskInformationResponse == null || taskInformationResponse.isEmpty()) {
                return;
            }

            // Reward item title
            TaskRewardListData rewardTitleData = new TaskRewardListData(1);
            rewardTitleData.setTitle(taskInformationResponse.getData().get(0).getTitle());

            dataList.add(rewardTitleData);

            Stream.of(taskInformationResponse.getData()).forEach((taskInformationBean) -> {
                List<TaskRewardListData> rewardData = buildRewardList(taskInformationBean);
                dataList.addAll(rewardData);
            });

            dataList.add(new TaskRewardListData(4));
        });

        // Empty only when no task type has a non-empty response; a type whose tasks carry no
        // rewards still adds its title and closing rows.
        if (dataList.isEmpty()) {
            setEmptyStatus(true);
            return;
        }

        setEmptyStatus(false);

        // Drops the last group's closing type 4 row so that row appears only between groups, e.g.
        // two groups give 1,…,4,1,… with no trailing 4.
        if (dataList.get(dataList.size() - 1).getViewType() == 4) {
            dataList.remove(dataList.size() - 1);
        }

        // Rows replace any shown by an earlier attempt.
        rewardAdapter.clear();
        rewardAdapter.addAll(dataList);
    }

    private void onRequestsChecked() {
        // Runs after every completion; only the last request to finish finds the list empty,
        // builds the rows and hides the progress dialog.
        if (pendingRequests.isEmpty()) {
            populateAdapter();
            dismissProgressDialog();
        }
    }
}
