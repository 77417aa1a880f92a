/*
 * Shows the signed-in user's missions as a paged list with pull-to-refresh and endless scrolling.
 * loadData first runs a login check; when logged in, searchMyMission fetches one page of mission
 * ids, and handleSearchResult advances the paging state. loadMissionInformation then turns those
 * ids into pending items from cached mission details, and loadMyMissionInformation fills in each
 * item's progress. Each request in flight puts a tag in requestTags and removes it when it ends.
 * checkRequestsDone acts only once no tags remain: it then dismisses the progress dialog, stops
 * the refresh spinner and appends the pending items unless an error was flagged. While any tag is
 * held, new loads and load-more calls are ignored.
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
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;
import com.ixvovo.mmrmmission.R;
import com.ixvovo.mmrmmission.adapter.MyMissionListAdapter;
import com.ixvovo.mmrmmission.helper.MissionInformationHelper;
import com.ixvovo.mmrmmission.model.backend.MyMissionInformationBean;
import com.ixvovo.mmrmmission.model.backend.MyMissionInformationBody;
import com.ixvovo.mmrmmission.model.backend.MyMissionInformationResponse;
import com.ixvovo.mmrmmission.model.backend.SearchMyMissionBody;
import com.ixvovo.mmrmmission.model.backend.SearchMyMissionResponse;
import com.ixvovo.mmrmmission.model.local.MyMissionListData;
import com.ixvovo.mmrmmission.network.MissionAPI;
import com.ixvovo.wmacommonkit.widget.EndlessScrollListener;

import com.annimon.stream.Stream;
import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;

import java.util.ArrayList;
import java.util.List;

public class MyMissionListFragment extends BaseFragment {

	public interface OnItemClickListener {
		void onItemClick(int missionId);
	}

	private OnItemClickListener onItemClickListener;
	private RecyclerView recyclerView;
	private SwipeRefreshLayout swipeRefreshLayout;
	private EndlessScrollListener scrollListener;
	private MyMissionListAdapter adapter;
	/**
	 * Items built for the page being loaded; they reach the adapter only in checkRequestsDone,
	 * after every request has finished.
	 */
	private List<MyMissionListData> pendingDataList = new ArrayList<>();
	/**
	 * Tags of the requests still running; an empty list means the fragment is idle.
	 */
	private List<String> requestTags = new ArrayList<>();

	// 11: refresh, 12: load more, 13: no more data
	private int loadType;
	/**
	 * Page number sent with the next search; it is reset to 0 on refresh and replaced by the
	 * server's "next" value when that value is larger.
	 */
	private int nextPage;

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	@Override
	protected int getContentView() {
		return R.layout.mission_fragment_my_mission_list;
	}

	private void findViews() {
		recyclerView = getRootView().findViewById(R.id.mission_list);
		swipeRefreshLayout = getRootView().findViewById(R.id.swipe_refresh_layout);
	}

	private void initViews() {
		//error
		setOnErrorViewClickListener(view -> loadData(11));

		//empty
		setEmptyViewContent(AppManager.getInstance().getMipmapId("img_mission_list_empty_n"), getString(AppManager.getInstance().getStringId("mission_empty")));

		//swipe refresh
		swipeRefreshLayout.setOnRefreshListener(() -> loadData(11));

		//list
		adapter = new MyMissionListAdapter(mContext);
		adapter.setFooterState(false);
		// Only the mission id is forwarded, and nothing happens if no listener was set.
		adapter.setListener(data -> {
			if (onItemClickListener != null) {
				onItemClickListener.onItemClick(data.getMissionId());
			}
		});
		final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
		final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, linearLayoutManager.getOrientation());
		dividerItemDecoration.setDrawable(ThemeDrawables.getInstance().getSizedDot());
		scrollListener = new EndlessScrollListener(linearLayoutManager) {

			@Override
			public void onLoadMore(int current_page, RecyclerView view) {
				// Load-more is skipped while a refresh is running, after the last page has been
				// reached (13), or while any request is still pending.
				if (swipeRefreshLayout.isRefreshing()) {
					return;
				}

				if (loadType == 13) {
					return;
				}

				if (!requestTags.isEmpty()) {
					return;
				}

				loadData(12);
			}

		};
		recyclerView.setAdapter(adapter);
		recyclerView.setLayoutManager(linearLayoutManager);
		recyclerView.addItemDecoration(dividerItemDecoration);
		recyclerView.addOnScrollListener(scrollListener);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		findViews();
		initViews();
		loadData(11);
	}

	private void loadData(int type) {
		// Refuses to start while another load chain still holds tags, so two chains never fill
		// pendingDataList at once.
		if (!requestTags.isEmpty()) {
			return;
		}
		loadType = type;

		// Drops items left over from a load that ended in error, so they are not appended with the
		// new page.
		pendingDataList.clear();

		// Only a refresh (11) clears the list and restarts from page 0; load-more (12) keeps the
		// current page and appends to it.
		if (loadType == 11) {
			adapter.clear();
			nextPage = 0;
		}
		LoginChecker.loginCheckWithThirdPartyCheck(mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
			@Override
			public void onStart() {
				showProgressDialog();
				// The login check holds a tag for its whole run; this stops checkRequestsDone from
				// finishing early between the check and the search it starts.
				requestTags.add(LoginChecker.class.getName());
			}

			@Override
			public void onFinish() {
				requestTags.remove(LoginChecker.class.getName());
				checkRequestsDone();
			}

			@Override
			public void onStateLogin() {
				searchMyMission();
			}

			@Override
			public void onStateNonLogin() {
				// A user who is not logged in is treated as an empty last page; with nextPage at
				// 0, next 0 sets loadType to 13 and shows the empty state.
				handleSearchResult(0, new ArrayList<>());
			}
		});
	}

	private void searchMyMission() {
		showProgressDialog();
		requestTags.add(searchMyMissionListener.getClass().getName());
		SearchMyMissionBody.Params params = new SearchMyMissionBody.Params(nextPage, true);
		MissionAPI.getInstance().searchMyMission(new SearchMyMissionBody(params), new RequestObserver<>(mContext, searchMyMissionListener));
	}

	private void checkRequestsDone() {
		if (!requestTags.isEmpty()) {
			return;
		}

		dismissProgressDialog();
		if (swipeRefreshLayout.isRefreshing()) {
			swipeRefreshLayout.setRefreshing(false);
		}

		// When a failure has set the error status, the pending items are not shown.
		if (isErrorStatus()) {
			return;
		}

		if (pendingDataList.isEmpty()) {
			return;
		}

		adapter.addAll(pendingDataList);
		pendingDataList.clear();
	}


	private RequestCallback<SearchMyMissionResponse> searchMyMissionListener = new RequestCallback<SearchMyMissionResponse>() {

		@Override
		public void onRequestSuccess(SearchMyMissionResponse results) {
			handleSearchResult(results.getNext(), results.getData().getMission_ids());
		}

		@Override
		public void onRequestDone(String TAG) {
			// Removes whatever tag it is handed; this must match the entry added in
			// searchMyMission, or requestTags never empties.
			requestTags.remove(TAG);
			checkRequestsDone();
		}

		@Override
		public void onRequestFailure(boolean isNetworkFailure, String errorCode, String errorDesc) {
			Utility.showRequestFailureDialog(mContext, isNetworkFailure, errorDesc);
			setErrorStatus(true);
		}
	};

	private void handleSearchResult(Integer next, List<Integer> missionIdList) {
		// A "next" that does not go past the current page means there are no more pages. For
		// example, with nextPage 1, next 2 moves to page 2, while next 1 sets loadType to 13 and
		// stops further load-more.
		if (next <= nextPage) {
			loadType = 13;
		} else {
			nextPage = next;
		}

		if (!missionIdList.isEmpty()) {
			setEmptyStatus(false);
			loadMissionInformation(missionIdList);
			return;
		}

		// The empty state is shown only when nothing is listed and no more pages are left.
		if (adapter.getDataList().isEmpty() && loadType == 13) {
			setEmptyStatus(true);
		}
	}

	private void loadMissionInformation(List<Integer> missionIdList) {
		final String TAG = MissionInformationHelper.getInstance().getClass().getSimpleName();
		showProgressDialog();
		requestTags.add(TAG);
		// The last argument and the map contents come from MissionInformationHelper; the two
		// lambdas handle success and failure, and each releases this step's tag.
		MissionInformationHelper.getInstance().getCacheInformation(mContext, missionIdList, true, map -> {
			setErrorStatus(false);

			// Keeps the server's id order and skips ids that have no entry in the returned map.
			pendingDataList.addAll(Stream.of(missionIdList)
					.filter(missionId -> map.get(missionId) != null)
					.map(missionId -> new MyMissionListData(mContext, map.get(missionId)))
					.toList());
			// Starts the progress request before releasing this step's tag, so requestTags never
			// empties between the two steps and the items are not appended before their progress
			// arrives.
			loadMyMissionInformation(missionIdList);

			requestTags.remove(TAG);
			checkRequestsDone();
		}, (isNetworkFailure, errorCode, errorDesc) -> {
			Utility.showRequestFailureDialog(mContext, isNetworkFailure, errorDesc);
			setErrorStatus(true);

			requestTags.remove(TAG);
			checkRequestsDone();
		});
	}

	private void loadMyMissionInformation(List<Integer> missionIdList) {
		showProgressDialog();
		requestTags.add(myMissionInformationListener.getClass().getName());
		MyMissionInformationBody.Params params = new MyMissionInformationBody.Params(missionIdList);
		MissionAPI.getInstance().myMissionInformation(new MyMissionInformationBody(params), new RequestObserver<>(mContext, myMissionInformationListener));
	}

	private RequestCallback<MyMissionInformationResponse> myMissionInformationListener = new RequestCallback<MyMissionInformationResponse>() {

		@Override
		public void onRequestSuccess(MyMissionInformationResponse results) {

			// Matches each pending item to the first bean with the same mission id; items with no
			// match keep their current progress. They are still pending here because this
			// request's tag stops checkRequestsDone from moving them into the adapter.
			Stream.of(pendingDataList).forEach(data -> Stream.of(results.getData()).filter(informationBean -> informationBean.getMission_id() == data.getMissionId()).findFirst().ifPresent(informationBean -> applyProgress(data, informationBean)));
		}

		@Override
		public void onRequestDone(String TAG) {
			requestTags.remove(TAG);
			checkRequestsDone();
		}

		@Override
		public void onRequestFailure(boolean isNetworkFailure, String errorCode, String errorDesc) {
			Utility.showRequestFailureDialog(mContext, isNetworkFailure, errorDesc);
		}
	};

	private void applyProgress(MyMissionListData data, MyMissionInformationBean informationBean) {
		// "unique" uses the task count and amount; "sum" and any other value use the task progress
		// count and amount.
		String missionProgressType = AppManager.getInstance().getLocalConfigHelper().getMissionProgressType();
		switch (missionProgressType) {
			case "unique":
				data.setProgress(informationBean.getMissionTaskCount());
				data.setComplete(informationBean.getMissionTaskAmount());
				break;

			case "sum":
			default:
				data.setProgress(informationBean.getMissionTaskProgressCount());
				data.setComplete(informationBean.getMissionTaskProgressAmount());
				break;
		}
	}
}
