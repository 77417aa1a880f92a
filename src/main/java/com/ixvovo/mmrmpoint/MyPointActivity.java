/*
 * Shows the member's current point balances as a list. onCreate sets up the list, then
 * loadPointSummary fetches the member summary, turns each current-point entry into a
 * MyPointListData row in points and calls loadPointDetails. That step asks PointCache for each
 * point's title, image and valid period, fills the rows and hands them to the adapter.
 * pendingRequests holds one key per running request, so the progress dialog closes only when none
 * remain. Tapping a row opens the detail screen for its point id, and the empty and error views
 * retry loading.
 */
package com.ixvovo.mmrmpoint;

import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmnetwork.model.member.CurrentPointSummaryBean;
import com.ixvovo.mmrmnetwork.model.member.MemberSummaryResponse;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;
import com.ixvovo.mmrmpoint.model.local.MyPointListData;

import app.point.cache.PointCache;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Stream;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class MyPointActivity extends BaseActivity {

    /**
     * Shared by both loads: the summary adds rows and the detail load fills in their text and
     * images; only the empty-view retry clears it.
     */
    private List<MyPointListData> points = new ArrayList<>();
    /**
     * Keys are the class names of the helper objects; ArrayList.remove drops one matching entry,
     * so two requests with the same key need two removals.
     */
    private List<String> pendingRequests = new ArrayList<>();

    // Views
    private RecyclerView recyclerView;

    // Objects
    private MyPointListAdapter adapter;
    //	region Override methods
    //  region Lifecycle CallBack

    @Override
    protected int getContentView() {
        return MyPointLayoutIds.point_activity_my_point;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run before setupViews, which uses recyclerView, and setupViews creates
        // the adapter that loadPointDetails later fills.
        super.onCreate(savedInstanceState);
        initViews();
        initFloatingButton();
        setupViews();
        loadPointSummary();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setGACurrentScreen(getString(StringResourceIds.screen_mypoints));
    }
    //  endregion

    // endregion

    //  region Private methods

    private void initViews() {
        recyclerView = findViewById(ViewIds.my_point_list);
    }

    private void initFloatingButton() {
        // The helper instance is not kept; only its constructor runs.
        new FloatingButtonHelper(mContext);
    }

    private void setupViews() {

        setNavTitleText(AppManager.getInstance().getStringId("mypoint_title"));
        setEmptyViewContent(AppManager.getInstance().getMipmapId("img_member_pointhistory_empty_n"), getString(AppManager.getInstance().getStringId("mypointdetail_empty")));
        // Clearing points first keeps a reload from appending the summary rows a second time.
        setOnEmptyViewClickListener(v -> {
            points.clear();
            loadPointSummary();
        });
        setOnErrorViewClickListener(v -> {
            // An empty list means the summary step never produced rows, so it is redone; otherwise
            // the summary worked and only the details are fetched again.
            if (points.isEmpty()) {
                loadPointSummary();
            } else {
                loadPointDetails();
            }
        });

        // ListView
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(mContext,
                layoutManager.getOrientation());
        mDividerItemDecoration.setDrawable(ThemeDrawables.getInstance().getSizedDot());

        adapter = new MyPointListAdapter(mContext);
        adapter.setHidePointImage(AppManager.getInstance().getLocalConfigHelper().getPointViewImageHidden());
        // Opens the detail route with the tapped row's id under the extra key
        // my_point_detail_point_id.
        adapter.setOnItemClickListener(data -> {
            Postcard rb = ARouter.getInstance().build(getString(StringResourceIds.router_point_mypointdetail));
            rb.withInt("my_point_detail_point_id", data.getPointId());
            rb.navigation(mContext);
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(mDividerItemDecoration);
        recyclerView.setAdapter(adapter);
    }

    private void loadPointSummary() {
        MemberReflectHelper.getInstance().getMemberSummary(mContext, new BaseMemberReflectHelper.GetMemberSummaryListener() {
            @Override
            public void onStart() {
                showProgressDialog();

                // The key added here is removed in onRequestDone, not in onSuccess or onFailure.
                pendingRequests.add(MemberReflectHelper.getInstance().getClass().getName());
            }

            @Override
            public void onSuccess(MemberSummaryResponse data) {
                setErrorStatus(false);
                // An empty current-point list shows the empty view and skips the detail load.
                List<CurrentPointSummaryBean> summary = data.getData().getPoint_summary().getCurrent_point();
                if (!summary.isEmpty()) {
                    setEmptyStatus(false);
                    List<MyPointListData> pointSummaryList = Stream.of(summary)
                            .map(currentPointSummaryBean -> {
                                MyPointListData pointListData = new MyPointListData();
                                pointListData.setPoint(currentPointSummaryBean.getAmount());
                                pointListData.setPointId(currentPointSummaryBean.getPoint_id());
                                // Every row gets the same themed unit string.
                                pointListData.setPointUnit(getString(AppManager.getInstance().getStringId("point_unit")));

                                return pointListData;
                            }).toList();

                    // addAll appends, so calling the summary again without clearing would
                    // duplicate rows.
                    points.addAll(pointSummaryList);
                    loadPointDetails();
                } else {
                    setEmptyStatus(true);
                }
            }

            @Override
            public void onFailure(boolean isNetWorkError, String errorCode, String errorMsg) {
                Utility.showRequestFailureDialog(mContext, isNetWorkError, errorMsg);
                setErrorStatus(true);
            }

            @Override
            public void onRequestDone() {
                pendingRequests.remove(MemberReflectHelper.getInstance().getClass().getName());
                dismissProgressIfDone();
            }
        });
    }

    private void loadPointDetails() {
        String key = PointCache.getInstance().getClass().getName();

        // Ids are taken in the same order as the rows in points.
        List<Integer> pointIdList = Stream.of(points)
                .map(MyPointListData::getPointId)
                .toList();

        showProgressDialog();

        pendingRequests.add(key);

        PointCache.getInstance().getCacheInformation(mContext, pointIdList, false, (pointDataMap) -> {
            setErrorStatus(false);
            // 時間格式
            SimpleDateFormat dateFormatter = new SimpleDateFormat(getString(AppManager.getInstance().getStringId("mypoint_durationdatetimeformat")));

            // A row whose id is missing from the returned map keeps the values it already had.
            Stream.of(points).forEach(myPointListData -> {
                        PointInformationResponseBean pointData = pointDataMap.get(myPointListData.getPointId());
                        if (pointData != null) {
                            myPointListData.setTitle(pointData.getTitle());
                            myPointListData.setPointImageUrl(pointData.getFeature_image().getUrl());

                            String duration;
                            // Points flagged hide_duration show a fixed label; others show the
                            // mypoint_duration text filled with start and end dates.
                            if (pointData.isHide_duration()) {
                                duration = getString(AppManager.getInstance().getStringId("mypoint_normalpoint"));
                            } else {
                                String start = Utility.getDisplayDateFromResponse(mContext, pointData.getPoint_circulate_start_datetime(), dateFormatter);
                                String end = Utility.getDisplayDateFromResponse(mContext, pointData.getPoint_circulate_end_datetime(), dateFormatter);
                                duration = getString(AppManager.getInstance().getStringId("mypoint_duration"), start, end);
                            }
                            myPointListData.setDescription(duration);
                        }
                    }
            );

            // The adapter gets the full points list after every row has been updated.
            adapter.addAll(points);

            // Both the success and failure callbacks remove the key, so the dialog can close
            // either way.
            pendingRequests.remove(key);
            dismissProgressIfDone();
        }, (isNetWorkError, errorCode, errorMsg) -> {
            Utility.showRequestFailureDialog(mContext, isNetWorkError, errorMsg);
            setErrorStatus(true);

            pendingRequests.remove(key);
            dismissProgressIfDone();
        });
    }

    /**
     * For example, if the summary's onRequestDone runs after loadPointDetails has added its
     * PointCache key, the list still holds one entry and the dialog stays open until the detail
     * callback removes it.
     */
    private void dismissProgressIfDone() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
        }
    }
}
