/*
 * Shows the member home: current points, valid coupon count, and two derived texts for level
 * status and greeting. loadData starts the member-summary load and the profile load side by side.
 * A successful summary builds levelData and then looks up level info to fill in level names.
 * onLoadingIdle builds both texts from levelData and profile, so each text reflects whatever those
 * fields hold at that moment. buildGreeting returns "" while either field is null, and
 * buildLevelStatus returns "" while levelData is null.
 */
package com.ixvovo.knn.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.common.util.CollectionUtils;
import com.knn.app.R;
import com.ixvovo.knn.repository.MemberRepository;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.viewmodel.BaseViewModel;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.ButtonHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmbase.model.local.RequestErrorMessage;
import com.ixvovo.mmrmbase.model.local.SingleEvent;
import com.ixvovo.mmrmbase.model.local.MMRMVMViewStatusEnum;
import com.ixvovo.mmrmmember.model.local.MemberHomeLevelData;
import com.ixvovo.mmrmnetwork.model.level.LevelInformationBean;
import com.ixvovo.mmrmnetwork.model.member.CurrentLevelSummaryBean;
import com.ixvovo.mmrmnetwork.model.member.LevelSummaryBean;
import com.ixvovo.mmrmnetwork.model.member.LevelSummaryProgressBean;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.mmrmnetwork.model.member.MemberSummaryResponse;
import com.ixvovo.mmrmnetwork.model.member.NewLevelSummaryBean;

import level.cache.LevelInformationCache;

import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MemberHomeViewModel extends BaseViewModel {

    /**
     * One tag shared by the summary, profile and level-info loads.
     */
    private static final String LOADING_TAG = "tag";
    /**
     * Null until loadProfile succeeds; buildGreeting needs it.
     */
    private MemberProfileDataBean profile;
    private ButtonHelper buttonHelper;
    private MemberRepository profileRepository;
    /**
     * Replaced on each successful summary. applyLevelNames fills in its level names afterwards.
     */
    private MemberHomeLevelData levelData;
    private MutableLiveData<List<ButtonBean>> mainButtons = new MutableLiveData<>();
    private MutableLiveData<String> pointAmount = new MutableLiveData<>();
    private MutableLiveData<String> couponAmount = new MutableLiveData<>();
    private MutableLiveData<String> levelStatusText = new MutableLiveData<>();
    private MutableLiveData<String> greetingText = new MutableLiveData<>();
    private MutableLiveData<SingleEvent<Boolean>> navigateEvent = new MutableLiveData<>();

    public MemberHomeViewModel(Application application) {
        super(application);
        buttonHelper = AppManager.getInstance().createButtonHelper();
        profileRepository = MemberRepository.getInstance();
    }

    public void refresh() {
        // Same as loadData; both the summary and the profile are fetched again.
        loadData();
    }

    public void loadMainButtons() {
        mainButtons.postValue(buttonHelper.getMemberHome().getMain_button());
    }

    public void loadData() {
        // The two loads are not ordered against each other, and either may finish first.
        loadMemberSummary();
        loadProfile();
    }

    private void loadProfile() {
        addLoadingTag(LOADING_TAG);
        profileRepository.loadMemberProfile(getApplication(), result -> {
            if (result.isSuccess()) {
                // On failure the previous profile is kept, and the view goes to ERROR with an
                // alert.
                profile = result.getData();
            } else {
                setViewStatus(MMRMVMViewStatusEnum.ERROR);
                postAlert(result.getApiError().getRequestErrorMessage());
            }
            removeLoadingTag(LOADING_TAG);
        });
    }

    private void loadMemberSummary() {
        // The loading tag is added in onStart and removed in onRequestDone, not inside onSuccess
        // or onFailure.
        MemberReflectHelper.getInstance().getMemberSummary(getApplication(), new BaseMemberReflectHelper.GetMemberSummaryListener() {
            @Override
            public void onStart() {
                addLoadingTag(LOADING_TAG);
            }

            @Override
            public void onSuccess(MemberSummaryResponse memberSummaryResponse) {
                MemberSummaryResponse.Results resultData = memberSummaryResponse.getData();
                // Reads only the first current_point entry; an empty list makes get(0) throw
                // IndexOutOfBoundsException.
                pointAmount.setValue(resultData.getPoint_summary().getCurrent_point().get(0).getAmount());
                // setValue here requires the listener to be called on the main thread.
                couponAmount.setValue(String.valueOf(resultData.getCoupon_summary().getValid_coupon_amount()));
                levelData = buildLevelData(resultData.getLevel_summary());
                // Collects the current level id, plus the next level id when that level has
                // progress, so both names can be looked up.
                List<Integer> levelIds = getLevelIds(resultData.getLevel_summary());
                if (!CollectionUtils.isEmpty(levelIds)) {
                    loadLevelInformation(levelIds);
                }
            }

            @Override
            public void onFailure(boolean isNetworkError, String code, String message) {
                setViewStatus(MMRMVMViewStatusEnum.ERROR);
                RequestErrorMessage errorMessage = new RequestErrorMessage(isNetworkError, code, message);
                postAlert(errorMessage);
            }

            @Override
            public void onRequestDone() {
                removeLoadingTag(LOADING_TAG);
            }
        });
    }

    // 等級類型：0 無進度、1/2/6 升等(金額/次數/單筆)、3/4/7 續等(金額/次數/單筆)、5 已續等
    private MemberHomeLevelData buildLevelData(LevelSummaryBean levelSummaryBean) {
        MemberHomeLevelData levelData = new MemberHomeLevelData();
        CurrentLevelSummaryBean currentLevel = levelSummaryBean.getCurrent_level();
        NewLevelSummaryBean newLevel = levelSummaryBean.getNext_level();
        NewLevelSummaryBean renewLevel = levelSummaryBean.getRenew_level();
        levelData.setCurrentLevelId(currentLevel.getLevel_id());
        levelData.setLevelEndDatetime(currentLevel.getLevel_end_datetime());

        // With no progress on either side, the type is 0, the progress bean is empty and the next
        // level id is never set.
        if (newLevel.getProgress().isEmpty() && renewLevel.getProgress().isEmpty()) {
            levelData.setNewLevelProgressBean(new LevelSummaryProgressBean());
            levelData.setLevelType(0);
        }
        else if (newLevel.getProgress().isEmpty() && !renewLevel.getProgress().isEmpty()) {
            LevelSummaryProgressBean renewLevelProgressBean = renewLevel.getTopProgress();
            levelData.setNewLevelProgressBean(renewLevelProgressBean);
            // A progress of 1.0 or more (for example 1.0) means the requirement is met and gives
            // type 5, whatever the progress type is.
            if (renewLevelProgressBean.getProgress() >= 1.0F) {
                levelData.setLevelType(5);
            } else {
                String progressType = renewLevelProgressBean.getType();
                if (TextUtils.equals(progressType, "frequency")) {
                    levelData.setLevelType(4);
                }
                if (TextUtils.equals(progressType, "amount")) {
                    levelData.setLevelType(3);
                }
                if (TextUtils.equals(progressType, "single")) {
                    levelData.setLevelType(7);
                }
            }
        }
        else {
            LevelSummaryProgressBean nextLevelProgressBean = newLevel.getTopProgress();
            levelData.setNewLevelProgressBean(nextLevelProgressBean);
            // The next level id is set only in this branch, so applyLevelNames can find a
            // next-level name only for types 1, 2 and 6.
            levelData.setNextLevelId(newLevel.getLevel_id());
            String progressType = nextLevelProgressBean.getType();
            if (TextUtils.equals(progressType, "frequency")) {
                levelData.setLevelType(2);
            }
            if (TextUtils.equals(progressType, "amount")) {
                levelData.setLevelType(1);
            }
            if (TextUtils.equals(progressType, "single")) {
                levelData.setLevelType(6);
            }
        }
        return levelData;
    }

    private List<Integer> getLevelIds(LevelSummaryBean levelSummaryBean) {
        List<Integer> levelIds = new ArrayList<>();
        levelIds.add(levelSummaryBean.getCurrent_level().getLevel_id());
        if (!levelSummaryBean.getNext_level().getProgress().isEmpty()
        || !levelSummaryBean.getRenew_level().getProgress().isEmpty()
        ) {
            // Only the next level id is ever added. Renew-only data gives just the current id,
            // e.g. [current].
            if (!levelSummaryBean.getNext_level().getProgress().isEmpty()) {
                levelIds.add(levelSummaryBean.getNext_level().getLevel_id());
            }
        }
        return levelIds;
    }

    private void loadLevelInformation(List<Integer> levelIds) {
        addLoadingTag(LOADING_TAG);
        LevelInformationCache.getInstance().getCacheInformation(getApplication(), levelIds, true,
        data -> {
                // Level names are applied before the tag is removed, so the idle rebuild sees
                // them.
                applyLevelNames(data);
                removeLoadingTag(LOADING_TAG);
        },
        (isNetworkError, code, message) -> {
                // On failure the names stay unset, the view goes to ERROR and an alert is posted.
                setViewStatus(MMRMVMViewStatusEnum.ERROR);
                RequestErrorMessage errorMessage = new RequestErrorMessage(isNetworkError, code, message);
                postAlert(errorMessage);
                removeLoadingTag(LOADING_TAG);
        });
    }

    public void applyLevelNames(Map<Integer, LevelInformationBean> levelMap) {
        // Without levelData or a map there is nothing to name, so the method leaves everything
        // unchanged.
        if (levelData == null || levelMap == null) return;
        LevelInformationBean currentLevelInfo = levelMap.get(levelData.getCurrentLevelId());
        LevelInformationBean nextLevelInfo = levelMap.get(levelData.getNextLevelId());
        // A level missing from the map leaves its name as it was.
        if (currentLevelInfo != null) levelData.setCurrentLevelName(currentLevelInfo.getTitle());
        if (nextLevelInfo != null) levelData.setNextLevelName(nextLevelInfo.getTitle());
    }

    @Override
    protected void onLoadingIdle() {
        // Both texts are rebuilt from the current fields; postValue allows this hook to run on any
        // thread.
        levelStatusText.postValue(buildLevelStatus());
        greetingText.postValue(buildGreeting());
    }

    private String calculateDifference(String amount, String requirement) {
        // Each string must start with a number, or the result is "0". intValue drops any
        // fraction, so "2.5" counts as 2.
        Number requirementValue = NumberFormat.getInstance().parse(requirement, new ParsePosition(0));
        Number amountValue = NumberFormat.getInstance().parse(amount, new ParsePosition(0));
        if (requirementValue == null || amountValue == null) {
            return "0";
        }
        int requirementNumber = requirementValue.intValue();
        int amountNumber = amountValue.intValue();
        String differenceNumber = "0";
        // Only a shortfall is shown. Amount "800" with requirement "1500" gives 700, while amount
        // "1500" with requirement "800" gives "0".
        if (requirementNumber > amountNumber) {
            // The number is formatted for the default locale, so 1200 may come out as "1,200".
            differenceNumber = NumberFormat.getNumberInstance().format(requirementNumber - amountNumber);
        }
        return differenceNumber;
    }

    private String buildGreeting() {
        // This returns "" until both the summary and the profile have loaded. The level name may
        // still be null if the level-info lookup failed.
        if (levelData == null || profile == null) return "";
        return getApplication().getString(
                R.string.memberhome_greeting,
                levelData.getCurrentLevelName(),
                profile.getName());
    }

    private String buildLevelStatus() {
        String levelStatus = "";
        if (levelData != null) {
            // Type 5 uses a fixed renewed text with no date or difference.
            if (levelData.getLevelType() == 5) {
                levelStatus = getApplication().getString(R.string.memberhome_renewed);
            }
            else if (!TextUtils.isEmpty(levelData.getNewLevelProgressBean().getAmount())
            && !TextUtils.isEmpty(levelData.getNewLevelProgressBean().getRequirement())){
                // The difference is computed only when both amount and requirement are non-empty.
                String differenceNumber = calculateDifference(
                        levelData.getNewLevelProgressBean().getAmount(),
                        levelData.getNewLevelProgressBean().getRequirement());
                // Types 1, 2 and 6 show the end date, the difference and the next level name.
                // Types 3, 4 and 7 show only the end date and the difference. Any other type
                // leaves the text "".
                switch (levelData.getLevelType()) {
                    case 1:
                        levelStatus = getApplication().getString(
                                R.string.memberhome_nextlevelamount,
                                levelData.getLevelEndDatetime(getApplication().getApplicationContext()),
                                differenceNumber,
                                levelData.getNextLevelName());
                        break;
                    case 2:
                        levelStatus = getApplication().getString(
                                R.string.memberhome_nextlevelfrequency,
                                levelData.getLevelEndDatetime(getApplication().getApplicationContext()),
                                differenceNumber,
                                levelData.getNextLevelName());
                        break;
                    case 6:
                        levelStatus = getApplication().getString(
                                R.string.memberhome_nextlevelsingle,
                                levelData.getLevelEndDatetime(getApplication().getApplicationContext()),
                                differenceNumber,
                                levelData.getNextLevelName());
                        break;
                    case 3:
                        levelStatus = getApplication().getString(
                                R.string.memberhome_renewlevelamount,
                                levelData.getLevelEndDatetime(getApplication().getApplicationContext()),
                                differenceNumber);
                        break;
                    case 4:
                        levelStatus = getApplication().getString(
                                R.string.memberhome_renewlevelfrequency,
                                levelData.getLevelEndDatetime(getApplication().getApplicationContext()),
                                differenceNumber);
                        break;
                    case 7:
                        levelStatus = getApplication().getString(
                                R.string.memberhome_renewlevelsingle,
                                levelData.getLevelEndDatetime(getApplication().getApplicationContext()),
                                differenceNumber);
                        break;
                }
            }
        }
        return levelStatus;
    }

    public MutableLiveData<String> getLevelStatusText() {
        return levelStatusText;
    }

    public MutableLiveData<String> getGreetingText() {
        return greetingText;
    }

    public MutableLiveData<List<ButtonBean>> getMainButtons() {
        return mainButtons;
    }

    public MutableLiveData<String> getPointAmount() {
        return pointAmount;
    }

    public MutableLiveData<String> getCouponAmount() {
        return couponAmount;
    }

    public MutableLiveData<SingleEvent<Boolean>> getNavigateEvent() {
        return navigateEvent;
    }

    public void postNavigateEvent() {
        // postValue lets this be called from any thread.
        navigateEvent.postValue(new SingleEvent<>(true));
    }
}
