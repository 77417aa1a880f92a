/*
 * ARouter service contract for level information. Levels can be looked up by one id or by a list
 * of ids, and each form has overloads that differ in the needLocalize flag and the failure
 * callback. A single id returns its result through SingleInformationDataCallback and a list
 * through InformationDataCallback. clearLevelInfoCache clears the level cache.
 */
package com.ixvovo.mmrmbase.provider;

import com.ixvovo.mmrmnetwork.model.callback.InformationDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataLoadFailureCallback;
import com.ixvovo.mmrmnetwork.model.callback.SingleInformationDataCallback;
import com.ixvovo.mmrmnetwork.model.level.LevelInformationBean;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

public interface BaseLevelInfoProvider  extends IProvider {

    /**
     * With needLocalize, a single-level lookup can ask for localized data.
     */
    void getLevelInformation(int levelId, boolean needLocalize, SingleInformationDataCallback<LevelInformationBean> dataCallback);

    void getLevelInformation(int levelId, boolean needLocalize, SingleInformationDataCallback<LevelInformationBean> dataCallback, InformationDataLoadFailureCallback failureCallback);

    void getLevelInformation(int levelId, SingleInformationDataCallback<LevelInformationBean> dataCallback);

    /**
     * The list form returns its results through InformationDataCallback instead of the single-item
     * callback.
     */
    void getLevelInformation(List<Integer> levelIdList, boolean needLocalize, InformationDataCallback<LevelInformationBean> dataCallback);

    void getLevelInformation(List<Integer> levelIdList, boolean needLocalize, InformationDataCallback<LevelInformationBean> dataCallback, InformationDataLoadFailureCallback failureCallback);

    void getLevelInformation(List<Integer> levelIdList, InformationDataCallback<LevelInformationBean> LevelInformationBean);

    void clearLevelInfoCache();
}
