package com.ixvovo.mmrmbase.model.local;

/**
 * The search drawer of the news list in the Search config asset.
 */
public class SearchNews extends SearchModel {
}
