package com.ixvovo.mmrmbrand.widget;

/**
 * The kind of listener a BaseViewHolder and a GenericRecyclerViewAdapter hand their rows.
 */
public interface BaseRecyclerListener {
}
