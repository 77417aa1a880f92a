package com.ixvovo.mmrmbase.model.local;

import android.view.View;

/**
 * A block of a detail page for ContentView: the view and its background type, 101 for the
 * background colour and 102 for the foreground colour of detail content.
 */
public class ContentViewBean {
    private View view;
    private int viewBackgroundType;

    public ContentViewBean(View view, int viewBackgroundType) {
        this.view = view;
        this.viewBackgroundType = viewBackgroundType;
    }

    public View getView() {
        return view;
    }

    public int getViewBackgroundType() {
        return viewBackgroundType;
    }
}
