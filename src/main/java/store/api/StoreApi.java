/*
 * Exposes the store endpoints through a lazily created singleton whose settings all come from
 * SdkConfig. Each public method passes its request body through encrypt to get the GeneralSignBody
 * that StoreService expects. It then hands the resulting Observable and the caller's
 * RequestObserver to toSubscribe. Special response codes go to SdkConfig's listener when one is
 * set.
 */
package store.api;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmnetwork.model.store.SearchCouponAvailableStoreBody;
import com.ixvovo.mmrmnetwork.model.store.SearchPrivilegeAvailableStoreBody;
import com.ixvovo.mmrmnetwork.model.store.SearchStoreBody;
import com.ixvovo.mmrmnetwork.model.store.SearchVoucherAvailableStoreBody;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBody;
import com.ixvovo.mmrmnetwork.network.Base_API;
import com.ixvovo.mmrmstoreapi.model.backend.StoreCategoryBody;

import app.store.cache.SdkConfig;

import net.rentarex.RequestObserver;

public class StoreApi extends Base_API {
	private static volatile StoreApi instance = null;
	private StoreService service;

	public static StoreApi getInstance() {
		if (instance == null) {
			synchronized (StoreApi.class) {
				if (instance == null) {
					instance = new StoreApi();
				}
			}
		}
		return instance;
	}

	/**
	 * The service is built only when SdkConfig has a non-empty server URL at construction,
	 * otherwise it stays null. SdkConfig must therefore be set up before the first getInstance, or
	 * resetInstance must be called afterwards.
	 */
	private StoreApi() {
		if (!TextUtils.isEmpty(getServerUrl())) {
			service = retrofitBuilder().build().create(StoreService.class);
		}
	}

	public void searchCouponAvailableStore(SearchCouponAvailableStoreBody generalBody, RequestObserver observer) {
		toSubscribe(service.searchCouponAvailableStore(encrypt(generalBody)), observer);
	}

	public void searchPrivilegeAvailableStore(SearchPrivilegeAvailableStoreBody generalBody, RequestObserver observer) {
		toSubscribe(service.searchPrivilegeAvailableStore(encrypt(generalBody)), observer);
	}

	public void searchStore(SearchStoreBody generalBody, RequestObserver observer) {
		toSubscribe(service.searchStore(encrypt(generalBody)), observer);
	}

	public void searchVoucherAvailableStore(SearchVoucherAvailableStoreBody generalBody, RequestObserver observer) {
		toSubscribe(service.searchVoucherAvailableStore(encrypt(generalBody)), observer);
	}

	public void fetchStoreInformation(StoreInformationBody generalBody, RequestObserver observer) {
		toSubscribe(service.storeInformation(encrypt(generalBody)), observer);
	}

	public void fetchCategory(StoreCategoryBody generalBody, RequestObserver observer) {
		toSubscribe(service.fetchCategory(encrypt(generalBody)), observer);
	}

	@Override
	protected String getServerUrl() {
		return SdkConfig.getServerUrl();
	}

	@Override
	protected Context getContext() {
		return SdkConfig.getContext();
	}

	@Override
	protected boolean isDebug() {
		return SdkConfig.isDebug();
	}

	@Override
	protected String getNetworkReflectClassName() {
		return SdkConfig.getReflectClassName();
	}

	@Override
	protected void handleResponseCode(String statusCode, String message) {
		// With no listener registered, the code and message are dropped.
		if (SdkConfig.getSpecialRCListener() != null)
			SdkConfig.getSpecialRCListener().onHandleSpecialRC(statusCode, message);
	}

	@Override
	public void resetInstance() {
		// Clearing the singleton makes the next getInstance run the constructor again and read the
		// current SdkConfig.
		instance = null;
	}

}
