/*
 * Gives the rest of the app one entry point to mission features whose implementation lives in a
 * class loaded by name at run time. The first getInstance call builds the singleton. Its
 * constructor reads a class name from a string resource, instantiates that class and keeps it as a
 * BaseMissionHandler. Every public method then forwards its arguments unchanged to that handler.
 * If the class can't be found, built or cast, the exception is swallowed and the handler stays
 * null, so every call does nothing and callbacks passed to the search and completion methods are
 * never invoked.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.RequestCallback;
import com.ixvovo.mmrmbase.StringResourceIds;
import com.ixvovo.mmrmbase.model.backend.mission.MissionTransactionInformationBean;
import com.ixvovo.mmrmbase.model.backend.mission.TaskInformationBean;
import com.ixvovo.mmrmbase.model.backend.mission.TaskInformationTaskTypeEnum;

import java.util.List;

@SuppressWarnings("unused")
public class MissionHelper {
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a reference
     * before the constructor has finished.
     */
    private static volatile MissionHelper sInstance;
    private BaseMissionHandler mBaseMissionHandler;

    private MissionHelper() {
        try {
            // Needs BaseMyApplication's context to be ready, since the class name comes from its
            // resources; newInstance also requires the loaded class to have an accessible
            // no-argument constructor.
            mBaseMissionHandler = (BaseMissionHandler) Class.forName(BaseMyApplication.getContext().getString(StringResourceIds.mission_reflect)).newInstance();
        } catch (Exception e) {
        }
    }

    public static MissionHelper getInstance() {
        if (sInstance == null) {
            synchronized (MissionHelper.class) {
                if (sInstance == null) {
                    sInstance = new MissionHelper();
                }
            }
        }
        return sInstance;
    }

    public void openMissionList(Context context) {
        if (mBaseMissionHandler != null) {
            mBaseMissionHandler.openMissionList(context);
        }
    }

    public void openMyMission(Context context) {
        if (mBaseMissionHandler != null) {
            mBaseMissionHandler.openMyMission(context);
        }
    }

    public void openMissionDetail(Context context, int taskSequence) {
        if (mBaseMissionHandler != null) {
            mBaseMissionHandler.openMissionDetail(context, taskSequence);
        }
    }

    public void openMyAchievement(Context context) {
        if (mBaseMissionHandler != null) {
            mBaseMissionHandler.openMyAchievement(context);
        }
    }

    /**
     * Looks tasks up by a list of task ids; the overload below looks them up by a task type string
     * instead.
     */
    public void searchTask(Context context, List<Integer> taskIdList, boolean isMissionComplete, RequestCallback<List<TaskInformationBean>> requestCallback) {
        if (mBaseMissionHandler != null) {
            mBaseMissionHandler.searchTask(context, taskIdList, isMissionComplete, requestCallback);
        }
    }

    public void searchTask(Context context, @TaskInformationTaskTypeEnum.TaskInformationTaskTypeDef String taskType, boolean isMissionComplete, RequestCallback<List<TaskInformationBean>> requestCallback) {
        if (mBaseMissionHandler != null) {
            mBaseMissionHandler.searchTask(context, taskType, isMissionComplete, requestCallback);
        }
    }

    public void searchThirdPartyTask(Context context, String thirdPartyCode, boolean isMissionComplete, RequestCallback<List<TaskInformationBean>> requestCallback) {
        if (mBaseMissionHandler != null) {
            mBaseMissionHandler.searchThirdPartyTask(context, thirdPartyCode, isMissionComplete, requestCallback);
        }
    }

    public void thirdPartyMissionComplete(Context context, String thirdPartyCode, String externalPartnerTaskId, int changeCount, int bundleId, RequestCallback<MissionTransactionInformationBean> requestCallback) {
        if (mBaseMissionHandler != null) {
            mBaseMissionHandler.thirdPartyMissionComplete(context, thirdPartyCode, externalPartnerTaskId, changeCount, bundleId, requestCallback);
        }
    }
}
