/*
 * Shows a paged list of missions. One of two search endpoints, chosen by login state, returns a
 * page of mission ids. MissionInformationHelper then resolves those ids to details, which are
 * appended to the RecyclerView adapter. loadingTags holds one entry for each step in flight, and
 * loads are refused while it is non-empty. checkLoadingDone hides the progress dialog and the
 * pull-to-refresh spinner once it empties. loadType and nextCursor carry the paging state, and row
 * taps reach the item listener as mission ids.
 */
package com.ixvovo.mmrmmission.view;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixvovo.mmrmbase.BaseFragment;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmmission.ViewIds;
import com.ixvovo.mmrmmission.MissionLayouts;
import com.ixvovo.mmrmmission.adapter.MissionListAdapter;
import com.ixvovo.mmrmmission.helper.MissionInformationHelper;
import com.ixvovo.mmrmmission.model.backend.SearchMissionBody;
import com.ixvovo.mmrmmission.model.backend.SearchMissionResponse;
import com.ixvovo.mmrmmission.model.backend.SearchMyMissionBody;
import com.ixvovo.mmrmmission.model.backend.SearchMyMissionResponse;
import com.ixvovo.mmrmmission.model.local.MissionListData;
import com.ixvovo.mmrmmission.network.MissionAPI;
import com.ixvovo.wmacommonkit.widget.EndlessScrollListener;

import com.annimon.stream.Stream;
import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;

import java.util.ArrayList;
import java.util.List;

public class MissionListFragment extends BaseFragment {
    public interface OnItemClickListener {
        void onItemClick(int missionId);
    }

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;

    private MissionListAdapter adapter;
    private EndlessScrollListener scrollListener;

    /**
     * Entries are the LoginChecker class name, a callback's class name or the helper's simple
     * class name. Each add has a matching remove on both the success and failure paths; remove
     * drops only the first matching entry.
     */
    private List<String> loadingTags = new ArrayList<>();

    // 11: reload from the first page, 12: load the next page, 13: no more data
    private int loadType;
    /**
     * Cursor sent with every search request. A reload sets it to 0, and after that it holds the
     * last next value that advanced it.
     */
    private int nextCursor;

    private OnItemClickListener itemClickListener;

    /* [Start] Callback */
    private RequestCallback<SearchMissionResponse> missionCallback = new RequestCallback<SearchMissionResponse>() {
        @Override
        public void onRequestSuccess(SearchMissionResponse response) {
            // getNext() is unboxed in onMissionIdsLoaded, so a null next value throws there.
            onMissionIdsLoaded(response.getNext(), response.getData().getMission_ids());
        }

        @Override
        public void onRequestFailure(boolean showContentError, String errorTitle, String errorContent) {
            Utility.showRequestFailureDialog(mContext, showContentError, errorContent);
            // Only flags the error view; rows that were already loaded stay in the adapter.
            setErrorStatus(true);
        }

        @Override
        public void onRequestDone(String tag) {
            // The tag passed here must equal the one added in searchMission. Otherwise the list
            // never empties and every later load is dropped.
            loadingTags.remove(tag);
            checkLoadingDone();
        }
    };
    /**
     * Handles the search made for a logged-in user; it shares onMissionIdsLoaded and the tag
     * handling with missionCallback.
     */
    private RequestCallback<SearchMyMissionResponse> myMissionCallback = new RequestCallback<SearchMyMissionResponse>() {
        @Override
        public void onRequestSuccess(SearchMyMissionResponse response) {
            onMissionIdsLoaded(response.getNext(), response.getData().getMission_ids());
        }

        @Override
        public void onRequestFailure(boolean showContentError, String errorTitle, String errorContent) {
            Utility.showRequestFailureDialog(mContext, showContentError, errorContent);
            setErrorStatus(true);
        }

        @Override
        public void onRequestDone(String tag) {
            loadingTags.remove(tag);
            checkLoadingDone();
        }
    };
    /* [End] Callback */

    private void loadMissions(int loadType) {
        // Only one load runs at a time. A refresh or next-page request made while anything is in
        // flight is dropped, not queued.
        if (!loadingTags.isEmpty()) {
            return;
        }
        this.loadType = loadType;
        // A reload empties the adapter before its request is sent, so the list stays blank until
        // the first page arrives.
        if (loadType == 11) {
            adapter.clear();
            // if do pull to refresh, set page to 0
            nextCursor = 0;
        }
        // onStateLogin searches the user's own missions and onStateNonLogin runs the general
        // search. onStart and onFinish add and remove a tag for the login check itself, so the
        // loading guard covers the check as well.
        LoginChecker.loginCheckWithThirdPartyCheck(mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener(){
            @Override
            public void onStateLogin() {
                searchMyMission();
            }

            @Override
            public void onStart() {
                showProgressDialog();
                loadingTags.add(LoginChecker.class.getName());
            }

            @Override
            public void onFinish() {
                loadingTags.remove(LoginChecker.class.getName());
                checkLoadingDone();
            }

            @Override
            public void onStateNonLogin() {
                searchMission();
            }

        });

    }

    /**
     * If the returned cursor does not move past the current one, the end has been reached.
     * Example: cursor 0 and next 20 gives cursor 20; a later next of 20 meets 20 <= 20, so
     * loadType becomes 13 and onLoadMore stops loading. The ids of that last page are still
     * loaded.
     */
    private void onMissionIdsLoaded(Integer next, List<Integer> missionIds) {
        if (next <= nextCursor) {
            this.loadType = 13;
        } else {
            nextCursor = next;
        }
        // show the empty view only when nothing is listed and no more data can follow
        if (!missionIds.isEmpty()) {
            setEmptyStatus(false);
            loadMissionInfo(missionIds);
        } else if (adapter.getDataList().isEmpty() && loadType == 13) {
            setEmptyStatus(true);
        }
    }

    private void loadMissionInfo(List<Integer> missionIds) {
        // The simple class name is used here, while the callback tags use the full name.
        String tag = MissionInformationHelper.getInstance().getClass().getSimpleName();

        showProgressDialog();
        loadingTags.add(tag);

        MissionInformationHelper.getInstance().getCacheInformation(
            mContext,
            missionIds,
            false,
            map -> {
                setErrorStatus(false);
                // Ids with no entry in the map are skipped, and rows follow missionIds order.
                // Example: ids [5, 7, 9] with no entry for 7 add rows for 5 and 9 only.
                adapter.addAll(
                    Stream.of(missionIds)
                        .filter(missionId -> map.get(missionId) != null)
                        .map(missionId -> new MissionListData(mContext, map.get(missionId)))
                        .toList());
                // The tag is removed on both branches; if either branch kept it, the guard in
                // loadMissions would block every later load.
                loadingTags.remove(tag);
                checkLoadingDone();
            },
            (showContentError, errorTitle, errorContent) -> {
                Utility.showRequestFailureDialog(mContext, showContentError, errorContent);
                setErrorStatus(true);
                loadingTags.remove(tag);
                checkLoadingDone();
            }
        );
    }

    private void bindViews() {
        recyclerView = getRootView().findViewById(ViewIds.mission_list);
        refreshLayout = getRootView().findViewById(ViewIds.swipe_refresh_layout);
    }

    private void setupViews() {
        int emptyDrawable = AppManager.getInstance().getMipmapId("img_mission_list_empty_n");
        int emptyMessage = AppManager.getInstance().getStringId("mission_empty");

        // Tapping the error view retries with a full reload from the first page.
        setOnErrorViewClickListener(
            (v) -> loadMissions(11)
        );

        setEmptyViewContent(emptyDrawable, getString(emptyMessage));

        refreshLayout.setOnRefreshListener(
            () -> {
                loadMissions(11);
            }
        );

        adapter = new MissionListAdapter(mContext);
        adapter.setFooterState(false);
        adapter.setListener(
            data -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(data.getMissionId());
                }
            }
        );

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, linearLayoutManager.getOrientation());
        dividerItemDecoration.setDrawable(ThemeDrawables.getInstance().getSizedDot());

        // Loads the next page only when no pull-to-refresh is running, the end has not been
        // reached and nothing is in flight.
        scrollListener = new EndlessScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int totalItemsCount, RecyclerView recyclerView) {
                if (!refreshLayout.isRefreshing() && loadType != 13 && loadingTags.isEmpty()) {
                    loadMissions(12);
                }
            }
        };

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.addOnScrollListener(scrollListener);
    }

    private void searchMyMission() {
        showProgressDialog();
        // The tag is the anonymous callback's class name, and it differs from missionCallback's
        // tag.
        loadingTags.add(myMissionCallback.getClass().getName());

        // Asks for the page at the current cursor, which is 0 straight after a reload.
        SearchMyMissionBody.Params params = new SearchMyMissionBody.Params(nextCursor);

        SearchMyMissionBody req = new SearchMyMissionBody(params);

        MissionAPI.getInstance().searchMyMission(req, new RequestObserver<>(mContext, myMissionCallback));
    }

    private void searchMission() {
        showProgressDialog();
        loadingTags.add(missionCallback.getClass().getName());

        SearchMissionBody.Params params = new SearchMissionBody.Params(nextCursor);

        SearchMissionBody req = new SearchMissionBody(params);

        MissionAPI.getInstance().searchMission(req, new RequestObserver<>(mContext, missionCallback));
    }

    /**
     * Acts only when every tag is cleared. A page that is still resolving mission details
     * therefore keeps the spinner and the progress dialog up.
     */
    private void checkLoadingDone() {
        if (loadingTags.isEmpty()) {
            dismissProgressDialog();
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    /* [Start] Override */
    @Override
    protected int getContentView() {
        return MissionLayouts.mission_fragment_mission_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();
        setupViews();
        // The first load is a reload, so it starts from cursor 0 with an empty adapter.
        loadMissions(11);
    }
    /* [End] Override */
}
