/*
 * Hosts three tabs (the mission list, the user's missions and the user's achievements) and swaps
 * the matching fragment into one container. Each tab maps to index 0, 1 or 2, held in
 * tabPreselect. Selecting a tab turns its label back into that index through tabIndexMap and calls
 * openPreselectedTab, which shows the list at once but puts the other two tabs behind a login
 * check. The start index comes from the launching intent and later from onNewIntent, and onResume
 * falls back to the list tab when the user is not logged in.
 */
package com.ixvovo.mmrmmission.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.style.ViewStyler;
import com.ixvovo.mmrmmission.AppResourceIds;
import com.ixvovo.mmrmmission.MissionLayouts;
import com.ixvovo.mmrmmission.ViewIds;
import com.ixvovo.mmrmmission.helper.MissionInformationHelper;
import com.ixvovo.mmrmmission.helper.MissionModuleEventHelper;

import java.util.HashMap;
import java.util.Map;

public class MissionActivity extends BaseActivity {

    private TabLayout tabLayout;
    private FrameLayout fragmentContainer;
    //轉頁用
    private int tabPreselect;
    /**
     * This is the mission list tab: it is assigned only in setupTabs and is used by onResume to
     * fall back there.
     */
    private TabLayout.Tab selectedTab;

    /**
     * Keys are the tab labels as displayed, so two tabs with the same label text would share one
     * entry, and the later index would win.
     */
    private Map<String, Integer> tabIndexMap = new HashMap<>();

    @Override
    protected int getContentView() {
        return MissionLayouts.mission_activity_mission;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The tabs are added, with the preselected one marked selected, before the listener is
        // attached. That first selection therefore fires no callback, and the first fragment is
        // shown by the explicit openPreselectedTab call below.
        findViews();
        setupTabs();
        setupTabListener();

        openPreselectedTab();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent != null
                && intent.getExtras() != null) {
            // A missing extra defaults to the list tab.
            tabPreselect = intent.getExtras().getInt("mission_tab_preselect", 0);
            TabLayout.Tab tab = tabLayout.getTabAt(tabPreselect);
            // If the tab is already selected, selecting it again only reports a reselection, which
            // the listener ignores, so the fragment is reopened directly. An index with no tab
            // also takes this path.
            if (tab != null && !tab.isSelected()) {
                // onTabSelected shows the fragment for this tab.
                tab.select();
            } else {
                openPreselectedTab();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        //頁面復原，當沒有登入且tab不為默認時，預選tab復原回默認
        if (!LoginChecker.isLogin(mContext) && tabPreselect != 0) {
            if (selectedTab != null) {
                // Selecting the list tab fires onTabSelected, which resets tabPreselect to 0 and
                // shows the list; if that tab is already selected, nothing fires.
                selectedTab.select();
            }
        }

    }

    private void findViews() {
        tabLayout = findViewById(ViewIds.category_tab);
        fragmentContainer = findViewById(ViewIds.fragment_container);

        FrameLayout floatingButtonContainer = findViewById(ViewIds.floating_button_container);
    }


    private void showFragment(String fragmentUrl) {
        // ARouter's navigation returns the fragment registered for the route; a null result leaves
        // the container unchanged.
        Fragment missionFragment = (Fragment) ARouter.getInstance().build(fragmentUrl).navigation(mContext);

        if (!TextUtils.isEmpty(fragmentUrl) && missionFragment != null) {

            if (missionFragment instanceof MissionListFragment) {
                ((MissionListFragment) missionFragment).setOnItemClickListener(missionId -> {
                    MissionInformationHelper.getInstance().getCacheInformation(mContext, missionId, missionInformationBean ->
                            MissionModuleEventHelper.getInstance().missionClickMission(missionInformationBean));
                    Postcard postcard = ARouter.getInstance()
                            .build(getString(AppResourceIds.mission_router_activity_mission_detail));
                    postcard.withInt("mission_detail_mission_id", missionId);
                    postcard.navigation(mContext);
                });
            }

            if (missionFragment instanceof MyMissionListFragment) {
                ((MyMissionListFragment) missionFragment).setOnItemClickListener(missionId -> {
                    MissionInformationHelper.getInstance().getCacheInformation(mContext, missionId, missionInformationBean ->
                            MissionModuleEventHelper.getInstance().missionClickMission(missionInformationBean));

                    Postcard postcard = ARouter.getInstance()
                            .build(getString(AppResourceIds.mission_router_activity_mission_detail));
                    postcard.withInt("mission_detail_mission_id", missionId);
                    postcard.navigation(mContext);
                });
            }
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // replace removes whatever fragment the container held, so only one tab's fragment is
            // attached at a time.
            fragmentTransaction.replace(fragmentContainer.getId(), missionFragment);
            fragmentTransaction.commit();
        }
    }

    /**
     * Only the values 0, 1 and 2 show anything; any other value leaves the container as it is.
     */
    private void openPreselectedTab() {
        if (tabPreselect == 0) {
            MissionModuleEventHelper.getInstance().openMissionList();
            showFragment(getString(AppResourceIds.mission_router_fragment_mission_list));
        }

        if (tabPreselect == 1) {
            MissionModuleEventHelper.getInstance().openMyMission();
            // Tabs 1 and 2 need a login. The listener shows the progress dialog on start and
            // closes it on finish, shows the fragment when logged in, and otherwise starts the
            // login flow.
            LoginChecker.loginCheckWithThirdPartyCheck(mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
                @Override
                public void onFinish() {
                    dismissProgressDialog();
                }

                @Override
                public void onStart() {
                    showProgressDialog();
                }

                @Override
                public void onStateLogin() {
                    showFragment(getString(AppResourceIds.mission_router_fragment_my_mission));
                }

                @Override
                public void onStateNonLogin() {
                    // The extras carry the tab index back. If the mission list route is reopened
                    // with CLEAR_TOP and SINGLE_TOP and resolves to an existing instance of this
                    // activity, Android delivers the intent to onNewIntent, which reads
                    // mission_tab_preselect and opens this tab.
                    Bundle extras = new Bundle();
                    extras.putInt("mission_tab_preselect", 1);
                    LoginChecker.loginCheck(mContext, getString(AppResourceIds.router_mission_list), extras, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                }
            });
        }

        if (tabPreselect == 2) {
            MissionModuleEventHelper.getInstance().openMyAchievement();
            LoginChecker.loginCheckWithThirdPartyCheck(mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
                @Override
                public void onFinish() {
                    dismissProgressDialog();
                }

                @Override
                public void onStart() {
                    showProgressDialog();
                }

                @Override
                public void onStateLogin() {
                    showFragment(getString(AppResourceIds.mission_router_fragment_my_achievement));
                }

                @Override
                public void onStateNonLogin() {
                    Bundle extras = new Bundle();
                    extras.putInt("mission_tab_preselect", 2);
                    LoginChecker.loginCheck(mContext, getString(AppResourceIds.router_mission_list), extras, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                }
            });
        }
    }

    private void setupTabs() {
        if (getIntent() != null
                && getIntent().getExtras() != null) {
            // Defaults to 0 when the extra is missing, and also when the intent has no extras at
            // all.
            tabPreselect = getIntent().getExtras().getInt("mission_tab_preselect", 0);
        } else {
            tabPreselect = 0;
        }

        new FloatingButtonHelper(mContext);

        //任務總攬
        tabIndexMap.put(getString(AppManager.getInstance().getStringId("mission_optionmissionlist")), 0);
        // The map key is the string resolved from the same id used for the tab text, so it matches
        // tab.getText() in onTabSelected.
        TabLayout.Tab tab_mission_list = tabLayout.newTab();
        tab_mission_list.setText(AppManager.getInstance().getStringId("mission_optionmissionlist"));
        selectedTab = tab_mission_list;
        if (tabPreselect == 0) {
            tabLayout.addTab(tab_mission_list, true);
        } else {
            tabLayout.addTab(tab_mission_list);
        }

        //我的任務
        tabIndexMap.put(getString(AppManager.getInstance().getStringId("mission_optionmymission")), 1);
        TabLayout.Tab tab_my_mission = tabLayout.newTab();
        tab_my_mission.setText(AppManager.getInstance().getStringId("mission_optionmymission"));
        if (tabPreselect == 1) {
            tabLayout.addTab(tab_my_mission, true);
        } else {
            tabLayout.addTab(tab_my_mission);
        }

        //我的成就
        tabIndexMap.put(getString(AppManager.getInstance().getStringId("mission_optionmyachievement")), 2);
        TabLayout.Tab tab_my_achievement = tabLayout.newTab();
        tab_my_achievement.setText(AppManager.getInstance().getStringId("mission_optionmyachievement"));
        if (tabPreselect == 2) {
            tabLayout.addTab(tab_my_achievement, true);
        } else {
            tabLayout.addTab(tab_my_achievement);
        }


    }

    private void setupTabListener() {
        setNavTitleText(AppManager.getInstance().getStringId("mission_title"));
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
                // The label text is turned back into an index; a tab whose label is missing from
                // tabIndexMap is ignored.
                if (!TextUtils.isEmpty(tab.getText())) {
                    String key = (String) tab.getText();
                    Integer tabIndex = tabIndexMap.get(key);
                    if (tabIndex != null) {
                        // Storing the index before calling openPreselectedTab also records it for
                        // onResume's logged-out check.
                        tabPreselect = tabIndex;
                        openPreselectedTab();
                    }

                }
            }
        });
    }

}
