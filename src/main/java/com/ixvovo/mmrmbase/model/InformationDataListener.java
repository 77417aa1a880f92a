package com.ixvovo.mmrmbase.model;

/**
 * Receives the value of an information title source (points, level, ...) once it has loaded.
 */
public interface InformationDataListener {
    void onDataLoad(String titleSource, String value);
}
