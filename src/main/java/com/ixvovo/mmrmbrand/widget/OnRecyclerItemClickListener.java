package com.ixvovo.mmrmbrand.widget;

/**
 * Told the adapter position of a tapped row.
 */
public interface OnRecyclerItemClickListener extends BaseRecyclerListener {
    void onItemClick(int position);
}
