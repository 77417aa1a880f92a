package com.ixvovo.wmaformview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixvovo.wmaformview.adapter.FormAdapter;

/**
 * LinearLayout that shows the rows of a FormAdapter in order. The rows are laid out again each
 * time the adapter calls notifyChanged; adding items alone does not change what is shown.
 */
public class FormView extends LinearLayout {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private FormAdapter adapter;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            layoutItems();
        }

        @Override
        public void onInvalidated() {
            layoutItems();
        }
    };

    public FormView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public FormView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FormView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A form stacks its rows unless the layout asks for another orientation.
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "orientation") == null) {
            setOrientation(VERTICAL);
        }
    }

    public FormAdapter getAdapter() {
        return adapter;
    }

    /**
     * Replaces the shown rows with the adapter's rows and follows its later notifyChanged calls.
     * A null adapter empties the view.
     */
    public void setAdapter(FormAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterObserver(observer);
        }

        this.adapter = adapter;

        if (adapter != null) {
            adapter.registerObserver(observer);
        }

        layoutItems();
    }

    private void layoutItems() {
        removeAllViews();

        if (adapter == null) {
            return;
        }

        for (int index = 0; index < adapter.getItemCount(); index++) {
            View itemView = adapter.getItemView(index);
            if (itemView == null) {
                continue;
            }

            // A row moved here from another form view leaves its old parent first.
            if (itemView.getParent() instanceof ViewGroup) {
                ((ViewGroup) itemView.getParent()).removeView(itemView);
            }

            // Rows without layout params get LinearLayout's defaults: full width in a vertical form.
            addView(itemView);
        }
    }
}
