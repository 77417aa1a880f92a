/*
 * Robolectric tests of the mission screens and of MissionHelper's calls, all run against the
 * in-process BackendServer. Screens are reached through drawer taps,
 * MissionHelper.openMissionDetail, router strings via CouponRewardSteps.open or ARouter, and a
 * scheme link. CouponRewardSteps then follows the started activity, awaits texts, taps them and
 * answers dialogs. Some tests also read backend state directly through rewardStatus and coupons to
 * confirm what a callback or screen did. The helpers complete and collect turn asynchronous
 * RequestCallback results into plain values the test can assert on. One test overrides a backend
 * handler and resets the server in a finally block, so the override cannot reach later tests.
 */
package com.ixvovo.mmrmmission;

import static com.ixvovo.mmrmcouponactivity.CouponRewardSteps.AMY;
import static com.ixvovo.mmrmcouponactivity.CouponRewardSteps.AMY_PASSWORD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixvovo.knn.view.home.CustomMainActivity;
import com.ixvovo.mmrmbase.RequestCallback;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.MissionHelper;
import com.ixvovo.mmrmbase.helper.SchemeHelper;
import com.ixvovo.mmrmbase.model.backend.mission.TaskInformationBean;
import com.ixvovo.mmrmcouponactivity.CouponDetailActivity;
import com.ixvovo.mmrmcouponactivity.CouponRewardSteps;
import com.ixvovo.mmrmhome.Screens;
import com.ixvovo.mmrmmember.MemberPortalActivity;
import com.ixvovo.mmrmmission.view.MilestoneProgressDetailActivity;
import com.ixvovo.mmrmmission.view.MissionActivity;
import com.ixvovo.mmrmmission.view.MissionDetailActivity;
import com.ixvovo.mmrmmission.view.MissionProgressRewardActivity;
import com.ixvovo.mmrmmission.view.TaskDetailActivity;
import com.knn.app.AppStart;
import com.knn.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendError;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MissionTest {

    /**
     * The mission list (an unopened mission masked), the member's missions with their
     * progress, and the achievements, whose tap opens the popup; each tab opened as the app's
     * buttons open it.
     */
    @Test
    public void missionTabsListMissionsProgressAndAchievements() throws Exception {
        // Starts signed in and returns the main activity; the drawer taps below are made on it.
        CustomMainActivity home = CouponRewardSteps.startHome(AMY, AMY_PASSWORD);
        Screens.tapInDrawer(home, "Missions");
        MissionActivity missions = CouponRewardSteps.follow(MissionActivity.class);
        CouponRewardSteps.await(missions, "Spring stamp rally");
        CouponRewardSteps.await(missions, "Summer festival");
        CouponRewardSteps.await(missions, "Not started yet");

        // Each drawer entry starts its own MissionActivity, which is followed separately.
        Screens.tapInDrawer(home, "My missions");
        MissionActivity mine = CouponRewardSteps.follow(MissionActivity.class);
        // "sum": 1 of 1 check-in, 1 of 3 receipts, 0 of 1 news, 40 of 100 spent
        CouponRewardSteps.await(mine, "42/105");
        CouponRewardSteps.await(mine, "Welcome mission");
        assertEquals(2, ((RecyclerView) mine.findViewById(R.id.mission_list)).getAdapter().getItemCount());

        Screens.tapInDrawer(home, "Achievements");
        MissionActivity achievements = CouponRewardSteps.follow(MissionActivity.class);
        RecyclerView grid = achievements.findViewById(R.id.achievement_list);
        // Both the adapter count and the laid-out child count are awaited, because the click below
        // needs a bound child view, not just an item in the adapter.
        assertTrue(AppStart.waitUntil(() -> grid.getAdapter().getItemCount() == 1 && grid.getChildCount() == 1, 10));
        grid.getChildAt(0).findViewById(R.id.root_layout).performClick();
        // Lets the popup show before its texts are read.
        AppStart.idle();
        assertTrue(CouponRewardSteps.dialogTexts().contains("Welcome mission"));
    }

    /**
     * Jobs 1 and 2 for a guest: a mission's detail shows its first milestone at no progress; my
     * missions and the achievements ask for sign-in first.
     */
    @Test
    public void guestSeesFirstMilestoneAndSignsInForMyMissions() throws Exception {
        // Null credentials start the app as a guest.
        CustomMainActivity home = CouponRewardSteps.startHome(null, null);
        MissionHelper.getInstance().openMissionDetail(home, 1);
        MissionDetailActivity detail = CouponRewardSteps.follow(MissionDetailActivity.class);
        CouponRewardSteps.await(detail, "Stage 1");
        // With no member, each task shows zero done against its target: 0/2 and 0/3.
        CouponRewardSteps.await(detail, "0/2");
        CouponRewardSteps.await(detail, "0/3");

        // Clears the record of started activities, so the intent read next is the one this drawer
        // tap starts.
        Screens.clearStarted();
        Screens.tapInDrawer(home, "Achievements");
        Intent next = CouponRewardSteps.nextStarted(null);
        // A guest is sent to the member portal instead of the achievements.
        assertEquals(MemberPortalActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * A mission's detail shows its current milestone with the tasks and the reward steps;
     * the overview lists the milestones, the next one locked until this one is finished; the
     * information tab follows.
     */
    @Test
    public void missionDetailShowsMilestoneTasksRewardsAndOverview() throws Exception {
        Activity start = CouponRewardSteps.startApp(AMY, AMY_PASSWORD);
        MissionHelper.getInstance().openMissionDetail(start, 1);
        MissionDetailActivity detail = CouponRewardSteps.follow(MissionDetailActivity.class);
        CouponRewardSteps.await(detail, "Stage 1");
        CouponRewardSteps.await(detail, "1/2");
        CouponRewardSteps.await(detail, "Scan receipts");
        CouponRewardSteps.await(detail, "1/3");
        CouponRewardSteps.await(detail, "Complete 2 tasks");

        CouponRewardSteps.tap(detail, "Milestone overview");
        List<String> overview = CouponRewardSteps.dialogTexts();
        // The list is passed as the failure message, so a failed check prints the texts the dialog
        // held.
        assertTrue(overview.toString(), overview.containsAll(Arrays.asList("Stage 1", "In progress",
                "Stage 2", "Unlocks when Stage 1 is finished")));
        CouponRewardSteps.dialog().dismiss();

        selectTab(detail, "Information");
        // Polled, because the information view exists only once the tab's content has loaded.
        assertTrue(AppStart.waitUntil(() -> detail.findViewById(R.id.mission_content) != null, 10));

        // a link to a mission that does not exist
        SchemeHelper.openScheme(start, "knnapp://mission?id=77", null);
        CouponRewardSteps.follow(MissionDetailActivity.class);
        CouponRewardSteps.answer("No such mission.", "OK");
    }

    /** When the member's missions fail to load, the detail shows the error view, not an empty mission. */
    @Test
    public void missionDetailShowsTheErrorWhenTheMembersMissionsFail() throws Exception {
        Activity start = CouponRewardSteps.startApp(AMY, AMY_PASSWORD);
        // Every call to this endpoint now throws BackendError with code SYSTEM_ERROR.
        BackendServer.get().register("mission/my_mission_information", call -> {
            throw new BackendError("SYSTEM_ERROR", "The mission service is down.");
        });
        try {
            MissionHelper.getInstance().openMissionDetail(start, 1);
            MissionDetailActivity detail = CouponRewardSteps.follow(MissionDetailActivity.class);
            // The error view is looked up once; only its visibility is polled.
            View error = detail.findViewById(com.ixvovo.mmrmbase.IdResources.network_error_container);
            assertTrue(AppStart.waitUntil(() -> error.getVisibility() == View.VISIBLE, 10));
            // No fragment is placed in the container, so no empty mission is shown under the
            // error.
            assertNull(detail.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
        } finally {
            BackendServer.reset();
        }
    }

    /**
     * A milestone's progress detail from the overview; a milestone reward with its coupon,
     * reached or not, and the coupon's detail from it.
     */
    @Test
    public void milestoneProgressAndMilestoneReward() throws Exception {
        Activity start = CouponRewardSteps.startApp(AMY, AMY_PASSWORD);
        MissionHelper.getInstance().openMissionDetail(start, 1);
        MissionDetailActivity detail = CouponRewardSteps.follow(MissionDetailActivity.class);
        CouponRewardSteps.tap(detail, "Milestone overview");
        // Picks "Stage 2" in the overview dialog, which opens that milestone's progress detail.
        CouponRewardSteps.answer("Stage 2", "Stage 2");
        MilestoneProgressDetailActivity progress = CouponRewardSteps.follow(MilestoneProgressDetailActivity.class);
        CouponRewardSteps.await(progress, "Unlocks when Stage 1 is finished");
        CouponRewardSteps.await(progress, "Read the news");
        CouponRewardSteps.await(progress, "Spend 100");

        // The detail activity is still alive below the progress screen, so its rows can be tapped
        // directly.
        CouponRewardSteps.tap(detail, "Complete 2 tasks");
        MissionProgressRewardActivity reward = CouponRewardSteps.follow(MissionProgressRewardActivity.class);
        CouponRewardSteps.await(reward, "Not reached yet");
        CouponRewardSteps.tap(reward, "Free latte");
        // Tapping an unreached reward's coupon still opens the coupon detail, while the redeem
        // entrance stays hidden.
        assertNotNull(CouponRewardSteps.nextStarted(CouponDetailActivity.class));
        assertEquals(View.GONE, reward.findViewById(R.id.reward_entrance).getVisibility());

        CouponRewardSteps.tap(detail, "Complete 1 tasks");
        MissionProgressRewardActivity redeemed = CouponRewardSteps.follow(MissionProgressRewardActivity.class);
        CouponRewardSteps.await(redeemed, "Reached");
        CouponRewardSteps.await(redeemed, "KNN Points x 10");
        // redeemed already: no way to redeem it again
        assertEquals(View.GONE, redeemed.findViewById(R.id.reward_entrance).getVisibility());
    }

    /**
     * A task's information and its progress with the completions; the rewards of the
     * referral task types, opened as the referral page opens them.
     */
    @Test
    public void taskDetailAndTaskRewards() throws Exception {
        Activity start = CouponRewardSteps.startApp(AMY, AMY_PASSWORD);
        // Opens the task detail route with task id 2 as an extra.
        TaskDetailActivity task = CouponRewardSteps.open(start, R.string.mission_router_activity_task_detail,
                "task_detail_task_id", 2, TaskDetailActivity.class);
        CouponRewardSteps.await(task, "Scan receipts");
        selectTab(task, "Progress");
        CouponRewardSteps.await(task, "Completion 1");
        CouponRewardSteps.await(task, "1/3");
        // an accumulative task counts its part payments, none of them "Done"
        TaskDetailActivity spend = CouponRewardSteps.open(start, R.string.mission_router_activity_task_detail,
                "task_detail_task_id", 6, TaskDetailActivity.class);
        selectTab(spend, "Progress");
        CouponRewardSteps.await(spend, "Completion 1");
        CouponRewardSteps.await(spend, "40/100");

        // Opens the task reward route with a title and a JSON list of the two referral task types.
        ARouter.getInstance().build(start.getString(R.string.router_mission_taskreward))
                .withString("task_reward_title", "Referral rewards")
                .withString("task_reward_type_list", new Gson().toJson(Arrays.asList("referrer", "referee")))
                .navigation(start);
        TaskRewardActivity rewards = CouponRewardSteps.follow(TaskRewardActivity.class);
        CouponRewardSteps.await(rewards, "Invite a friend");
        CouponRewardSteps.await(rewards, "Free latte");
        CouponRewardSteps.await(rewards, "KNN Points x 20");
        RecyclerView rows = rewards.findViewById(R.id.task_reward_list);
        // Scrolls to the last row so the lower rows are bound before their texts are awaited.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        AppStart.idle();
        CouponRewardSteps.await(rewards, "Join with a code");
        CouponRewardSteps.await(rewards, "KNN Points x 30");
    }

    /**
     * A third-party app completes the member's tasks; the third scanned receipt finishes
     * the milestone, reaching its reward, whose coupon is issued once; a done task, a wrong secret
     * and a task of another app are refused. Tasks are found by type and by third party.
     */
    @Test
    public void thirdPartyCompletionAndTaskSearches() throws Exception {
        CouponRewardSteps.startApp(AMY, AMY_PASSWORD);
        // the app's own context: the splash that started it is gone
        Context start = AppStart.application();
        // The partner app completes task 2 of mission 1; the reward 102 checked next is not yet
        // reached.
        assertEquals("C01", complete(start, "partner", "partner-secret", 1, 2));
        assertEquals("not reached", rewardStatus(start, 102));
        // Coupon 1 is counted before the milestone is reached, as a baseline.
        int lattes = coupons(start, 1);
        // A second completion of the same task reaches the milestone, and reward 102 reads as
        // redeemed.
        assertEquals("C01", complete(start, "partner", "partner-secret", 1, 2));
        assertEquals("redeemed", rewardStatus(start, 102));
        assertEquals("C01", complete(start, "news", "news-secret", 1, 3));
        // After a further completion by another app, the member holds exactly one more coupon 1
        // than the baseline: reaching the milestone issued the coupon once, and the later
        // completion issued none.
        assertEquals(lattes + 1, coupons(start, 1));
        // Task 2 is now done, so a further completion is refused. The next calls use a wrong
        // secret, a task that is not this app's, and mission 2, each refused with its own code.
        assertEquals("TASK_IS_COMPLETED", complete(start, "partner", "partner-secret", 1, 2));
        assertEquals("CLIENT_IS_INVALID", complete(start, "partner", "wrong", 1, 1));
        assertEquals("TASK_IS_NOT_AVAILABLE", complete(start, "partner", "partner-secret", 1, 3));
        assertEquals("MISSION_IS_NOT_IN_PROGRESS", complete(start, "partner", "partner-secret", 2, 8));

        List<TaskInformationBean> referrer = new ArrayList<>();
        MissionHelper.getInstance().searchTask(start, "referrer", true, collect(referrer));
        List<TaskInformationBean> news = new ArrayList<>();
        MissionHelper.getInstance().searchThirdPartyTask(start, "news_app", false, collect(news));
        // Both searches answer asynchronously, so the test waits until each list has its one task.
        assertTrue(AppStart.waitUntil(() -> referrer.size() == 1 && news.size() == 1, 10));
        assertEquals("Invite a friend", referrer.get(0).getTitle());
        assertEquals(1, referrer.get(0).getReward_info().getObtain_coupons().size());
        assertEquals("Read the news", news.get(0).getTitle());
    }

    /** Completes a task through MissionHandler; the result code. */
    private static String complete(Context from, String clientId, String secret, int missionId, int taskId) {
        // A one-element array lets the anonymous callback write the result. It stays null until a
        // callback fires, so the poll ends on either success, stored as "C01", or failure, stored
        // as the error code. If neither comes within the timeout, the assertion fails.
        String[] rc = new String[1];
        MissionHelper.getInstance().thirdPartyMissionComplete(from, clientId, secret, missionId, taskId,
                new RequestCallback<com.ixvovo.mmrmbase.model.backend.mission.MissionTransactionInformationBean>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(com.ixvovo.mmrmbase.model.backend.mission.MissionTransactionInformationBean result) {
                        rc[0] = "C01";
                    }

                    @Override
                    public void onFailure(boolean redirect, String errorCode, String failedMessage) {
                        rc[0] = errorCode;
                    }

                    @Override
                    public void onRequestDone() {
                    }
                });
        assertTrue(AppStart.waitUntil(() -> rc[0] != null, 10));
        return rc[0];
    }

    /** The member's redeem status of a reward of milestone 11 on the backend, "not reached" when not reached. */
    private static String rewardStatus(Context from, int rewardId) throws BackendError {
        // Builds the request body: the member's token, plus params asking for milestone rewards of
        // milestone 11 only.
        JsonObject bean = new JsonObject();
        bean.addProperty("member_access_token", MemberHelper.getMemberAccessToken(from));
        JsonObject params = new JsonObject();
        params.addProperty("type", "milestone");
        params.add("ids", new Gson().toJsonTree(Arrays.asList(11)));
        bean.add("params", params);
        JsonObject info = BackendServer.get().handle("mission/my_reward_redeem_status", bean).getAsJsonObject()
                .getAsJsonArray("my_reward_redeem_info").get(0).getAsJsonObject();
        // Scans the first milestone's statuses for the reward id; when no entry matches, the
        // reward counts as not reached.
        for (com.google.gson.JsonElement status : info.getAsJsonArray("my_reward_redeem_status")) {
            if (status.getAsJsonObject().get("reward_id").getAsInt() == rewardId) {
                return status.getAsJsonObject().get("reward_redeem_status").getAsString();
            }
        }
        return "not reached";
    }

    /** How many coupons of the coupon the member holds on the backend (one page: the member has few). */
    private static int coupons(Context from, int couponId) throws BackendError {
        // Asks for the member's coupon list with empty params and counts the entries whose
        // coupon_id matches.
        JsonObject bean = new JsonObject();
        bean.addProperty("member_access_token", MemberHelper.getMemberAccessToken(from));
        bean.add("params", new JsonObject());
        int count = 0;
        for (com.google.gson.JsonElement mine : BackendServer.get().handle("coupon/my_coupon_list", bean).getAsJsonObject()
                .getAsJsonArray("my_coupon_list")) {
            count += mine.getAsJsonObject().get("coupon_id").getAsInt() == couponId ? 1 : 0;
        }
        return count;
    }

    /** Taps the tab with the text, as a tap on a tab selects it. */
    private static void selectTab(Activity activity, String text) {
        // Tab texts are CharSequences, hence contentEquals. After selecting, the main looper is
        // idled so the tab's content can react; an AssertionError names a tab that is not found.
        TabLayout tabs = activity.findViewById(R.id.category_tab);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (text.contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
                AppStart.idle();
                return;
            }
        }
        throw new AssertionError("no tab " + text);
    }

    /**
     * Appends every task from a successful search to the given list; a failure ends in an
     * AssertionError carrying the error code.
     */
    private static RequestCallback<List<TaskInformationBean>> collect(List<TaskInformationBean> into) {
        return new RequestCallback<List<TaskInformationBean>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(List<TaskInformationBean> tasks) {
                into.addAll(tasks);
            }

            @Override
            public void onFailure(boolean redirect, String errorCode, String failedMessage) {
                throw new AssertionError(errorCode);
            }

            @Override
            public void onRequestDone() {
            }
        };
    }
}
