/*
 * A form item for a point on the coupon activity detail screen, with its own detail layout, that
 * exposes the point's name, value and unit text views through setters that return this. The
 * constructor looks up all three views once, right after super(context), so any setter can be
 * called as soon as the object exists.
 */
package com.ixvovo.mmrmcouponactivity.pointformview;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.ixvovo.mmrmcouponactivity.ViewIds;
import com.ixvovo.mmrmcouponactivity.LayoutIds;
import com.ixvovo.wmaformview.items.BaseItem;

public class PointDetailFormView extends BaseItem {

    private TextView pointUnitView;
    private TextView pointView;
    private TextView pointNameView;

    public PointDetailFormView(@NonNull Context context) {
        super(context);
        defineView();
    }

    /**
     * Expects getView() to already hold a layout containing root_layout, point_unit, point and
     * point_name; a missing id leaves that field null, and its setter then throws.
     */
    private void defineView() {
        RelativeLayout rootLayout = getView().findViewById(ViewIds.root_layout);
        pointUnitView = getView().findViewById(ViewIds.point_unit);
        pointView = getView().findViewById(ViewIds.point);
        pointNameView = getView().findViewById(ViewIds.point_name);
    }

    @Override
    public String getErrorMsg() {
        // Returning null means this item supplies no error text of its own.
        return null;
    }

    @LayoutRes
    @Override
    public int getLayoutId() {
        return LayoutIds.couponactivity_formview_item_coupon_activity_detail_point;
    }

    public PointDetailFormView setPointName(String name) {
        pointNameView.setText(name);
        return this;
    }

    /**
     * The value goes straight to TextView.setTextColor, as a resolved color int.
     */
    public PointDetailFormView setPointNameTextColor(int color) {
        pointNameView.setTextColor(color);
        return this;
    }

    public PointDetailFormView setPointText(String value) {
        pointView.setText(value);
        return this;
    }

    /**
     * Like setPointNameTextColor, this takes a resolved color int, not a resource id.
     */
    public PointDetailFormView setPointTextColor(int color) {
        pointView.setTextColor(color);
        return this;
    }

    public PointDetailFormView setPointUnitText(String unit) {
        pointUnitView.setText(unit);
        return this;
    }

    /**
     * Also takes a resolved color int and affects only the unit view.
     */
    public PointDetailFormView setPointUnitTextColor(int color) {
        pointUnitView.setTextColor(color);
        return this;
    }
}
