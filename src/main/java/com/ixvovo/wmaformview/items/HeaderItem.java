/*
 * A non-input row that shows a single header text. It never reports an error, so the adapter
 * always treats it as valid, and its padding applies to the whole root view.
 */
package com.ixvovo.wmaformview.items;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import com.ixvovo.wmaformview.LayoutIds;
import com.ixvovo.wmaformview.ResId;

public class HeaderItem extends BaseItem {

    private TextView headerText;
    private Context context;

    public HeaderItem(Context context) {
        super(context);

        this.context = context;

        headerText = getView().findViewById(ResId.header_text);
    }

    public HeaderItem setHeaderText(String text) {
        headerText.setText(text);

        return this;
    }

    /**
     * Padding goes on the root view; setPadding(int) applies one value to all four sides.
     */
    public HeaderItem setPadding(int left, int top, int right, int bottom) {
        getView().setPadding(left, top, right, bottom);

        return this;
    }

    /**
     * Takes a string resource id; setHeaderText takes the text itself.
     */
    public HeaderItem setHeaderTextRes(int titleTextResId) {
        headerText.setText(titleTextResId);

        return this;
    }

    public HeaderItem setHeaderTextColor(int titleTextColor) {
        // The color is applied directly to the header TextView, which getHeaderText also exposes
        // for further styling.
        headerText.setTextColor(titleTextColor);

        return this;
    }

    public HeaderItem setHeaderTextSize(int dimenResId) {
        // Takes a dimension resource id.
        headerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(dimenResId));

        return this;
    }

    public HeaderItem setPadding(int padding) {
        getView().setPadding(padding, padding, padding, padding);

        return this;
    }

    public TextView getHeaderText() {
        return headerText;
    }

    @Override
    public String getErrorMsg() {
        // Null counts as no error in the adapter's isValid and getErrorsJson.
        return null;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.formview_item_header;
    }
}
