/*
 * Form item showing a horizontally paged advertisement carousel with a dot indicator. Callers
 * chain setAdClickListener and setCMSData, then call build, which creates the adapter, links the
 * indicator and loads the collected data. startAutoScroll and stopAutoScroll manage a loop in
 * which every page selection schedules the next page change five seconds later, on a Handler
 * shared by the runnable and the callback.
 */
package com.ixvovo.knn.view.formItem;

import android.content.Context;
import android.os.Handler;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.knn.app.R;
import com.ixvovo.knn.view.home.HomeAdViewPagerAdapter;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean;
import com.ixvovo.wmaformview.items.BaseItem;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator3;

public class CustomHomeAd extends BaseItem {
    @BindView(R.id.ad_view_pager)
    ViewPager2 mViewPager;
    @BindView(R.id.ad_indicator)
    CircleIndicator3 mIndicator;

    private Context context;
    private HomeAdViewPagerAdapter pagerAdapter;
    /**
     * Collects beans before build copies them into the adapter, and its size sets the wrap point
     * for auto-scroll.
     */
    private List<CMSSearchListItemBean> cmsDataList = new ArrayList<>();
    /**
     * Created with the looper of the constructing thread, so scheduled page changes run on that
     * thread.
     */
    private Handler scrollHandler = new Handler();

    public CustomHomeAd(Context context) {
        super(context);
        this.context = context;
        // Views are bound here, so the setters and build can use mViewPager and mIndicator right
        // after construction.
        ButterKnife.bind(this, getView());
    }

    private HomeAdViewPagerAdapter.AdClickListener adClickListener;

    public CustomHomeAd setAdClickListener(HomeAdViewPagerAdapter.AdClickListener adClickListener) {
        this.adClickListener = adClickListener;
        return this;
    }

    /**
     * Reads adClickListener and cmsDataList only once, so both must be set before this call; later
     * changes do not reach the adapter.
     */
    public void build() {
        mViewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        pagerAdapter = new HomeAdViewPagerAdapter(context);
        pagerAdapter.setOnAdClickListener(adClickListener);
        mViewPager.setAdapter(pagerAdapter);
        mIndicator.setViewPager(mViewPager);
        // Lets the indicator redraw its dots when the adapter's item count changes, for example
        // after the addAll below.
        pagerAdapter.registerAdapterDataObserver(mIndicator.getAdapterDataObserver());
        pagerAdapter.addAll(cmsDataList);
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_custom_home_ad;
    }

    public CustomHomeAd setCMSData(List<CMSSearchListItemBean> cmsDataList) {
        // Appends rather than replaces, so calling it twice before build shows every bean twice.
        this.cmsDataList.addAll(cmsDataList);
        return this;
    }

    // Moves to the next page, wrapping around to the first one after the last
    private Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Example with 3 ads: from page 2 nextItem is 3, which is >= 3, so it goes back to
            // page 0. With no ads, nextItem 1 >= 0 also selects page 0.
            int currentItem = mViewPager.getCurrentItem();
            int nextItem = currentItem+1;
            if (nextItem >= cmsDataList.size()) {
                mViewPager.setCurrentItem(0, true);
            } else {
                mViewPager.setCurrentItem(nextItem, true);
            }
        }
    };

    private ViewPager2.OnPageChangeCallback autoScrollCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // restart the 5 second timer
            scrollHandler.removeCallbacks(autoScrollRunnable);
            // The runnable's page change fires this callback again, which keeps the loop going; a
            // manual swipe also restarts the five-second wait.
            scrollHandler.postDelayed(autoScrollRunnable, 5000);
        }
    };

    /**
     * Registers the page callback once, however often it is called.
     */
    public void startAutoScroll() {
        mViewPager.unregisterOnPageChangeCallback(autoScrollCallback);
        mViewPager.registerOnPageChangeCallback(autoScrollCallback);
    }

    public void stopAutoScroll() {
        // Both the pending runnable and the callback must go. If only the callback were removed,
        // one queued page change would still run.
        scrollHandler.removeCallbacks(autoScrollRunnable);
        mViewPager.unregisterOnPageChangeCallback(autoScrollCallback);
    }
}
