/*
 * Contract for the mission module: opening the mission list, mission detail, my-mission and
 * achievement pages, searching tasks, and reporting a completed third-party mission. Searches and
 * completion report their results through a RequestCallback.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.ixvovo.mmrmbase.RequestCallback;
import com.ixvovo.mmrmbase.model.backend.mission.MissionTransactionInformationBean;
import com.ixvovo.mmrmbase.model.backend.mission.TaskInformationBean;
import com.ixvovo.mmrmbase.model.backend.mission.TaskInformationTaskTypeEnum;

import java.util.List;

public abstract class BaseMissionHandler {
  public abstract void openMissionDetail(Context context, int missionId);
  
  public abstract void openMissionList(Context context);
  
  public abstract void openMyAchievement(Context context);
  
  public abstract void openMyMission(Context context);
  
  /**
   * The two overloads search either by a task type, limited by the annotation to the defined type
   * values, or by a list of task ids. showLoading is passed on to the implementation.
   */
  public abstract void searchTask(Context context, @TaskInformationTaskTypeEnum.TaskInformationTaskTypeDef String taskType, boolean showLoading, RequestCallback<List<TaskInformationBean>> callback);
  
  public abstract void searchTask(Context context, List<Integer> taskIds, boolean showLoading, RequestCallback<List<TaskInformationBean>> callback);
  
  public abstract void searchThirdPartyTask(Context context, String thirdPartyId, boolean showLoading, RequestCallback<List<TaskInformationBean>> callback);
  
  public abstract void thirdPartyMissionComplete(Context context, String thirdPartyId, String missionCode, int count, int value, RequestCallback<MissionTransactionInformationBean> callback);
}
