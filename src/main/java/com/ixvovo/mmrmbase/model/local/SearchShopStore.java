package com.ixvovo.mmrmbase.model.local;

/**
 * The search drawer of the shop store list in the Search config asset.
 */
public class SearchShopStore extends SearchModel {
}
