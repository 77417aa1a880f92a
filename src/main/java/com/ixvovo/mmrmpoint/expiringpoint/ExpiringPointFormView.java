/*
 * Form item that shows one expiring point entry: a point amount, its unit and an expiry date, in
 * the layout returned by getLayoutId. The constructor looks up the three text views and then
 * colors them from the theme. The chaining setters fill in the text afterwards.
 */
package com.ixvovo.mmrmpoint.expiringpoint;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmpoint.MyPointLayoutIds;
import com.ixvovo.mmrmpoint.ViewIds;
import com.ixvovo.wmaformview.items.BaseItem;

/**
 * 功能：
 * // 即將到期的紅利點數item
 */
public class ExpiringPointFormView extends BaseItem {

    private TextView pointUnitView;
    private TextView pointView;
    private TextView expiringDateView;

    public ExpiringPointFormView(Context context) {
        super(context);
        // 首先定義View
        defineView();
        // Must run after defineView, because coloring dereferences the fields that the lookup
        // assigns.
        initView();
    }

    // 定義View
    private void defineView() {
        RelativeLayout root_layout = this.getView().findViewById(ViewIds.root_layout);
        pointUnitView = this.getView().findViewById(ViewIds.point_unit);
        pointView = this.getView().findViewById(ViewIds.point);
        expiringDateView = this.getView().findViewById(ViewIds.expiring_date);
    }

    private void initView(){
        // The unit and the date share the secondary text color, while the amount alone uses the
        // emphasized color.
        pointUnitView.setTextColor(AppManager.getInstance().getColor("common_popup_check_content_foreground_second_text"));
        pointView.setTextColor(AppManager.getInstance().getColor("common_popup_check_content_foreground_emphasize_text"));
        expiringDateView.setTextColor(AppManager.getInstance().getColor("common_popup_check_content_foreground_second_text"));
    }

    /**
     * Returns this so that the three setters can be chained on a new item.
     */
    public ExpiringPointFormView setExpiringDateText(String expiringDateText){
        expiringDateView.setText(expiringDateText);
        return this;
    }

    @Override
    public String getErrorMsg() {
        // Always returns null, because the item holds only display text.
        return null;
    }

    @Override
    public int getLayoutId() {
        return MyPointLayoutIds.point_formview_item_expiring_point;
    }

    public ExpiringPointFormView setPointText(String pointText){
        pointView.setText(pointText);
        return this;
    }

    public ExpiringPointFormView setPointUnitText(String pointUnitText){
        pointUnitView.setText(pointUnitText);
        return this;
    }
}
