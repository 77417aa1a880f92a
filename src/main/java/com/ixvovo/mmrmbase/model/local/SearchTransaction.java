package com.ixvovo.mmrmbase.model.local;

/**
 * The search drawer of the transaction list in the Search config asset.
 */
public class SearchTransaction extends SearchModel {
}
