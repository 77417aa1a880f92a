/*
 * Shows the walkthrough pages in a pager with a circle indicator, taking the adapter from
 * WalkthroughHelper; the back press simply finishes.
 */
package com.ixvovo.mmrmbase;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.ixvovo.mmrmbase.helper.WalkthroughHelper;

import me.relex.circleindicator.CircleIndicator;

/**
 * Activity shows the walkthrough pages.
 */

public class WalkthroughActivity extends BaseActivity {
    protected ViewPager viewPager;
    protected CircleIndicator pagerIndicator;

    @Override
    protected int getContentView() {
        return LayoutRes.activity_walkthrough;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindViews();

        viewPager.setAdapter(WalkthroughHelper.getInstance().getPagerAdapter(this));
        // The indicator is bound after the adapter is set, so it attaches to a pager that already
        // has its pages.
        pagerIndicator.setViewPager(viewPager);
    }

    private void bindViews() {
        viewPager = findViewById(IdResources.wallthrough_view_pager);
        pagerIndicator = findViewById(IdResources.pager_indicator);
    }

    @Override
    public void onBackPressed() {
        // Back closes the walkthrough directly instead of using the inherited back handling.
        finish();
    }
}
