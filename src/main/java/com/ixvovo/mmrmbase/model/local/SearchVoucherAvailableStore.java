package com.ixvovo.mmrmbase.model.local;

/**
 * The search drawer of the voucher available store list in the Search config asset.
 */
public class SearchVoucherAvailableStore extends SearchModel {
}
