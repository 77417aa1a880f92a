/*
 * Declares an ARouter-provided service for voucher details that mirrors the store lookups. Integer
 * keys go in as a list or as one key, and results come back through the matching collection or
 * single callback. Each form has an overload that adds a failure callback. needForceUpdate is
 * passed on every lookup, and clearVoucherInfoCache takes no arguments.
 */
package com.ixvovo.mmrmbase.provider;

import com.ixvovo.mmrmnetwork.model.callback.InformationDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataLoadFailureCallback;
import com.ixvovo.mmrmnetwork.model.callback.SingleInformationDataCallback;
import com.ixvovo.mmrmnetwork.model.voucher.VoucherInformationBean;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

public interface BaseVoucherInfoProvider extends IProvider {

    void getVoucherInformation(List<Integer> keyList, boolean needForceUpdate, InformationDataCallback<VoucherInformationBean> callback);

    void getVoucherInformation(List<Integer> keyList, boolean needForceUpdate, InformationDataCallback<VoucherInformationBean> callback, InformationDataLoadFailureCallback failureCallback);

    void getVoucherInformation(int key, boolean needForceUpdate, SingleInformationDataCallback<VoucherInformationBean> callback);

    void getVoucherInformation(int key, boolean needForceUpdate, SingleInformationDataCallback<VoucherInformationBean> callback, InformationDataLoadFailureCallback failureCallback);

    void clearVoucherInfoCache();
}
