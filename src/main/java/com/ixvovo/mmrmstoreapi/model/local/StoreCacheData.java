/*
 * Pairs a StoreInformationBean with a flag saying whether it holds the full information. Both
 * fields are final and have no setters, so neither changes after the constructor runs.
 */
package com.ixvovo.mmrmstoreapi.model.local;

import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;

/**
 * One cached store and whether it holds the full information.
 */
public class StoreCacheData {

    /**
     * Set only by the caller. The constructor does not check it against the bean's contents.
     */
    private final boolean fullInfo;

    private final StoreInformationBean storeInformationBean;

    public StoreCacheData(boolean fullInfo, StoreInformationBean storeInformationBean) {
        this.fullInfo = fullInfo;
        this.storeInformationBean = storeInformationBean;
    }

    public boolean isFullInfo() {
        return fullInfo;
    }

    public StoreInformationBean getStoreInformationBean() {
        return storeInformationBean;
    }
}
