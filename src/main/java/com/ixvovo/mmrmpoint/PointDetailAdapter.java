/*
 * Lists point transactions as a mix of section-header rows and record rows, followed by the base
 * adapter's footer. Each item's own view type chooses the layout in setViewHolder and the binding
 * branch in onBindData. A record row shows a title, a signed amount and a small form holding the
 * transaction id and date-time. The footer shows a progress bar until setLoadComplete(true), and
 * text afterwards. The flag is read only when the footer is bound, so the footer must be rebound
 * before a change shows.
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

public class PointDetailAdapter extends RecyclerViewBaseAdapter<MyPointDetailData> {

    public interface OnDetailItemClickListener {
        void onItemClick(MyPointDetailData item);
    }

    /**
     * False at start, so the footer first shows its progress bar.
     */
    private boolean loadComplete = false;
    private OnDetailItemClickListener listener;

    public PointDetailAdapter(Context context) {
        super(context);
    }

    /**
     * The row type comes from the item itself. An empty list returns 0 instead of calling getData,
     * which has nothing to index.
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
        // Only the section-header type gets the header layout; every other type, including 0, gets
        // the record layout.
        if (viewType == MyPointDetailData.VIEW_TYPE_SECTION_HEADER) {
            View view = LayoutInflater.from(mContext).inflate(MyPointLayoutIds.view_section_header, parent, false);
            return new SectionHeaderViewHolder(view);

        } else {
            View view = LayoutInflater.from(mContext).inflate(MyPointLayoutIds.formview_item_record_view, parent, false);
            PointDetailViewHolder viewHolder = new PointDetailViewHolder(view);
            viewHolder.rootLayout.setBackground(ThemeDrawables.getInstance().getRoundedBackground());
            // getDimensionPixelSize already returns pixels, so the size is applied as
            // COMPLEX_UNIT_PX to avoid scaling it a second time.
            viewHolder.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(PointDimens.LABEL_TEXT_SIZE));
            viewHolder.label.setTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_list_main_text")));
            return viewHolder;
        }
    }

    // When loadComplete is set, the footer shows its text instead of the progress bar
    @Override
    protected void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both views are set in each branch so a reused footer never shows both at once, or
        // neither.
        FooterViewHolder viewHolder = (FooterViewHolder) holder;
        if (loadComplete) {
            viewHolder.mProgressBar.setVisibility(View.GONE);
            viewHolder.mFooterText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mProgressBar.setVisibility(View.VISIBLE);
            viewHolder.mFooterText.setVisibility(View.GONE);
        }
    }

    /**
     * The two checks are separate ifs. A type that is neither header nor point data binds nothing,
     * even though setViewHolder gave it a record layout.
     */
    @Override
    public void onBindData(RecyclerView.ViewHolder holder, MyPointDetailData data, int viewType) {
        if (viewType == MyPointDetailData.VIEW_TYPE_SECTION_HEADER) {
            SectionHeaderViewHolder viewHolder = (SectionHeaderViewHolder) holder;
            viewHolder.mSectionHeader.setText(data.getTitle());
        }
        if (viewType == MyPointDetailData.VIEW_TYPE_POINT_DATA) {
            PointDetailViewHolder viewHolder = (PointDetailViewHolder) holder;
            viewHolder.label.setText(data.getTitle());
            String posOrNegAmount;
            // The format is chosen by the parsed sign, but the raw amount string is what gets
            // formatted. For example, "-50" parses below 0 and uses point_negativeamount, while
            // "0" and "120" use point_positiveamount.
            if (NumberDateFormats.parseInt(data.getAmount()) >= 0) {
                posOrNegAmount = mContext.getString(AppManager.getInstance().getStringId("point_positiveamount"), data.getAmount());
            } else {
                posOrNegAmount = mContext.getString(AppManager.getInstance().getStringId("point_negativeamount"), data.getAmount());
            }
            viewHolder.amount.setText(posOrNegAmount);

            KeyValueBean id = new KeyValueBean();
            id.setKey(mContext.getString(AppManager.getInstance().getStringId("point_txnid")));
            id.setValue(data.getId());

            KeyValueBean datetime = new KeyValueBean();
            datetime.setKey(mContext.getString(AppManager.getInstance().getStringId("point_txndatetime")));
            datetime.setValue(data.getDatetime());

            // A new FormAdapter and KeyValueView are built on every bind and replace the form's
            // previous adapter, so a recycled row shows only this item's id and date-time.
            FormAdapter formAdapter = new FormAdapter();
            // setKeyValueTextColor gives keys and values one colour. The separator is passed as a
            // string resource id, not as text, and build() finishes the view before it is added.
            KeyValueView keyValueView = new KeyValueView(mContext)
                    .addKeyValueData(id)
                    .addKeyValueData(datetime)
                    .setKeyValueTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_list_second_text")))
                    .setKeyTextSize(PointDimens.KEY_VALUE_TEXT_SIZE)
                    .setValueTextSize(PointDimens.KEY_VALUE_TEXT_SIZE)
                    .setSeparator(AppManager.getInstance().getStringId("g_colon"))
                    .setSeparatorTextSize(PointDimens.KEY_VALUE_TEXT_SIZE)
                    .build();

            formAdapter.addItem(keyValueView);
            viewHolder.keyValueForm.setAdapter(formAdapter);

            // Like the list adapter, this reads the listener when tapped and passes the item
            // captured at this bind.
            viewHolder.rootLayout.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(data);
                }
            });
        }
    }

    public static class PointDetailViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rootLayout;
        private TextView label;
        private TextView amount;
        private FormView keyValueForm;

        public PointDetailViewHolder(View view) {
            super(view);
            rootLayout = view.findViewById(ViewIds.root_layout);
            ImageView icon = view.findViewById(ViewIds.icon);
            this.label = view.findViewById(ViewIds.label);
            this.amount = view.findViewById(ViewIds.amount);
            keyValueForm = view.findViewById(ViewIds.key_value_form);
        }
    }

    public void setOnItemClickListener(OnDetailItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the flag. The footer reflects it the next time it is bound.
     */
    public void setLoadComplete(boolean loadComplete) {
        this.loadComplete = loadComplete;
    }
}
