/*
 * ARouter service contract for point information. Point ids are passed as a Set, so duplicates
 * collapse before any lookup. Regular and external point information each have overloads that
 * differ in the needLocalize flag and the failure callback. Each has its own cache-clearing
 * method, and a separate query reports points due to expire. getPointUnit returns a String
 * directly.
 */
package com.ixvovo.mmrmbase.provider;

import com.ixvovo.mmrmnetwork.model.callback.InformationDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataLoadFailureCallback;
import com.ixvovo.mmrmnetwork.model.point.PointDueToExpireBody;
import com.ixvovo.mmrmnetwork.model.point.PointDueToExpireResponse;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;

import com.alibaba.android.arouter.facade.template.IProvider;

import net.rentarex.RequestCallback;

import java.util.Set;

public interface BasePointInfoProvider extends IProvider {
    String getPointUnit();

    /**
     * Ids come as a Set, so each id is requested at most once per call.
     */
    void getPointInformation(Set<Integer> pointIds, InformationDataCallback<PointInformationResponseBean> infoCallback);

    void getPointInformation(Set<Integer> pointIds, boolean needLocalize, InformationDataCallback<PointInformationResponseBean> infoCallback);

    void getPointInformation(Set<Integer> pointIds, boolean needLocalize, InformationDataCallback<PointInformationResponseBean> infoCallback, InformationDataLoadFailureCallback failureCallback);

    /**
     * With no id set, this overload and the next leave the choice of external points to the
     * implementation.
     */
    void getExternalPointInformation(InformationDataCallback<PointInformationResponseBean> infoCallback);

    /**
     * In this overload the callback comes before the needLocalize flag, the opposite of the
     * Set-taking overloads.
     */
    void getExternalPointInformation(InformationDataCallback<PointInformationResponseBean> infoCallback, boolean needLocalize);

    void getExternalPointInformation(Set<Integer> pointIds, InformationDataCallback<PointInformationResponseBean> infoCallback);

    void getExternalPointInformation(Set<Integer> pointIds, boolean needLocalize, InformationDataCallback<PointInformationResponseBean> infoCallback);

    void getExternalPointInformation(Set<Integer> pointIds, boolean needLocalize, InformationDataCallback<PointInformationResponseBean> infoCallback, InformationDataLoadFailureCallback failureCallback);

    /**
     * Takes the nested Params type of its request body and returns the raw response through
     * RequestCallback.
     */
    void pointDueToExpire(PointDueToExpireBody.Params parameters, RequestCallback<PointDueToExpireResponse> requestCallback);

    /**
     * Regular and external point caches are cleared separately, so clearing one leaves the other.
     */
    void clearPointInfoCache();

    void clearExternalPointInfoCache();
}
