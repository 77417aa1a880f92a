/*
 * A form item that shows a title above one key-value block, with keys, separator and values all
 * colored from the theme's secondary list color and sized from one dimension. The constructor
 * finds the views in the inflated layout and applies these defaults. Callers then chain
 * setKeyValueData, setPadding and setTitleText, and call build last; build turns the collected
 * list into a KeyValueView and adds it to the container.
 */
package com.ixvovo.mmrmtransaction.formitem;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmtransaction.LayoutResources;
import com.ixvovo.mmrmtransaction.DimenResources;
import com.ixvovo.mmrmtransaction.ViewIds;
import com.ixvovo.wmaformview.items.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class EntriesFormView extends BaseItem {
    private Context context;

    //Values
    private List<KeyValueBean> keyValueList = new ArrayList<>();

    private String separator;
    private int keyTextColor, keyTextSize;
    private int separatorTextColor, separatorTextSize;
    private int valueTextColor, valueTextSize;
    /**
     * 0 means the key width is left to KeyValueView; build applies only a non-zero width.
     */
    private int keyTextWidth;

    private LinearLayout rootLayout;
    private TextView titleView;
    private FrameLayout keyValueContainer;

    public EntriesFormView(Context context) {
        super(context);

        this.context = context;

        // defineView must run first, because initView styles titleView, which is looked up there.
        defineView();
        initView();
    }

    private void defineView() {
        rootLayout = getView().findViewById(ViewIds.root_layout);
        titleView = getView().findViewById(ViewIds.title);
        keyValueContainer = getView().findViewById(ViewIds.key_value_container);
    }

    private void initView() {
        titleView.setTextColor(AppManager.getInstance().getColor("common_list_main_text"));

        keyTextColor = ContextCompat.getColor(context, AppManager.getInstance().getColorId("common_list_second_text"));
        keyTextSize = DimenResources.s;

        separatorTextColor = ContextCompat.getColor(context, AppManager.getInstance().getColorId("common_list_second_text"));
        separatorTextSize = DimenResources.s;

        valueTextColor = ContextCompat.getColor(context, AppManager.getInstance().getColorId("common_list_second_text"));
        valueTextSize = DimenResources.s;
    }

    @Override
    public String getErrorMsg() {
        // Always reports no error.
        return null;
    }

    @Override
    public int getLayoutId() {
        return LayoutResources.transaction_formview_item_entries_view;
    }

    /**
     * Appends to the existing list instead of replacing it, so two calls join both lists. It must
     * come before build, which reads the list, and a null list makes addAll throw
     * NullPointerException.
     */
    public EntriesFormView setKeyValueData(List<KeyValueBean> dataList) {
        keyValueList.addAll(dataList);
        return this;
    }

    public EntriesFormView setPadding(int left, int top, int right, int bottom) {
        rootLayout.setPadding(left, top, right, bottom);
        return this;
    }

    public EntriesFormView setTitleText(String title) {
        titleView.setText(title);
        return this;
    }

    /**
     * Every call creates a new KeyValueView and adds it to the container, so calling build twice
     * shows the rows twice.
     */
    public EntriesFormView build() {
        KeyValueView keyValueView = new KeyValueView(context)
                .setKeyTextSize(keyTextSize)
                .setKeyTextColor(keyTextColor)
                .setSeparator(separator)
                .setSeparatorTextSize(separatorTextSize)
                .setSeparatorTextColor(separatorTextColor)
                .setValueTextSize(valueTextSize)
                .setValueTextColor(valueTextColor)
                .addKeyValueDataList(keyValueList)
                .setValueTextGravity(Gravity.RIGHT);

        if (keyTextWidth != 0) {
            keyValueView.setKeyTextViewWidth(keyTextWidth);
        }

        keyValueView.build();

        keyValueContainer.addView(keyValueView.getView());

        return this;
    }
}
