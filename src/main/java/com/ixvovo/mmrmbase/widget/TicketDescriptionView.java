/*
 * Builds a three-part vertical stack in code at construction; each constructor calls initView
 * itself rather than chaining to another. The inner views are exposed through getters for direct
 * styling, and the setters return this so calls can be chained. Key-value rows go to a
 * KeyValueView whose getView result sits in this layout. Rows are staged with setKeyValueDataList
 * or clearKeyValue and shown by buildKeyValue.
 */
package com.ixvovo.mmrmbase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvovo.mmrmbase.DimenRes;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.List;

/**
 * Text side of a ticket row, stacked top to bottom: a brand icon with its label, the title, and
 * key-value rows.
 */
public class TicketDescriptionView extends LinearLayout {

    private LinearLayout mIconLabelContainer;
    private ImageView mIcon;
    private TextView mLabel;
    private TextView mTitle;
    private KeyValueView mKeyValueView;

    public TicketDescriptionView(Context context) {
        super(context);
        initView();
    }

    public TicketDescriptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TicketDescriptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        // One spacing value serves as the gap after the icon and as the top margin of both the
        // title and the key-value block.
        int spacing = getResources().getDimensionPixelSize(DimenRes.common_padding_4);

        mIconLabelContainer = new LinearLayout(getContext());
        mIconLabelContainer.setOrientation(HORIZONTAL);
        mIconLabelContainer.setGravity(Gravity.CENTER_VERTICAL);
        mIcon = new ImageView(getContext());
        mIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The icon is square, with both sides common_padding_24. FIT_CENTER scales the image
        // inside it without cropping or distortion.
        int iconSize = getResources().getDimensionPixelSize(DimenRes.common_padding_24);
        LayoutParams iconParams = new LayoutParams(iconSize, iconSize);
        iconParams.setMarginEnd(spacing);
        mIconLabelContainer.addView(mIcon, iconParams);
        mLabel = new TextView(getContext());
        // Longer labels are cut to one line, so the icon row keeps a single text height.
        mLabel.setMaxLines(1);
        mIconLabelContainer.addView(mLabel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mIconLabelContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mTitle = new TextView(getContext());
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = spacing;
        addView(mTitle, titleParams);

        mKeyValueView = new KeyValueView(getContext());
        LayoutParams keyValueParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        keyValueParams.topMargin = spacing;
        // The child added here is what getView returns, not the KeyValueView object itself.
        addView(mKeyValueView.getView(), keyValueParams);
    }

    public ImageView getIcon() {
        return mIcon;
    }

    public LinearLayout getIconLabelContainer() {
        return mIconLabelContainer;
    }

    public TextView getLabel() {
        return mLabel;
    }

    public TextView getTitle() {
        return mTitle;
    }

    public KeyValueView getKeyValueView() {
        return mKeyValueView;
    }

    public TicketDescriptionView setIconImage(int resId) {
        mIcon.setImageResource(resId);
        return this;
    }

    public TicketDescriptionView setLabelText(int resId) {
        mLabel.setText(resId);
        return this;
    }

    public TicketDescriptionView setLabelText(String text) {
        mLabel.setText(text);
        return this;
    }

    public TicketDescriptionView setLabelTextColor(int color) {
        mLabel.setTextColor(color);
        return this;
    }

    public TicketDescriptionView setLabelTextSize(int dimenRes) {
        // Takes a dimen resource id, not a size. The id is resolved to pixels and set with
        // COMPLEX_UNIT_PX, so no second scaling is applied. For example, a 14sp dimen at a scaled
        // density of 2 becomes 28px and is set as exactly 28px.
        mLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(dimenRes));
        return this;
    }

    public TicketDescriptionView setTitleText(int resId) {
        mTitle.setText(resId);
        return this;
    }

    public TicketDescriptionView setTitleText(String text) {
        mTitle.setText(text);
        return this;
    }

    public TicketDescriptionView setTitleTextColor(int color) {
        mTitle.setTextColor(color);
        return this;
    }

    public TicketDescriptionView setTitleTextSize(int dimenRes) {
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(dimenRes));
        return this;
    }

    public TicketDescriptionView setKeyValueTextColor(int color) {
        mKeyValueView.setKeyValueTextColor(color);
        return this;
    }

    public TicketDescriptionView setKeyValueTextSize(int dimenRes) {
        mKeyValueView.setKeyValueTextSize(dimenRes);
        return this;
    }

    /**
     * Replaces the rows waiting for the next buildKeyValue.
     */
    public TicketDescriptionView setKeyValueDataList(List<KeyValueBean> keyValueDataList) {
        // A null list only empties the staged rows. A non-null list is added after the clear, so
        // rows never pile up across calls.
        mKeyValueView.clear();
        if (keyValueDataList != null) {
            mKeyValueView.addKeyValueDataList(keyValueDataList);
        }
        return this;
    }

    public TicketDescriptionView clearKeyValue() {
        mKeyValueView.clear();
        return this;
    }

    public TicketDescriptionView buildKeyValue() {
        // Call this after the rows are staged; rows set after the last build stay unshown until it
        // runs again.
        mKeyValueView.build();
        return this;
    }
}
