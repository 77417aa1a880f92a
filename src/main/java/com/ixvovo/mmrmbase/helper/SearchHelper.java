/*
 * Exposes per-section search settings read once from a JSON asset. Each getter returns one section
 * of the loaded Search object without further processing.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.ixvovo.mmrmbase.model.local.Search;
import com.ixvovo.mmrmbase.model.local.SearchCouponActivity;
import com.ixvovo.mmrmbase.model.local.SearchCouponAvailableStore;
import com.ixvovo.mmrmbase.model.local.SearchEdm;
import com.ixvovo.mmrmbase.model.local.SearchNews;
import com.ixvovo.mmrmbase.model.local.SearchPoint;
import com.ixvovo.mmrmbase.model.local.SearchPointActivity;
import com.ixvovo.mmrmbase.model.local.SearchPrivilegeAvailableStore;
import com.ixvovo.mmrmbase.model.local.SearchShopStore;
import com.ixvovo.mmrmbase.model.local.SearchStore;
import com.ixvovo.mmrmbase.model.local.SearchTransaction;
import com.ixvovo.mmrmbase.model.local.SearchVoucherActivity;
import com.ixvovo.mmrmbase.model.local.SearchVoucherAvailableStore;

import app.helper.AndroidUtils;

public class SearchHelper {
    /**
     * Never null once the constructor returns; every getter delegates to it.
     */
    private Search mSearch;

    /**
     * Parses the asset named by searchCacheName into a Search. If loading yields null, an empty
     * Search is used instead, so the getters can be called without a null check on mSearch.
     */
    public SearchHelper(Context context, String searchCacheName) {
        mSearch=AndroidUtils.loadJsonAsset(context, searchCacheName, Search
                .class);
        if(null==mSearch){
            mSearch=new Search();
        }
    }

    public SearchCouponActivity getCouponActivity() {
        return mSearch.getCoupon_activity();
    }

    public SearchCouponAvailableStore getCouponAvailableStore() {
        return mSearch.getCoupon_available_store();
    }

    public SearchEdm getEdm() {
        return mSearch.getEdm();
    }

    public SearchNews getNews() {
        return mSearch.getNews();
    }

    public SearchPoint getPoint() {
        return mSearch.getPoint();
    }

    public SearchPointActivity getPointActivity() {
        return mSearch.getPoint_activity();
    }

    public SearchPrivilegeAvailableStore getPrivilegeAvailableStore() {
        return mSearch.getPrivilege_available_store();
    }

    public SearchShopStore getShopStore() {
        return mSearch.getShop_store();
    }

    public SearchStore getStore() {
        return mSearch.getStore();
    }

    public SearchTransaction getTransaction() {
        return mSearch.getTransaction();
    }

    public SearchVoucherActivity getVoucherActivity() {
        return mSearch.getVoucher_activity();
    }

    public SearchVoucherAvailableStore getVoucherAvailableStore() {
        return mSearch.getVoucher_available_store();
    }
}
