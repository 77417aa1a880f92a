/*
 * Shows a list of TransactionHistoryData items in a RecyclerView, each as either a section header
 * or a record row depending on the item's own view type. getContentItemViewType passes that type
 * to setViewHolder, which inflates the matching layout, and then to onBindData, which fills it. A
 * record row shows an optional icon, the title, an amount text chosen by the amount's sign, and a
 * key-value form built from the item's meta list. setLoadComplete decides whether the footer shows
 * a progress bar, and setItemClickListener receives taps on the key-value form, not on the whole
 * row.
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
import app.format.NumberDateFormats;

public class TransactionSearchResultAdapter extends RecyclerViewBaseAdapter<TransactionHistoryData> {
    private Context context;
    private OnItemClickListener itemClickListener;
    /**
     * Starts false, so the footer shows a spinner until setLoadComplete(true) is called.
     */
    private boolean loadComplete = false;

    public TransactionSearchResultAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, final TransactionHistoryData data, int viewType) {

        //Section Header
        if (viewType == TransactionHistoryData.VIEW_TYPE_SECTION_HEADER) {
            // This cast works only because setViewHolder creates a SectionHeaderViewHolder for
            // this same view type.
            SectionHeaderViewHolder headerViewHolder = (SectionHeaderViewHolder) holder;
            headerViewHolder.mSectionHeader.setText(data.getTitle());
        }

        //Transaction Data
        if (viewType == TransactionHistoryData.VIEW_TYPE_TRANSACTION_DATA) {
            RecordViewHolder recViewHolder = (RecordViewHolder) holder;

            //Icon
            if (!TextUtils.isEmpty(data.getIconUrl())) {
                recViewHolder.iconView.setVisibility(View.VISIBLE);
                ImageHelper.loadImage(context, recViewHolder.iconView, data.getIconUrl());
            } else {
                recViewHolder.iconView.setVisibility(View.GONE);
            }

            //Label
            recViewHolder.labelView.setText(data.getTitle());

            //Amount
            String amount;
            // Zero counts as positive: "0" uses the positive template, while "-50" uses the
            // negative one; in both cases the raw amount string is passed to the template
            // unchanged.
            if (NumberDateFormats.parseInt(data.getAmount()) >= 0) {
                amount = context.getString(AppManager.getInstance().getStringId("txn_positiveamount"), data.getAmount());
            } else {
                amount = context.getString(AppManager.getInstance().getStringId("txn_negativeamount"), data.getAmount());
            }
            recViewHolder.amountView.setText(amount);

            //TxMeta
            FormAdapter formAdapter = new FormAdapter();

            BaseItem keyValueView = new KeyValueView(context)
                    .addKeyValueDataList(data.getTxMeta())
                    .setKeyValueTextColor(ContextCompat.getColor(context, AppManager.getInstance().getColorId("common_list_second_text")))
                    .setKeyValueTextSize(DimenResources.s)
                    .setSeparator(AppManager.getInstance().getStringId("g_colon"))
                    .build();
            formAdapter.addItem(keyValueView);
            recViewHolder.keyValueForm.setAdapter(formAdapter);

            // The listener field is read when the tap happens, so a listener set after binding
            // still receives it; with no listener the tap is ignored.
            keyValueView.getView().setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(data);
                }
            });
        }
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setLoadComplete(boolean isComplete) {
        loadComplete = isComplete;
    }

    @Override
    protected int getContentItemViewType(int position) {
        // An empty list gives 0, which matches neither view-type constant, so setViewHolder falls
        // through to its default record layout.
        if (getDataList().isEmpty()) {
            return 0;
        }
        return getData(position).getViewType();
    }

    @Override
    protected void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
        // The footer text is always hidden; only the progress bar reflects whether loading has
        // finished.
        footerViewHolder.mFooterText.setVisibility(View.GONE);
        if (loadComplete) {
            footerViewHolder.mProgressBar.setVisibility(View.GONE);
        } else {
            footerViewHolder.mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder recordViewHolder;
        View view;
        switch (viewType) {
            case TransactionHistoryData.VIEW_TYPE_SECTION_HEADER:
                view = LayoutInflater.from(context).inflate(LayoutResources.view_section_header, parent, false);
                recordViewHolder = new SectionHeaderViewHolder(view);
                break;
            case TransactionHistoryData.VIEW_TYPE_TRANSACTION_DATA:
            // Any unknown type, including the 0 from an empty list, gets the record layout.
            default:
                view = LayoutInflater.from(context).inflate(LayoutResources.formview_item_record_view, parent, false);
                RecordViewHolder holder = new RecordViewHolder(view);
                // The background and label color are the same for every item, so they are set once
                // when the holder is created rather than on each bind.
                holder.rootLayout.setBackground(ThemeDrawables.getInstance().getRoundedBackground());
                holder.labelView.setTextColor(ContextCompat.getColor(context, AppManager.getInstance().getColorId("common_brand_small_text")));
                recordViewHolder = holder;
                break;
        }

        return recordViewHolder;
    }

    /**
     * The fields are private but the outer adapter can still use them, because this is a nested
     * class.
     */
    public static class RecordViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rootLayout;
        private ImageView iconView;
        private TextView labelView;
        private TextView amountView;
        private FormView keyValueForm;

        public RecordViewHolder(View v) {
            super(v);
            rootLayout = v.findViewById(ViewIds.root_layout);
            iconView = v.findViewById(ViewIds.icon);
            labelView = v.findViewById(ViewIds.label);
            amountView = v.findViewById(ViewIds.amount);
            keyValueForm = v.findViewById(ViewIds.key_value_form);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(TransactionHistoryData data);
    }
}
