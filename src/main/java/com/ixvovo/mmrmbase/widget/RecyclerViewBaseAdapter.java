/*
 * Base RecyclerView adapter over a list of T, with no header, an optional single loading footer
 * and a placeholder row for an empty list. When the list is empty, the content area still reports
 * one item of VIEW_TYPE_EMPTY, and the isEmpty flag shows or hides its view. Otherwise each item
 * takes its view type from the delegate when one is set, or VIEW_TYPE_NORMAL. Holders are created
 * and bound by the delegate when present, else by the subclass's setViewHolder and onBindData.
 * addAll and clear notify the whole data set, while setFooterState and setEmpty only change flags.
 */
package com.ixvovo.mmrmbase.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.IdResources;
import com.ixvovo.mmrmbase.LayoutRes;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.common.BaseAdapterViewHolderDelegate;
import com.ixvovo.wmacommonkit.widget.HeaderFooterRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerViewBaseAdapter<T> extends HeaderFooterRecyclerAdapter {

    /**
     * Delegate view types share this number space, so a delegate type of 0 makes a data row be
     * created and bound as the empty placeholder.
     */
    public static final int VIEW_TYPE_EMPTY = 0;
    public static final int VIEW_TYPE_NORMAL = 1;

    private List<T> mdata;

    /**
     * Always 0 or 1, set through setFooterState.
     */
    private int footerItemCount = 0;
    /**
     * Only controls whether the placeholder row is visible; it does not decide whether that row
     * exists, which depends on the list alone.
     */
    private boolean isEmpty = false;
    public Context mContext;

    private BaseAdapterViewHolderDelegate<T> mViewHolderDelegate;

    public RecyclerViewBaseAdapter(Context context) {
        mdata = new ArrayList<>();
        mContext = context;
    }

    //region append
    @Override
    protected int getHeaderItemCount() {
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected void onBindHeaderItemViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    protected int getFooterItemCount() {
        return footerItemCount;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.view_footer, parent, false);
        FooterViewHolder footerViewHolder = new FooterViewHolder(item);
        // The footer text color comes from the current theme, applied once when the holder is
        // created.
        footerViewHolder.mFooterText.setTextColor(AppManager.getInstance().getColor("background_text_second"));
        return footerViewHolder;
    }

    @Override
    protected void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int position) {

    }
    //endregion

    //region content
    @Override
    protected int getContentItemCount() {
        // Example: an empty or null list gives 1, the placeholder row; 4 items give 4.
        return (mdata != null && mdata.size() > 0) ? mdata.size() : 1;
    }

    @Override
    protected int getContentItemViewType(int position) {
        if (mdata != null && mdata.size() > 0) {
            // A delegate that returns null for a position falls back to VIEW_TYPE_NORMAL. Without
            // a delegate every data row is VIEW_TYPE_NORMAL.
            if (mViewHolderDelegate != null && position < getDataList().size()) {
                if (mViewHolderDelegate.getViewType(position, getData(position)) != null) {
                    return mViewHolderDelegate.getViewType(position, getData(position));
                }
            }
            return VIEW_TYPE_NORMAL;
        }
        return VIEW_TYPE_EMPTY;
    }

    public T getData(int position) {
        return mdata.get(position);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        if(viewType == VIEW_TYPE_EMPTY) {
            View emptyView = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.empty_view, parent, false);
            // The row answers to empty_view, not to the screen's empty_container id of the layout.
            emptyView.setId(IdResources.empty_view);
            return new EmptyViewHolder(emptyView);
        } else {
            if (mViewHolderDelegate == null)
                return setViewHolder(parent, viewType);
            else
                return mViewHolderDelegate.getViewHolder(parent, viewType);
        }
    }


    @Override
    protected void onBindContentItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position, not read from the holder. Binding therefore
        // follows the current list and delegate answers.
        int contentType = getContentItemViewType(position);
        if(contentType == VIEW_TYPE_EMPTY) {
            ((EmptyViewHolder) holder).emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        } else {
            if (mViewHolderDelegate != null)
                mViewHolderDelegate.onBindData(holder, getData(position), contentType);
            else
                onBindData(holder, mdata.get(position), getContentItemViewType(position));
        }
    }

    /**
     * 封裝 函式，實作各類型的 viewHolder
     */
    public abstract RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType);

    /**
     * 將資料綁定到指定的 View Holder
     */
    public abstract void onBindData(RecyclerView.ViewHolder holder, T item, int viewType);
    //endregion


    //region power method
    public void addAll(List<T> items) {
        // A null list is recreated before appending, so addAll works even after the list field has
        // been emptied this way.
        if (mdata == null) {
            mdata = new ArrayList<>();
        }

        mdata.addAll(items);
        // A full refresh is sent. When the list goes from empty to non-empty, this also swaps out
        // the placeholder row.
        notifyDataSetChanged();
    }

    /**
     * After clearing, the content count drops back to 1 and the placeholder row returns, shown
     * only if isEmpty is true.
     */
    public void clear() {
        mdata.clear();
        notifyDataSetChanged();
    }
    //endregion

    //region method
    /**
     *
     * @param state true: onLoadMore  , false: noMore
     */
    public void setFooterState(boolean state) {
        // Only changes the count. The caller must notify the adapter for the footer row to appear
        // or disappear.
        footerItemCount = (state) ? 1 : 0;
    }

    /**
     * Like setFooterState, this takes effect on the next bind of the placeholder row, not at once.
     */
    public void setEmpty(boolean isEmpty) {
        this.isEmpty = isEmpty;
    }

    public List<T> getDataList() {
        return mdata;
    }

    public void setViewHolderDelegate(BaseAdapterViewHolderDelegate<T> viewHolderDelegate) {
        mViewHolderDelegate = viewHolderDelegate;
    }
    //endregion

    //region default viewholder
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar mProgressBar;
        public TextView mFooterText;

        public FooterViewHolder(View itemView) {
            super(itemView);
            mProgressBar = itemView.findViewById(IdResources.pb_load);
            mFooterText = itemView.findViewById(IdResources.text);
        }
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public View emptyView;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            // findViewById matches the item view itself, because its id was set to empty_view when
            // the row was created, so emptyView is the whole row.
            emptyView = itemView.findViewById(IdResources.empty_view);
        }
    }
    //endregion
}
