/*
 * Shows the user's rewards as a paged list under two tabs, fetched as list type "not_refund" or
 * "refund", with pull to refresh, endless scrolling and a redeem action. loadRewards sends the
 * current offset and list type through RewardAPI and records a pending marker. listCallback
 * advances pageOffset or marks the end, and keeps the received page in rewardList. When no markers
 * remain, onRequestFinished appends that page to the adapter. onCreate must bind views and build
 * the adapter and scroll listener before the first load, because loadRewards uses both.
 */
package com.ixvovo.mmrmreward;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;
import com.ixvovo.mmrmbase.style.ViewStyler;
import com.ixvovo.mmrmreward.model.backend.MyRewardListBean;
import com.ixvovo.mmrmreward.model.backend.MyRewardListBody;
import com.ixvovo.mmrmreward.model.backend.MyRewardListResponse;
import com.ixvovo.mmrmreward.model.backend.RewardRedeemBody;
import com.ixvovo.mmrmreward.model.backend.RewardRedeemResponse;
import com.ixvovo.mmrmreward.model.backend.RewardRedeemResultBean;
import com.ixvovo.mmrmreward.network.RewardAPI;
import com.ixvovo.wmacommonkit.widget.EndlessScrollListener;

import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;

import java.util.ArrayList;
import java.util.List;

public class MyRewardListActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private MyRewardListAdapter adapter;
    private EndlessScrollListener endlessScrollListener;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayout segmentLayout;
    private TextView givingTab;
    private TextView refundTab;

    // data setting
    private int pageOffset; //下一次讀取 item 的起始位置
    // 11: refresh, 12: load more, 13: no more data
    private int loadStatus;
    /**
     * Holds only the latest page, not the whole list: success replaces it with the response data,
     * and onRequestFinished appends it to the adapter.
     */
    private List<MyRewardListBean> rewardList = new ArrayList<>();
    // data for request callback
    private List<String> pendingRequests = new ArrayList<>();

    /**
     * Success only records paging state and the page; the adapter is not touched until
     * onRequestDone finds no other request pending.
     */
    private RequestCallback<MyRewardListResponse> listCallback = new RequestCallback<MyRewardListResponse>() {
        @Override
        public void onRequestSuccess(MyRewardListResponse response) {
            setErrorStatus(false);
            // A next value that does not move past the current offset means the server has no
            // further pages. Example: pageOffset 20 with next 20 sets status 13 and shows the end
            // footer, while next 40 makes the following load request offset 40.
            if (response.getNext() <= pageOffset) {
                loadStatus = 13;
                adapter.setLoadComplete(true);
            } else {
                pageOffset = response.getNext();
            }
            if (!response.isEmpty()) {
                rewardList = response.getData();
                setEmptyStatus(false);
            } else if (rewardList.isEmpty() && loadStatus == 13) {
                setEmptyStatus(true);
            } else {
                rewardList.clear();
            }
        }

        @Override
        public void onRequestDone(String callbackName) {
            // ArrayList.remove(Object) drops one matching entry, so two overlapping loads (same
            // class-name marker) need two done calls before the list empties.
            pendingRequests.remove(callbackName);
            onRequestFinished();
        }

        @Override
        public void onRequestFailure(boolean isNetworkFailure, String callbackName, String message) {
            // The error flag makes onRequestFinished skip appending, so a failed page adds no
            // rows.
            setErrorStatus(true);
            Utility.showRequestFailureDialog(mContext, isNetworkFailure, message);
        }
    };

    private RequestCallback<RewardRedeemResponse> redeemCallback = new RequestCallback<RewardRedeemResponse>() {
        @Override
        public void onRequestSuccess(RewardRedeemResponse response) {
            RewardRedeemResultBean data = response.getData();
            Utility.showCommonDialog(mContext, data.getRedeemResultMessage(mContext),
                    view -> {
                        // Routes to the list route with CLEAR_TOP and SINGLE_TOP. When that
                        // resolves to this activity already in the task, Android delivers
                        // onNewIntent instead of a new instance, which reloads from offset 0.
                        Postcard routeBuilder = ARouter.getInstance()
                                .build(getString(StringResourceIds.router_reward_myreward_list));
                        routeBuilder.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        routeBuilder.navigation(mContext);
                    });
        }

        @Override
        public void onRequestDone(String callbackName) {
            // Closes the progress dialog opened in redeemReward; this callback does not use
            // pendingRequests.
            dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean isNetworkFailure, String callbackName, String message) {
            Utility.showRequestFailureDialog(mContext, isNetworkFailure, message);
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.reward_activity_my_reward_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initList creates the adapter and endless scroll listener that
        // loadRewards, called from initDefaultTab, dereferences.
        bindViews();
        initList();
        initDefaultTab();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A reused instance reloads from offset 0 with the list type of the selected tab.
        super.onNewIntent(intent);
        loadRewards(11, !givingTab.isSelected());
    }

    private void bindViews() {
        recyclerView = findViewById(R.id.myreward_list_recycler_view);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        segmentLayout = findViewById(R.id.myreward_segment);
        givingTab = findViewById(R.id.myrewardsegment_giving_tab);
        refundTab = findViewById(R.id.myrewardsegment_refund_tab);
    }

    private void initDefaultTab() {
        givingTab.setSelected(true);
        // The first load always uses the giving tab, so list type "not_refund".
        loadRewards(11, false);
    }

    private void setupSegment() {
        // With the refund feature hidden, the giving tab stays selected and the segment is hidden,
        // so every later reload computes !givingTab.isSelected() as false and asks for
        // "not_refund".
        if (AppManager.getInstance().getLocalConfigHelper().getMyRewardRefundFeatureHidden()) {
            givingTab.setSelected(true);
            segmentLayout.setVisibility(View.GONE);
        } else {
            segmentLayout.setVisibility(View.VISIBLE);
            segmentLayout.setBackgroundColor(AppManager.getInstance().getColor("common_toolbar_segmentation_bar_background"));
            ViewStyler.applyBackgroundStyle(givingTab);
            givingTab.setText(AppManager.getInstance().getStringId("myrewardlist_giving"));
            ViewStyler.applyHintStyle(givingTab);
            givingTab.setOnClickListener(view -> onGivingTabClick());
            ViewStyler.applyOutlineStyle(refundTab);
            refundTab.setText(AppManager.getInstance().getStringId("myrewardlist_refund"));
            ViewStyler.applyHintStyle(refundTab);
            refundTab.setOnClickListener(view -> onRefundTabClick());
        }
    }

    private void initList() {
        setNavTitleText(AppManager.getInstance().getStringId("myrewardlist_title"));
        // Retrying from the error or empty view restarts at offset 0 and keeps the selected tab's
        // list type.
        setOnErrorViewClickListener(view -> loadRewards(11, !givingTab.isSelected()));
        setOnEmptyViewClickListener(view -> loadRewards(11, !givingTab.isSelected()));
        setEmptyViewContent(
                AppManager.getInstance().getMipmapId("img_reward_list_empty_n"),
                getString(AppManager.getInstance().getStringId("myrewardlist_empty")));
        // Pull to refresh shows the progress footer again, then reloads the selected tab from the
        // start.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            adapter.setLoadComplete(false);
            loadRewards(11, !givingTab.isSelected());
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration decoration = new DividerItemDecoration(mContext, layoutManager.getOrientation());
        decoration.setDrawable(ThemeDrawables.getInstance().getSizedDot());
        adapter = new MyRewardListAdapter(mContext);
        // Turns on the footer row, whose progress bar or end text MyRewardListAdapter chooses from
        // its loadComplete flag.
        adapter.setFooterState(true);
        adapter.setOnDetailClickListener(bean -> {
            Postcard routeBuilder = ARouter.getInstance()
                    .build(getString(StringResourceIds.reward_router_myreward_detail));
            // The detail screen receives the reward id under the key "my_reward_detail_reward_id".
            routeBuilder.withInt("my_reward_detail_reward_id", bean.getMy_reward_id());
            routeBuilder.navigation(mContext);
        });
        adapter.setOnRedeemClickListener(bean -> redeemReward(bean.getMy_reward_id()));
        endlessScrollListener = new EndlessScrollListener(layoutManager) {

            @Override
            public void onLoadMore(int currentItemItemCount, RecyclerView recyclerView) {
                // Loading more is blocked while a refresh spins, after the last page (13), or
                // while any list request is in flight. This stops two requests from being sent
                // with the same offset.
                if (!swipeRefreshLayout.isRefreshing() && loadStatus != 13 && pendingRequests.isEmpty()) {
                    loadRewards(12, !givingTab.isSelected());
                }
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(endlessScrollListener);
        // Runs last so that, with refunds hidden, it can force the giving tab selected after the
        // list is built.
        setupSegment();
    }

    private void onGivingTabClick() {
        givingTab.setSelected(true);
        refundTab.setSelected(false);
        // Each tab sets its own empty-view text before loading, so an empty result shows the
        // message for that tab.
        setEmptyViewContent(
                AppManager.getInstance().getMipmapId("img_reward_list_empty_n"),
                getString(AppManager.getInstance().getStringId("myrewardlist_empty")));
        loadRewards(11, false);
    }

    private void onRefundTabClick() {
        givingTab.setSelected(false);
        refundTab.setSelected(true);
        setEmptyViewContent(
                AppManager.getInstance().getMipmapId("img_reward_list_empty_n"),
                getString(AppManager.getInstance().getStringId("myrewardlist_emptyrefund")));
        loadRewards(11, true);
    }

    /**
     * Status 11 resets paging, the adapter, the footer, the scroll listener and the cached page
     * before the request. Status 12 keeps pageOffset, so after a first page that returned next 20
     * the request asks for offset 20.
     */
    private void loadRewards(int loadStatus, boolean showRefundReward) {
        this.loadStatus = loadStatus;
        if (loadStatus == 11) {
            pageOffset = 0;
            adapter.clear();
            adapter.setLoadComplete(false);
            endlessScrollListener.resetState();
            rewardList.clear();
        }
        MyRewardListBody.Params params = new MyRewardListBody.Params();
        params.setOffset(pageOffset);
        String listType = showRefundReward ? "refund" : "not_refund";
        params.setListType(listType);
        MyRewardListBody body = new MyRewardListBody(params);
        // The marker is added before the call is issued, so onRequestFinished does not treat the
        // screen as idle while this request runs.
        showProgressDialog();
        pendingRequests.add(listCallback.getClass().getName());
        RewardAPI.getInstance().myRewardList(body, new RequestObserver<>(mContext, listCallback));
    }

    /**
     * Shows a progress dialog that redeemCallback.onRequestDone closes; the outcome is shown in a
     * dialog by redeemCallback.
     */
    private void redeemReward(int myRewardId) {
        showProgressDialog();
        RewardRedeemBody.Params params = new RewardRedeemBody.Params();
        params.setMy_reward_id(myRewardId);
        RewardAPI.getInstance().rewardRedeem(new RewardRedeemBody(params), new RequestObserver<>(mContext, redeemCallback));
    }

    /**
     * 處理所有 Request 執行完成的工作
     */
    private void onRequestFinished() {
        // Only the completion of the last pending list request clears the progress dialog and the
        // refresh spinner. The page is appended only when neither the error nor the empty state is
        // shown.
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
            if (swipeRefreshLayout.isRefreshing())
                swipeRefreshLayout.setRefreshing(false);
            if (!isErrorStatus() && !isEmptyStatus())
                adapter.addAll(rewardList);
        }
    }
}
