package com.ixvovo.mmrmmenu.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.ixvovo.mmrmbase.widget.BasicListToolbar;

/**
 * Toolbar of the fusion menu list: the card/list switch and the category filter button.
 */
public class MenuListToolbar extends BasicListToolbar {

    public MenuListToolbar(Context context) {
        super(context);
    }

    public MenuListToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuListToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
