/*
 * Singleton facade that turns callback-based network calls into RepositoryCallback results for
 * coupon activities, CMS categories and items, product categories and brands. Each method builds a
 * request body, wraps success and failure handlers in a RequestObserver tied to the given context,
 * and hands it to the matching API singleton. Success delivers an ApiResult with data, and failure
 * delivers one holding an ApiError with the network flag, code and message. Some methods reshape
 * the response before delivering it. The result types let brand ids and brief coupon activity
 * types feed searchCouponActivityIds, whose ids in turn feed getCouponActivityInformation.
 */
package com.ixvovo.knn.repository;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.common.util.CollectionUtils;
import com.knn.app.R;
import com.ixvovo.knn.ec.network.ProductCategoryAPI;
import com.ixvovo.knn.model.ec.Category;
import com.ixvovo.knn.model.ec.ProductCategoryBody;
import com.ixvovo.knn.model.ec.ProductCategoryResponse;
import com.ixvovo.knn.model.local.ApiError;
import com.ixvovo.knn.model.local.ApiResult;
import com.ixvovo.knn.model.local.RepositoryCallback;
import com.ixvovo.mmrmbase.model.backend.cms.CMSListCategoryInformationBean;
import com.ixvovo.mmrmbase.model.backend.cms.CMSListCategoryInformationBody;
import com.ixvovo.mmrmbase.model.backend.cms.CMSListCategoryInformationResponse;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBody;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemResponse;
import com.ixvovo.mmrmbase.model.backend.cms.CMSType;
import com.ixvovo.mmrmbase.model.backend.couponactivity.CouponActivityInformationBean;
import com.ixvovo.mmrmbase.model.backend.couponactivity.CouponActivityInformationResponse;
import com.ixvovo.mmrmcms.network.CMSAPI;
import com.ixvovo.mmrmcouponactivity.model.backend.BriefCouponActivityBody;
import com.ixvovo.mmrmcouponactivity.model.backend.BriefCouponActivityTypeBean;
import com.ixvovo.mmrmcouponactivity.model.backend.BriefCouponActivityTypeResponse;
import com.ixvovo.mmrmcouponactivity.model.backend.CouponActivityInformationBody;
import com.ixvovo.mmrmcouponactivity.model.backend.SearchCouponActivityBody;
import com.ixvovo.mmrmcouponactivity.model.backend.SearchCouponActivityResponse;
import com.ixvovo.mmrmcouponactivity.network.CouponActivityAPI;
import com.ixvovo.mmrmnetwork.model.IdTitleBean;
import com.ixvovo.mmrmnetwork.model.brand.SearchBrandBody;
import com.ixvovo.mmrmnetwork.model.brand.SearchBrandResponse;

import brand.network.BrandApi;

import com.annimon.stream.Stream;

import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;

import java.util.ArrayList;
import java.util.List;

public class KnnRepository {
    /**
     * Declared volatile so that a thread skipping the lock in getInstance still sees a fully
     * constructed repository.
     */
    private static volatile KnnRepository instance;

    public static KnnRepository getInstance() {
        if (instance == null) {
            synchronized (KnnRepository.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating an instance.
                if (instance == null) {
                    instance = new KnnRepository();
                }
            }
        }

        return instance;
    }

    public void getBriefCouponActivityTypes(Context context, RepositoryCallback<List<BriefCouponActivityTypeBean>> callback) {
        // The request uses a freshly constructed body with nothing set on it, and the response
        // data list is passed on unchanged.
        BriefCouponActivityBody body = new BriefCouponActivityBody();

        RequestObserver<BriefCouponActivityTypeResponse> requestObserver = new RequestObserver<>(context, new RequestCallback<BriefCouponActivityTypeResponse>() {
            @Override
            public void onRequestSuccess(BriefCouponActivityTypeResponse dataResult) {
                callback.onComplete(new ApiResult<>(dataResult.getData()));
            }

            @Override
            public void onRequestFailure(boolean isNetworkFail, String code, String message) {
                callback.onComplete(new ApiResult<>(new ApiError(isNetworkFail, code, message)));
            }

            @Override
            public void onRequestDone(String element) {

            }
        });

        CouponActivityAPI.getInstance().briefCouponActivityType(body, requestObserver);
    }

    /**
     * Requests category information for one CMS type and returns only the category list of the
     * first response entry whose type equals the requested one.
     */
    public void getCmsListCategories(Context context, @CMSType.CmsTypeDef final String type, RepositoryCallback<List<IdTitleBean>> callback) {
        CMSListCategoryInformationBody.Params params = new CMSListCategoryInformationBody.Params();
        params.setType(type);
        // The type is set on the params before the body wraps them, and the same final type is
        // read again in the success handler to pick the matching entry.
        CMSListCategoryInformationBody body = new CMSListCategoryInformationBody(params);

        RequestObserver<CMSListCategoryInformationResponse> requestObserver = new RequestObserver<>(context, new RequestCallback<CMSListCategoryInformationResponse>() {
            @Override
            public void onRequestSuccess(CMSListCategoryInformationResponse dataResult) {
                // Matching uses TextUtils.equals, which also treats two nulls as equal. With type
                // x and data entries typed y then x, the x entry's list is returned; with no x
                // entry, the caller receives an empty list instead of an error.
                Stream.of(dataResult.getData())
                        .filter(cmsListCategoryInformationBean -> TextUtils.equals(cmsListCategoryInformationBean.getType(), type))
                        .findFirst()
                        .ifPresentOrElse(
                                cmsListCategoryInformationBean -> {
                                    callback.onComplete(new ApiResult<>(cmsListCategoryInformationBean.getCms_list_category()));
                                },
                                () -> {
                                    callback.onComplete(new ApiResult<>(new ArrayList<>()));
                                }
                        );
            }

            @Override
            public void onRequestFailure(boolean isNetworkFail, String code, String message) {
                callback.onComplete(new ApiResult<>(new ApiError(isNetworkFail, code, message)));
            }

            @Override
            public void onRequestDone(String element) {

            }
        });

        CMSAPI.getInstance().cmsListCategoryInformation(body, requestObserver);
    }

    public void searchCmsListItems(Context context, @CMSType.CmsTypeDef final String type, List<Integer> brandIds, List<Integer> categoryIds, RepositoryCallback<List<CMSSearchListItemBean>> callback) {
        CMSSearchListItemBody.Params params = new CMSSearchListItemBody.Params();
        params.setType(type);
        // CollectionUtils.isEmpty is true for null as well as for an empty list, so either one
        // leaves the brand filter unset rather than setting an empty one; the same rule holds for
        // category ids.
        if (!CollectionUtils.isEmpty(brandIds)) {
            params.setBrand_ids(brandIds);
        }
        if (!CollectionUtils.isEmpty(categoryIds)) {
            params.setCms_list_category_ids(categoryIds);
        }
        CMSSearchListItemBody body = new CMSSearchListItemBody(params);

        RequestObserver<CMSSearchListItemResponse> requestObserver = new RequestObserver<>(context, new RequestCallback<CMSSearchListItemResponse>() {
            @Override
            public void onRequestSuccess(CMSSearchListItemResponse dataResult) {
                // Matching items are passed through without filtering or sorting.
                callback.onComplete(new ApiResult<>(dataResult.getData()));
            }

            @Override
            public void onRequestFailure(boolean isNetworkFail, String code, String message) {
                callback.onComplete(new ApiResult<>(new ApiError(isNetworkFail, code, message)));
            }

            @Override
            public void onRequestDone(String element) {

            }
        });

        CMSAPI.getInstance().searchCMSListItem(body, requestObserver);
    }

    /**
     * Takes coupon activity ids, such as those from searchCouponActivityIds, and returns
     * information beans for them.
     */
    public void getCouponActivityInformation(Context context, List<Integer> couponActivityIds, RepositoryCallback<List<CouponActivityInformationBean>> callback) {
        CouponActivityInformationBody.Params params = new CouponActivityInformationBody.Params();
        params.setCoupon_activity_ids(couponActivityIds);
        params.setFull_info(false);
        CouponActivityInformationBody body = new CouponActivityInformationBody(params);

        RequestObserver<CouponActivityInformationResponse> requestObserver = new RequestObserver<>(context, new RequestCallback<CouponActivityInformationResponse>() {
            @Override
            public void onRequestSuccess(CouponActivityInformationResponse dataResult) {
                // Each bean is given a display name for its redeem type before delivery, which
                // changes the beans inside the response list itself.
                Stream.of(dataResult.getData()).forEach(couponActivityInformationBean -> {
                    String redeemTypeName;
                    switch (couponActivityInformationBean.getRedeem_type()) {
                        case "free":
                            redeemTypeName = context.getString(R.string.home_couponactivityfree);
                            break;
                        case "point":
                            // For point activities the name is formatted with the amount of the
                            // first point condition only; any later conditions are ignored.
                            redeemTypeName = context.getString(R.string.home_couponactivitypoint, couponActivityInformationBean.getPoint_condition().get(0).getAmount());
                            break;
                        case "redeem_code":
                            redeemTypeName = context.getString(R.string.home_couponactivityredeemcode);
                            break;
                        // The return leaves only the lambda for this bean, so the loop goes on and
                        // the callback below still runs.
                        default:
                            // Other redeem types keep their current name
                            return;
                    }
                    couponActivityInformationBean.setRedeemTypeName(redeemTypeName);
                });

                // The callback receives the same list whose beans were just updated.
                callback.onComplete(new ApiResult<>(dataResult.getData()));
            }

            @Override
            public void onRequestFailure(boolean isNetworkFail, String code, String message) {
                callback.onComplete(new ApiResult<>(new ApiError(isNetworkFail, code, message)));
            }

            @Override
            public void onRequestDone(String element) {

            }
        });

        CouponActivityAPI.getInstance().couponActivityInformation(body, requestObserver);
    }

    /**
     * Builds a search across the given brands, limited to the redeem types in the brief type list,
     * and returns only the matching coupon activity ids.
     */
    public void searchCouponActivityIds(Context context, List<Integer> brandIds, List<BriefCouponActivityTypeBean> briefCouponActivityTypes, RepositoryCallback<List<Integer>> callback) {
        SearchCouponActivityBody.Params params = new SearchCouponActivityBody.Params();
        params.setBrand_ids(brandIds);
        // Offset 0 requests results from the start.
        params.setOffset(0);
        // Each brief type contributes its redeem type string, and a point type also copies its
        // point ids onto params as a side effect. With types free and point carrying ids 3 and 4,
        // redeem_types becomes free, point and point_ids becomes 3, 4. If several entries are
        // point, the last one's ids remain.
        params.setRedeem_types(Stream.of(briefCouponActivityTypes).map(briefCouponActivityTypeBean -> {
            if (TextUtils.equals(briefCouponActivityTypeBean.getRedeem_type(), "point")) {
                params.setPoint_ids(briefCouponActivityTypeBean.getPoint_ids());
            }

            return briefCouponActivityTypeBean.getRedeem_type();
        }).toList());

        // toList has already run the mapping, so the point ids are on params before the body wraps
        // them.
        SearchCouponActivityBody body = new SearchCouponActivityBody(params);

        RequestObserver<SearchCouponActivityResponse> requestObserver = new RequestObserver<>(context, new RequestCallback<SearchCouponActivityResponse>() {
            @Override
            public void onRequestSuccess(SearchCouponActivityResponse dataResult) {
                // Only the coupon activity id list is taken out of the response's data object.
                callback.onComplete(new ApiResult<>(dataResult.getData().getCoupon_activity_ids()));
            }

            @Override
            public void onRequestFailure(boolean isNetworkFail, String code, String message) {
                callback.onComplete(new ApiResult<>(new ApiError(isNetworkFail, code, message)));
            }

            @Override
            public void onRequestDone(String element) {

            }
        });

        CouponActivityAPI.getInstance().searchCouponActivity(body, requestObserver);
    }

    /**
     * The request goes through ProductCategoryAPI, which encrypts the empty body and posts it to
     * the server from the ec_api_url resource.
     */
    public void getProductCategories(Context context, RepositoryCallback<List<Category>> callback) {
        ProductCategoryBody body = new ProductCategoryBody();
        RequestObserver<ProductCategoryResponse> requestObserver = new RequestObserver<>(context, new RequestCallback<ProductCategoryResponse>() {
            @Override
            public void onRequestSuccess(ProductCategoryResponse dataResult) {
                callback.onComplete(new ApiResult<>(dataResult.getData()));
            }

            @Override
            public void onRequestFailure(boolean isNetworkFail, String code, String message) {
                callback.onComplete(new ApiResult<>(new ApiError(isNetworkFail, code, message)));
            }

            @Override
            public void onRequestDone(String element) {

            }
        });

        ProductCategoryAPI.getInstance().fetchProductCategories(body, requestObserver);
    }

    /**
     * Sends an empty brand search body and passes the response data on as the brand id list.
     */
    public void getBrandIds(Context context, RepositoryCallback<List<Integer>> callback) {
        SearchBrandBody body = new SearchBrandBody();

        RequestObserver requestObserver = new RequestObserver(context, new RequestCallback<SearchBrandResponse>() {
            @Override
            public void onRequestSuccess(SearchBrandResponse dataResult) {
                callback.onComplete(new ApiResult<>(dataResult.getData()));
            }

            @Override
            public void onRequestFailure(boolean isNetworkFail, String code, String message) {
                callback.onComplete(new ApiResult<>(new ApiError(isNetworkFail, code, message)));
            }

            @Override
            public void onRequestDone(String element) {

            }
        });

        // Uses BrandApi, unlike the other methods here, which use the coupon activity, CMS or
        // product category clients.
        BrandApi.getInstance().requestSearchBrand(body, requestObserver);
    }
}
