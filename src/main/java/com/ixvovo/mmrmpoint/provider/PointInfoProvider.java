/*
 * Serves point data to callers of BasePointInfoProvider by forwarding each request to a singleton.
 * Member point requests go to PointCache, external point requests go to ExternalPointCache, and
 * expiring-point requests go to PointApi. init must run before any other method, because all of
 * them use the stored context. Overloads differ only in which of load modes, force-refresh and
 * failure callback they pass on, and the caches work from the chosen modes.
 */
package com.ixvovo.mmrmpoint.provider;

import android.content.Context;

import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.provider.BasePointInfoProvider;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataLoadFailureCallback;
import com.ixvovo.mmrmnetwork.model.point.PointDueToExpireBody;
import com.ixvovo.mmrmnetwork.model.point.PointDueToExpireResponse;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;

import app.point.cache.ExternalPointCache;
import app.point.cache.PointCache;
import app.point.PointApi;
import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;

import java.util.ArrayList;
import java.util.Set;

public class PointInfoProvider implements BasePointInfoProvider {


    /**
     * Set only by init and shared by every call below; it stays null until init runs.
     */
    private Context mContext;

    @Override
    public void init(Context context) {
        this.mContext = context;
    }

    @Override
    public void getPointInformation(Set<Integer> loadMode, InformationDataCallback<PointInformationResponseBean> informationDataCallback) {
        // The load-mode set is copied into a new ArrayList because the cache takes a list, so
        // later changes to the caller's set do not affect this request.
        PointCache.getInstance().getCacheInformation(mContext, new ArrayList<>(loadMode), informationDataCallback);
    }

    @Override
    public void getPointInformation(Set<Integer> loadMode, boolean forceRefresh, InformationDataCallback<PointInformationResponseBean> informationDataCallback) {
        PointCache.getInstance().getCacheInformation(mContext, new ArrayList<>(loadMode), forceRefresh, informationDataCallback);
    }

    @Override
    public void getPointInformation(Set<Integer> loadMode, boolean forceRefresh, InformationDataCallback<PointInformationResponseBean> informationDataCallback, InformationDataLoadFailureCallback informationDataLoadFailureCallback) {
        PointCache.getInstance().getCacheInformation(mContext, new ArrayList<>(loadMode), forceRefresh, informationDataCallback, informationDataLoadFailureCallback);
    }

    @Override
    public void getExternalPointInformation(InformationDataCallback<PointInformationResponseBean> informationDataCallback) {
        // External overloads without a load-mode set pass null modes to the cache instead of an
        // empty list.
        ExternalPointCache.getInstance().getCacheInformation(mContext, null, informationDataCallback);
    }

    @Override
    public void getExternalPointInformation(InformationDataCallback<PointInformationResponseBean> informationDataCallback, boolean forceRefresh) {
        ExternalPointCache.getInstance().getCacheInformation(mContext, null, forceRefresh, informationDataCallback);
    }

    @Override
    public void getExternalPointInformation(Set<Integer> loadMode, InformationDataCallback<PointInformationResponseBean> informationDataCallback) {
        ExternalPointCache.getInstance().getCacheInformation(mContext, new ArrayList<>(loadMode), informationDataCallback);
    }

    @Override
    public void getExternalPointInformation(Set<Integer> loadMode, boolean forceRefresh, InformationDataCallback<PointInformationResponseBean> informationDataCallback) {
        ExternalPointCache.getInstance().getCacheInformation(mContext, new ArrayList<>(loadMode), forceRefresh, informationDataCallback);
    }

    @Override
    public void getExternalPointInformation(Set<Integer> loadMode, boolean forceRefresh, InformationDataCallback<PointInformationResponseBean> informationDataCallback, InformationDataLoadFailureCallback informationDataLoadFailureCallback) {
        ExternalPointCache.getInstance().getCacheInformation(mContext, new ArrayList<>(loadMode), forceRefresh, informationDataCallback, informationDataLoadFailureCallback);
    }

    @Override
    public String getPointUnit() {
        // Point unit label comes from the themed resource "point_unit", resolved through
        // AppManager against the stored context.
        return mContext.getString(AppManager.getInstance().getStringId("point_unit"));
    }

    @Override
    public void clearPointInfoCache() {
        // Clears only member point data; external point data is cleared separately by
        // clearExternalPointInfoCache.
        PointCache.getInstance().clearCache();
    }

    @Override
    public void clearExternalPointInfoCache() {
        ExternalPointCache.getInstance().clearCache();
    }

    @Override
    public void pointDueToExpire(PointDueToExpireBody.Params body, RequestCallback<PointDueToExpireResponse> requestObserver) {
        // Wraps the caller's params together with the member access token read from the stored
        // context into the request body. It also wraps the callback in a RequestObserver bound to
        // that context, which receives the response.
        PointApi.getInstance().loadPointsDueToExpire(new PointDueToExpireBody(body, MemberHelper.getMemberAccessToken(mContext)), new RequestObserver(mContext, requestObserver));
    }
}
