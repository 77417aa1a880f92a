/*
 * Declares the store lookup service that other modules obtain through ARouter, since it extends
 * IProvider; only the call shapes live here. Store details can be requested by a list of integer
 * keys, with results through an InformationDataCallback, or by one key, with the result through a
 * SingleInformationDataCallback. Each of these has an overload that adds an
 * InformationDataLoadFailureCallback. Coupon, voucher and privilege store searches follow the same
 * single-key pattern. Each also has a WithoutDataCache variant that hands back the whole response
 * through a RequestCallback, and a no-argument clear method.
 */
package com.ixvovo.mmrmbase.provider;

import com.ixvovo.mmrmbase.model.StoreInfoGetterCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataLoadFailureCallback;
import com.ixvovo.mmrmnetwork.model.callback.SingleInformationDataCallback;
import com.ixvovo.mmrmnetwork.model.store.SearchCouponAvailableStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.SearchPrivilegeAvailableStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.SearchStoreBody;
import com.ixvovo.mmrmnetwork.model.store.SearchStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.SearchVoucherAvailableStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBody;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationResponse;

import com.alibaba.android.arouter.facade.template.IProvider;
import net.rentarex.RequestCallback;

import java.util.List;

public interface BaseStoreProvider extends IProvider {

    /**
     * Takes the search parameters and reports the full SearchStoreResponse through the request
     * callback.
     */
    void searchStore(SearchStoreBody.Params params, RequestCallback<SearchStoreResponse> callback);

    /**
     * Batch form: keyList holds the integer keys to look up, and results are typed as
     * StoreInformationBean; the next overload differs only by the extra failure callback.
     */
    void storeInformation(List<Integer> keyList, String inputType, InformationDataCallback<StoreInformationBean> callback);

    void storeInformation(List<Integer> keyList, String inputType, InformationDataCallback<StoreInformationBean> callback, InformationDataLoadFailureCallback failureCallback);

    /**
     * Single-key form of the same lookup, delivering one StoreInformationBean instead of a
     * collection callback.
     */
    void storeInformation(int key, String inputType, SingleInformationDataCallback<StoreInformationBean> callback);

    void storeInformation(int key, String inputType, SingleInformationDataCallback<StoreInformationBean> callback, InformationDataLoadFailureCallback failureCallback);

    /**
     * Unlike the keyed overloads, this takes the request body parameters directly and returns the
     * whole StoreInformationResponse.
     */
    void storeInformationWithoutCache(StoreInformationBody.Params params, RequestCallback<StoreInformationResponse> callback);

    /**
     * Reuses the search parameter type but reports through the module's own
     * StoreInfoGetterCallback instead of a RequestCallback.
     */
    void getStoreInformation(SearchStoreBody.Params params, StoreInfoGetterCallback listener);


    void searchCouponAvailableStoreWithoutDataCache(int couponId, RequestCallback<SearchCouponAvailableStoreResponse> callback);

    void searchCouponAvailableStore(int couponId, SingleInformationDataCallback<SearchCouponAvailableStoreResponse.Results> callback);

    void searchCouponAvailableStore(int couponId, SingleInformationDataCallback<SearchCouponAvailableStoreResponse.Results> callback, InformationDataLoadFailureCallback failureCallback);

    void searchVoucherAvailableStoreWithoutDataCache(int voucherId, RequestCallback<SearchVoucherAvailableStoreResponse> callback);

    void searchVoucherAvailableStore(int voucherId, SingleInformationDataCallback<SearchVoucherAvailableStoreResponse.Results> callback);

    void searchVoucherAvailableStore(int voucherId, SingleInformationDataCallback<SearchVoucherAvailableStoreResponse.Results> callback, InformationDataLoadFailureCallback failureCallback);

    void searchPrivilegeAvailableStoreWithoutDataCache(int privilegeId, RequestCallback<SearchPrivilegeAvailableStoreResponse> callback);

    void searchPrivilegeAvailableStore(int privilegeId, SingleInformationDataCallback<SearchPrivilegeAvailableStoreResponse.Results> callback);

    void searchPrivilegeAvailableStore(int privilegeId, SingleInformationDataCallback<SearchPrivilegeAvailableStoreResponse.Results> callback, InformationDataLoadFailureCallback failureCallback);

    /**
     * None of the four clear methods takes a key, so callers cannot target single entries through
     * this contract.
     */
    void clearCouponAvailableStoreCache();

    void clearVoucherAvailableStoreCache();

    void clearPrivilegeAvailableStoreCache();

    void clearStoreInfoCache();
}
