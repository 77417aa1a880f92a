/*
 * Shows a book's pages as a two-column picture grid under full-width chapter headers, and lets the
 * user pick one page to hand back to the caller. onCreate binds the list, decodes the book from a
 * JSON extra, sets up the nav bar and grid, builds the search drawer, then fills both the drawer
 * and the grid from the chapters. Tapping a grid item or a chapter entry in the drawer ends the
 * activity with RESULT_OK and a page id. The grid's span lookup reads the same listData that feeds
 * the adapter, so positions in both line up.
 */
package com.ixvovo.mmrmcms;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.model.local.SearchModel;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;
import com.ixvovo.mmrmbase.widget.SearchDrawer;
import com.ixvovo.mmrmcms.adapter.PictureListAdapter;
import com.ixvovo.mmrmcms.model.backend.BookBean;
import com.ixvovo.mmrmcms.model.backend.ChapterBean;
import com.ixvovo.mmrmcms.model.backend.PageBean;
import com.ixvovo.mmrmcms.model.local.CMSListData;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

public class PictureStyleCMSPageListActivity extends BaseActivity {

	private PictureListAdapter pageAdapter;
	private SearchModel searchModel;
	private SearchDrawer searchDrawer;
	private BookBean book;
	/**
	 * Flat sequence of chapter headers, each followed by its pages, in chapter order.
	 */
	private List<CMSListData> listData = new ArrayList<>();
	/**
	 * Running page number across all chapters; it is incremented before use, so the first page
	 * gets 1.
	 */
	private int pageCounter;

	private RecyclerView pageList;

	private void bindPageList() {
		pageList = findViewById(ViewIds.picture_style_cms_page_list);
	}

	@Override
	protected int getContentView() {
		return AppLayouts.cms_activity_picture_style_cms_page_list;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bindPageList();
		parseBookExtra();
		setupNavAndList();
		setupSearchDrawer();
		// Must come last: it uses the adapter, the search model and the drawer created by the two
		// calls above.
		loadSearchItems();
	}

	private void loadSearchItems() {
		List<ChapterBean> chapters = book.getChapters();
		List<SearchItemBean> searchItems = new ArrayList<>();
		// Reassigned here so the span lookup reads the list being filled.
		listData = new ArrayList<>();
		Stream.of(chapters)
			.forEach(chapter -> {
				List<Integer> pageNumbers = new ArrayList<>();
				CMSListData header = new CMSListData(chapter.getTitle());
				listData.add(header);
				// Numbering carries over between chapters: a first chapter with 3 pages gets 1 to
				// 3, and a second with 2 pages gets 4 and 5.
				listData.addAll(Stream.of(chapter.getPages()).map(page -> {
					pageCounter++;
					CMSListData to = new CMSListData(page);
					to.setPageNumber(pageCounter);
					pageNumbers.add(pageCounter);
					return to;
				}).toList());

				SearchItemBean searchItem = new SearchItemBean();
				searchItem.setItem_id(4);
				searchItem.setTitle(chapter.getTitle());
				// For pages 4 and 5 the range string gets 4 and 5; a single page uses the
				// one-number string; a chapter with no pages gets no text but is still listed.
				if (!pageNumbers.isEmpty()) {
					searchItem.setText(pageNumbers.size() == 1
						? getString(AppManager.getInstance().getStringId("picstylecmspagecoversearch_singlepagenumber"), pageNumbers.get(0))
						: getString(AppManager.getInstance().getStringId("picstylecmspagecoversearch_pagerange"), pageNumbers.get(0), pageNumbers.get(pageNumbers.size() - 1)));
				}

				searchItems.add(searchItem);
			});

		searchModel.setItems(searchItems);
		searchDrawer.setData(searchModel).build();
		pageAdapter.addAll(listData);
	}

	private void setupSearchDrawer() {
		searchModel = new SearchModel();
		// Both values come from the resource entry names of the looked-up string ids, not from the
		// strings' text.
		searchModel.setCancel_button_title(getResources().getResourceEntryName(AppManager.getInstance().getStringId("picstylecmspagecoversearch_b_back")));
		searchModel.setTitle(getResources().getResourceEntryName(AppManager.getInstance().getStringId("picstylecmspagecoversearch_title")));
		searchDrawer = new SearchDrawer(mContext).setDrawerButtonClickListener(new SearchDrawer.SearchDrawerButtonClickListener() {
			@Override
			public void onViewModeChange(int view_mode) {
			}

			@Override
			public void onOkClick(String keyword) {
			}

			@Override
			public void onCancelClick() {

			}

			@Override
			public void onItemClick(SearchItemBean searchItem) {
				// Maps the clicked entry back to a chapter by title, so with duplicate titles the
				// first chapter wins; a chapter without pages leaves the activity open.
				Stream.of(book.getChapters())
					.filter(chapter -> TextUtils.equals(searchItem.getTitle(), chapter.getTitle()))
					.findFirst()
					.ifPresent(chapter -> {
						if (!chapter.getPages().isEmpty()) {
							PageBean firstPageInThisChapter = chapter.getPages().get(0);
							int page_id = firstPageInThisChapter.getPage_id();
							finishWithCoverPage(page_id);
						}
					});
			}
		});
	}

	private void finishWithCoverPage(int page_id) {
		Intent result = new Intent();
		// The caller reads the chosen page id under this key.
		result.putExtra("picture_style_cms_page_cover_page_id", page_id);
		setResult(RESULT_OK, result);
		finish();
	}

	private void setupNavAndList() {
		setNavTitleText(AppManager.getInstance().getStringId("picstylecmspagelist_title"));
		addNavLeftButtonImage(AppManager.getInstance().getMipmapId("btn_nav_close_std_n"), view -> onBackPressed());
		addNavRightButton(AppManager.getInstance().getMipmapId("btn_cms_picstyle_chapter_n"), view -> searchDrawer.openDrawer());
		setEmptyViewContent(AppManager.getInstance().getMipmapId("img_edm_empty_n_n"), getString(AppManager.getInstance().getStringId("picstylecmspage_empty")));

		// Two columns; chapter headers span both, so each chapter's pages start on a new row.
		GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
		layoutManager.setOrientation(GridLayoutManager.VERTICAL);
		layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				if (!listData.isEmpty()) {
					// Items of type 10 take both columns
					int itemType = listData.get(position).getItemType();
					return itemType == CMSListData.VIEW_TYPE_CHAPTER ? 2 : 1;
				} else {
					return 0;
				}
			}
		});

		DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, layoutManager.getOrientation());
		dividerItemDecoration.setDrawable(ThemeDrawables.getInstance().getSizedDot());

		pageAdapter = new PictureListAdapter(mContext);
		pageAdapter.setFooterState(false);
		// Tapping a page returns that page's own id, the same result path the drawer uses.
		pageAdapter.setOnItemClickListener(data -> finishWithCoverPage(data.getPageId()));

		pageList.setAdapter(pageAdapter);
		pageList.addItemDecoration(dividerItemDecoration);
		pageList.setLayoutManager(layoutManager);
	}

	private void parseBookExtra() {
		// With no extras the book stays null.
		if (getIntent() != null && getIntent().getExtras() != null) {
			String bookJson = getIntent().getExtras().getString("picture_style_cms_page_list_book");
			book = new Gson().fromJson(bookJson, BookBean.class);
		}
	}
}
