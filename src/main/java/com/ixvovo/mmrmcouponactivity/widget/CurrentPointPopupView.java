/*
 * Popup listing each point's name, amount and unit as form rows under a themed header. The
 * constructor finds the header and form views in the root layout and styles them. Callers then
 * chain setPointList and setPointUnit and call buildForm, which reads both fields. Setting them
 * after buildForm changes nothing on screen until buildForm runs again.
 */
package com.ixvovo.mmrmcouponactivity.widget;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.widget.PointPopupRootView;
import com.ixvovo.mmrmcouponactivity.DimenIds;
import com.ixvovo.mmrmcouponactivity.LayoutIds;
import com.ixvovo.mmrmcouponactivity.ViewIds;
import com.ixvovo.mmrmcouponactivity.pointformview.CurrentPointFormView;
import com.ixvovo.mmrmcouponactivity.background.CouponActivityBackgrounds;
import com.ixvovo.mmrmcouponactivity.model.local.PointSwitcherDataBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.items.LineItem;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

public class CurrentPointPopupView extends PointPopupRootView {

    private FormView contentForm;
    private RelativeLayout headerContainer;
    private TextView headerTitle;

    /**
     * setPointList replaces this with the caller's list, so later changes by the caller are seen
     * by the next buildForm.
     */
    private List<PointSwitcherDataBean> pointList = new ArrayList<>();
    private String pointUnit = "";

    public CurrentPointPopupView(Context context) {
        super(context);
        ButterKnife.bind(this, getRootLayout());

        contentForm = getRootLayout().findViewById(ViewIds.content_current_point_form);
        headerContainer = getRootLayout().findViewById(ViewIds.header_title_container);
        headerTitle = getRootLayout().findViewById(ViewIds.header_title);

        // The content form gets a top-rounded background and the header a bottom-rounded one.
        contentForm.setBackground(CouponActivityBackgrounds.getInstance().createTopRoundedBackground());
        headerContainer.setBackground(CouponActivityBackgrounds.getInstance().createBottomRoundedBackground());
        headerTitle.setText(AppManager.getInstance().getStringId("currentpoint_title"));
        headerTitle.setTextColor(AppManager.getInstance().getColor("common_popup_check_header_text"));
    }

    /**
     * Builds a new adapter on every call, so rows are rebuilt rather than appended. Each point
     * adds a row and then a divider line, so two points give four items, with a line after the
     * last row too.
     */
    public CurrentPointPopupView buildForm() {
        final int linePadding = getContext().getResources().getDimensionPixelSize(DimenIds.common_padding_8);
        final FormAdapter adapter = new FormAdapter();

        Stream
                .of(pointList)
                .forEach(bean -> {
                    final CurrentPointFormView currentPointFormView = new CurrentPointFormView(getContext());
                    // Name and unit share the secondary text colour, while the point value uses
                    // the emphasize colour.
                    currentPointFormView.setPointNameTextColor(ContextCompat.getColor(getContext(), AppManager.getInstance().getColorId("common_popup_check_content_foreground_second_text")));
                    currentPointFormView.setPointUnitTextColor(ContextCompat.getColor(getContext(), AppManager.getInstance().getColorId("common_popup_check_content_foreground_second_text")));
                    currentPointFormView.setPointTextColor(ContextCompat.getColor(getContext(), AppManager.getInstance().getColorId("common_popup_check_content_foreground_emphasize_text")));
                    currentPointFormView.setPointName(bean.getPointName());
                    currentPointFormView.setPointText(bean.getPointText());
                    // The same unit text goes on every row; it is the empty string unless
                    // setPointUnit ran first.
                    currentPointFormView.setPointUnitText(pointUnit);

                    adapter.addItem(currentPointFormView);

                    final LineItem lineItem = new LineItem(getContext());
                    // Dividers are inset by the 8-pixel-padding dimension on both sides.
                    lineItem.setPadding(linePadding, 0, linePadding, 0);
                    adapter.addItem(lineItem);
                });

        contentForm.setAdapter(adapter);

        return this;
    }

    public CurrentPointPopupView setPointUnit(String pointUnit) {
        this.pointUnit = pointUnit;
        return this;
    }

    public CurrentPointPopupView setPointList(List<PointSwitcherDataBean> pointList) {
        this.pointList = pointList;
        return this;
    }

    @Override
    public int getHeaderLayoutId() {
        return LayoutIds.couponactivity_view_current_point_header;
    }

    @Override
    public int getContentLayoutId() {
        return LayoutIds.couponactivity_view_current_point_content;
    }

    /**
     * Returns 0 rather than a layout id, while header and content both name a layout.
     */
    @Override
    public int getFooterLayoutId() {
        return 0;
    }
}
