package com.ixvovo.mmrmbase.model.local;

/**
 * The search drawer of the coupon available store list in the Search config asset.
 */
public class SearchCouponAvailableStore extends SearchModel {
}
