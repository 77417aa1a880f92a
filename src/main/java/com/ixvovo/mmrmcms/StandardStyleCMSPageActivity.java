/*
 * Shows one page of a book in a fragment, with a toolbar for moving between pages, and loads brand
 * info for each page before drawing it. Each load adds a name to pendingLoads, and the completion
 * callbacks remove names and call finishLoadIfIdle, which renders only when the list is empty and
 * a page has arrived. Selecting a page in the toolbar and tapping the error view both run loadPage
 * again. renderPage compares the new page with the previous one to pick the fragment transition,
 * and it hides the toolbar for a one-page book with no bottom links.
 */
package com.ixvovo.mmrmcms;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.LinkBlockHelper;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmcms.model.backend.BookBean;
import com.ixvovo.mmrmcms.model.backend.CMSBookPageBody;
import com.ixvovo.mmrmcms.model.backend.CMSBookPageResponse;
import com.ixvovo.mmrmcms.model.backend.PageBean;
import com.ixvovo.mmrmcms.network.CMSAPI;
import com.ixvovo.mmrmnetwork.model.LinkBlockBean;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;

import com.annimon.stream.Stream;
import com.knn.app.R;
import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandardStyleCMSPageActivity extends BaseActivity {

	/**
	 * Starts as the id from the intent and then holds the id of the last rendered page; renderPage
	 * compares each new page against it.
	 */
	private int pageId;
	/**
	 * Page number the toolbar reported for the last rendered page, used to pick the slide
	 * direction.
	 */
	private int pageNumber;
	private BookBean book;
	private CMSPageToolbar toolbar;
	private PageBean currentPage;
	private StandardStyleCMSPageFragment fragment;
	/**
	 * Filled with putAll on every brand load, so entries from earlier pages stay.
	 */
	private Map<Integer,BrandInformationBean> brandInfoMap = new HashMap<>();
	/**
	 * Names of loads still in flight; it is a list, so a name added twice needs two removals.
	 */
	private List<String> pendingLoads = new ArrayList<>();

	private void bindViews() {
		FrameLayout fragment_container = findViewById(ViewIds.fragment_container);
		toolbar = findViewById(ViewIds.cms_page_toolbar);
	}

	@Override
	protected int getContentView() {
		return AppLayouts.cms_activity_standard_style_cms_page;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bindViews();
		// Needs the toolbar from bindViews, because it passes the book to the toolbar.
		parseBookExtra();
		setupToolbar();
		// pageId is 0 here when the intent had no page id.
		loadPage(pageId);
	}

	@Override
	protected void onResume() {
		super.onResume();
		setGACurrentScreen(getString(StringResourceIds.screen_stdstylecmspage));
	}

	private void parseBookExtra() {
		if (getIntent() != null && getIntent().getExtras() != null) {
			String book_json = getIntent().getExtras().getString("standard_style_cms_page_book");
			pageId = getIntent().getExtras().getInt("standard_style_cms_page_page_id");
			if (!TextUtils.isEmpty(book_json)) {
				book = new Gson().fromJson(book_json, BookBean.class);
				toolbar.setCMSBook(book);
			}
		}
	}

	/**
	 * Requests the page and marks the request as a pending load.
	 */
	private void loadPage(int page_id) {
		CMSBookPageBody.Params params = new CMSBookPageBody.Params();
		params.setPage_id(page_id);
		CMSBookPageBody body = new CMSBookPageBody(params);
		showProgressDialog();
		// Keyed by the callback's class name.
		pendingLoads.add(callback.getClass().getName());
		CMSAPI.getInstance().cmsBookPage(body, new RequestObserver<>(mContext, callback));
	}

	private RequestCallback callback = new RequestCallback<CMSBookPageResponse>() {
		@Override
		public void onRequestSuccess(CMSBookPageResponse response) {
			// Success does not render yet; it chains a brand info load for this page's brand, and
			// rendering waits for that load.
			currentPage = response.getData();
			List<Integer> brand_ids = new ArrayList<>();
			brand_ids.add(currentPage.getBrand_id());
			loadBrandInfo(brand_ids);
		}

		@Override
		public void onRequestDone(String apiName) {
			pendingLoads.remove(apiName);
			finishLoadIfIdle();
		}

		@Override
		public void onRequestFailure(boolean isThe4xx, String apiName, String message) {
			Utility.showRequestFailureDialog(mContext, isThe4xx, message);
			setErrorStatus(true);
		}
	};

	private void finishLoadIfIdle() {
		// Waiting for an empty list keeps the page from rendering before its brand info is in
		// brandInfoMap.
		if (pendingLoads.isEmpty()) {
			dismissProgressDialog();
			if (currentPage != null) {
				renderPage();
			}
		}
	}

	private void loadBrandInfo(List<Integer> brand_ids) {
		// Without a provider no entry is added, so only the page request holds back rendering.
		if (getBrandInfoProvider() != null) {
			pendingLoads.add(getBrandInfoProvider().getClass().getName());
			getBrandInfoProvider().getBrandInformation(brand_ids, brandInformationBeanMap -> {
				brandInfoMap.putAll(brandInformationBeanMap);
				// The map is filled before the entry is removed, so the render that follows sees
				// the brand info.
				pendingLoads.remove(getBrandInfoProvider().getClass().getName());
				finishLoadIfIdle();
			});
		}
	}

	private void setupToolbar() {
		// Retries with pageId, which is the last rendered page or the id from the intent.
		setOnErrorViewClickListener(v -> {
			loadPage(pageId);
		});

		setTransparentStatusBar();
		toolbar.setBackgroundColor(AppManager.getInstance().getColor("individual_cms_standard_action_btn_background"));
		toolbar.setPreviousPageButtonImage(AppManager.getInstance().getMipmapId("btn_cms_stdstyle_prev_n"));
		toolbar.setNextPageButtonImage(AppManager.getInstance().getMipmapId("btn_cms_stdstyle_next_n"));
		toolbar.setCenterTextTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("individual_cms_standard_action_btn_text")));
		toolbar.setCenterTextTextSize(AppDimens.toolbar_center_text_size);
		toolbar.setPageControlListener(new CMSPageToolbar.PageControlListener() {
			@Override
			public void onPageSelected(int pageId, int pageNumber) {
				loadPage(pageId);
			}

			@Override
			public void onLinkClicked(LinkBlockBean links) {
				LinkBlockHelper.linkBlock(mContext, links, new LinkBlockHelper.LinkBlockLoadListener() {
					@Override
					public void onFinishLoad() {
						dismissProgressDialog();
					}

					@Override
					public void onStartLoad() {
						showProgressDialog();
					}
				});
			}
		});
	}

	/**
	 * Example: the last page number was 3 and the toolbar now reports 4 for a new id, so 101
	 * slides in from the right; going from 4 back to 3 gives 102; the same id, as on a first load
	 * or a retry, gives 100.
	 */
	private void renderPage() {
		toolbar.setCurrentPage(currentPage);
		int beforePageNumber = pageNumber;
		// Read only after setCurrentPage, so it reflects the new page.
		pageNumber = toolbar.getCurrentPageNumber();
		if (pageId == currentPage.getPage_id()) {
			showFragment(100);
		} else {
			pageId = currentPage.getPage_id();
			if (beforePageNumber < pageNumber) {
				showFragment(101);
			}

			if (beforePageNumber > pageNumber) {
				showFragment(102);
			}
		}

		// Counts the pages of all chapters together.
		int totalPages = Stream.of(book.getChapters())
			.flatMap(chapter -> Stream.of(chapter.getPages()))
			.toList().size();

		// The toolbar is hidden only when the book has a single page and that page has no bottom
		// links.
		if (currentPage.getBottom_link_block().getLinks().isEmpty() && totalPages == 1) {
			toolbar.setVisibility(View.GONE);
		}
	}

	/**
	 * 頁面設計全螢幕effect
	 */
	private void setTransparentStatusBar() {
		// On KitKat the status bar is made translucent; from Lollipop that flag is cleared, and
		// the bar is drawn transparent with the layout extended under it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = getWindow();
			window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.setStatusBarColor(ContextCompat.getColor(mContext, android.R.color.transparent));
				int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
				window.getDecorView().setSystemUiVisibility(flags);
			}
		}
	}

	/**
	 * 100: no animation, 101: enter from the right, 102: enter from the left.
	 */
	private void showFragment(int pageAnimationType) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

		// Each call builds a fresh fragment from currentPage and replaces the previous one.
		fragment = StandardStyleCMSPageFragment.newInstance(currentPage);

		if (pageAnimationType == 101) {
			ft.setCustomAnimations(R.anim.anim_enter_from_right, R.anim.anim_exit_to_left);
		}

		if (pageAnimationType == 102) {
			ft.setCustomAnimations(R.anim.anim_enter_from_left, R.anim.anim_exit_to_right);
		}

		ft.replace(ViewIds.fragment_container, fragment);
		// Lets the replace go through when it is reached from a network callback after state was
		// saved, where commit would throw.
		ft.commitAllowingStateLoss();
	}
}
