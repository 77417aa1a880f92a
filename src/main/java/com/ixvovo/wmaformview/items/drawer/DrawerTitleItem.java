/*
 * A header row for a drawer with a title and left and right text buttons, each with its own click
 * listener. It holds no input, so getErrorMsg returns null. The styling setters return void and
 * cannot be chained, unlike the two listener setters.
 */
package com.ixvovo.wmaformview.items.drawer;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvovo.wmaformview.LayoutIds;
import com.ixvovo.wmaformview.ResId;
import com.ixvovo.wmaformview.items.BaseItem;

public class DrawerTitleItem extends BaseItem {
    private Context context;
    private RelativeLayout rootLayout;
    private TextView titleView;
    private TextView leftButton;
    private TextView rightButton;

    /**
     * Private, so every instance gets its texts through the public constructor; binds the views
     * after super has prepared the layout.
     */
    private DrawerTitleItem(Context context) {
         super(context);
        this.context = context;
        rootLayout = getView().findViewById(ResId.whole_layout);
        titleView = getView().findViewById(ResId.tv_title);
        leftButton = getView().findViewById(ResId.btn_left);
        rightButton = getView().findViewById(ResId.btn_right);

    }

    public DrawerTitleItem(Context context, String title, String leftText, String rightText) {
        this(context);

        titleView.setText(title);
        leftButton.setText(leftText);
        rightButton.setText(rightText);
    }

    public DrawerTitleItem setLeftClickListener(View.OnClickListener listener) {
        leftButton.setOnClickListener(listener);
        return this;
    }

    public DrawerTitleItem setRightClickListener(View.OnClickListener listener) {
        rightButton.setOnClickListener(listener);
        return this;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.formview_item_drawer_title;
    }

    @Override
    public String getErrorMsg() {
        // No value to validate, so null is returned instead of a message or an empty string.
        return null;
    }

    public void setBackgroundColor(int color) {
        rootLayout.setBackgroundColor(color);
    }

    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * getDimension gives pixels, so COMPLEX_UNIT_PX keeps the size from being scaled again.
     */
    public void setTitleTextSize(int dimenRes) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(dimenRes));
    }

    public void setLeftTextColor(int color) {
        leftButton.setTextColor(color);
    }

    public void setLeftTextSize(int dimenRes) {
        leftButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(dimenRes));
    }

    public void setRightTextColor(int color) {
        rightButton.setTextColor(color);
    }

    public void setRightTextSize(int dimenRes) {
        rightButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(dimenRes));
    }
}
