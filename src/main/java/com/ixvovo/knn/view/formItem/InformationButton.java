/*
 * Form item for a tappable tile with an image and caption on top and a value with its unit below.
 * Each setter updates one bound view and returns the item, so a tile is built in one chain after
 * construction. The stored context is used only to resolve a dimension resource for the value's
 * text size.
 */
package com.ixvovo.knn.view.formItem;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.knn.app.R;
import com.ixvovo.wmaformview.items.BaseItem;

public class InformationButton extends BaseItem {
    @BindView(R.id.root_layout)
    ConstraintLayout mRootLayout;
    @BindView(R.id.top_image)
    ImageView mTopImage;
    @BindView(R.id.top_text)
    TextView mTopText;
    @BindView(R.id.bottom_text)
    TextView mBottomText;
    @BindView(R.id.bottom_unit)
    TextView mBottomUnit;

    private Context context;

    public InformationButton(Context context) {
        super(context);
        // Views are bound before any setter can run, because each setter uses a bound field.
        ButterKnife.bind(this, getView());
        this.context = context;
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_information_button;
    }

    public InformationButton setTopImageResource(int drawableRes) {
        mTopImage.setImageResource(drawableRes);
        return this;
    }

    public InformationButton setTopText(String text) {
        mTopText.setText(text);
        return this;
    }

    public InformationButton setBottomText(String text) {
        mBottomText.setText(text);
        return this;
    }

    public InformationButton setBottomTextSize(int sizeRes) {
        // Takes a dimension resource id, not a size. The resolved pixel count is applied as raw
        // pixels, so it is not scaled again: a 14dp resource at density 2 becomes 28px and stays
        // 28px.
        mBottomText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(sizeRes));
        return this;
    }

    public InformationButton setBottomTextPadding(int left, int top, int right, int bottom) {
        // Values are raw pixels, passed straight to the TextView.
        mBottomText.setPadding(left, top, right, bottom);
        return this;
    }

    public InformationButton setBottomUnit(String text) {
        mBottomUnit.setText(text);
        return this;
    }

    public InformationButton setOnClickListener(View.OnClickListener listener) {
        // The listener goes on the root layout, so a tap anywhere on the tile triggers it. This
        // method returns the item for chaining and does not override View's method.
        mRootLayout.setOnClickListener(listener);
        return this;
    }
}
