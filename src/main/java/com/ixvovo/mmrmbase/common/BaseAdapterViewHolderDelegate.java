/*
 * Contract that a RecyclerView adapter delegates to: it picks a view type for each position and
 * item, creates the matching holder, then binds the item's data to it.
 */
package com.ixvovo.mmrmbase.common;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface BaseAdapterViewHolderDelegate<T> {
    //取得 Viewholder
    RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType);

    //取得 viewType
    Integer getViewType(int i, T data);

    //指定RecyclerView要綁定的data
    void onBindData(RecyclerView.ViewHolder holder, T data, int viewType);
}
