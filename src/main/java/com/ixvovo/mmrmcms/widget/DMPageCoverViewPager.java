package com.ixvovo.mmrmcms.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Cover pager of a picture book. Swiping is switched off while a cover is zoomed, so the drag pans
 * the image instead of turning the page.
 */
public class DMPageCoverViewPager extends ViewPager {

    private boolean pagingEnabled = true;

    public DMPageCoverViewPager(Context context) {
        super(context);
    }

    public DMPageCoverViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onTouchEvent(ev);
    }
}
