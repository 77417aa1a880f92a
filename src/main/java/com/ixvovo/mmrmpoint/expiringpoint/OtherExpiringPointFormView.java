/*
 * Form item for the other expiring points: an amount, its unit and a free text line, in its own
 * layout. As in ExpiringPointFormView, the constructor binds the views before coloring them, and
 * the setters return the item for chaining. Here all three texts share the main text color.
 */
package com.ixvovo.mmrmpoint.expiringpoint;

import android.content.Context;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmpoint.MyPointLayoutIds;
import com.ixvovo.mmrmpoint.ViewIds;
import com.ixvovo.wmaformview.items.BaseItem;

/**
 * 功能：
 * // 即將到期的紅利點數item
 */
public class OtherExpiringPointFormView extends BaseItem {

    private TextView pointUnitView;
    private TextView pointView;
    private TextView otherExpiringView;

    public OtherExpiringPointFormView(Context context) {
        super(context);
        // 首先定義View
        defineView();
        // Runs after defineView because it uses the views found there; swapping the two calls
        // would dereference null fields.
        initView();
    }

    // 定義View
    private void defineView() {
        ConstraintLayout root_layout = this.getView().findViewById(ViewIds.root_layout);
        pointUnitView = this.getView().findViewById(ViewIds.point_unit);
        pointView = this.getView().findViewById(ViewIds.point);
        otherExpiringView = this.getView().findViewById(ViewIds.other_expiring);
    }

    private void initView(){
        pointUnitView.setTextColor(AppManager.getInstance().getColor("common_popup_check_content_foreground_main_text"));
        pointView.setTextColor(AppManager.getInstance().getColor("common_popup_check_content_foreground_main_text"));
        otherExpiringView.setTextColor(AppManager.getInstance().getColor("common_popup_check_content_foreground_main_text"));
    }

    /**
     * Writes into the other_expiring view and shares its setter name with ExpiringPointFormView.
     */
    public OtherExpiringPointFormView setExpiringDateText(String otherExpiringText){
        otherExpiringView.setText(otherExpiringText);
        return this;
    }

    @Override
    public String getErrorMsg() {
        // Always returns null, because the item holds only display text.
        return null;
    }

    @Override
    public int getLayoutId() {
        return MyPointLayoutIds.point_formview_item_other_expiring_point;
    }

    public OtherExpiringPointFormView setPointText(String pointText){
        pointView.setText(pointText);
        return this;
    }

    public OtherExpiringPointFormView setPointUnitText(String pointUnitText){
        pointUnitView.setText(pointUnitText);
        return this;
    }
}
