/*
 * Declares the store endpoints as Retrofit POST calls; each sends a GeneralSignBody and returns an
 * RxJava Observable of its own response type.
 */
package store.api;

import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;
import com.ixvovo.mmrmnetwork.model.store.SearchCouponAvailableStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.SearchPrivilegeAvailableStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.SearchStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.SearchVoucherAvailableStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationResponse;
import com.ixvovo.mmrmstoreapi.model.backend.StoreCategoryResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface StoreService {

	/**
	 * These paths have no leading slash, so Retrofit resolves them relative to the base URL, which
	 * must end with a slash.
	 */
	@POST("store/search_store")
	Observable<SearchStoreResponse> searchStore(@Body GeneralSignBody body);

	@POST("store/search_privilege_available_store")
	Observable<SearchPrivilegeAvailableStoreResponse> searchPrivilegeAvailableStore(@Body GeneralSignBody body);

	@POST("store/search_voucher_available_store")
	Observable<SearchVoucherAvailableStoreResponse> searchVoucherAvailableStore(@Body GeneralSignBody body);

	@POST("store/store_information")
	Observable<StoreInformationResponse> storeInformation(@Body GeneralSignBody body);

	@POST("store/search_coupon_available_store")
	Observable<SearchCouponAvailableStoreResponse> searchCouponAvailableStore(@Body GeneralSignBody body);

	@POST("store/category")
	Observable<StoreCategoryResponse> fetchCategory(@Body GeneralSignBody bodyFail);
}
