/*
 * Lists point transactions as section headers and record rows, with the base adapter's footer used
 * only as a loading indicator. The item's view type drives both setViewHolder and onBindData. A
 * record row shows a title, a signed amount and an id/date-time form. The footer text is hidden
 * once when the footer holder is created, and binding toggles only the progress bar. The bar
 * follows loadComplete, which setLoadComplete stores for the next footer bind.
 */
package com.ixvovo.mmrmpoint;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmbase.widget.SectionHeaderViewHolder;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmpoint.model.local.MyPointDetailData;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import app.format.NumberDateFormats;

public class PointDetailWithFooterAdapter extends RecyclerViewBaseAdapter<MyPointDetailData> {
    public interface OnDetailClickListener {
        void onItemClick(MyPointDetailData item);
    }

    /**
     * Starts false, so the footer's progress bar is visible until setLoadComplete(true) is called
     * and the footer is rebound.
     */
    private boolean loadComplete = false;
    private OnDetailClickListener listener;

    public PointDetailWithFooterAdapter(Context context) {
        super(context);
    }

    /**
     * An empty list returns 0 rather than indexing into it. Otherwise each item reports its own
     * type.
     */
    @Override
    protected int getContentItemViewType(int position) {
        if (getDataList().isEmpty()) {
            return 0;
        }
        return getData(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        // Any type other than the section header, including 0, is given the record layout.
        if (viewType == MyPointDetailData.VIEW_TYPE_SECTION_HEADER) {
            View view = LayoutInflater.from(mContext).inflate(MyPointLayoutIds.view_section_header, parent, false);
            return new SectionHeaderViewHolder(view);

        } else {
            View view = LayoutInflater.from(mContext).inflate(MyPointLayoutIds.formview_item_record_view, parent, false);
            PointDetailRecordViewHolder viewHolder = new PointDetailRecordViewHolder(view);
            viewHolder.rootLayout.setBackground(ThemeDrawables.getInstance().getRoundedBackground());
            // The dimension comes back in pixels, so it is applied with COMPLEX_UNIT_PX.
            viewHolder.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(PointDimens.LABEL_TEXT_SIZE));
            viewHolder.label.setTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_list_main_text")));
            return viewHolder;
        }
    }

    /**
     * A type that matches neither check is left unbound.
     */
    @Override
    public void onBindData(RecyclerView.ViewHolder holder, MyPointDetailData data, int viewType) {
        if (viewType == MyPointDetailData.VIEW_TYPE_SECTION_HEADER) {
            SectionHeaderViewHolder viewHolder = (SectionHeaderViewHolder) holder;
            viewHolder.mSectionHeader.setText(data.getTitle());
        }
        if (viewType == MyPointDetailData.VIEW_TYPE_POINT_DATA) {
            PointDetailRecordViewHolder viewHolder = (PointDetailRecordViewHolder) holder;
            viewHolder.label.setText(data.getTitle());
            String posOrNegAmount;
            // The sign is taken from the parsed amount, and the original string is formatted:
            // "-50" goes to point_negativeamount, while "0" and "30" go to point_positiveamount.
            if (NumberDateFormats.parseInt(data.getAmount()) >= 0) {
                posOrNegAmount = mContext.getString(AppManager.getInstance().getStringId("point_positiveamount"), data.getAmount());
            } else {
                posOrNegAmount = mContext.getString(AppManager.getInstance().getStringId("point_negativeamount"), data.getAmount());
            }
            viewHolder.amount.setText(posOrNegAmount);

            KeyValueBean id = new KeyValueBean();
            id.setKey(mContext.getString(AppManager.getInstance().getStringId("point_txnid")));
            id.setValue(data.getId());

            KeyValueBean dateTime = new KeyValueBean();
            dateTime.setKey(mContext.getString(AppManager.getInstance().getStringId("point_txndatetime")));
            dateTime.setValue(data.getDatetime());

            // Rebuilt on every bind so a recycled row's form holds only this item's two pairs.
            FormAdapter formAdapter = new FormAdapter();
            // Keys, values and separator each get the same secondary-text colour through separate
            // setters. The separator itself is a string resource id.
            KeyValueView keyValueView = new KeyValueView(mContext)
                    .addKeyValueData(id)
                    .addKeyValueData(dateTime)
                    .setKeyTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_list_second_text")))
                    .setKeyTextSize(PointDimens.KEY_VALUE_TEXT_SIZE)
                    .setValueTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_list_second_text")))
                    .setValueTextSize(PointDimens.KEY_VALUE_TEXT_SIZE)
                    .setSeparator(AppManager.getInstance().getStringId("g_colon"))
                    .setSeparatorTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_list_second_text")))
                    .setSeparatorTextSize(PointDimens.KEY_VALUE_TEXT_SIZE)
                    .build();

            formAdapter.addItem(keyValueView);
            viewHolder.keyValueForm.setAdapter(formAdapter);
            // The listener is read when tapped, and the item captured at this bind is passed.
            viewHolder.rootLayout.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(data);
                }
            });
        }
    }

    // No Footer text view
    @Override
    protected RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType) {
        // Relies on the base class creating a FooterViewHolder; the cast fails otherwise. The text
        // is hidden only here, and since the bind step never touches it again, it stays hidden for
        // the holder's lifetime.
        final FooterViewHolder viewHolder = (FooterViewHolder) super.onCreateFooterItemViewHolder(parent, viewType);
        viewHolder.mFooterText.setVisibility(View.GONE);
        return viewHolder;
    }

    @Override
    protected void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        final FooterViewHolder viewHolder = (FooterViewHolder) holder;
        // loadComplete true hides the progress bar and false shows it. The footer text stays hidden
        // either way.
        viewHolder.mProgressBar.setVisibility(loadComplete ? View.GONE : View.VISIBLE);
    }

    /**
     * The fields are package-private, unlike the private fields of the other detail holder.
     */
    public static class PointDetailRecordViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rootLayout;
        TextView label;
        TextView amount;
        FormView keyValueForm;

        public PointDetailRecordViewHolder(View view) {
            super(view);
            rootLayout = view.findViewById(ViewIds.root_layout);
            ImageView icon = view.findViewById(ViewIds.icon);
            label = view.findViewById(ViewIds.label);
            amount = view.findViewById(ViewIds.amount);
            keyValueForm = view.findViewById(ViewIds.key_value_form);
        }
    }

    public void setOnItemClickListener(OnDetailClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the flag; the progress bar changes when the footer is next bound.
     */
    public void setLoadComplete(boolean loadComplete) {
        this.loadComplete = loadComplete;
    }
}
