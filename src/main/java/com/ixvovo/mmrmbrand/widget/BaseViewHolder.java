/*
 * Base RecyclerView holder that binds one item of type T and can keep an optional listener of type
 * L for subclasses to read through getListener.
 */
package com.ixvovo.mmrmbrand.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseViewHolder<T, L extends BaseRecyclerListener> extends RecyclerView.ViewHolder {
    /**
     * Stays null when the one-argument constructor is used, so getListener returns null in that
     * case.
     */
    private L listener;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(View itemView, L listener) {
        super(itemView);
        this.listener = listener;
    }

    protected L getListener() {
        return listener;
    }

    public abstract void onBind(T data);

    /**
     * Ignores the payloads and always does a full bind; a subclass overrides this to apply partial
     * updates.
     */
    public void onBind(T data, List<Object> payloads) {
        onBind(data);
    }
}
