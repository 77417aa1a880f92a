package com.ixvovo.mmrmcouponactivity.widget;

import android.content.Context;

import com.ixvovo.mmrmcouponactivity.model.local.PointSwitcherDataBean;

import java.util.List;

/**
 * The dialog that the toolbar's point switcher opens: the member's current points in the current
 * point popup. Give it the points and the unit, then initContent and show.
 */
public class PointSwitcherDialog extends CurrentPointPopupView {

    public PointSwitcherDialog(Context context) {
        super(context);
    }

    public PointSwitcherDialog setPointSwitcherData(List<PointSwitcherDataBean> pointSwitcherData) {
        setPointList(pointSwitcherData);
        return this;
    }

    public PointSwitcherDialog initContent() {
        buildForm();
        return this;
    }
}
