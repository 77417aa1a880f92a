/*
 * Shows one CMS page whose bean travels as Gson JSON in the fragment arguments. onViewCreated
 * binds views and parses the page back. It then fills an image pager, the brand image, a title and
 * key-value block, HTML content and link blocks, and stacks them in a ContentView. The navigation
 * bar starts transparent and fades in as the scroll view moves past the pager, optionally tinting
 * the status bar with it. setupViews inflates the containers that the later setup steps write
 * into, so it must run first, and setupContent must run last to hand those finished containers
 * over.
 */
package com.ixvovo.mmrmcms;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseFragment;
import com.ixvovo.mmrmbase.WebActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.ImageContentView;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.helper.ImagesHelper;
import com.ixvovo.mmrmbase.helper.LinkBlockHelper;
import com.ixvovo.mmrmbase.model.local.ContentViewBean;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.mmrmbase.widget.GeneralPagerAdapter;
import com.ixvovo.mmrmcms.formitem.CMSPageLinkItem;
import com.ixvovo.mmrmcms.model.backend.PageBean;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.wmacommonkit.widget.ImageScrollView;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.items.HeaderItem;
import com.ixvovo.wmaformview.items.LineItem;

import app.helper.AndroidUtils;
import app.helper.ScreenUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class StandardStyleCMSPageFragment extends BaseFragment {

    private ConstraintLayout navBar;
    private RelativeLayout navContainer;
    private TextView titleText;
    private ImageScrollView scrollView;
    private ViewPager pager;
    private CircleIndicator indicator;
    private ContentView contentView;
    private MaskableFrameLayout brandImageContainer;
    private ImageView brandImageView;
    private ImageView secondBackButton;
    private RelativeLayout titleContainer;
    private TextView titleView;
    private FormView keyValueForm;
    private FrameLayout contentContainer;
    private WebView contentWebView;
    private RelativeLayout linkBlockContainer;
    private FormView linkBlockForm;
    /**
     * Parsed in readArguments; stays null when the argument is missing or empty, and then only the
     * shared chrome from setupViews is set up.
     */
    private PageBean page;
    /**
     * Pager height in pixels, read after layout. It stays 0 until then, and the scroll listener
     * ignores scrolling while it is 0, which also keeps the alpha division from dividing by zero.
     */
    private int viewPagerHeight;

    /**
     * Serializes the page with Gson under the same key readArguments looks for. The framework
     * keeps a fragment's arguments bundle across recreation, so the page survives it.
     */
    public static StandardStyleCMSPageFragment newInstance(PageBean page) {
        Bundle args = new Bundle();
        args.putString("cms_page_data", new Gson().toJson(page));
        StandardStyleCMSPageFragment fragment = new StandardStyleCMSPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return AppLayouts.cms_fragment_standard_style_cms_page;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViews must run before setupViews, which uses those fields, and readArguments must
        // run before setupViews, which sets the nav title only when the page is present.
        bindViews();
        readArguments();
        setupViews();
        if (page != null) {
            setupImages();
            loadBrandImage();
            setupMeta();
            setupLinkBlocks();
            setupContentWebView();
            setupContent();
        }
    }

    private void bindViews() {
        navBar = getRootView().findViewById(ViewIds.nav_bar);
        navContainer = getRootView().findViewById(ViewIds.nav_container);
        titleText = getRootView().findViewById(ViewIds.tv_title);
        scrollView = getRootView().findViewById(ViewIds.cms_page_scroll_view);
        pager = getRootView().findViewById(ViewIds.standard_style_cms_page_pager);
        indicator = getRootView().findViewById(ViewIds.indicator);
        contentView = getRootView().findViewById(ViewIds.content_view);
        brandImageContainer = getRootView().findViewById(ViewIds.brand_image_container);
        brandImageView = getRootView().findViewById(ViewIds.brand_image);
        secondBackButton = getRootView().findViewById(ViewIds.second_back);
    }

    private void readArguments() {
        if (getArguments() != null) {
            String data = getArguments().getString("cms_page_data");
            if (!TextUtils.isEmpty(data)) {
                page = new Gson().fromJson(data, PageBean.class);
            }
        }
    }

    private void setupViews() {
        // Only on API 23 and later: pads the nav container by the status bar height and calls
        // setLightStatusBar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            navContainer.setPadding(0, Utility.getStatusBarHeight(mContext), 0, 0);
            AndroidUtils.setLightStatusBar(mContext);
            // With the parallax padding option on and a black_view present in the hosting
            // activity, the light-status-bar flag is cleared with a bitwise AND of its complement
            // and the padding is removed again. black_view is given the status bar height and a
            // fixed black colour instead.
            if (AppManager.getInstance().getLocalConfigHelper().isParallaxImageDetailStatusBarPaddingEnabled()) {
                // Every Activity cast in this class needs the fragment's context to be an
                // Activity; any other context makes the cast throw ClassCastException.
                Activity activity = (Activity) mContext;
                View blackView = ((Activity) mContext).findViewById(ViewIds.black_view);
                if (blackView != null) {
                    View view = activity.getWindow().getDecorView();
                    view.setSystemUiVisibility(view.getSystemUiVisibility() & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
                    navContainer.setPadding(0, 0, 0, 0);
                    ViewGroup.LayoutParams params = blackView.getLayoutParams();
                    params.height = Utility.getStatusBarHeight(mContext);
                    blackView.setBackgroundColor(AppManager.getInstance().getColor("fixed_black"));
                }
            }
        }

        brandImageView.setBackgroundColor(AppManager.getInstance().getColor("image_placeholder"));

        secondBackButton.setImageResource(AppManager.getInstance().getMipmapId("btn_nav_back_transparent_n"));
        secondBackButton.setOnClickListener(view -> goBack());

        if (page != null) {
            titleText.setText(page.getTitle());
        }

        navBar.setAlpha(0);

        ImagesHelper imagesHelper = AppManager.getInstance().createImagesHelper();
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) pager.getLayoutParams();
        // Falls back to 375:240 when the configured ratio is empty; with a 1080 px wide pager that
        // gives a height of 1080 * 240 / 375, about 691 px.
        params.dimensionRatio = TextUtils.isEmpty(imagesHelper.getStdCMSPage().getSize_ratio().getDimenRatio())
                ? "375:240"
                : imagesHelper.getStdCMSPage().getSize_ratio().getDimenRatio();

        // Posted so it runs after layout, when getHeight returns the measured height rather than
        // 0.
        pager.post(() -> viewPagerHeight = pager.getHeight());

        // Fade the navigation bar in while the image pager scrolls out of view
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (viewPagerHeight != 0) {
                    // Updates while the new position is inside the pager or the previous one was,
                    // so a fast fling from inside to past the pager still ends at alpha 1. With a
                    // 600 px pager, scrollY 300 gives 0.5, and scrollY 900 after oldScrollY 500
                    // gives min(900, 600) / 600 = 1. Once both positions are past 600, nothing
                    // changes.
                    if (scrollY <= viewPagerHeight || oldScrollY < viewPagerHeight) {
                        float alpha = (float) Math.min(scrollY, viewPagerHeight) / (float) viewPagerHeight;
                        navBar.setAlpha(alpha);
                        // The status bar is tinted only when the parallax padding option is off
                        // and on API 23 or later, by passing the navigation bar colour and the
                        // current alpha to Utility.adjustAlpha.
                        if (!AppManager.getInstance().getLocalConfigHelper().isParallaxImageDetailStatusBarPaddingEnabled()) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                int color = ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_navigation_bar_background"));
                                Activity activity = (Activity) mContext;
                                activity.getWindow().setStatusBarColor(
                                        Utility.adjustAlpha(color, alpha)
                                );
                            }
                        }
                    }
                }
            }
        });

        // The three containers use contentView only for their layout params and are left
        // unattached. The setup methods fill them, and setupContent adds them later.
        titleContainer = (RelativeLayout) LayoutInflater.from(mContext).inflate(AppLayouts.cms_view_standard_style_cms_page_title, contentView, false);
        titleView = titleContainer.findViewById(ViewIds.standard_style_cms_page_title);
        keyValueForm = titleContainer.findViewById(ViewIds.standard_style_cms_page_keyvalue_form);
        titleView.setTextColor(AppManager.getInstance().getColor("common_detail_content_background_main_text"));

        contentContainer = (FrameLayout) LayoutInflater.from(mContext).inflate(AppLayouts.cms_view_standard_style_cms_page_content, contentView, false);
        contentContainer.setBackgroundColor(AppManager.getInstance().getColor("html_background"));
        contentWebView = contentContainer.findViewById(ViewIds.cms_page_content);

        linkBlockContainer = (RelativeLayout) LayoutInflater.from(mContext).inflate(AppLayouts.cms_view_standard_style_cms_page_link_block, contentView, false);
        linkBlockForm = linkBlockContainer.findViewById(ViewIds.link_block_form);

        // In single-brand mode the brand image is hidden. Otherwise the title is narrowed to leave
        // room for the image: screen width minus image size minus the container's right margin,
        // for example 1080 - 150 - 30 = 900 px.
        if (AppManager.getInstance().getLocalConfigHelper().isSingleBrand()) {
            brandImageContainer.setVisibility(View.GONE);
        } else {
            int fixSize = ScreenUtils.getScreenWidth((Activity) mContext)
                    - mContext.getResources().getDimensionPixelSize(AppDimens.cms_standard_style_page_brand_image_size)
                    - ((ViewGroup.MarginLayoutParams) brandImageContainer.getLayoutParams()).rightMargin;
            titleView.getLayoutParams().width = fixSize;
        }

        // Only the exact value "hide" turns both shadow images off. Any other value shows them,
        // including null, which TextUtils.equals treats as unequal.
        if (TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getFeatureImageShadowSettings(), "hide")) {
            setShadowImageVisibility(false, false);
        } else {
            setShadowImageVisibility(true, true);
        }
    }

    private void loadBrandImage() {
        // Requests info for the page's single brand id. With no brand info provider nothing is
        // requested, and the placeholder background set in setupViews stays.
        List<Integer> brandIds = new ArrayList<>();
        brandIds.add(page.getBrand_id());
        if (getBrandInfoProvider() != null) {
            getBrandInfoProvider().getBrandInformation(brandIds, brandBeanMap -> {
                BrandInformationBean bean = brandBeanMap.get(page.getBrand_id());
                // A brand missing from the returned map is replaced by a new empty bean, so the
                // same load call is still made for it.
                if (bean == null) {
                    bean = new BrandInformationBean();
                }
                ImageHelper.loadRoundImage(mContext, brandImageView, bean.getFeature_image_small().getUrl(), true);
            });
        }
    }

    private void setupContent() {
        // Handed to the ContentView in the order title and meta, then HTML content, then link
        // blocks, each paired with the code ContentViewBean takes as its second argument.
        List<ContentViewBean> list = new ArrayList<>();
        list.add(new ContentViewBean(titleContainer, 101));
        list.add(new ContentViewBean(contentContainer, 102));
        list.add(new ContentViewBean(linkBlockContainer, 101));
        contentView.clear();
        contentView.setContentViewList(list);
        contentView.build();
    }

    private void setupLinkBlocks() {
        int paddingSize = getResources().getDimensionPixelSize(AppDimens.common_padding_10);
        int emptyHeight = getResources().getDimensionPixelSize(AppDimens.common_padding_24);
        // Builds one flat adapter. Each block gets a common_padding_24 spacer (except the first),
        // then its header, a common_padding_10 spacer, and each link followed by another small
        // spacer. For example, blocks with 2 and 1 links give 6 + 5 = 11 items.
        FormAdapter formAdapter = new FormAdapter();
        Stream.of(page.getLink_blocks())
                .forEachIndexed((i, link) -> {
                    HeaderItem headerItem = new HeaderItem(mContext);
                    headerItem.setHeaderTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_detail_content_background_second_text")));
                    headerItem.setHeaderTextSize(AppDimens.m);
                    headerItem.setHeaderText(link.getTitle());
                    if (i != 0) {
                        LineItem lineItem = new LineItem(mContext);
                        lineItem.setEmptyHeight(emptyHeight);
                        formAdapter.addItem(lineItem);
                    }
                    formAdapter.addItem(headerItem);
                    LineItem lineItem = new LineItem(mContext);
                    lineItem.setEmptyHeight(paddingSize);
                    formAdapter.addItem(lineItem);
                    Stream.of(link.getLinks())
                            .forEach(p -> {
                                ImageContentView imageContentView = new CMSPageLinkItem(mContext)
                                        .setTitleTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_list_main_text")))
                                        .setSubtitleTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_list_second_text")))
                                        .setTitleText(p.getTitle())
                                        .setSubtitleText(p.getSub_title())
                                        .setImageUrl(p.getFeature_image().getUrl());
                                imageContentView.getRootLayout()
                                        .setOnClickListener(v -> {
                                            // A click passes the link bean to
                                            // LinkBlockHelper.linkBlock together with a
                                            // LoadProgressListener built from this fragment.
                                            LinkBlockHelper.linkBlock(mContext, p, new LoadProgressListener(this));
                                        });
                                formAdapter.addItem(imageContentView);
                                LineItem line = new LineItem(mContext);
                                line.setEmptyHeight(paddingSize);
                                formAdapter.addItem(line);
                            });
                });
        // Zero items only happens when the page has no link blocks. A block with no links still
        // adds its header and spacer, so the container stays visible.
        if (formAdapter.getItemCount() == 0) {
            linkBlockContainer.setVisibility(View.GONE);
        } else {
            linkBlockForm.setAdapter(formAdapter);
        }
    }

    private void setupContentWebView() {
        // Empty or null content hides the HTML container entirely instead of loading an empty
        // WebView.
        if (!TextUtils.isEmpty(page.getContent())) {
            contentContainer.setVisibility(View.VISIBLE);
            AndroidUtils.loadHtml(mContext, contentWebView, page.getContent());
        } else {
            contentContainer.setVisibility(View.GONE);
        }
    }

    private void setupMeta() {
        titleView.setText(page.getTitle());
        // Renders the page's meta list as key-value rows, using the g_colon string as the
        // separator.
        KeyValueView keyValueView = new KeyValueView(mContext)
                .setKeyValueTextSize(AppDimens.s)
                .setKeyValueTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_detail_content_background_second_text")))
                .setSeparator(AppManager.getInstance().getStringId("g_colon"))
                .addKeyValueDataList(page.getMeta())
                .build();
        FormAdapter formAdapter = new FormAdapter();
        formAdapter.addItem(keyValueView);
        keyValueForm.setAdapter(formAdapter);
    }

    private void setupImages() {
        // Maps each page image to a pager view: type "image" becomes a fit-centre ImageView, and
        // any other type, including null, becomes a thumbnail with a play icon that opens the
        // video link.
        List<View> imageList = Stream.of(page.getImages())
                .map(p -> {
                    if (TextUtils.equals(p.getType(), "image")) {
                        ImageView imageView = new ImageView(mContext);
                        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        imageView.setBackgroundColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("image_placeholder")));
                        ImageHelper.loadImage(mContext, imageView, p.getUrl(), 0, 0, new ImageBackgroundListener(this, imageView));
                        return (View) imageView;
                    } else {
                        View view = LayoutInflater.from(mContext).inflate(AppLayouts.cms_view_standard_style_cms_page_youtube_thumbnail, pager, false);
                        ImageView cover = view.findViewById(ViewIds.thumbnail_cover);
                        ImageView play = view.findViewById(ViewIds.thumbnail_play_image);
                        play.setImageResource(AppManager.getInstance().getMipmapId("img_cms_video_play_n"));
                        cover.setBackgroundColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("image_placeholder")));
                        ImageHelper.loadImage(mContext, cover, p.getUrl());
                        // The video link is stored with WebActivity.saveUrl before navigating; the
                        // route built here carries no extras of its own.
                        view.setOnClickListener(v -> {
                            WebActivity.saveUrl(mContext, p.getYoutube_video_link());
                            ARouter.getInstance().build(getString(StringResourceIds.cms_router_default_youtube_web)).navigation(mContext);
                        });
                        return view;
                    }
                })
                .toList();
        // With no images at all the pager still gets one placeholder page, so its adapter is never
        // empty.
        if (imageList.isEmpty()) {
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setBackgroundColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("image_placeholder")));
            imageView.setImageResource(AppManager.getInstance().getMipmapId("img_common_placeholder_pic_n"));
            imageList.add(imageView);
        }

        GeneralPagerAdapter adapter = new GeneralPagerAdapter(imageList);
        pager.setAdapter(adapter);
        indicator.setViewPager(pager);
        // The dot indicator is hidden when there is only one page, which includes the placeholder
        // case.
        if (imageList.size() < 2) {
            indicator.setVisibility(View.GONE);
        }
    }

    /**
     * Delegates to the hosting activity's back handling; the second back button calls this.
     */
    protected void goBack() {
        Activity activity = (Activity) mContext;
        activity.onBackPressed();
    }
}
