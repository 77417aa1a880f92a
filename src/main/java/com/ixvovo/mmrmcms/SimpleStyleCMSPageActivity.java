/*
 * Fetches one CMS page by the id passed in the intent, then shows its title in the nav bar and its
 * HTML content in a WebView. onCreate reads the id, binds the WebView, then sends the request
 * behind a progress dialog. The callback fills the page on success, shows a failure dialog and the
 * error state on failure, and dismisses the dialog when the request is done.
 */
package com.ixvovo.mmrmcms;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmcms.model.backend.CMSBookPageBody;
import com.ixvovo.mmrmcms.model.backend.CMSBookPageResponse;
import com.ixvovo.mmrmcms.network.CMSAPI;
import com.ixvovo.mmrmcms.theme.drawable.CMSThemeDrawables;

import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;
import app.helper.AndroidUtils;

public class SimpleStyleCMSPageActivity extends BaseActivity {

	private int pageId;

	private WebView webView;

	@Override
	protected int getContentView() {
		return AppLayouts.cms_activity_simple_style_cms_page;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		readPageId();
		bindWebView();
		requestPage();
	}

	private void bindWebView() {
		FrameLayout content_container = findViewById(ViewIds.content_container);
		webView = findViewById(ViewIds.simple_cms_page_content);
		webView.setBackground(CMSThemeDrawables.getInstance().getPageBackground());
	}

	private void readPageId() {
		if (getIntent() != null && getIntent().getExtras() != null) {
			// getInt returns 0 when the key is absent, and pageId also stays 0 without extras.
			pageId = getIntent().getExtras().getInt("simple_style_cms_page_page_id");
		}
	}

	private void requestPage() {
		CMSBookPageBody.Params params = new CMSBookPageBody.Params();
		params.setPage_id(pageId);
		CMSBookPageBody Body = new CMSBookPageBody(params);
		// Dismissed in onRequestDone, which the callback gets when the request is done.
		showProgressDialog();
		CMSAPI.getInstance().cmsBookPage(Body, new RequestObserver<>(mContext, pageCallback));
	}

	private RequestCallback pageCallback = new RequestCallback<CMSBookPageResponse>() {

		@Override
		public void onRequestSuccess(CMSBookPageResponse response) {
			setNavTitleText(response.getData().getTitle());
			String content = response.getData().getContent();
			// Empty content leaves the WebView blank, but the title has already been set.
			if (!TextUtils.isEmpty(content)) {
				AndroidUtils.loadHtml(mContext, webView, content);
			}
		}

		@Override
		public void onRequestDone(String apiName) {
			dismissProgressDialog();
		}

		@Override
		public void onRequestFailure(boolean isThe4xx, String apiName, String message) {
			Utility.showRequestFailureDialog(mContext, isThe4xx, message);
			setErrorStatus(true);
		}
	};
}
