/*
 * Supplies a ViewPager with a fixed list of already-built views. Each page is the list element at
 * its position: it is added to the container when the page is created and removed when the page is
 * destroyed. The view itself serves as the page key, so isViewFromObject can compare by identity.
 */
package com.ixvovo.mmrmbase.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 跑各個頁面切換的ViewPager時使用的Adapter
 */
public class GeneralPagerAdapter extends PagerAdapter {
    /**
     * This is the caller's list, not a copy. If the list changes, the pager must be notified
     * before getCount and the pages agree again.
     */
    private List<? extends View> mViewList;

    public GeneralPagerAdapter(List<? extends View> mViewList) {
        this.mViewList = mViewList;
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final View view = mViewList.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
