package com.ixvovo.mmrmbase.model.local;

/**
 * The search drawer of the point activity list in the Search config asset.
 */
public class SearchPointActivity extends SearchModel {
}
