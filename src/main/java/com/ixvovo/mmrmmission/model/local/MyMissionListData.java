/*
 * Extends the mission row with the member's progress and completion numbers, which are set after
 * construction, and formats them as a progress text.
 */
package com.ixvovo.mmrmmission.model.local;

import android.content.Context;

import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmmission.model.backend.MissionInformationBean;

/**
 * One row of the member's missions: the mission's row plus the member's progress.
 */
public class MyMissionListData extends MissionListData {
    private int progress;
    private int complete;

    public MyMissionListData(Context context, MissionInformationBean information) {
        super(context, information);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getComplete() {
        return complete;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }

    public String getProgressText(Context context) {
        // Passes progress and then complete as the template's two arguments. For example, 3 and 5
        // fill the first and second placeholders in that order.
        return context.getString(AppManager.getInstance().getStringId("g_mission_progressformat"), progress, complete);
    }
}
