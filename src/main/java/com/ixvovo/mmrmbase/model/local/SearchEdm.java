package com.ixvovo.mmrmbase.model.local;

/**
 * The search drawer of the edm list in the Search config asset.
 */
public class SearchEdm extends SearchModel {
}
