/*
 * Lists every page of a CMS book that arrives as Gson JSON in an intent extra. populateChapters
 * flattens it for the RecyclerView adapter: each chapter's title row is followed by its page rows,
 * numbered 1, 2, 3 across the whole book. The same pass builds a search drawer with one entry per
 * chapter showing its page range. Picking a chapter scrolls to its first page, and tapping a page
 * routes to the single-page screen. onCreate must create the adapter and the drawer before
 * populateChapters fills them.
 */
package com.ixvovo.mmrmcms;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.model.local.SearchModel;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;
import com.ixvovo.mmrmbase.widget.SearchDrawer;
import com.ixvovo.mmrmcms.adapter.StandardListAdapter;
import com.ixvovo.mmrmcms.model.backend.BookBean;
import com.ixvovo.mmrmcms.model.backend.ChapterBean;
import com.ixvovo.mmrmcms.model.backend.PageBean;
import com.ixvovo.mmrmcms.model.local.CMSListData;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

public class StandardStyleCMSPageListActivity extends BaseActivity {

    /**
     * Stays null when the extra is missing or empty; populateChapters then adds nothing, and the
     * drawer is never given data.
     */
    private BookBean book;
    private RecyclerView recyclerView;
    private StandardListAdapter listAdapter;
    private SearchDrawer searchDrawer;
    private FloatingButtonHelper floatingButton;
    private SearchModel searchModel;
    /**
     * Starts empty and is replaced in populateChapters. Its indices are used directly as
     * RecyclerView positions when a chapter is picked.
     */
    private List<CMSListData> listData = new ArrayList<>();
    /**
     * Running page number shared across chapters. It is never reset, so numbering starts at 1 only
     * because populateChapters runs once.
     */
    private int pageCounter;

    private void bindViews() {
        recyclerView = findViewById(ViewIds.cms_chapter_list);
    }

    private void initBookFromIntent() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            String data = getIntent().getExtras().getString("standard_style_cms_page_list_book");
            if (!TextUtils.isEmpty(data)) {
                Gson gson = new Gson();
                book = gson.fromJson(data, BookBean.class);
            }
        }
        // Created before initSearchDrawer registers the listener that hides it while the drawer is
        // open and shows it again when the drawer closes.
        floatingButton = new FloatingButtonHelper(mContext);
    }

    private void initSearchDrawer() {
        searchModel = new SearchModel();
        searchModel.setCancel_button_title(getResources().getResourceEntryName(AppManager.getInstance().getStringId("stdstylecmspagelistsearch_b_back")));
        searchModel.setTitle(getResources().getResourceEntryName(AppManager.getInstance().getStringId("stdstylecmspagelistsearch_title")));
        searchDrawer = new SearchDrawer(mContext)
                .addDrawerListener(new DrawerLayout.DrawerListener() {
                    @Override
                    public void onDrawerSlide(View drawerView, float slideOffset) {

                    }

                    @Override
                    public void onDrawerOpened(View drawerView) {
                        floatingButton.hide();
                    }

                    @Override
                    public void onDrawerClosed(View drawerView) {
                        floatingButton.show();
                    }

                    @Override
                    public void onDrawerStateChanged(int newState) {

                    }
                })
                .setDrawerButtonClickListener(new SearchDrawer.SearchDrawerButtonClickListener() {

            @Override
            public void onViewModeChange(int mode) {

            }

            @Override
            public void onCancelClick() {

            }

            @Override
            public void onItemClick(SearchItemBean bean) {
                // Scroll to the first page of the selected chapter
                Stream.of(book.getChapters())
                        .filter(p -> TextUtils.equals(bean.getTitle(), p.getTitle()))
                        .findFirst()
                        .ifPresent(p -> {
                            // The chapter is matched by title, so with duplicate titles the first
                            // match wins, and a chapter with no pages does nothing. Otherwise its
                            // first page's id is looked up in listData, and that index becomes the
                            // scroll position.
                            if (!p.getPages().isEmpty()) {
                                int pageId = ((PageBean) p.getPages().get(0)).getPage_id();
                                Stream.of(listData)
                                        .findIndexed((i, q) -> q.getPageId() == pageId)
                                        .ifPresent(q -> {
                                            int index = q.getFirst();
                                            recyclerView.scrollToPosition(index);
                                        });
                            }
                        });
            }

            @Override
            public void onOkClick(String text) {

            }
        });
    }

    private void initList() {
        setNavTitleText(AppManager.getInstance().getStringId("stdstylecmspagelist_title"));
        // The null check is needed because initSearchDrawer runs after initList in onCreate.
        addNavRightButton(getString(AppManager.getInstance().getStringId("stdstylecmspagelist_b_chapters")), v -> {
            if (searchDrawer != null) {
                searchDrawer.openDrawer();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, layoutManager.getOrientation());
        dividerItemDecoration.setDrawable(ThemeDrawables.getInstance().getSizedDot());
        listAdapter = new StandardListAdapter(mContext);
        listAdapter.setFooterState(false);
        // Opens the single-page screen with the whole book as JSON plus the tapped row's page id.
        listAdapter.setOnItemClickListener(data -> {
            int pageId = data.getPageId();
            Postcard route = ARouter.getInstance().build(getString(StringResourceIds.cms_router_standard_style_cms_page));
            route.withString("standard_style_cms_page_book", new Gson().toJson(book));
            route.withInt("standard_style_cms_page_page_id", pageId);
            route.navigation(mContext);
        });
        recyclerView.setAdapter(listAdapter);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void populateChapters() {
        if (book != null) {
            List<ChapterBean> chapters = book.getChapters();
            List<SearchItemBean> searchItems = new ArrayList<>();
            // Rebuilt from scratch. Each chapter adds a header row from its title, then one row
            // per page stamped with the next value of pageCounter.
            listData = new ArrayList<>();
            Stream.of(chapters)
                    .forEach(p -> {
                        List<Integer> pages = new ArrayList<>();
                        listData.add(new CMSListData(p.getTitle()));
                        listData.addAll(Stream.of(p.getPages())
                                .map(q -> {
                                    pageCounter++;
                                    CMSListData listData = new CMSListData(q);
                                    listData.setPageNumber(pageCounter);
                                    pages.add(pageCounter);
                                    return listData;
                                }).toList());
                        SearchItemBean searchItem = new SearchItemBean();
                        searchItem.setItem_id(4);
                        searchItem.setTitle(p.getTitle());
                        // If a chapter's pages got numbers 4 and 5, it uses the range string with
                        // 4 and 5. A chapter with only page 6 uses the single-page string with 6,
                        // and a chapter without pages gets no text.
                        if (!pages.isEmpty()) {
                            searchItem.setText(pages.size() == 1
                                    ? getString(AppManager.getInstance().getStringId("stdstylecmspagelistsearch_singlepagenumber"), pages.get(0))
                                    : getString(AppManager.getInstance().getStringId("stdstylecmspagelistsearch_pagerange"), pages.get(0), pages.get(pages.size() - 1)));
                        }
                        searchItems.add(searchItem);
                    });
            searchModel.setItems(searchItems);
            // The drawer is built only after its items are set, and the adapter is filled last
            // from the finished list.
            searchDrawer.setData(searchModel).build();
            listAdapter.addAll(listData);
        }
    }

    @Override
    protected int getContentView() {
        return AppLayouts.cms_activity_standard_style_cms_page_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindViews must precede initList, which uses recyclerView. initBookFromIntent must
        // precede initSearchDrawer, whose listener uses floatingButton.
        bindViews();
        initBookFromIntent();
        initList();
        initSearchDrawer();
        populateChapters();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen name through setGACurrentScreen on every resume, not only on first
        // creation.
        setGACurrentScreen(getString(StringResourceIds.screen_stdstylecmspages));
    }
}
