package com.ixvovo.mmrmbase;

/**
 * Marker interface.
 */
public interface EmptyMarker {

}
