/*
 * Builds a popup for one point record: a header with a title and a point value, and a content form
 * of key/value rows, with no footer layout. The constructor caches the views, themes them, and
 * attaches a KeyValueView that is not yet built. Callers chain setHeaderTitle, setHeaderPoint and
 * addKeyValues. show() then builds the KeyValueView before displaying the popup, so rows must be
 * added before show is called.
 */
package com.ixvovo.mmrmpoint;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.widget.PointPopupRootView;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmpoint.background.PointDrawableFactory;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

import java.util.List;

public class PointRecordPopupView extends PointPopupRootView {

    private RelativeLayout headerLayout;
    private TextView headerTitle;
    private TextView headerPoint;
    private KeyValueView keyValueView;
    private FormView contentForm;
    public PointRecordPopupView(Context context) {
        super(context);
        // Must run first: initView and setupForm both dereference the fields that bindViews
        // assigns from getRootLayout().
        bindViews();
        initView();
        setupForm();
    }

    @Override
    public int getHeaderLayoutId() {
        return MyPointLayoutIds.point_view_point_record_header;
    }

    @Override
    public int getContentLayoutId() {
        return MyPointLayoutIds.point_view_point_record_content;
    }

    @Override
    public int getFooterLayoutId() {
        // Returns 0 instead of a layout id, as this popup declares no footer layout.
        return 0;
    }

    private void bindViews() {
        headerLayout = getRootLayout().findViewById(ViewIds.point_record_header);
        headerTitle = getRootLayout().findViewById(ViewIds.header_title);
        headerPoint = getRootLayout().findViewById(ViewIds.header_point);
        contentForm = getRootLayout().findViewById(ViewIds.content_point_record_form);
    }

    private void setupForm() {
        FormAdapter formAdapter = new FormAdapter();

        // Configured without build(). Rows arrive later through addKeyValues, and show() performs
        // the build.
        keyValueView = new KeyValueView(getContext())
                .setKeyTextColor(ContextCompat.getColor(getContext(), AppManager.getInstance().getColorId("common_popup_check_content_foreground_second_text")))
                .setKeyTextSize(PointDimens.KEY_VALUE_TEXT_SIZE)
                .setSeparator(AppManager.getInstance().getStringId("g_colon"))
                .setSeparatorTextColor(ContextCompat.getColor(getContext(), AppManager.getInstance().getColorId("common_popup_check_content_foreground_second_text")))
                .setSeparatorTextSize(PointDimens.KEY_VALUE_TEXT_SIZE)
                .setValueTextColor(ContextCompat.getColor(getContext(), AppManager.getInstance().getColorId("common_popup_check_content_foreground_second_text")))
                .setValueTextSize(PointDimens.KEY_VALUE_TEXT_SIZE);

        formAdapter.addItem(keyValueView);
        contentForm.setAdapter(formAdapter);
    }

    private void initView() {
        contentForm.setBackground(PointDrawableFactory.getInstance().createTopRoundedSmallDrawable());
        headerLayout.setBackground(PointDrawableFactory.getInstance().createBottomRoundedSmallDrawable());
        headerTitle.setTextColor(AppManager.getInstance().getColor("common_popup_check_header_text"));
        headerPoint.setTextColor(AppManager.getInstance().getColor("common_popup_check_header_text"));
    }

    public PointRecordPopupView addKeyValues(List<KeyValueBean> keyValueList) {
        // Only the list returned by Utility.filterEmptyValueMeta is added to the view; the
        // caller's list itself is not passed on. The method returns this so calls can be chained.
        List<KeyValueBean> validList = Utility.filterEmptyValueMeta(keyValueList);
        keyValueView.addKeyValueDataList(validList);
        return this;
    }

    public PointRecordPopupView setHeaderPoint(String point) {
        this.headerPoint.setText(point);
        return this;
    }

    public PointRecordPopupView setHeaderTitle(String title) {
        this.headerTitle.setText(title);
        return this;
    }

    @Override
    public void show() {
        // Builds with every row added so far, immediately before the base class shows the popup.
        keyValueView.build();
        super.show();
    }
}
