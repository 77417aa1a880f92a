package com.ixvovo.mmrmstore.model.local;

import com.ixvovo.mmrmbase.model.local.StoreListData;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;

/**
 * A store row of the store picker: a StoreListData that can be the checked (chosen) one.
 */
public class RecommendStoreListData extends StoreListData {

    private boolean checked;

    public RecommendStoreListData() {
    }

    public RecommendStoreListData(StoreInformationBean storeInformationBean) {
        super(storeInformationBean);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
