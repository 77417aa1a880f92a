/*
 * Shows a paged three-column grid of the user's achievements. Data loads only for a logged-in
 * user; for a logged-out user the fragment marks the end of data and shows the empty view. Each
 * page's beans are kept in achievements next to the adapter rows built from them, so a tapped row
 * can be matched back to its bean by hash code and shown in an AchievementPopupView. Paging and
 * in-flight tracking use the same loadType, nextCursor and loadingTags scheme as the mission list.
 */
package com.ixvovo.mmrmmission.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.BaseFragment;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmmission.ViewIds;
import com.ixvovo.mmrmmission.MissionLayouts;
import com.ixvovo.mmrmmission.adapter.MyAchievementListAdapter;
import com.ixvovo.mmrmmission.model.backend.MyAchievementBean;
import com.ixvovo.mmrmmission.model.backend.SearchMyAchievementBody;
import com.ixvovo.mmrmmission.model.backend.SearchMyAchievementResponse;
import com.ixvovo.mmrmmission.model.local.MyAchievementListData;
import com.ixvovo.mmrmmission.network.MissionAPI;
import com.ixvovo.mmrmmission.widget.AchievementPopupView;
import com.ixvovo.wmacommonkit.widget.EndlessScrollListener;

import com.annimon.stream.Stream;
import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;
import app.helper.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

public class MyAchievementFragment extends BaseFragment {
    private ImageView backgroundImage;

    private RecyclerView recyclerView;

    private MyAchievementListAdapter adapter;
    private EndlessScrollListener scrollListener;

    /**
     * Appended in step with the adapter rows and cleared with them on reload; it is read only to
     * find the bean behind a tapped row.
     */
    private List<MyAchievementBean> achievements = new ArrayList<>();

    private List<String> loadingTags = new ArrayList<>();

    // 11: reload from the first page, 12: load the next page, 13: no more data
    private int loadType;
    private int nextCursor;

    /* [Start] Callback */
    private RequestCallback<SearchMyAchievementResponse> achievementCallback = new RequestCallback<SearchMyAchievementResponse>() {
        @Override
        public void onRequestSuccess(SearchMyAchievementResponse response) {
            // The error view is cleared on any successful response, including one with no data.
            setErrorStatus(false);

            // Same end-of-data rule as the mission list. Example: cursor 0 and next 30 gives
            // cursor 30; a later next of 30 sets loadType to 13.
            if (response.getNext() <= nextCursor) {
                loadType = 13;
            } else {
                nextCursor = response.getNext();
            }

            if (!response.getData().isEmpty()) {
                setEmptyStatus(false);
                // Beans are stored before the adapter rows are built from them, so the click
                // lookup can find every row that is shown.
                achievements.addAll(response.getData());
                adapter.addAll(
                    Stream.of(response.getData())
                        .map(MyAchievementListData::new)
                        .toList()
                );
            } else if (adapter.getDataList().isEmpty() && loadType == 13) {
                setEmptyStatus(true);
            }

        }

        @Override
        public void onRequestFailure(boolean showContentError, String errorTitle, String errorContent) {
            Utility.showRequestFailureDialog(mContext, showContentError, errorContent);
            setErrorStatus(true);
        }

        @Override
        public void onRequestDone(String tag) {
            // Removing the tag here is what lets loadAchievements accept its next call.
            loadingTags.remove(tag);
            checkLoadingDone();
        }
    };
    /* [End] Callback */

    private void loadAchievements(int loadType) {
        // A load requested while any tag remains is dropped, not queued.
        if (!loadingTags.isEmpty()) {
            return;
        }

        this.loadType = loadType;

        // A reload clears both the stored beans and the rows, so the two lists never drift apart.
        if (loadType == 11) {
            achievements.clear();
            adapter.clear();
            nextCursor = 0;
        }

        LoginChecker.loginCheckWithThirdPartyCheck(
            mContext,
            new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
                @Override
                public void onStateLogin() {
                    searchMyAchievement();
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
                    // The outer-class qualifier is needed because the method parameter loadType
                    // hides the field inside this anonymous class. No request is sent; marking the
                    // end stops onLoadMore from retrying.
                    MyAchievementFragment.this.loadType = 13;
                    setEmptyStatus(true);
                }

            }
        );
    }

    private void showAchievementDialog(MyAchievementBean data) {
        // Returns without building the popup when the context's activity is reported as destroyed.
        if (AndroidUtils.isActivityDestroyed(mContext)) return;

        AchievementPopupView popupView = new AchievementPopupView(mContext);
        popupView.bindAchievement(data);
        popupView.show();
    }

    private void bindViews() {
        backgroundImage = getRootView().findViewById(ViewIds.achievement_background);
        recyclerView = getRootView().findViewById(ViewIds.achievement_list);
    }

    private void setupViews() {
        backgroundImage.setImageResource(
            AppManager.getInstance().getMipmapId("img_mission_myachievement_bg_n")
        );

        adapter = new MyAchievementListAdapter(mContext);
        adapter.setFooterState(false);
        adapter.setListener(
            (data) -> {
                // find the bean the clicked item was built from
                Stream.of(achievements)
                    .filter(achi -> data.getHashCode() == achi.hashCode())
                    .findFirst()
                    .ifPresent(
                        achievement -> {
                            showAchievementDialog(achievement);
                        }
                    );
            }
        );

        // The scroll listener below is given the same manager, so its load-more check sees the
        // three-column layout.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);

        scrollListener = new EndlessScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int totalItemsCount, RecyclerView recyclerView) {
                // Unlike the mission list, there is no pull-to-refresh to check here, only the end
                // marker and loads in flight.
                if (loadType != 13 && loadingTags.isEmpty()) {
                    loadAchievements(12);
                }
            }
        };

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addOnScrollListener(scrollListener);
    }

    private void searchMyAchievement() {
        showProgressDialog();
        // Removed in onRequestDone, which receives the tag.
        loadingTags.add(achievementCallback.getClass().getName());

        SearchMyAchievementBody.Params params = new SearchMyAchievementBody.Params(nextCursor);

        SearchMyAchievementBody req = new SearchMyAchievementBody(params);

        MissionAPI.getInstance().searchMyAchievement(req, new RequestObserver<>(mContext, achievementCallback));
    }

    /**
     * Only hides the progress dialog, because this screen has no refresh spinner.
     */
    private void checkLoadingDone() {
        if (loadingTags.isEmpty()) {
            dismissProgressDialog();
        }
    }

    /* [Start] Override */
    @Override
    protected int getContentView() {
        return MissionLayouts.mission_fragment_my_achievement;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();
        setupViews();
        // The first load is a reload from cursor 0.
        loadAchievements(11);
    }
    /* [End] Override */
}
