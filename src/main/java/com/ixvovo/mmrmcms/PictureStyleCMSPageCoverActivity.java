/*
 * Shows a CMS book as a swipeable pager of page covers. The book id and an optional page id come
 * from the intent. Setup prepares the toolbar, the nav buttons and a chapter search drawer, and
 * then the book is requested. On success, the chapters' pages are flattened in order into the
 * pager adapter, the drawer gets one entry per chapter with its page numbers, and the pager jumps
 * to the requested page. The toolbar, pager, drawer, list-screen result and initial jump all turn
 * page ids into pager positions through getPagePosition, which relies on the same flattening order
 * as the adapter. Tapping a cover routes to the single-page screen, passing the page id under the
 * extra key that screen reads.
 */
package com.ixvovo.mmrmcms;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.IntPair;
import com.annimon.stream.Stream;
import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.LinkBlockHelper;
import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.model.local.SearchModel;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.widget.SearchDrawer;
import com.ixvovo.mmrmcms.adapter.PictureCoverPagerAdapter;
import com.ixvovo.mmrmcms.model.backend.BookBean;
import com.ixvovo.mmrmcms.model.backend.CMSBookBody;
import com.ixvovo.mmrmcms.model.backend.CMSBookResponse;
import com.ixvovo.mmrmcms.model.backend.PageBean;
import com.ixvovo.mmrmcms.network.CMSAPI;
import com.ixvovo.mmrmcms.widget.DMPageCoverViewPager;
import com.ixvovo.mmrmnetwork.model.LinkBlockBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 相簿類型的CMS封皮
 */
public class PictureStyleCMSPageCoverActivity extends BaseActivity {

    private CMSPageToolbar toolbar;

    private DMPageCoverViewPager pageViewPager;

    private int bookId;

    /**
     * -1 means no page was requested, and the pager is left at its first position.
     */
    private int initialPageId;

    /**
     * Set to the id of the first page of the whole book while pages are built, then passed to the
     * toolbar by showBook.
     */
    private int currentPageId;

    /**
     * Running 1-based page number across chapters, so each chapter's numbers continue from where
     * the previous chapter ended.
     */
    private int pageCounter;

    /**
     * Null until a response with chapters arrives. The index button serializes it to JSON, and
     * drawer clicks and getPagePosition walk its chapters.
     */
    private BookBean book;

    private SearchDrawer searchDrawer;

    private SearchModel searchModel;

    /**
     * setErrorStatus(false) clears an error shown by an earlier failed attempt when the user
     * retries. The book is stored before buildChaptersAndPages, which reads the field, and
     * showBook runs afterwards because it needs the currentPageId set there.
     */
    private RequestCallback responseListener = new RequestCallback<CMSBookResponse>() {
        @Override
        public void onRequestSuccess(CMSBookResponse response) {
            setErrorStatus(false);
            if (!response.getData().getChapters().isEmpty()) {
                setEmptyStatus(false);
                book = response.getData();
                buildChaptersAndPages();
                showBook(response.getData());

                if (initialPageId != -1) {
                    int pagePosition = getPagePosition(initialPageId);
                    pageViewPager.setCurrentItem(pagePosition);
                }
            } else {
                setEmptyStatus(true);
            }
        }

        @Override
        public void onRequestDone(String errorType) {
            dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean isNetworkError, String errorCode, String errorMessage) {
            Utility.showRequestFailureDialog(mContext, isNetworkError, errorMessage);

            setErrorStatus(true);
        }
    };

    /**
     * Flattens every chapter's pages in order and returns the index of the first page with a
     * matching id, or 0 when none matches. For example, with chapters of 3 and 2 pages, the first
     * page of the second chapter maps to position 3.
     */
    private int getPagePosition(int pageId) {
        return Stream.of(book.getChapters())
                .flatMap(chapterBean -> Stream.of(chapterBean.getPages()))
                .findIndexed((num, pageBean) -> pageBean.getPage_id() == pageId)
                .orElse(new IntPair<>(0, new PageBean())).getFirst();
    }

    private void bindViews() {
        ConstraintLayout nav = findViewById(ViewIds.nav_bar);
        toolbar = findViewById(ViewIds.cms_page_toolbar);
        pageViewPager = findViewById(ViewIds.dm_image_pager);
    }

    private void showBook(BookBean book) {
        toolbar.setCMSBook(book);
        toolbar.setCurrentPage(currentPageId);
    }

    /**
     * A missing page extra reads as -1. Without any extras, bookId stays 0 and initialPageId is
     * set to -1.
     */
    private void readIntentExtras() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            bookId = getIntent().getExtras().getInt("picture_style_cms_page_cover_book_id");
            initialPageId = getIntent().getExtras().getInt("picture_style_cms_page_cover_page_id", -1);
        } else {
            initialPageId = -1;
        }
    }

    /**
     * The cancel and title fields are set from the resource entry names of the AppManager string
     * ids.
     */
    private void setupSearchDrawer() {
        searchModel = new SearchModel();
        searchModel.setCancel_button_title(getResources()
                .getResourceEntryName(AppManager.getInstance().getStringId("picstylecmspagecoversearch_b_back")));
        searchModel.setTitle(getResources()
                .getResourceEntryName(AppManager.getInstance().getStringId("picstylecmspagecoversearch_title")));

        searchDrawer = new SearchDrawer(mContext).setDrawerButtonClickListener(new SearchDrawer.SearchDrawerButtonClickListener() {
            @Override
            public void onViewModeChange(int viewMode) {
            }

            @Override
            public void onCancelClick() {
            }

            @Override
            public void onOkClick(String text) {
            }

            // Finds the first chapter whose title equals the tapped item's title, then moves the
            // toolbar and pager to that chapter's first page. A chapter with no pages gives no
            // jump.
            @Override
            public void onItemClick(SearchItemBean item) {
                Stream.of(book.getChapters())
                        .filter(chapterBean -> TextUtils.equals(item.getTitle(), chapterBean.getTitle())).findFirst()
                        .ifPresent(chapterBean -> {
                            if (!chapterBean.getPages().isEmpty()) {
                                PageBean pageBean = chapterBean.getPages().get(0);
                                int pageId = pageBean.getPage_id();
                                toolbar.setCurrentPage(pageId);
                                int pagePosition = getPagePosition(pageId);
                                pageViewPager.setCurrentItem(pagePosition);
                            }
                        });
            }
        });
    }

    /**
     * Each nav button is added only when its themed image exists.
     */
    private void setupViews() {
        setNavTitleText(AppManager.getInstance().getStringId("picstylecmspagecover_title"));

        setEmptyViewContent(AppManager.getInstance().getMipmapId("img_edm_empty_n_n"),
                getString(AppManager.getInstance().getStringId("picstylecmspage_empty")));

        toolbar.setBackgroundColor(AppManager.getInstance().getColor("individual_cms_edm_content_btn_background"));

        if (Utility.checkResourceImageExist(mContext, AppManager.getInstance().getMipmapId("btn_cms_picstyle_index_n"))) {
            addNavRightButton(AppManager.getInstance().getMipmapId("btn_cms_picstyle_index_n"), view -> {
                // Opens the page list with request code 11 and the book as JSON; onActivityResult
                // handles the reply.
                Postcard routeBuilder = ARouter.getInstance().build(getString(StringResourceIds.cms_router_picture_style_cms_page_list));
                routeBuilder.withString("picture_style_cms_page_list_book", new com.google.gson.Gson().toJson(book));
                routeBuilder.navigation((Activity) mContext, 11);
            });
        }

        if (Utility.checkResourceImageExist(mContext, AppManager.getInstance().getMipmapId("btn_cms_picstyle_chapter_n"))) {
            addNavRightButton(AppManager.getInstance().getMipmapId("btn_cms_picstyle_chapter_n"), view -> {
                // Needed because setupSearchDrawer runs after this method in onCreate.
                if (searchDrawer != null) {
                    searchDrawer.openDrawer();
                }
            });
        }

        // Tapping the empty or error view requests the book again.
        setOnEmptyViewClickListener(view -> requestBook());
        setOnErrorViewClickListener(view -> requestBook());

        toolbar.setPreviousPageButtonImage(AppManager.getInstance().getMipmapId("btn_cms_picstyle_prev_n"));
        toolbar.setNextPageButtonImage(AppManager.getInstance().getMipmapId("btn_cms_picstyle_next_n"));

        toolbar.setCenterTextTextSize(AppDimens.m);
        toolbar.setCenterTextTextColor(androidx.core.content.ContextCompat.getColor(mContext,
                AppManager.getInstance().getColorId("individual_cms_edm_content_btn_text")));

        toolbar.setPageControlListener(new CMSPageToolbar.PageControlListener() {
            @Override
            public void onPageSelected(int chapterNumber, int pageNumber) {
                // The toolbar's page number is used directly as the pager position.
                pageViewPager.setCurrentItem(pageNumber);
            }

            @Override
            public void onLinkClicked(LinkBlockBean linkBlockBean) {
                LinkBlockHelper.linkBlock(mContext, linkBlockBean, new LinkBlockHelper.LinkBlockLoadListener() {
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
        });

        pageViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int pagePosition, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int pagePosition) {
                // Keeps the toolbar's page number in step with swipes.
                toolbar.setCurrentPageNumber(pagePosition);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void requestBook() {
        CMSBookBody.Params params = new CMSBookBody.Params();
        params.setBook_id(bookId);
        CMSBookBody cmsBookBody = new CMSBookBody(params);
        CMSAPI.getInstance().cmsBook(cmsBookBody, new RequestObserver<>(mContext, responseListener));
    }

    /**
     * Builds one search item per chapter, and every chapter gets an item. Text is added only when
     * the chapter has pages: a single page number when there is one, otherwise a first-to-last
     * range. For example, with chapters of 2, 1 and 0 pages, the texts are range 1 to 2, single
     * page 3, and none.
     */
    private void buildChaptersAndPages() {
        List<SearchItemBean> items = new ArrayList<>();
        List<PageBean> pages = new ArrayList<>();

        Stream.of(book.getChapters()).forEach(chapterBean -> {
            List<Integer> pageNumbers = new ArrayList<>();

            Stream.of(chapterBean.getPages()).forEach(pageBean -> {
                pages.add(pageBean);
                pageNumbers.add(++pageCounter);

                // Only the first page built reaches 1, so this captures the book's opening page.
                if (pageCounter == 1) {
                    currentPageId = pageBean.getPage_id();
                }
            });

            SearchItemBean searchItemBean = new SearchItemBean();
            searchItemBean.setItem_id(4);
            searchItemBean.setTitle(chapterBean.getTitle());

            if (!pageNumbers.isEmpty()) {
                if (pageNumbers.size() == 1) {
                    // 加上頁碼
                    searchItemBean.setText(getString(
                            AppManager.getInstance().getStringId("picstylecmspagecoversearch_singlepagenumber"),
                            pageNumbers.get(0)));
                } else {
                    searchItemBean.setText(getString(
                            AppManager.getInstance().getStringId("picstylecmspagecoversearch_pagerange"),
                            pageNumbers.get(0),
                            pageNumbers.get(pageNumbers.size() - 1)));
                }
            }

            items.add(searchItemBean);
        });

        searchModel.setItems(items);

        // The drawer is rebuilt from the new items on each successful load.
        searchDrawer.setData(this.searchModel).build();

        // The adapter gets the same flattened order that getPagePosition walks, so the two sets of
        // positions line up.
        PictureCoverPagerAdapter pagerAdapter = new PictureCoverPagerAdapter(pages);
        pagerAdapter.setOnPageClickListener(pageBean -> {
            int pageId = pageBean.getPage_id();

            Postcard routeBuilder = ARouter.getInstance().build(getString(StringResourceIds.cms_router_picture_style_cms_page));
            routeBuilder.withInt("picture_style_cms_page_page_id", pageId);
            routeBuilder.navigation(mContext);
        });
        // Passes the adapter's zoom flag straight to the pager's paging switch.
        pagerAdapter.setOnZoomListener(enabled -> pageViewPager.setPagingEnabled(enabled));
        pageViewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected int getContentView() {
        return AppLayouts.cms_activity_picture_style_cms_page_cover;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setupSearchDrawer must come before requestBook, because a successful response fills
        // searchModel and searchDrawer.
        bindViews();
        readIntentExtras();
        setupViews();
        setupSearchDrawer();
        requestBook();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setGACurrentScreen(getString(StringResourceIds.screen_picstylecmspagecovers));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the reply from the index button's request code 11. A missing page id reads
        // as 0, which getPagePosition maps to position 0 unless some page has that id.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK && data != null) {
            int pageId = data.getIntExtra("picture_style_cms_page_cover_page_id", 0);
            int pagePosition = getPagePosition(pageId);
            pageViewPager.setCurrentItem(pagePosition);
        }
    }
}
