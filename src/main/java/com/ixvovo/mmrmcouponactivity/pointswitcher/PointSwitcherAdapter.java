/*
 * Supplies item views for a switcher widget, one per PointSwitcherDataBean. createView inflates a
 * row and applies the theme's text color and a right-side indicator icon, and bindView fills the
 * title with the point name and amount, highlights the amount, and wires a click that reports the
 * point id. The list given to the constructor is kept by reference, so later changes to it appear
 * at the next bind.
 */
package com.ixvovo.mmrmcouponactivity.pointswitcher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmcouponactivity.ViewIds;
import com.ixvovo.mmrmcouponactivity.LayoutIds;
import com.ixvovo.mmrmcouponactivity.model.local.PointSwitcherDataBean;

import app.helper.AndroidUtils;

import switcher.callback.adapter.SwitcherAdapter;

import java.util.ArrayList;
import java.util.List;

public class PointSwitcherAdapter extends SwitcherAdapter {

    public interface OnItemClickListener {
        void onItemClick(int id);
    }

    private Context context;
    /**
     * The empty default is replaced by the constructor argument, which may be null; getItemCount
     * then reports zero.
     */
    private List<PointSwitcherDataBean> dataList = new ArrayList<>();
    /**
     * Must be set before any row is clicked, because the click handler calls it without a null
     * check.
     */
    private OnItemClickListener listener;

    public PointSwitcherAdapter(Context context, List<PointSwitcherDataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public View createView(Context context) {
        // Inflated without a parent, using the context passed to this method rather than the
        // field.
        View rootView = LayoutInflater.from(context).inflate(LayoutIds.couponactivity_view_point, null, false);
        TextView titleTextView = rootView.findViewById(ViewIds.title);
        titleTextView.setTextColor(AppManager.getInstance().getColor("common_filter_bar_text_mid_entry_description"));
        titleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, AppManager.getInstance().getMipmapId("btn_listcore_indicatorright_std_n"), 0);
        return rootView;
    }

    @Override
    public void bindView(View view, final int position) {
        LinearLayout rootLayout = view.findViewById(ViewIds.root_layout);
        TextView titleTextView = view.findViewById(ViewIds.title);
        final PointSwitcherDataBean data = dataList.get(position);
        // The format receives the name first and the amount second, and highlightText then colors
        // the amount text inside the result with the theme's emphasis color.
        String titleText = String.format(context.getResources().getString(AppManager.getInstance().getStringId("couponactivitylist_pointunit")),
                data.getPointName(),
                data.getPointText());
        titleTextView.setText(AndroidUtils.highlightText(
                ContextCompat.getColor(context, AppManager.getInstance().getColorId("common_filter_bar_text_mid_entry_emphasize")),
                data.getPointText(),
                titleText,
                true));
        // The click captures this bean's id at bind time, so a reused view reports the id of the
        // last bean bound to it.
        rootLayout.setOnClickListener(v -> listener.onItemClick(data.getId()));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so bindView is not expected to be called for it.
        return dataList == null ? 0 : dataList.size();
    }
}
