package com.bigkoo.pickerview.listener;

/**
 * Stand-in for Android-PickerView's dismiss callback; receives the picker that closed.
 */
public interface OnDismissListener {
    void onDismiss(Object o);
}
