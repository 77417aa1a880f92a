package com.ixvovo.mmrmbase.model.local;

/**
 * The search drawer of the point list in the Search config asset.
 */
public class SearchPoint extends SearchModel {
}
