package com.ixvovo.mmrmnetwork.model;

/**
 * One cached information bean and whether it holds the full information.
 */
public class BaseCacheData<T> {

    private boolean fullInfo;

    private T cacheInformationBean;

    public BaseCacheData(boolean fullInfo, T cacheInformationBean) {
        this.fullInfo = fullInfo;
        this.cacheInformationBean = cacheInformationBean;
    }

    public boolean isFullInfo() {
        return fullInfo;
    }

    public T getCacheInformationBean() {
        return cacheInformationBean;
    }
}
