/*
 * Lists a book's chapters and pages in one vertical list, with each chapter header followed by its
 * pages, and opens the page viewer route for a tapped page. The book arrives as JSON in the
 * intent. When it is missing or empty, book stays null and both the title and the list fill are
 * skipped, which leaves an empty list.
 */
package com.ixvovo.mmrmcms;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;
import com.ixvovo.mmrmcms.adapter.DetailListAdapter;
import com.ixvovo.mmrmcms.model.backend.BookBean;
import com.ixvovo.mmrmcms.model.backend.ChapterBean;
import com.ixvovo.mmrmcms.model.local.CMSListData;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

public class SimpleStyleCMSPageListActivity extends BaseActivity {

	private DetailListAdapter adapter;
	private BookBean book;

	protected RecyclerView pageList;

	private void bindPageList() {
		pageList = findViewById(ViewIds.simple_cms_page_list);
	}

	@Override
	protected int getContentView() {
		return AppLayouts.cms_activity_simple_style_cms_page_list;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bindPageList();
		parseBookExtra();
		setupList();
		populateList();
	}

	private void parseBookExtra() {
		if (getIntent() != null && getIntent().getExtras() != null) {
			String bookJson = getIntent().getExtras().getString("simple_style_cms_page_list_book");
			// Empty or missing JSON is not parsed, so book stays null.
			if (!TextUtils.isEmpty(bookJson)) {
				book = new Gson().fromJson(bookJson, BookBean.class);
			}
		}
		new FloatingButtonHelper(mContext);
	}

	private void setupList() {
		if (book != null) {
			setNavTitleText(book.getTitle());
		}

		LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
		DividerItemDecoration divider = new DividerItemDecoration(mContext, layoutManager.getOrientation());
		divider.setDrawable(ThemeDrawables.getInstance().getSizedDot());

		adapter = new DetailListAdapter(mContext);
		adapter.setFooterState(false);
		// The page id is sent under the same key that SimpleStyleCMSPageActivity reads, so the two
		// keys must stay identical.
		adapter.setOnItemClickListener(data -> {
			int pageId = data.getPageId();
			Postcard routeBuilder = ARouter.getInstance().build(getString(StringResourceIds.cms_router_simple_style_cms_page));
			routeBuilder.withInt("simple_style_cms_page_page_id", pageId);
			routeBuilder.navigation(mContext);
		});

		pageList.setAdapter(adapter);
		pageList.addItemDecoration(divider);
		pageList.setLayoutManager(layoutManager);
	}

	/**
	 * Runs after setupList, because it needs the adapter created there.
	 */
	private void populateList() {
		if (book != null) {
			List<ChapterBean> chapters = book.getChapters();
			List<CMSListData> data = new ArrayList<>();
			Stream.of(chapters)
				.forEach(chapter -> {
					// Header from the chapter title, then the chapter's pages in their given
					// order.
					data.add(new CMSListData(chapter.getTitle()));
					data.addAll(Stream.of(chapter.getPages()).map(CMSListData::new).toList());
				});

			adapter.addAll(data);
		}
	}
}
