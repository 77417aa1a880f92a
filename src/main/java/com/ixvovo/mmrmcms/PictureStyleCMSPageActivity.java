/*
 * Shows one CMS page whose id arrives as an intent extra. onCreate binds the views, reads the id,
 * inflates three section layouts (key-value title, HTML content, link blocks) and requests the
 * page from CMSAPI. On a successful response the builders fill each section and hide the ones with
 * no data, then hand the three layouts to ContentView in a fixed order. The bottom button follows
 * the page's bottom link block. Because the builders write into layouts created in setupViews,
 * setupViews must run before the request is made.
 */
package com.ixvovo.mmrmcms;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.annimon.stream.Stream;
import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;
import app.helper.AndroidUtils;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.ImageContentView;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.helper.LinkBlockHelper;
import com.ixvovo.mmrmbase.model.local.ContentViewBean;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.style.ViewStyler;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.mmrmcms.formitem.CMSPageLinkItem;
import com.ixvovo.mmrmcms.model.backend.CMSBookPageBody;
import com.ixvovo.mmrmcms.model.backend.CMSBookPageResponse;
import com.ixvovo.mmrmcms.model.backend.PageBean;
import com.ixvovo.mmrmcms.network.CMSAPI;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.items.HeaderItem;
import com.ixvovo.wmaformview.items.LineItem;

import java.util.ArrayList;
import java.util.List;

public class PictureStyleCMSPageActivity extends BaseActivity {

    private RelativeLayout titleLayout;

    private FrameLayout contentLayout;

    private WebView contentWebView;

    private RelativeLayout linkBlockLayout;

    private FormView linkBlockFormView;

    protected ContentView contentView;

    protected TextView bottomLinkBlockView;

    private FormView titleFormView;

    /**
     * Stays 0 when the intent carries no extras, and that 0 is what requestPage then sends.
     */
    private int pageId;

    /**
     * Null until the first successful response; the build methods and onBottomLinkBlockClick read
     * this field rather than the response.
     */
    private PageBean pageBean;

    /**
     * On success the field is assigned before the empty check so that every builder reads the same
     * data. The four builders only set adapters and visibility on the inflated layouts;
     * buildContentViews comes after them and places those layouts into contentView.
     */
    private RequestCallback responseListener = new RequestCallback<CMSBookPageResponse>() {
        @Override
        public void onRequestSuccess(CMSBookPageResponse response) {
            pageBean = response.getData();
            if (!isPageEmpty(response)) {
                buildMeta();
                buildContent();
                buildLinkBlocks();
                buildContentViews();
                updateBottomLinkBlock();
            } else {
                setEmptyStatus(true);
            }
        }

        @Override
        public void onRequestDone(String errorType) {
            // Closes the progress dialog that requestPage opened.
            dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean isNetworkError, String errorCode, String errorMessage) {
            Utility.showRequestFailureDialog(mContext, isNetworkError, errorMessage);

            setErrorStatus(true);
        }
    };

    /**
     * True only when meta, content, regular link blocks and bottom links are all empty. If any one
     * of them has data, the page is built, and each empty section is hidden by its own builder.
     */
    private boolean isPageEmpty(CMSBookPageResponse response) {
        PageBean pageBean = response.getData();
        return pageBean.getMeta().isEmpty() && TextUtils.isEmpty(pageBean.getContent()) && pageBean.getLink_blocks().isEmpty()
                && pageBean.getBottom_link_block().getLinks().isEmpty();
    }

    /**
     * Must run before setupViews, which styles bottomLinkBlockView and inflates into contentView.
     */
    private void bindViews() {
        contentView = findViewById(ViewIds.content_view);
        bottomLinkBlockView = findViewById(ViewIds.picture_style_cms_page_bottom_link_block);
    }

    private void readIntentExtras() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            pageId = getIntent().getExtras().getInt("picture_style_cms_page_page_id");
        }
    }

    /**
     * The three layouts are inflated with contentView as parent but without attaching, so they
     * take its layout params yet appear only once buildContentViews adds them.
     */
    private void setupViews() {
        setNavTitleText(AppManager.getInstance().getStringId("picstylecmspage_title"));

        setEmptyViewContent(AppManager.getInstance().getMipmapId("img_edm_empty_n_n"),
                getString(AppManager.getInstance().getStringId("picstylecmspage_empty")));

        ViewStyler.applyPrimaryStyle(bottomLinkBlockView);

        bottomLinkBlockView.setOnClickListener(view -> onBottomLinkBlockClick());

        titleLayout = (RelativeLayout) LayoutInflater.from(mContext)
                .inflate(AppLayouts.cms_view_picture_style_cms_page_title, contentView, false);
        titleFormView = titleLayout.findViewById(ViewIds.picture_style_cms_page_keyvalue_form);

        contentLayout = (FrameLayout) LayoutInflater.from(mContext)
                .inflate(AppLayouts.cms_view_picture_style_cms_page_content, contentView, false);
        contentWebView = contentLayout.findViewById(ViewIds.cms_page_content);
        contentLayout.setBackgroundColor(AppManager.getInstance().getColor("html_background"));

        linkBlockLayout = (RelativeLayout) LayoutInflater.from(mContext)
                .inflate(AppLayouts.cms_view_picture_style_cms_page_link_block, contentView, false);
        linkBlockFormView = linkBlockLayout.findViewById(ViewIds.link_block_form);
    }

    /**
     * Shows the progress dialog before the call, and responseListener's onRequestDone closes it.
     */
    private void requestPage() {
        CMSBookPageBody.Params params = new CMSBookPageBody.Params();
        params.setPage_id(pageId);
        CMSBookPageBody cmsBookPageBody = new CMSBookPageBody(params);
        showProgressDialog();
        CMSAPI.getInstance().cmsBookPage(cmsBookPageBody, new RequestObserver<>(mContext, responseListener));
    }

    /**
     * The button starts out visible. It is hidden when there are no links; otherwise it shows the
     * block title, and a click goes to onBottomLinkBlockClick.
     */
    private void updateBottomLinkBlock() {
        if (pageBean.getBottom_link_block().getLinks().isEmpty()) {
            bottomLinkBlockView.setVisibility(View.GONE);
        } else {
            bottomLinkBlockView.setText(pageBean.getBottom_link_block().getTitle());
        }
    }

    /**
     * Fixes the on-screen order as title, content, link blocks. The list is cleared before it is
     * set, then built.
     */
    private void buildContentViews() {
        List<ContentViewBean> viewBeanList = new ArrayList<>();
        viewBeanList.add(new ContentViewBean(titleLayout, 101));
        viewBeanList.add(new ContentViewBean(contentLayout, 102));
        viewBeanList.add(new ContentViewBean(linkBlockLayout, 101));

        contentView.clear();
        contentView.setContentViewList(viewBeanList);
        contentView.build();
    }

    /**
     * For each block, a tall spacer goes before every header except the first, followed by the
     * header, a short spacer, and then each link row with a short spacer after it. For example,
     * blocks holding 2 and 1 links give 11 form items: 6 for the first block and 5 for the second,
     * counting its leading spacer.
     */
    private void buildLinkBlocks() {
        if (!pageBean.getLink_blocks().isEmpty()) {
            int smallPadding = getResources().getDimensionPixelSize(AppDimens.common_padding_10);
            int mediumPadding = getResources().getDimensionPixelSize(AppDimens.common_padding_24);
            int largePadding = getResources().getDimensionPixelSize(AppDimens.common_padding_14);

            FormAdapter formAdapter = new FormAdapter();
            Stream.of(pageBean.getLink_blocks()).forEachIndexed((index, bean) -> {
                HeaderItem headerItem = new HeaderItem(mContext);
                headerItem.setPadding(largePadding, 0, largePadding, 0);
                headerItem.setHeaderTextColor(androidx.core.content.ContextCompat.getColor(mContext,
                        AppManager.getInstance().getColorId("common_detail_content_background_second_text")));
                headerItem.setHeaderTextSize(AppDimens.m);
                headerItem.setHeaderText(bean.getTitle());

                if (index != 0) {
                    LineItem paddingItem = new LineItem(mContext);
                    paddingItem.setEmptyHeight(mediumPadding);
                    formAdapter.addItem(paddingItem);
                }
                formAdapter.addItem(headerItem);

                LineItem paddingItem = new LineItem(mContext);
                paddingItem.setEmptyHeight(smallPadding);
                formAdapter.addItem(paddingItem);

                Stream.of(bean.getLinks()).forEach(link -> {
                    ImageContentView imageContentView = new CMSPageLinkItem(mContext).setTitleText(link.getTitle())
                            .setTitleTextColor(androidx.core.content.ContextCompat.getColor(mContext,
                                    AppManager.getInstance().getColorId("common_list_main_text")))
                            .setSubtitleTextColor(
                                    androidx.core.content.ContextCompat.getColor(mContext,
                                            AppManager.getInstance().getColorId("common_list_second_text")))
                            .setSubtitleText(link.getSub_title())
                            .setImageUrl(link.getFeature_image().getUrl());
                    // A tap runs the shared link-block navigation, and this activity is handed to
                    // the load listener.
                    imageContentView.getRootLayout().setOnClickListener(v -> LinkBlockHelper.linkBlock(mContext, link,
                            new PictureStyleCMSPageLoadListener(this)));
                    formAdapter.addItem(imageContentView);

                    LineItem linkPaddingItem = new LineItem(mContext);
                    linkPaddingItem.setEmptyHeight(smallPadding);
                    formAdapter.addItem(linkPaddingItem);
                });
            });
            linkBlockFormView.setAdapter(formAdapter);
        } else {
            linkBlockLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The content case sets VISIBLE explicitly, so the section shows even when the inflated layout
     * starts out hidden.
     */
    private void buildContent() {
        if (TextUtils.isEmpty(pageBean.getContent())) {
            contentLayout.setVisibility(View.GONE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            AndroidUtils.loadHtml(mContext, contentWebView, pageBean.getContent());
        }
    }

    /**
     * Only the form view is hidden when there is no meta; titleLayout itself stays in the content
     * list.
     */
    private void buildMeta() {
        if (pageBean.getMeta().isEmpty()) {
            titleFormView.setVisibility(View.GONE);
        } else {
            // Every meta entry goes into one KeyValueView, with key and value separated by the
            // themed colon string.
            KeyValueView keyValueView = new KeyValueView(mContext).setKeyValueTextSize(AppDimens.s)
                    .setKeyValueTextColor(androidx.core.content.ContextCompat.getColor(mContext,
                            AppManager.getInstance().getColorId("common_detail_content_background_second_text")))
                    .setSeparator(AppManager.getInstance().getStringId("g_colon"))
                    .addKeyValueDataList(pageBean.getMeta())
                    .build();

            FormAdapter formAdapter = new FormAdapter();
            formAdapter.addItem(keyValueView);
            titleFormView.setAdapter(formAdapter);
        }
    }

    public void onBottomLinkBlockClick() {
        // The button can be tapped before the response arrives, so nothing happens while pageBean
        // is still null.
        if (pageBean != null) {
            LinkBlockHelper.linkBlock(mContext, pageBean.getBottom_link_block(), new LinkBlockHelper.LinkBlockLoadListener() {
                @Override
                public void onStartLoad() {
                    showProgressDialog();
                }

                @Override
                public void onFinishLoad() {
                    dismissProgressDialog();
                }
            });
        }
    }

    @Override
    protected int getContentView() {
        return AppLayouts.cms_activity_picture_style_cms_page;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // readIntentExtras must come before requestPage, because the request sends pageId.
        super.onCreate(savedInstanceState);

        bindViews();
        readIntentExtras();
        setupViews();
        requestPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen name on every resume, not just when the page is first shown.
        setGACurrentScreen(getString(StringResourceIds.screen_picstylecmspage));
    }
}
