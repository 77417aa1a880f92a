/*
 * Binds a mixed list of TransactionHistoryData into a RecyclerView, where each item's own view
 * type picks either a month section header or a transaction row. A transaction row shows an
 * optional brand icon, a title, an amount and a key-value meta form. The meta form's view forwards
 * taps to the registered OnItemClickListener. The footer row shows a progress bar until
 * setLoadComplete(true), then shows closing text instead. The flag is read only when the footer is
 * bound, so it takes effect the next time the footer is bound.
 */
package com.ixvovo.mmrmtransaction;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmbase.widget.SectionHeaderViewHolder;
import com.ixvovo.mmrmtransactionapi.model.local.TransactionHistoryData;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.items.BaseItem;

/**
 * 交易紀錄列表畫面 Adapter
 */
public class TransactionHistoryAdapter extends RecyclerViewBaseAdapter<TransactionHistoryData> {

    /**
     * Read only in onBindFooterItemViewHolder, where it chooses between the progress bar and the
     * closing text.
     */
    private boolean loadComplete = false;
    /**
     * May be null; the click lambda reads this field at click time, so a listener set after
     * binding still receives taps on rows already on screen.
     */
    private OnItemClickListener itemClickListener;

    /**
     * Kept for inflating layouts, loading icons and resolving theme colours in every bind.
     */
    private Context context;

    public TransactionHistoryAdapter(Context context) {
        super(context);

        this.context = context;
    }

    /**
     * The two branches are independent checks, so a view type that is neither a section header nor
     * a transaction row gets nothing bound here.
     */
    @Override
    public void onBindData(RecyclerView.ViewHolder holder, TransactionHistoryData data, int viewType) {

        if (viewType == TransactionHistoryData.VIEW_TYPE_SECTION_HEADER) {
            // The cast holds because setViewHolder creates a SectionHeaderViewHolder for exactly
            // this view type.
            SectionHeaderViewHolder headerViewholder = (SectionHeaderViewHolder) holder;
            headerViewholder.mSectionHeader.setText(data.getTitle());
        }

        if (viewType == TransactionHistoryData.VIEW_TYPE_TRANSACTION_DATA) {
            // Any other view type was given a RecordViewHolder by setViewHolder, so the cast
            // matches for transaction rows.
            RecordViewHolder recordViewHolder = (RecordViewHolder) holder;

            // The icon is made visible only when a URL exists and is hidden otherwise.
            if (!TextUtils.isEmpty(data.getIconUrl())) {
                // Visibility is set in both branches because holders are recycled, and a row
                // without an icon would otherwise keep the previous row's visible icon.
                recordViewHolder.iconView.setVisibility(View.VISIBLE);
                ImageHelper.loadImage(context, recordViewHolder.iconView, data.getIconUrl());
            } else {
                recordViewHolder.iconView.setVisibility(View.GONE);
            }

            recordViewHolder.labelView.setText(data.getTitle());
            recordViewHolder.amountView.setText(data.getAmount());

            // Meta（Key-Value）Form
            FormAdapter metaAdapter = new FormAdapter();
            // A new adapter and KeyValueView are built on each bind and replace the form's
            // adapter, so a recycled row never keeps the previous row's meta entries.
            BaseItem kvItem = new KeyValueView(context)
                    .addKeyValueDataList(data.getTxMeta())
                    .setKeyValueTextColor(ContextCompat.getColor(context, AppManager.getInstance().getColorId("common_list_second_text")))
                    .setKeyTextSize(R.dimen.s)
                    .setValueTextSize(R.dimen.s)
                    .setSeparator(AppManager.getInstance().getStringId("g_colon"))
                    .setSeparatorTextSize(R.dimen.s)
                    .build();
            metaAdapter.addItem(kvItem);
            recordViewHolder.metaForm.setAdapter(metaAdapter);

            // Only the meta item's view gets a listener in this adapter; the lambda captures this
            // bind's data, so a rebind replaces it with the new item.
            kvItem.getView().setOnClickListener(view -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(data);
                }
            });
        }
    }

    /**
     * 從外部註冊 Item 點擊事件。<br/>
     * 監聽器註冊於每一筆 Meta Form 項目的 View 上。<br/>
     */
    public void setOnItemClickListener(OnItemClickListener listener) {

        this.itemClickListener = listener;
    }

    public void setLoadComplete(boolean loadComplete) {

        this.loadComplete = loadComplete;
    }

    /**
     * An empty data list yields view type 0; otherwise the type comes from the item at the
     * position, so section headers and rows mix freely in one list.
     */
    @Override
    protected int getContentItemViewType(int position) {

        if (getDataList().isEmpty()) {
            return 0;
        } else {
            return getData(position).getViewType();
        }
    }

    /**
     * Both widgets get an explicit visibility in each branch so the footer can switch back to
     * loading after a refresh resets the flag.
     */
    @Override
    protected void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int position) {

        FooterViewHolder footerViewHolder = (FooterViewHolder) holder;

        // 為 true 時隱藏進度條並顯示結尾文字
        if (loadComplete) {
            footerViewHolder.mProgressBar.setVisibility(View.GONE);

            footerViewHolder.mFooterText.setVisibility(View.VISIBLE);
            footerViewHolder.mFooterText.setText(
                    AppManager.getInstance().getStringId("txnhistory_footer"));
        } else {
            footerViewHolder.mProgressBar.setVisibility(View.VISIBLE);
            footerViewHolder.mFooterText.setVisibility(View.GONE);
        }
    }

    /**
     * Only the section-header type gets its own layout; every other type, including the 0 returned
     * for an empty list, gets a record layout.
     */
    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TransactionHistoryData.VIEW_TYPE_SECTION_HEADER) {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.view_section_header, parent, false);
            return new SectionHeaderViewHolder(view);
        }

        View view = LayoutInflater.from(context).inflate(
                R.layout.formview_item_record_view,
                parent, false);
        RecordViewHolder viewHolder = new RecordViewHolder(view);
        // The background and label colour are applied once at creation rather than per bind,
        // because they do not depend on the item.
        viewHolder.rootLayout.setBackground(
                ThemeDrawables.getInstance().getRoundedBackground());
        viewHolder.labelView.setTextColor(ContextCompat.getColor(context, AppManager.getInstance().getColorId("common_brand_small_text")));

        return viewHolder;
    }

    /**
     * Resolves the record layout's child views once, so onBindData can update them without
     * repeated lookups.
     */
    public static class RecordViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rootLayout;
        private ImageView iconView;
        private TextView labelView, amountView;
        private FormView metaForm;

        public RecordViewHolder(View view) {
            super(view);

            rootLayout = view.findViewById(R.id.root_layout);
            iconView = view.findViewById(R.id.icon);
            labelView = view.findViewById(R.id.label);
            amountView = view.findViewById(R.id.amount);
            metaForm = view.findViewById(R.id.key_value_form);
        }
    }

    /**
     * Interface definition for a callback to be invoked when an item in the RecyclerView
     * has been clicked.<br/>
     * See setOnItemClickListener().
     */
    public interface OnItemClickListener {

        /**
         * Callback method to be invoked when an item in the RecyclerView has been clicked.
         *
         * @param data The HistoryData clicked which included all information for current item.
         */
        void onItemClick(TransactionHistoryData data);
    }
}
