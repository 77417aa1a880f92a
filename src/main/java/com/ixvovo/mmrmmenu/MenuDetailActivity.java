/*
 * Shows the details of one menu item. onCreate binds the views, reads the item id from the intent
 * extras and sets up the image pager, a scroll-driven fade for the nav bar and three inflated
 * sections: title, meta and HTML content. It then requests the item through MenuAPI. On success
 * the callback picks the response entry whose id matches, fills each section, and hands the
 * sections to the ContentView in a fixed order. The pager height, measured once after layout, is
 * shared with the scroll listener, which uses it to turn scroll offset into nav bar opacity.
 */
package com.ixvovo.mmrmmenu;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.helper.ImagesHelper;
import com.ixvovo.mmrmbase.model.local.ContentViewBean;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.mmrmbase.widget.GeneralPagerAdapter;
import com.ixvovo.mmrmmenu.model.backend.MenuItemInformationBean;
import com.ixvovo.mmrmmenu.model.backend.MenuItemInformationBody;
import com.ixvovo.mmrmmenu.model.backend.MenuItemInformationResponse;
import com.ixvovo.mmrmmenu.network.MenuAPI;
import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.wmacommonkit.widget.ImageScrollView;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

import com.annimon.stream.Stream;
import app.helper.AndroidUtils;
import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class MenuDetailActivity extends BaseActivity {

    private ConstraintLayout navBar;
    private ViewPager viewPager;
    private CircleIndicator indicator;
    private ContentView contentView;
    private RelativeLayout navContainer;
    private RelativeLayout titleLayout;
    private FrameLayout contentFrame;
    private FormView metaFormView;
    private WebView contentWebView;
    private TextView titleView;
    private TextView summaryView;
    private TextView priceView;
    /**
     * Stays 0 when the intent carries no extras, and the request is then sent with id 0.
     */
    private int menuItemId;
    private ImageScrollView scrollView;
    /**
     * Remains 0 until the first global layout of the pager; the scroll listener ignores scrolls
     * while it is 0.
     */
    private int pagerHeight;
    private ImageView backButton;

    @Override
    protected int getContentView() {
        return R.layout.menu_activity_menu_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: setupViews uses the views bound here, and requestMenuItem sends the
        // id read in the next call.
        bindViews();
        readItemIdFromIntent();
        setupViews();
        requestMenuItem();
    }

    private void bindViews() {
        this.viewPager = findViewById(R.id.menu_detail_page_pager);
        this.indicator = findViewById(R.id.indicator);
        this.contentView = findViewById(R.id.content_view);
        this.scrollView = findViewById(R.id.menu_detail_scroll_view);
        this.navContainer = findViewById(R.id.nav_container);
        this.navBar = findViewById(R.id.nav_bar);
        this.backButton = findViewById(R.id.second_back);
    }

    private void readItemIdFromIntent() {
        if (this.getIntent() != null && this.getIntent().getExtras() != null) {
            Bundle bundle = this.getIntent().getExtras();
            // Bundle.getInt returns 0 when the key is absent, so a missing id also becomes 0.
            this.menuItemId = bundle.getInt("menu_detail_item_id");
        }
    }

    private void setupViews() {
        setTransparentNavigationAndStatusTextColor(navContainer, navBar);
        ImagesHelper imagesHelper = AppManager.getInstance().createImagesHelper();
        ConstraintLayout.LayoutParams pagerLayoutParams = (ConstraintLayout.LayoutParams) this.viewPager.getLayoutParams();
        // The ratio from the images helper is applied only when it is non-empty; otherwise the
        // ratio from the layout is kept.
        if (!TextUtils.isEmpty(imagesHelper.getMenuDetail().getSize_ratio().getDimenRatio())) {
            pagerLayoutParams.dimensionRatio = imagesHelper.getMenuDetail().getSize_ratio().getDimenRatio();
        }
        this.backButton.setImageResource(AppManager.getInstance().getMipmapId("btn_nav_back_transparent_n"));

        this.viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself so the height is captured once, after the dimension
                // ratio has taken effect; later layout changes do not update pagerHeight.
                viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                pagerHeight = viewPager.getHeight();
            }
        });
        // Fade the navigation bar (and status bar colour) in while scrolling over the image pager
        this.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // This guard avoids dividing by zero before the pager is measured. Scrolls that
                // stay beyond the pager height are skipped; the alpha is capped at full opacity.
                if (pagerHeight == 0 || (scrollY > pagerHeight && oldScrollY > pagerHeight)) {
                    return;
                }
                // For example, with pagerHeight 600 a scrollY of 300 gives alpha 0.5. Scrolling
                // from 500 to 900 passes the guard because oldScrollY is within the pager, and the
                // ratio 1.5 is capped to 1, so the bar ends fully opaque.
                float percentage = Math.min(1f, (float) scrollY / (float) pagerHeight);
                navBar.setAlpha(percentage);
                // The status bar is tinted only when status bar padding is off and the API level
                // is at least 23. It uses the nav bar background colour with the same alpha, so
                // both fade together.
                if (!AppManager.getInstance().getLocalConfigHelper().isParallaxImageDetailStatusBarPaddingEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int originalColor = ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_navigation_bar_background"));
                    ((Activity) mContext).getWindow().setStatusBarColor(Utility.adjustAlpha(originalColor, percentage));
                }
            }
        });

        // The sections are inflated with attachToRoot false, so they are not shown until
        // buildContentList passes them to the ContentView.
        this.titleLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate
                (R.layout.menu_view_menu_detail_title, this.contentView, false);
        this.titleView = this.titleLayout.findViewById(R.id.menu_detail_title);
        this.summaryView = this.titleLayout.findViewById(R.id.menu_detail_summary);
        this.priceView = this.titleLayout.findViewById(R.id.menu_detail_price);
        this.titleView.setTextColor(AppManager.getInstance().getColor("common_detail_content_foreground_main_text"));
        this.summaryView.setTextColor(AppManager.getInstance().getColor("common_detail_content_foreground_second_text"));
        this.priceView.setTextColor(AppManager.getInstance().getColor("common_detail_content_foreground_emphasize_text"));

        this.metaFormView = (FormView) LayoutInflater.from(mContext).inflate
                (R.layout.menu_view_menu_detail_meta, this.contentView, false);
        this.contentFrame = (FrameLayout) LayoutInflater.from(mContext).inflate
                (R.layout.menu_view_menu_detail_content, this.contentView, false);
        this.contentWebView = this.contentFrame.findViewById(R.id.menu_detail_content);
        this.contentFrame.setBackgroundColor(AppManager.getInstance().getColor("html_background"));
        // Only the exact setting "hide" turns both shadows off; any other value, including null,
        // leaves both visible.
        if (TextUtils.equals(AppManager.getInstance().getLocalConfigHelper()
                .getFeatureImageShadowSettings(), "hide")) {
            this.setShadowImageVisibility(false,false);
        } else {
            this.setShadowImageVisibility(true, true);
        }

    }

    private void requestMenuItem() {
        // The request takes a list of ids, and here the list holds just this one item.
        List<Integer> menuItemIds = new ArrayList<>();
        menuItemIds.add(this.menuItemId);
        MenuItemInformationBody.Params params = new MenuItemInformationBody.Params(menuItemIds, true);
        MenuItemInformationBody body = new MenuItemInformationBody(params);
        // The dialog is dismissed in onRequestDone of the callback.
        this.showProgressDialog();
        MenuAPI.getInstance().menuItemInformation(body, new RequestObserver<>(mContext, this.requestCallback));
    }

    private RequestCallback<MenuItemInformationResponse> requestCallback = new RequestCallback<MenuItemInformationResponse>() {
        @Override
        public void onRequestSuccess(MenuItemInformationResponse response) {
            // The response data is a list, so the entry whose id equals menuItemId is chosen. If
            // no entry matches, for example when id 0 was sent and no item has it, the error
            // status is shown instead.
            Stream.of(response.getData())
                    .filter(item -> item.getMenu_item_id() == menuItemId)
                    .findFirst().ifPresentOrElse(item -> {
                        // The error state is cleared first, and the content list is built last, so
                        // every section is filled before the ContentView lays them out.
                        setErrorStatus(false);
                        showItemInfo(item);
                        showImages(item.getImages());
                        showMeta(item.getMeta());
                        showContentHtml(item.getContent());
                        buildContentList();
                    },
                    () -> setErrorStatus(true));
        }

        @Override
        public void onRequestDone(String operationType) {
            dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean retryPossible, String requestId, String message) {
            // On failure, a dialog shows the message and the retry flag, and the screen switches
            // to its error status.
            Utility.showRequestFailureDialog(mContext, retryPossible, message);
            setErrorStatus(true);
        }
    };

    /**
     * Fills the title layout inflated in setupViews, which must run before the callback.
     */
    private void showItemInfo(MenuItemInformationBean item) {
        this.titleView.setText(item.getTitle());
        this.summaryView.setText(item.getSummary());
        this.priceView.setText(item.getPrice());
    }

    private void showImages(List<FeatureImage> images) {
        // Each feature image gets its own ImageView. The placeholder colour shows until
        // ImageHelper has loaded the URL.
        List<ImageView> imageViews = Stream.of(images).map(image -> {
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setBackgroundColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("image_placeholder")));
            ImageHelper.loadImage(mContext, imageView, image.getUrl());
            return imageView;
        }).toList();
        GeneralPagerAdapter pagerAdapter = new GeneralPagerAdapter(imageViews);
        this.viewPager.setAdapter(pagerAdapter);
        // The indicator is attached before the visibility check, and it is hidden for zero or one
        // image, where page dots give no information.
        this.indicator.setViewPager(this.viewPager);
        if (imageViews.size() < 2) {
            this.indicator.setVisibility(View.GONE);
        }
    }

    private void showMeta(List<KeyValueBean> data) {
        // Empty meta data hides the form view entirely; otherwise a single KeyValueView holds all
        // pairs.
        if (data.isEmpty()) {
            metaFormView.setVisibility(View.GONE);
        } else {
            // The pairs use a small text size and the secondary detail colour, with a themed colon
            // string between each key and its value.
            KeyValueView keyValueView = new KeyValueView(mContext)
                    .setKeyValueTextSize(R.dimen.s)
                    .setKeyValueTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_detail_content_background_second_text")))
                    .setSeparator(AppManager.getInstance().getStringId("g_colon"))
                    .addKeyValueDataList(data)
                    .build();
            FormAdapter formAdapter = new FormAdapter();
            formAdapter.addItem(keyValueView);
            metaFormView.setAdapter(formAdapter);
        }
    }

    private void showContentHtml(String content) {
        // Empty or null HTML hides the whole content frame instead of loading a blank page.
        if (TextUtils.isEmpty(content)) {
            contentFrame.setVisibility(View.GONE);
        } else {
            AndroidUtils.loadHtml(mContext, contentWebView, content);
        }
    }

    private void buildContentList() {
        // 102: content spacing template, 101: key/value template
        List<ContentViewBean> contentViewList = new ArrayList<>();
        // The sections appear in this order: title, then meta, then HTML content. A section hidden
        // earlier stays in the list with visibility GONE.
        contentViewList.add(new ContentViewBean(this.titleLayout, 102));
        contentViewList.add(new ContentViewBean(this.metaFormView, 101));
        contentViewList.add(new ContentViewBean(this.contentFrame, 102));
        // Any previous list is cleared before the new one is set and built.
        this.contentView.clear();
        this.contentView.setContentViewList(contentViewList);
        this.contentView.build();
    }

}
