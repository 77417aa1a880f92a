/*
 * Maps each flat adapter position onto three sections laid out in order: headers, then content,
 * then footers. getItemViewType and onBindViewHolder both subtract the sizes of the earlier
 * sections. With 1 header, 3 content and 2 footer rows, position 0 is the header, positions 1–3
 * are content rows 0–2, and positions 4–5 are footer rows 0–1. Header and footer holders are
 * chosen by their reserved view type, and every other type goes to the content factory.
 */
package com.ixvovo.wmacommonkit.widget;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter made of three sections in a row: header rows, content rows and footer rows.
 * Subclasses give the count, holders and binding of each section; positions handed to them count
 * from the start of their own section.
 */
public abstract class HeaderFooterRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // Header and footer rows use these view types, so content view types must avoid them.
    public static final int VIEW_TYPE_HEADER = Integer.MIN_VALUE;
    public static final int VIEW_TYPE_FOOTER = Integer.MIN_VALUE + 1;

    @Override
    public int getItemCount() {
        // The counts are not cached, so the total always follows what the three count methods
        // return at that moment.
        return getHeaderItemCount() + getContentItemCount() + getFooterItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headerCount = getHeaderItemCount();
        if (position < headerCount) {
            return VIEW_TYPE_HEADER;
        }

        int contentCount = getContentItemCount();
        if (position < headerCount + contentCount) {
            // The content view type is asked for with the index inside the content section, and
            // the default below gives 0 for every content row.
            return getContentItemViewType(position - headerCount);
        }

        return VIEW_TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            return onCreateHeaderItemViewHolder(parent, viewType);
        } else if (viewType == VIEW_TYPE_FOOTER) {
            return onCreateFooterItemViewHolder(parent, viewType);
        } else {
            // Any view type other than the two reserved ones is treated as content, including the
            // default type 0.
            return onCreateContentItemViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int headerCount = getHeaderItemCount();
        int contentCount = getContentItemCount();
        if (position < headerCount) {
            onBindHeaderItemViewHolder(holder, position);
        } else if (position < headerCount + contentCount) {
            onBindContentItemViewHolder(holder, position - headerCount);
        } else {
            // Footer index example: with 1 header and 3 content rows, position 5 gives footer row
            // 5 - 1 - 3 = 1.
            onBindFooterItemViewHolder(holder, position - headerCount - contentCount);
        }
    }

    protected abstract int getHeaderItemCount();

    protected abstract int getFooterItemCount();

    protected abstract int getContentItemCount();

    protected int getContentItemViewType(int position) {
        return 0;
    }

    protected abstract RecyclerView.ViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int viewType);

    protected abstract RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType);

    protected abstract RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindHeaderItemViewHolder(RecyclerView.ViewHolder holder, int position);

    protected abstract void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int position);

    protected abstract void onBindContentItemViewHolder(RecyclerView.ViewHolder holder, int position);
}
