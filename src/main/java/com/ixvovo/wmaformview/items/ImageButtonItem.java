/*
 * A clickable row with an icon and a title on a rounded background. The constructor builds one
 * GradientDrawable and attaches it to the inner layout. The color and corner setters then change
 * that same drawable in place, so they take effect at any time after construction. Click handling,
 * padding and the background all sit on the inner layout, while the outer container's padding acts
 * as a margin. The row never reports an error.
 */
package com.ixvovo.wmaformview.items;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvovo.wmaformview.LayoutIds;
import com.ixvovo.wmaformview.ResDimen;
import com.ixvovo.wmaformview.ResId;

public class ImageButtonItem extends BaseItem {

    private TextView titleView;
    private ImageView icon;
    private FrameLayout container;
    private RelativeLayout wholeLayout;
    /**
     * Created in initBackground; the setters below modify this instance rather than replace it.
     */
    private GradientDrawable cornerBackground;
    private Context context;

    public ImageButtonItem(Context context) {
        super(context);

        this.context = context;

        container = getView().findViewById(ResId.container);
        wholeLayout = getView().findViewById(ResId.whole_layout);
        icon = getView().findViewById(ResId.icon);
        titleView = getView().findViewById(ResId.title);

        initBackground();
    }

    private void initBackground() {
        cornerBackground = new GradientDrawable();
        // The starting radius comes from a dimension resource, resolved to whole pixels.
        cornerBackground.setCornerRadius(context.getResources().getDimensionPixelSize(ResDimen.common_corner_radius));

        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            wholeLayout.setBackground(cornerBackground);
        } else {
            wholeLayout.setBackgroundDrawable(cornerBackground);
        }
    }

    public ImageButtonItem setBackgroundColor(int color) {
        cornerBackground.setColor(color);

        return this;
    }

    public ImageButtonItem setBackgroundCornerRadius(int radius) {
        // The value is in pixels and overrides the radius from the dimension resource.
        cornerBackground.setCornerRadius(radius);

        return this;
    }

    public ImageButtonItem setIconImage(int resId) {
        icon.setImageResource(resId);

        return this;
    }

    public ImageButtonItem setMargin(int left, int top, int right, int bottom) {
        // Padding on the outer container shifts the visible button inward, acting as a margin
        // around the rounded background.
        container.setPadding(left, top, right, bottom);

        return this;
    }

    public ImageButtonItem setPadding(int left, int top, int right, int bottom) {
        wholeLayout.setPadding(left, top, right, bottom);

        return this;
    }

    public ImageButtonItem setOnClickListener(View.OnClickListener clickListener) {
        // The listener sits on the inner layout that carries the background, so taps in the
        // container's padding do not trigger it.
        wholeLayout.setOnClickListener(clickListener);

        return this;
    }

    public ImageButtonItem setTitleText(int titleText) {
        // Takes a string resource id; the String overload below sets the text directly.
        titleView.setText(titleText);

        return this;
    }

    public ImageButtonItem setTitleText(String titleText) {
        titleView.setText(titleText);

        return this;
    }

    public ImageButtonItem setTitleTextColor(int titleTextColor) {
        titleView.setTextColor(titleTextColor);

        return this;
    }

    public ImageButtonItem setTitleTextSize(int titleTextSize) {
        // Takes a dimension resource id.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(titleTextSize));

        return this;
    }

    @Override
    public String getErrorMsg() {
        // Null means this row never fails validation.
        return null;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.formview_item_image_button;
    }
}
