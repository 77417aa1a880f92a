/*
 * Holds the form's rows in order and combines their validation. Adding, inserting or clearing rows
 * does not notify anyone; registered observers hear of a change only when the caller calls
 * notifyChanged afterwards. Validation relies on each row's getErrorMsg, which in the row classes
 * also repaints the row's error or normal look, so isValid and getErrorsJson both refresh visuals
 * as a side effect.
 */
package com.ixvovo.wmaformview.adapter;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.ixvovo.wmaformview.model.FieldError;
import com.ixvovo.wmaformview.items.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class FormAdapter {

    private final DataSetObservable observers = new DataSetObservable();
    private final List<BaseItem> items = new ArrayList();

    public BaseItem getItem(int index) {
        // An index at or past the end yields null, but a negative index still throws from the
        // list.
        return index < items.size() ? items.get(index) : null;
    }

    public void insertItem(int index, BaseItem item) {
        items.add(index, item);
    }

    public void registerObserver(DataSetObserver observer) {
        observers.registerObserver(observer);
    }

    public void addItem(BaseItem item) {
        items.add(item);
    }

    public void clear() {
        items.clear();
    }

    /**
     * Stops at the first row with a non-empty message, so rows after it are not asked and keep
     * their previous look.
     */
    public boolean isValid() {

        for(BaseItem item : items) {
            if(!TextUtils.isEmpty(item.getErrorMsg())) {
                return false;
            }
        }

        return true;
    }

    public int getItemCount() {
        return items.size();
    }

    public View getItemView(int index) {
        return index < items.size() ? items.get(index).getView() : null;
    }

    public void unregisterObserver(DataSetObserver observer) {
        try {
            observers.unregisterObserver(observer);
        } catch (Exception e) {
            // Ignore observers that are null or were never registered
        }
    }

    // Serializes the type and message of every failing item to JSON
    public String getErrorsJson() {
        // getErrorMsg runs twice for each failing row, once for the check and once for the
        // message. With no failures, Gson writes an empty JSON array, "[]".
        List<FieldError> errors = new ArrayList<>();
        for(BaseItem item : items) {
            if(!TextUtils.isEmpty(item.getErrorMsg())) {
                FieldError error = new FieldError();
                error.setType(item.getType());
                error.setMessage(item.getErrorMsg());
                errors.add(error);
            }
        }

        return new Gson().toJson(errors);
    }

    public void notifyChanged() {
        observers.notifyChanged();
    }
}
