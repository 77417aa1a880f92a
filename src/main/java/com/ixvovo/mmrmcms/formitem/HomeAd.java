/*
 * Home-page advertisement carousel: a ViewPager of HomeAdPage views built from CMS items, with
 * either dot indicators or a page-number counter, plus an optional side bar of information items.
 * Callers set the visibility flags and image ratio, add items with setCMSData, then call build,
 * which creates the pages, attaches the adapter and starts auto-scroll. setBrandInfo looks pages
 * up by the same index as the CMS items, so it only works after build. Auto-scroll is driven by
 * MyHandler, which re-posts a delayed message after each step until pauseAutoScroll removes it and
 * resumeAutoScroll posts it again.
 */
package com.ixvovo.mmrmcms.formitem;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.ixvovo.mmrmbase.formitem.InformationItem;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean;
import com.ixvovo.mmrmbase.model.local.InformationModel;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.widget.GeneralPagerAdapter;
import com.ixvovo.mmrmcms.AppDimens;
import com.ixvovo.mmrmcms.AppLayouts;
import com.ixvovo.mmrmcms.ViewIds;
import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.items.BaseItem;

import com.annimon.stream.Stream;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class HomeAd extends BaseItem {

    /**
     * A value of 0 means "use DEFAULT_INTERNAL_IM_MILLIS"; every place that reads it for a delay
     * applies that fallback.
     */
    private int intervalInMillis;
    /**
     * Set true only once startAutoScroll gets past its page-count check; resumeAutoScroll restarts
     * scrolling only when it is true.
     */
    private boolean autoScroll;
    private MyHandler handler;
    /**
     * True while scrolling is paused; startAutoScroll then records its settings but posts no
     * message.
     */
    private volatile boolean isPause;

    private static final int DEFAULT_INTERNAL_IM_MILLIS = 5000;
    private static final int MSG_AUTO_SCROLL = 0;

    private Context mContext;
    private RelativeLayout mRootView;
    private FrameLayout mPagerContainer;
    private ViewPager mViewPager;
    private FormView mLeftInformation;
    private CircleIndicator mIndicator;
    private TextView mPageNumber, mTotalPageNumber;
    private View mInformationGuildView;
    private OnLeftInformationItemListener leftInformationItemListener;

    private GeneralPagerAdapter mPagerAdapter;
    private List<InformationItem> mInformationItemList;
    /**
     * Index i of this list is the page built from mCMSData index i; setBrandInfo relies on that
     * pairing.
     */
    private List<HomeAdPage> mHomeAdPageList;
    /**
     * Kept in the same order as mInformationItemList, which setTitleSourceData walks by index.
     */
    private List<InformationModel> mInformationModelList;
    private List<CMSSearchListItemBean> mCMSData;
    /**
     * Read only when build creates pages. Brand image and label start true in initView;
     * description and date start false.
     */
    private boolean mBrandImageVisibility, mBrandLabelVisibility, mAdDescriptionVisibility, mDateVisibility;

    private HomeAdClickListener mHomeAdClickListener;
    private String mAdImageDimenRatio;

    public HomeAd(Context context) {
        super(context);
        mInformationItemList = new ArrayList<>();
        mHomeAdPageList = new ArrayList<>();
        mInformationModelList = new ArrayList<>();
        mCMSData = new ArrayList<>();
        mAdImageDimenRatio = "";
        mContext = context;
        // defineView must run first: initViewPager inflates into mPagerContainer, and initView
        // colours the page-number views.
        defineView();
        initView();
        initViewPager();
    }

    private void defineView() {
        mRootView = getView().findViewById(ViewIds.root_layout);
        mPagerContainer = getView().findViewById(ViewIds.ad_pager_container);
        mIndicator = getView().findViewById(ViewIds.indicator);
        mTotalPageNumber = getView().findViewById(ViewIds.page_number_total);
        mPageNumber = getView().findViewById(ViewIds.page_number);
    }

    private void initView() {
        mBrandImageVisibility = true;
        mBrandLabelVisibility = true;

        mTotalPageNumber.setTextColor(AppManager.getInstance().getColor("background_text_second"));
        mPageNumber.setTextColor(AppManager.getInstance().getColor("background_text_second"));
    }

    private void initViewPager() {
        View view;
        String homeStyle = AppManager.getInstance().getLocalConfigHelper().getHomeStyle();
        // A style missing from the switch leaves -1, which takes the scrollable branch just like
        // "1" and "3".
        int layoutType = -1;
        switch (homeStyle) {
            case "1":
                layoutType = 1;
                break;
            case "2":
                layoutType = 0;
                break;
            case "3":
                layoutType = 2;
                break;
        }
        // Only home style "2" uses the full-screen pager; every other style uses the scrollable one
        if (layoutType != 0) {
            // Only the scrollable layout has the guide view. With the full-screen layout
            // mInformationGuildView stays null, which setAdImageScale checks for.
            view = LayoutInflater.from(mContext).inflate(AppLayouts.cms_view_scrollable_home_ad_pager, mPagerContainer, false);
            view.findViewById(ViewIds.pager_container).setBackgroundColor(Color.TRANSPARENT);
            mViewPager = view.findViewById(ViewIds.ad_pager);
            mInformationGuildView = view.findViewById(ViewIds.guild_view);
        } else {
            view = LayoutInflater.from(mContext).inflate(AppLayouts.cms_view_full_screen_ad_pager, mPagerContainer, false);
            mViewPager = view.findViewById(ViewIds.ad_pager);
        }
        // Both pager layouts hold a left_information view, so mLeftInformation is set whichever
        // layout was chosen.
        mLeftInformation = view.findViewById(ViewIds.left_information);
        mPagerContainer.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void scroll() {
        // Wraps to the first page. Example: with 3 pages on index 2, (2 + 1) % 3 = 0. It needs
        // build to have set mPagerAdapter.
        mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mPagerAdapter.getCount(), true);
    }

    private void startAutoScroll() {
        startAutoScroll(intervalInMillis == 0 ? DEFAULT_INTERNAL_IM_MILLIS : intervalInMillis);
    }

    private void startAutoScroll(int delayTimeInMilliseconds) {
        // With zero or one page nothing is scheduled and autoScroll is not set here, so a later
        // resume does not start scrolling either.
        if (mPagerAdapter.getCount() <= 1) {
            return;
        }
        // The delay is stored so MyHandler reuses it for every later tick.
        intervalInMillis = delayTimeInMilliseconds;
        autoScroll = true;
        if (handler == null) {
            // The handler is created once, on the looper of the thread that first starts
            // auto-scroll, and reused after that.
            handler = new MyHandler(this);
        }
        // While paused, only the state is recorded; resumeAutoScroll posts the first message
        // later.
        if (!isPause) {
            handler.sendEmptyMessageDelayed(MSG_AUTO_SCROLL, delayTimeInMilliseconds);
        }
    }

    /**
     * Pages are appended to mHomeAdPageList, so call clearData before building again or indices
     * drift from mCMSData.
     */
    public void build() {
        List<View> viewList = new ArrayList<>();
        // Visibility flags and the image ratio are copied into each page here, so setters called
        // after build do not change existing pages.
        Stream.of(mCMSData).forEach(bean -> {
            HomeAdPage page = new HomeAdPage(mContext)
                    .setImageDimenRatio(mAdImageDimenRatio)
                    .setAdImage(bean.getFeature_image())
                    .setTitleText(bean.getTitle())
                    .setDescriptionText(bean.getSub_title())
                    .setBrandImageVisibility(mBrandImageVisibility)
                    .setSubtitleVisibility(mBrandLabelVisibility)
                    .setAdDescriptionVisibility(mAdDescriptionVisibility)
                    .setDateVisibility(mDateVisibility)
                    .setOnClickListener(v -> {
                        if (mHomeAdClickListener != null) {
                            mHomeAdClickListener.onClick(bean);
                        }
                    });
            mHomeAdPageList.add(page);
            viewList.add(page.getRootLayout());
        });
        mPagerAdapter = new GeneralPagerAdapter(viewList);
        mViewPager.setAdapter(mPagerAdapter);
        mIndicator.setViewPager(mViewPager);
        // Example: 4 CMS items give "/ 4", and the current-page text starts at "1".
        mTotalPageNumber.setText(String.format("/ %d", mCMSData.size()));
        mPageNumber.setText("1");
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // ViewPager positions start at 0, so position 2 shows "3".
                mPageNumber.setText(String.valueOf(position + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Hides the dots for a single page or none; calling setPagerControlType afterwards with
        // anything but "number" shows them again.
        if (viewList.size() < 2) {
            mIndicator.setVisibility(View.GONE);
        }
        // The pause state is reset and any pending tick removed before starting, so a rebuild runs
        // one tick chain, not two.
        isPause = false;
        if (handler != null) {
            handler.removeMessages(MSG_AUTO_SCROLL);
        }
        startAutoScroll();
    }

    public HomeAd clearData() {
        // Clears the data and the page list only; the adapter and pager keep showing the old pages
        // until the next build.
        if (!mCMSData.isEmpty()) {
            mCMSData.clear();
        }
        if (!mHomeAdPageList.isEmpty()) {
            mHomeAdPageList.clear();
        }
        return this;
    }

    public int getCurrentItem() {
        return mViewPager.getCurrentItem();
    }

    @Override
    public String getErrorMsg() {
        // Returning null reports no validation error for this item.
        return null;
    }

    @Override
    public int getLayoutId() {
        return AppLayouts.cms_formview_item_home_ad;
    }

    public List<InformationItem> getLeftInformationItemList() {
        return mInformationItemList;
    }

    public boolean isPause() {
        return isPause;
    }

    public void pauseAutoScroll() {
        // Repeated calls do nothing; the first call drops the pending tick so the pager stops on
        // its current page.
        if (isPause) {
            return;
        }
        isPause = true;
        if (handler != null) {
            handler.removeMessages(MSG_AUTO_SCROLL);
        }
    }

    public void resumeAutoScroll() {
        // Acts only when paused, and restarts only if auto-scroll had actually started before.
        if (!isPause) {
            return;
        }
        isPause = false;
        if (autoScroll) {
            startAutoScroll(intervalInMillis == 0 ? DEFAULT_INTERNAL_IM_MILLIS : intervalInMillis);
        }
    }

    public HomeAd setAdClickListener(HomeAdClickListener listener) {
        mHomeAdClickListener = listener;
        return this;
    }

    public HomeAd setAdDescriptionHidden(boolean adDescriptionHidden) {
        mAdDescriptionVisibility = !adDescriptionHidden;
        return this;
    }

    public HomeAd setAdImageScale(String adImageDimenRatio) {
        mAdImageDimenRatio = adImageDimenRatio;
        // The guide view exists only in the scrollable layout. The ratio is also stored for pages,
        // so call this before build for it to reach them.
        if (mInformationGuildView != null) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mInformationGuildView.getLayoutParams();
            lp.dimensionRatio = mAdImageDimenRatio;
            mInformationGuildView.setLayoutParams(lp);
        }
        return this;
    }

    public HomeAd setBrandImageHidden(boolean brandImageHidden) {
        mBrandImageVisibility = !brandImageHidden;
        return this;
    }

    public HomeAd setBrandInfo(int brandId, BrandInformationBean brand) {
        String brandName = brand.getTitle();
        FeatureImage featureImageSmall = brand.getFeature_image_small();
        // Every CMS item with this brand id gets the brand image and label, each only if its
        // visibility flag is on. mHomeAdPageList must already be filled by build.
        for (int i = 0; i < mCMSData.size(); i++) {
            if (mCMSData.get(i).getBrand_id() == brandId) {
                HomeAdPage page = mHomeAdPageList.get(i);
                if (mBrandImageVisibility) {
                    page.setBrandImage(featureImageSmall);
                }
                if (mBrandLabelVisibility) {
                    page.setSubtitleDrawable(ContextCompat.getDrawable(mContext, AppManager.getInstance().getMipmapId("img_home_brandname_n_n")));
                    page.setSubtitleText(brandName);
                }
            }
        }
        return this;
    }

    public HomeAd setBrandLabelHidden(boolean brandLabelHidden) {
        mBrandLabelVisibility = !brandLabelHidden;
        return this;
    }

    public HomeAd setCMSData(List<CMSSearchListItemBean> cmsData) {
        // Appends rather than replaces; call clearData first to swap in new data.
        mCMSData.addAll(cmsData);
        return this;
    }

    public void setCurrentItem(int position) {
        mViewPager.setCurrentItem(position, true);
    }

    public HomeAd setDateHidden(boolean dateHidden) {
        mDateVisibility = !dateHidden;
        return this;
    }

    public void setInterval(int intervalInMillis) {
        // MyHandler reads this field at each tick, so a new value takes effect from the next
        // scheduled step.
        this.intervalInMillis = intervalInMillis;
    }

    public HomeAd setLeftInformationBarVisibility(boolean visible) {
        mLeftInformation.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public HomeAd setLeftInformationData(List<InformationModel> models) {
        // The caller's list is kept by reference; setTitleSourceData reads it again later.
        mInformationModelList = models;
        // The item list is rebuilt from scratch so its indices line up with mInformationModelList.
        mInformationItemList.clear();
        FormAdapter adapter = new FormAdapter();
        Stream.of(mInformationModelList).forEach(model -> {
            InformationItem item = new InformationItem(mContext)
                    .setTopPrefixText(model.getTop().getPrefix(mContext))
                    .setTopSuffixText(model.getTop().getSuffix(mContext))
                    .setBottomPrefixText(model.getBottom().getPrefix(mContext))
                    .setBottomSuffixText(model.getBottom().getSuffix(mContext))
                    .setTopTitleTextSize(AppDimens.s)
                    .setTopTitleTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("fixed_white")))
                    .setTopPrefixTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("fixed_white")))
                    .setTopSuffixTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("fixed_white")))
                    .setBottomTitleTextSize(AppDimens.xl)
                    .setBottomTitleTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("fixed_white")))
                    .setBottomSuffixTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("fixed_white")))
                    .setBottomPrefixTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("fixed_white")))
                    .setBackgroundImage(AppManager.getInstance().getMipmapId("img_home_bg_memberinfo_n"));
            // Titles are set only when non-empty, so an empty title keeps the item's own default
            // text.
            if (!TextUtils.isEmpty(model.getTop().getTitle(mContext))) {
                item.setTopTitleText(model.getTop().getTitle(mContext));
            }
            if (!TextUtils.isEmpty(model.getBottom().getTitle(mContext))) {
                item.setBottomTitleText(model.getBottom().getTitle(mContext));
            }
            // The top margin and vertical padding space the stacked items apart in the side bar.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, mContext.getResources().getDimensionPixelSize(AppDimens.common_margin_size_10), 0, 0);
            int padding = mContext.getResources().getDimensionPixelSize(AppDimens.common_padding_10);
            item.getRootLayout().setPadding(0, padding, 0, padding);
            item.getRootLayout().setLayoutParams(layoutParams);
            item.setOnClickListener(v -> {
                if (leftInformationItemListener != null) {
                    leftInformationItemListener.onClick(model);
                }
            });
            adapter.addItem(item);
            mInformationItemList.add(item);
        });
        mLeftInformation.setAdapter(adapter);
        return this;
    }

    public HomeAd setLeftInformationItemListener(OnLeftInformationItemListener listener) {
        leftInformationItemListener = listener;
        return this;
    }

    public HomeAd setPagerControlType(String controlType) {
        // Only "number" shows the counter; any other value, null included, shows the dot
        // indicator.
        if (TextUtils.equals(controlType, "number")) {
            mPageNumber.setVisibility(View.VISIBLE);
            mTotalPageNumber.setVisibility(View.VISIBLE);
            mIndicator.setVisibility(View.GONE);
        } else {
            mIndicator.setVisibility(View.VISIBLE);
            mPageNumber.setVisibility(View.GONE);
            mTotalPageNumber.setVisibility(View.GONE);
        }
        return this;
    }

    public HomeAd setTitleSourceData(String titleSource, String templateTitle) {
        if (!mInformationModelList.isEmpty() && !mInformationItemList.isEmpty()) {
            // Index i of the model list maps to item i, as built by setLeftInformationData.
            Stream.of(mInformationModelList).forEachIndexed((index, model) -> {
                InformationItem item = mInformationItemList.get(index);
                if (TextUtils.equals(model.getTop().getTitle_source(), titleSource)) {
                    // A non-empty template replaces only the title; an empty one blanks title,
                    // prefix and suffix on that row.
                    if (!TextUtils.isEmpty(templateTitle)) {
                        item.setTopTitleText(templateTitle);
                    } else {
                        item.setTopTitleText("");
                        item.setTopSuffixText("");
                        item.setTopPrefixText("");
                    }
                }
                if (TextUtils.equals(model.getBottom().getTitle_source(), titleSource)) {
                    if (!TextUtils.isEmpty(templateTitle)) {
                        item.setBottomTitleText(templateTitle);
                    } else {
                        item.setBottomTitleText("");
                        item.setBottomSuffixText("");
                        item.setBottomPrefixText("");
                    }
                }
            });
        }
        return this;
    }

    /**
     * Static, with only a weak reference to HomeAd, so queued messages do not keep the carousel in
     * memory.
     */
    private static class MyHandler extends Handler {

        private WeakReference<HomeAd> hostWeakReference;

        public MyHandler(HomeAd host) {
            hostWeakReference = new WeakReference<>(host);
        }

        @Override
        public void handleMessage(Message msg) {
            HomeAd host = hostWeakReference.get();
            // If the carousel has been collected, the tick is dropped and the chain ends.
            if (host == null) {
                return;
            }
            switch (msg.what) {
                case MSG_AUTO_SCROLL:
                    host.scroll();
                    // Each tick schedules the next, so scrolling continues until pauseAutoScroll
                    // or build removes the pending message.
                    sendEmptyMessageDelayed(MSG_AUTO_SCROLL, host.intervalInMillis == 0 ? DEFAULT_INTERNAL_IM_MILLIS : host.intervalInMillis);
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }

    }

    public interface HomeAdClickListener {
        void onClick(CMSSearchListItemBean bean);
    }

    public interface OnLeftInformationItemListener {
        void onClick(InformationModel model);
    }

}
