/*
 * A spacer row. An empty view's height sets the gap, and a divider line can be colored or hidden.
 * The row never reports an error.
 */
package com.ixvovo.wmaformview.items;

import android.content.Context;
import android.view.View;

import com.ixvovo.wmaformview.LayoutIds;
import com.ixvovo.wmaformview.ResId;

public class LineItem extends BaseItem {

    private View emptyView;
    private View divider;

    public LineItem(Context context) {
        super(context);

        emptyView = getView().findViewById(ResId.empty);
        divider = getView().findViewById(ResId.divider);
    }

    public LineItem setPadding(int left, int top, int right, int bottom) {

        getView().setPadding(left, top, right, bottom);

        return this;
    }

    public LineItem setBackgroundColor(int backgroundColor) {

        getView().setBackgroundColor(backgroundColor);

        return this;
    }

    public LineItem setDividerVisible(boolean isVisible) {
        // GONE also removes the divider's space, leaving only the empty view's height.
        divider.setVisibility(isVisible ? View.VISIBLE : View.GONE);

        return this;
    }

    public LineItem setDividerColor(int dividerColor) {
        divider.setBackgroundColor(dividerColor);

        return this;
    }

    public LineItem setEmptyHeight(int emptyHeight) {

        // Writes the pixel height into the existing layout params; the new height is used the next
        // time the view is laid out.
        emptyView.getLayoutParams().height = emptyHeight;

        return this;
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.formview_item_line;
    }
}
