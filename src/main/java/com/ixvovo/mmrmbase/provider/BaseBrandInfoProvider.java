/*
 * ARouter service contract for brand information, so callers get the implementation through
 * ARouter rather than by constructing it. Brands can be looked up by a list of ids or by a single
 * id. Each form has three overloads, which differ in whether they take a needLocalize flag and a
 * failure callback. Brand codes, brand search and cache clearing have their own methods. All
 * results come back through callback parameters rather than return values.
 */
package com.ixvovo.mmrmbase.provider;

import android.content.Context;

import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.brand.SearchBrandResponse;
import com.ixvovo.mmrmnetwork.model.callback.BrandCodeInfoDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataLoadFailureCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationListDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.SingleInformationDataCallback;

import com.alibaba.android.arouter.facade.template.IProvider;

import net.rentarex.RequestCallback;

import java.util.List;

public interface BaseBrandInfoProvider extends IProvider {
    void getBrandInformation(List<Integer> brandIdList, boolean needLocalize, InformationDataCallback<BrandInformationBean> dataCallback);
    void getBrandInformation(List<Integer> brandIdList, boolean needLocalize, InformationDataCallback<BrandInformationBean> dataCallback, InformationDataLoadFailureCallback failureCallback);
    void getBrandInformation(List<Integer> brandIdList, InformationDataCallback<BrandInformationBean> dataCallback);
    void getBrandInformation(int brandId, boolean needLocalize, SingleInformationDataCallback<BrandInformationBean> dataCallback);
    void getBrandInformation(int brandId, boolean needLocalize, SingleInformationDataCallback<BrandInformationBean> dataCallback, InformationDataLoadFailureCallback failureCallback);
    void getBrandInformation(int brandId, SingleInformationDataCallback<BrandInformationBean> dataCallback);
    /**
     * Looks up brands by string codes instead of integer ids, and returns them through a callback
     * type meant for code-keyed results.
     */
    void getBrandInformationFromBrandCode(List<String> brandCodeList, BrandCodeInfoDataCallback dataCallback);

    /**
     * Returns the raw search response through RequestCallback, without the information lookup done
     * by searchBrandWithInformation.
     */
    void searchBrand(RequestCallback<SearchBrandResponse> requestCallback);
    /**
     * The recommended brand codes arrive as a single String, while the overload below takes a
     * Context instead.
     */
    void searchBrandWithInformation(String recommendedBrandCodeList, boolean needLocalize, InformationListDataCallback<BrandInformationBean> dataCallback, InformationDataLoadFailureCallback failureCallback);
    void searchBrandWithInformation(Context context, boolean needLocalize, InformationListDataCallback<BrandInformationBean> dataCallback, InformationDataLoadFailureCallback failureCallback);

    /**
     * Clears the brand information cache.
     */
    void clearBrandInfoCache();
}
