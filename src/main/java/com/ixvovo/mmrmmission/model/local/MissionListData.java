/*
 * Turns a mission information bean into ready-to-show row text at construction. It copies the
 * mission's fields and formats the start and end into one duration string using themed string
 * resources. After construction the row is read-only, and isUnopened decides the status label from
 * the stored status.
 */
package com.ixvovo.mmrmmission.model.local;

import android.content.Context;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmmission.model.backend.MissionInformationBean;

import java.text.SimpleDateFormat;

/**
 * One row of the mission list: title, period, description, image and whether it has opened yet.
 */
public class MissionListData {
    private int missionId;
    private String missionTitle;
    private String missionDuration;
    private String missionDescription;
    private String imageUrl;
    private String status;

    public MissionListData(Context context, MissionInformationBean information) {
        missionId = information.getMission_id();
        missionTitle = information.getTitle();
        missionDescription = information.getDescription();
        imageUrl = information.getFeature_image().getUrl();
        status = information.getStatus();
        // The date pattern is read from a themed string resource, and the same formatter serves
        // both the start and the end.
        SimpleDateFormat format = new SimpleDateFormat(context.getString(AppManager.getInstance().getStringId("mission_durationformat")));
        // The duration template receives the formatted start and end as its two format arguments,
        // in that order.
        missionDuration = context.getString(AppManager.getInstance().getStringId("mission_duration"),
                Utility.getDisplayDateFromResponse(context, information.getStart_datetime(), format),
                Utility.getDisplayDateFromResponse(context, information.getEnd_datetime(), format));
    }

    public int getMissionId() {
        return missionId;
    }

    public String getMissionTitle() {
        return missionTitle;
    }

    public String getMissionDuration() {
        return missionDuration;
    }

    public String getMissionDescription() {
        return missionDescription;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isUnopened() {
        // An exact, case-sensitive comparison; a null status gives false.
        return "unopened".equals(status);
    }

    /**
     * The text over the image: "unopened" for a mission not yet started, none otherwise.
     */
    public String getStatusName(Context context) {
        return isUnopened() ? context.getString(AppManager.getInstance().getStringId("mission_unopened")) : "";
    }
}
