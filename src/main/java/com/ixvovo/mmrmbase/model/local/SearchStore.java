package com.ixvovo.mmrmbase.model.local;

/**
 * The search drawer of the store list in the Search config asset.
 */
public class SearchStore extends SearchModel {
}
