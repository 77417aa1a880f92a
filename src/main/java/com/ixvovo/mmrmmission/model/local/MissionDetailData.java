/*
 * Collects the mission detail screen's state: the mission's fields, the current milestone, an
 * overview entry per milestone, and the progress of each reward of the current milestone. Most
 * list getters return a fresh empty list when unset, so changes made to that list are lost.
 * getMeta and getMilestoneData instead store the object they create, so callers can fill it in
 * place. getMilestoneRewardProgressCount derives the number of reached rewards from the reward
 * progress list rather than reading a stored field.
 */
package com.ixvovo.mmrmmission.model.local;

import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Everything the mission detail screen shows, handed to its two tabs as JSON.
 */
public class MissionDetailData {
    private int missionId;
    private String missionTitle;
    private String startDatetime;
    private String endDatetime;
    private String missionStatus;
    private String missionContent;
    private List<KeyValueBean> meta;
    private List<FeatureImage> missionProgressImages;
    /**
     * Stored exactly as set; nothing here checks it against missionTaskCompleteCount.
     */
    private int missionTaskAmount;
    private int missionTaskCompleteCount;
    private int milestoneRewardCompleteAmount;
    private MissionDetailMilestoneData milestoneData;
    private List<MissionDetailMilestoneOverviewData> milestoneOverviewData;
    private List<MissionDetailMilestoneProgressData> rewardProgressDataList;

    public int getMissionId() {
        return missionId;
    }

    public void setMissionId(int missionId) {
        this.missionId = missionId;
    }

    public String getMissionTitle() {
        return missionTitle;
    }

    public void setMissionTitle(String missionTitle) {
        this.missionTitle = missionTitle;
    }

    public String getStartDatetime() {
        return startDatetime;
    }

    public void setStartDatetime(String startDatetime) {
        this.startDatetime = startDatetime;
    }

    public String getEndDatetime() {
        return endDatetime;
    }

    public void setEndDatetime(String endDatetime) {
        this.endDatetime = endDatetime;
    }

    public String getMissionStatus() {
        return missionStatus;
    }

    public void setMissionStatus(String missionStatus) {
        this.missionStatus = missionStatus;
    }

    public String getMissionContent() {
        return missionContent;
    }

    public void setMissionContent(String missionContent) {
        this.missionContent = missionContent;
    }

    public List<KeyValueBean> getMeta() {
        // Assigns the new list before returning it, so items added to the returned list stay in
        // this object. A null passed to setMeta is replaced on the next call.
        return meta == null ? meta = new ArrayList<>() : meta;
    }

    public void setMeta(List<KeyValueBean> meta) {
        this.meta = meta;
    }

    public List<FeatureImage> getMissionProgressImages() {
        // Unlike getMeta, the empty fallback is not stored, so adding to it does not change this
        // object.
        return missionProgressImages == null ? new ArrayList<>() : missionProgressImages;
    }

    public void setMissionProgressImages(List<FeatureImage> missionProgressImages) {
        this.missionProgressImages = missionProgressImages;
    }

    public int getMissionTaskAmount() {
        return missionTaskAmount;
    }

    public void setMissionTaskAmount(int missionTaskAmount) {
        this.missionTaskAmount = missionTaskAmount;
    }

    public int getMissionTaskCompleteCount() {
        return missionTaskCompleteCount;
    }

    public void setMissionTaskCompleteCount(int missionTaskCompleteCount) {
        this.missionTaskCompleteCount = missionTaskCompleteCount;
    }

    public int getMilestoneRewardCompleteAmount() {
        return milestoneRewardCompleteAmount;
    }

    public void setMilestoneRewardCompleteAmount(int milestoneRewardCompleteAmount) {
        this.milestoneRewardCompleteAmount = milestoneRewardCompleteAmount;
    }

    public MissionDetailMilestoneData getMilestoneData() {
        // Stores the created milestone, so setters called on the returned object persist here.
        return milestoneData == null ? milestoneData = new MissionDetailMilestoneData() : milestoneData;
    }

    public void setMilestoneData(MissionDetailMilestoneData milestoneData) {
        this.milestoneData = milestoneData;
    }

    public List<MissionDetailMilestoneOverviewData> getMilestoneOverviewData() {
        // The fallback list is not kept; use setMilestoneOverviewData to attach data.
        return milestoneOverviewData == null ? new ArrayList<>() : milestoneOverviewData;
    }

    public void setMilestoneOverviewData(List<MissionDetailMilestoneOverviewData> milestoneOverviewData) {
        this.milestoneOverviewData = milestoneOverviewData;
    }

    public List<MissionDetailMilestoneProgressData> getRewardProgressDataList() {
        return rewardProgressDataList == null ? new ArrayList<>() : rewardProgressDataList;
    }

    public void setRewardProgressDataList(List<MissionDetailMilestoneProgressData> rewardProgressDataList) {
        this.rewardProgressDataList = rewardProgressDataList;
    }

    /**
     * The rewards of the current milestone the member has reached.
     */
    public int getMilestoneRewardProgressCount() {
        int count = 0;
        // Counts the entries whose complete flag is true. For example, three rewards flagged true,
        // false, true give 2, and an unset list gives 0.
        for (MissionDetailMilestoneProgressData reward : getRewardProgressDataList()) {
            if (reward.isComplete()) {
                count++;
            }
        }
        return count;
    }
}
