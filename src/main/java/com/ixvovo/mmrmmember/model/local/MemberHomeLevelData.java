package com.ixvovo.mmrmmember.model.local;

import android.content.Context;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmnetwork.model.member.LevelSummaryProgressBean;

import java.text.SimpleDateFormat;

/**
 * The member's level as the member home shows it: current and next level, the end of the current
 * level, the progress bar that counts, and which kind of progress it is (levelType: 0 none, 1/2/6
 * next level by amount/frequency/single purchase, 3/4/7 renewal by the same, 5 renewed).
 */
public class MemberHomeLevelData {
    private int currentLevelId;
    private int nextLevelId;
    private String currentLevelName;
    private String nextLevelName;
    private String levelEndDatetime;
    private boolean hideCurrentLevelEndDatetime;
    private boolean hideNextLevelEndDatetime;
    private LevelSummaryProgressBean newLevelProgressBean = new LevelSummaryProgressBean();
    private int levelType;

    public int getCurrentLevelId() {
        return currentLevelId;
    }

    public void setCurrentLevelId(int currentLevelId) {
        this.currentLevelId = currentLevelId;
    }

    public int getNextLevelId() {
        return nextLevelId;
    }

    public void setNextLevelId(int nextLevelId) {
        this.nextLevelId = nextLevelId;
    }

    public String getCurrentLevelName() {
        return currentLevelName;
    }

    public void setCurrentLevelName(String currentLevelName) {
        this.currentLevelName = currentLevelName;
    }

    public String getNextLevelName() {
        return nextLevelName;
    }

    public void setNextLevelName(String nextLevelName) {
        this.nextLevelName = nextLevelName;
    }

    /**
     * The end of the current level as the server sent it, shown in the g_info_levelenddate
     * pattern.
     */
    public String getLevelEndDatetime(Context context) {
        SimpleDateFormat levelDateFormat = new SimpleDateFormat(context.getString(AppManager.getInstance().getStringId("g_info_levelenddate")));
        return Utility.getDisplayDateFromResponse(context, levelEndDatetime, levelDateFormat);
    }

    public void setLevelEndDatetime(String levelEndDatetime) {
        this.levelEndDatetime = levelEndDatetime;
    }

    public boolean isHideCurrentLevelEndDatetime() {
        return hideCurrentLevelEndDatetime;
    }

    public void setHideCurrentLevelEndDatetime(boolean hideCurrentLevelEndDatetime) {
        this.hideCurrentLevelEndDatetime = hideCurrentLevelEndDatetime;
    }

    public void setHideNextLevelEndDatetime(boolean hideNextLevelEndDatetime) {
        this.hideNextLevelEndDatetime = hideNextLevelEndDatetime;
    }

    public LevelSummaryProgressBean getNewLevelProgressBean() {
        return newLevelProgressBean;
    }

    public void setNewLevelProgressBean(LevelSummaryProgressBean newLevelProgressBean) {
        this.newLevelProgressBean = newLevelProgressBean;
    }

    public int getLevelType() {
        return levelType;
    }

    public void setLevelType(int levelType) {
        this.levelType = levelType;
    }
}
