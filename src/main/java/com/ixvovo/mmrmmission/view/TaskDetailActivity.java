/*
 * Shows one task's details under two tabs, information and the user's progress history, each
 * backed by a fragment resolved through an ARouter route. onCreate builds the tabs and registers
 * the tab listener. It then runs a login check whose result decides the requests: task information
 * always, task history only when logged in. Each in-flight step (login check, history request,
 * information request) adds a name to pendingRequests and removes it on completion.
 * onRequestFinished acts only once the list is empty; it dismisses the progress dialog and, unless
 * an error was flagged, shows the selected tab with the fetched data passed as JSON arguments.
 */
package com.ixvovo.mmrmmission.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmbase.model.backend.mission.TaskInformationBean;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.style.ViewStyler;
import com.ixvovo.mmrmmission.AppResourceIds;
import com.ixvovo.mmrmmission.MissionLayouts;
import com.ixvovo.mmrmmission.ViewIds;
import com.ixvovo.mmrmmission.helper.TaskInformationHelper;
import com.ixvovo.mmrmmission.model.backend.MyTaskHistoryBody;
import com.ixvovo.mmrmmission.model.backend.MyTaskHistoryResponse;
import com.ixvovo.mmrmmission.network.MissionAPI;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskDetailActivity extends BaseActivity {
    /**
     * Read from the task_detail_task_id extra; stays 0 when the intent has no extras.
     */
    private int taskId;
    /**
     * 0 selects the information tab and 1 the progress tab; showTabContent shows nothing for any
     * other value.
     */
    private int selectedTab;
    private TaskInformationBean taskInformation;
    /**
     * Null unless the history request succeeds, and that request is made only when logged in.
     */
    private MyTaskHistoryResponse.Results myTaskHistory;
    private TabLayout tabLayout;
    private FrameLayout fragmentContainer;
    /**
     * Maps each tab's displayed text to its index, because onTabSelected identifies tabs by their
     * text.
     */
    private Map<String, Integer> tabIndexByTitle = new HashMap<>();
    /**
     * Names of unfinished steps; content is shown only once this is empty, and each remove call
     * drops one occurrence.
     */
    private List<String> pendingRequests = new ArrayList<>();

    @Override
    protected int getContentView() {
        return MissionLayouts.mission_activity_task_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // Tabs are added before the listener exists, so the automatic selection of the first added
        // tab does not call showTabContent before any data has loaded.
        setupTabs();
        setupTabListener();
        checkLogin();
    }

    // Init view.
    private void initViews() {
        tabLayout = findViewById(ViewIds.category_tab);
        fragmentContainer = findViewById(ViewIds.fragment_container);
    }

    /**
     * @param route router to submodule.
     * @param args  bundle to submodule.
     */
    private void showFragment(String route, Bundle args) {
        if (!TextUtils.isEmpty(route)) {
            Postcard routeBuilder = ARouter.getInstance().build(route);
            routeBuilder.with(args);
            // For a fragment route, navigation returns a new fragment instance instead of starting
            // an activity; a null result skips the swap.
            Fragment fragment = (Fragment) routeBuilder.navigation(mContext);
            if (fragment != null) {
                // ARouter hands a route's extras to support-library fragments only.
                fragment.setArguments(routeBuilder.getExtras());
                FragmentTransaction fManager = getSupportFragmentManager().beginTransaction();
                // replace removes whatever fragment the container held, so switching tabs keeps
                // one content fragment at a time.
                fManager.replace(fragmentContainer.getId(), fragment);
                fManager.commit();
            }
        }
    }

    /**
     * Change contents.
     */
    private void showTabContent() {
        Bundle bundle = new Bundle();
        // Task information is always serialized, even when null, which Gson writes as the string
        // null; history is added only once fetched.
        bundle.putString("task_detail_task_information", new Gson().toJson(taskInformation));
        if (myTaskHistory != null) {
            bundle.putString("task_detail_my_task_history", new Gson().toJson(myTaskHistory));
        }
        if (selectedTab == 0) {
            showFragment(getString(AppResourceIds.mission_router_fragment_task_information), bundle);
        }
        if (selectedTab == 1) {
            showFragment(getString(AppResourceIds.mission_router_fragment_task_progress), bundle);
        }
    }

    /**
     * Setup tabs.
     */
    private void setupTabs() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            taskId = getIntent().getExtras().getInt("task_detail_task_id");
        }
        selectedTab = 0;
        //Tab 1: Task information.
        tabIndexByTitle.put(getString(AppManager.getInstance().getStringId("taskdetail_optioninformation")), 0);
        TabLayout.Tab midMissionTab = tabLayout.newTab();
        midMissionTab.setText(AppManager.getInstance().getStringId("taskdetail_optioninformation"));
        tabLayout.addTab(midMissionTab);

        //Tab 2: My task history.
        tabIndexByTitle.put(getString(AppManager.getInstance().getStringId("taskdetail_optionprogress")), 1);
        TabLayout.Tab progressTab = tabLayout.newTab();
        progressTab.setText(AppManager.getInstance().getStringId("taskdetail_optionprogress"));
        tabLayout.addTab(progressTab);
    }

    /**
     * Setup tab listener.
     */
    private void setupTabListener() {
        setNavTitleText(AppManager.getInstance().getStringId("taskdetail_title"));
        ViewStyler.applyFixedTabStyle(tabLayout);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab text is looked up in tabIndexByTitle, and titles not found there are
                // ignored.
                if (!TextUtils.isEmpty(tab.getText())) {
                    String title = (String) tab.getText();
                    Integer tabId = tabIndexByTitle.get(title);
                    if (tabId != null) {
                        selectedTab = tabId;
                        showTabContent();
                    }
                }
            }
        });
    }
    // region request.

    /**
     * Request My task history.
     */
    private void requestMyTaskHistory() {
        showProgressDialog();
        // The history callback's class name is the pending key; onRequestDone later removes
        // whatever request name it is given.
        pendingRequests.add(historyRequestCallback.getClass().getName());
        MyTaskHistoryBody.Params params = new MyTaskHistoryBody.Params(taskId);
        MissionAPI.getInstance().myTaskHistory(new MyTaskHistoryBody(params), new RequestObserver<>(mContext, historyRequestCallback));
    }

    /**
     * Request task information.
     */
    private void requestTaskInformation() {
        showProgressDialog();
        pendingRequests.add(TaskInformationHelper.getInstance().getClass().getName());
        // Success and failure both remove the key and recheck, so the progress dialog is dismissed
        // either way; a failure also sets the error status, which keeps tab content from being
        // shown.
        TaskInformationHelper.getInstance().getCacheInformation(mContext, taskId, true, taskInformation -> {
            this.taskInformation = taskInformation;
            pendingRequests.remove(TaskInformationHelper.getInstance().getClass().getName());
            onRequestFinished();
        }, (boolean networkWorkRequired, String method, String errorMsg) -> {
            Timber.e("%s#%s", method, errorMsg);
            Utility.showRequestFailureDialog(mContext, networkWorkRequired, errorMsg);
            setErrorStatus(true);
            pendingRequests.remove(TaskInformationHelper.getInstance().getClass().getName());
            onRequestFinished();
        });
    }

    /**
     * Check login.
     */
    private void checkLogin() {
        // onStart adds the login check to pendingRequests and onFinish removes it, so while the
        // check is pending the list is non-empty and content stays hidden.
        LoginChecker.loginCheckWithThirdPartyCheck(mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
            @Override
            public void onFinish() {
                pendingRequests.remove(LoginChecker.class.getName());
                onRequestFinished();
            }

            @Override
            public void onStart() {
                showProgressDialog();
                pendingRequests.add(LoginChecker.class.getName());
            }

            @Override
            public void onStateLogin() {
                requestMyTaskHistory();
                requestTaskInformation();
            }

            @Override
            public void onStateNonLogin() {
                requestTaskInformation();
            }
        });
    }

    /**
     * On request finished setup contents.
     */
    private void onRequestFinished() {
        // An error flagged by any request suppresses content, but the progress dialog is still
        // dismissed.
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
            if (!isErrorStatus()) {
                showTabContent();
            }
        }
    }

    private RequestCallback<MyTaskHistoryResponse> historyRequestCallback = new RequestCallback<MyTaskHistoryResponse>() {
        @Override
        public void onRequestSuccess(MyTaskHistoryResponse response) {
            // Keeps only the data part of the response; the pending key is cleared in
            // onRequestDone, not here.
            myTaskHistory = response.getData();
        }

        @Override
        public void onRequestDone(String requestName) {
            pendingRequests.remove(requestName);
            onRequestFinished();
        }

        @Override
        public void onRequestFailure(boolean isShowFatal, String requestName, String errorMsg) {
            Timber.e("%s#%s", requestName, errorMsg);
            Utility.showRequestFailureDialog(mContext, isShowFatal, errorMsg);
            // Unlike the information request's failure path, this method leaves pendingRequests to
            // onRequestDone.
            setErrorStatus(true);
        }
    };
    // endregion
}
