/*
 * Serves BaseLevelInfoProvider lookups from the LevelInformationCache singleton. Each overload
 * forwards its arguments unchanged to the matching getCacheInformation overload and adds the
 * application context saved by init. init therefore has to run before any lookup, or a null
 * context is passed to the cache. Single-id overloads answer through a
 * SingleInformationDataCallback, and list overloads answer through an InformationDataCallback.
 * clearLevelInfoCache empties that same shared cache.
 */
package com.ixvovo.mmrmlevel.provider;

import android.content.Context;

import com.ixvovo.mmrmbase.provider.BaseLevelInfoProvider;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataLoadFailureCallback;
import com.ixvovo.mmrmnetwork.model.callback.SingleInformationDataCallback;
import com.ixvovo.mmrmnetwork.model.level.LevelInformationBean;

import level.cache.LevelInformationCache;

import java.util.List;

public class LevelInfoProvider implements BaseLevelInfoProvider {

    /**
     * Written only by init and read by every lookup; it stays null until init runs.
     */
    private Context mApplicationContext;

    @Override
    public void init(Context applicationContext) {
        mApplicationContext = applicationContext;
    }

    @Override
    public void getLevelInformation(int levelId, SingleInformationDataCallback<LevelInformationBean> callback) {
        // Carries no forceLoad flag, so the cache's own default for that overload decides whether
        // a cached entry is reused.
        LevelInformationCache.getInstance().getCacheInformation(mApplicationContext, levelId, callback);
    }

    @Override
    public void getLevelInformation(int levelId, boolean forceLoad,
                                    SingleInformationDataCallback<LevelInformationBean> callback) {
        LevelInformationCache.getInstance().getCacheInformation(mApplicationContext, levelId, forceLoad, callback);
    }

    @Override
    public void getLevelInformation(int levelId, boolean forceLoad,
                                    SingleInformationDataCallback<LevelInformationBean> callback,
                                    InformationDataLoadFailureCallback failureCallback) {
        LevelInformationCache.getInstance().getCacheInformation(mApplicationContext, levelId, forceLoad, callback, failureCallback);
    }

    @Override
    public void getLevelInformation(List<Integer> levelIdList,
                                    InformationDataCallback<LevelInformationBean> callback) {
        // A whole list of ids is answered through one InformationDataCallback instead of one
        // callback per id.
        LevelInformationCache.getInstance().getCacheInformation(mApplicationContext, levelIdList, callback);
    }

    @Override
    public void getLevelInformation(List<Integer> levelIdList, boolean forceLoad,
                                    InformationDataCallback<LevelInformationBean> callback) {
        LevelInformationCache.getInstance().getCacheInformation(mApplicationContext, levelIdList, forceLoad, callback);
    }

    @Override
    public void getLevelInformation(List<Integer> levelIdList, boolean forceLoad,
                                    InformationDataCallback<LevelInformationBean> callback,
                                    InformationDataLoadFailureCallback failureCallback) {
        LevelInformationCache.getInstance().getCacheInformation(mApplicationContext, levelIdList, forceLoad, callback, failureCallback);
    }

    @Override
    public void clearLevelInfoCache() {
        // The cache is a singleton, so clearing it also affects any other caller of
        // LevelInformationCache.
        LevelInformationCache.getInstance().clearCache();
    }
}
