package com.ixvovo.mmrmbase.model.local;

/**
 * The search drawer of the coupon activity list in the Search config asset.
 */
public class SearchCouponActivity extends SearchModel {
}
