/*
 * Acts as a single-choice row of icon buttons. addOption creates an ImageView per option, whose
 * icon follows the view's selected state, and records it by option id. A tap, or setSelected with
 * an id, moves the selected state from the view for mSelectedId to the new view, so one option at
 * a time shows as selected. Only taps notify the listener.
 */
package com.ixvovo.mmrmbase.widget;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.DimenRes;
import com.ixvovo.mmrmbase.model.local.SwitchButtonBean;

import androidx.collection.SparseArrayCompat;

public class SwitchButton extends LinearLayout {

    private SwitchButtonClickListener mClickListener;
    private SparseArrayCompat<ImageView> mOptionViewMap;
    /**
     * Defaults to 0 before anything is chosen.
     */
    private int mSelectedId;

    public SwitchButton(Context context) {
        super(context);
        mOptionViewMap = new SparseArrayCompat<>();
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mOptionViewMap = new SparseArrayCompat<>();
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mOptionViewMap = new SparseArrayCompat<>();
    }

    public void addOption(SwitchButtonBean option) {
        int paddingValue = getResources().getDimensionPixelSize(DimenRes.common_padding_10);
        StateListDrawable iconDrawable = new StateListDrawable();
        // The selected state must be added first. StateListDrawable uses the first matching entry,
        // and the empty state set matches any state, so the reverse order would always show the
        // unselected image.
        iconDrawable.addState(new int[]{android.R.attr.state_selected}, ContextCompat.getDrawable(getContext(), option.getImageSelectedRes()));
        iconDrawable.addState(new int[]{}, ContextCompat.getDrawable(getContext(), option.getImageUnselectedRes()));
        ImageView optionView = new ImageView(getContext());
        optionView.setPadding(paddingValue, paddingValue, paddingValue, paddingValue);
        optionView.setImageDrawable(iconDrawable);
        optionView.setOnClickListener(view -> {
            // Tapping the current option does nothing and sends no callback.
            if (view.isSelected()) return;
            View lastSelectView = mOptionViewMap.get(mSelectedId);
            if (lastSelectView != null) {
                lastSelectView.setSelected(false);
            }
            view.setSelected(true);
            mSelectedId = option.getId();
            if (mClickListener != null) mClickListener.onItemClick(option.getId());
        });
        addView(optionView);
        // A later option with the same id replaces the earlier view in the map, though both views
        // stay in the layout.
        mOptionViewMap.put(option.getId(), optionView);
    }

    public void setSwitchButtonClickListener(SwitchButtonClickListener listener) {
        mClickListener = listener;
    }

    /**
     * Overload taking an id, separate from View.setSelected(boolean). It moves the selection
     * without calling the listener.
     */
    public void setSelected(int selectedViewId) {
        View currentView = mOptionViewMap.get(selectedViewId);
        // Skips when the id is already current and its view is either selected or absent. An
        // unknown id still clears the previous view and becomes mSelectedId.
        if (mSelectedId == selectedViewId && (currentView == null || currentView.isSelected())) return;
        View lastSelectView = mOptionViewMap.get(mSelectedId);
        if (lastSelectView != null) {
            lastSelectView.setSelected(false);
        }
        View selectedView = mOptionViewMap.get(selectedViewId);
        if (selectedView != null) {
            selectedView.setSelected(true);
        }
        mSelectedId = selectedViewId;
    }

    public int getSelectedViewId() {
        return mSelectedId;
    }

    public interface SwitchButtonClickListener {
        void onItemClick(int id);
    }
}
