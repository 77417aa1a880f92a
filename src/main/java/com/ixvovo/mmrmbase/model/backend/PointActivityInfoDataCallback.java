package com.ixvovo.mmrmbase.model.backend;

import com.ixvovo.mmrmbase.model.backend.pointactivity.PointActivityInformationBean;

import java.util.List;

/**
 * Reports a point activity lookup of the point activity info provider.
 */
public interface PointActivityInfoDataCallback {
    void onStartLoad();

    void onRequestSuccess(List<PointActivityInformationBean> pointActivityList);

    void onRequestFailure(boolean isNetworkError, String errorMessage);

    void onFinishLoad();
}
