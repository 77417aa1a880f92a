package com.ixvovo.mmrmbase.model.local;

/**
 * The search drawer of the privilege available store list in the Search config asset.
 */
public class SearchPrivilegeAvailableStore extends SearchModel {
}
