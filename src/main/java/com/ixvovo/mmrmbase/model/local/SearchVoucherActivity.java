package com.ixvovo.mmrmbase.model.local;

/**
 * The search drawer of the voucher activity list in the Search config asset.
 */
public class SearchVoucherActivity extends SearchModel {
}
