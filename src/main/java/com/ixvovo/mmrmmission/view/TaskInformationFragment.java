/*
 * Shows one task's details, read from a TaskInformationBean passed as JSON in the fragment
 * arguments: a feature image, a title with a key-value meta form, optional HTML content and a
 * link-block button. onViewCreated first finds the views, then parses the arguments, then inflates
 * the title and content layouts. It fills and builds the views only if parsing produced a bean.
 * The title and content layouts are not part of the root layout; buildContentView hands them to
 * the ContentView in that order.
 */
package com.ixvovo.mmrmmission.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseFragment;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.helper.LinkBlockHelper;
import com.ixvovo.mmrmbase.model.backend.mission.TaskInformationBean;
import com.ixvovo.mmrmbase.model.local.ContentViewBean;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.style.ViewStyler;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.mmrmbase.widget.TicketImageView;
import com.ixvovo.mmrmmission.R;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

import app.helper.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

public class TaskInformationFragment extends BaseFragment {

	private TicketImageView taskImage;
	private ContentView contentView;
	private TextView linkBlockText;
	private RelativeLayout titleLayout;
	private TextView titleText;
	private FormView keyValueForm;
	private FrameLayout contentLayout;
	private WebView contentWebView;


	private TaskInformationBean taskInformation;

	@Override
	protected int getContentView() {
		return R.layout.mission_fragment_task_information;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		findViews();
		parseArguments();
		initViews();
		// Without a task argument the views stay unfilled and the ContentView is never built.
		if (taskInformation != null) {
			setupTaskInformation();
			setupAdditionalViews();
			setupContent();
			buildContentView();
		}
	}

	private void findViews() {
		taskImage = getRootView().findViewById(R.id.task_image);
		contentView = getRootView().findViewById(R.id.content_view);
		linkBlockText = getRootView().findViewById(R.id.task_link_block);
	}

	private void parseArguments() {
		if (getArguments() == null) {
			return;
		}

		String information = getArguments().getString("task_detail_task_information");
		if (!TextUtils.isEmpty(information)) {
			// The bean comes only from a non-empty "task_detail_task_information" string; if the
			// argument is missing or empty, taskInformation stays null.
			taskInformation = new Gson().fromJson(information, TaskInformationBean.class);
		}
	}

	private void initViews() {
		// Inflated with contentView as the parent so the layout params resolve, but not attached
		// yet; buildContentView adds them later.
		titleLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.mission_view_task_detail_task_title, contentView, false);
		titleText = titleLayout.findViewById(R.id.task_title);
		keyValueForm = titleLayout.findViewById(R.id.task_keyvalue_form);
		titleText.setTextColor(AppManager.getInstance().getColor("common_detail_content_background_main_text"));
		contentLayout = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.mission_view_task_detail_task_content, contentView, false);
		contentWebView = contentLayout.findViewById(R.id.task_content);
		contentLayout.setBackgroundColor(AppManager.getInstance().getColor("html_background"));
		// The link text gets its style and click handler here, but only setupTaskInformation makes
		// it visible, and only when the link block has links.
		ViewStyler.applyAccentStyle((View) linkBlockText);
		linkBlockText.setOnClickListener(view -> onLinkBlockClick());
	}

	private void buildContentView() {
		List<ContentViewBean> contentViewBeanList = new ArrayList<>();
		// The title block is listed before the HTML content, and ContentView builds them in this
		// order.
		contentViewBeanList.add(new ContentViewBean(titleLayout, 101));
		contentViewBeanList.add(new ContentViewBean(contentLayout, 102));
		contentView.setContentViewList(contentViewBeanList);
		contentView.build();
	}

	private void setupContent() {
		if (!TextUtils.isEmpty(taskInformation.getContent())) {
			AndroidUtils.loadHtml(mContext, contentWebView, taskInformation.getContent());
		} else {
			// With no content, the content container is hidden but is still passed to ContentView
			// in buildContentView.
			contentLayout.setVisibility(View.GONE);
		}
	}

	private void setupTaskInformation() {
		if (!taskInformation.getLink_block().getLinks().isEmpty()) {
			linkBlockText.setVisibility(View.VISIBLE);
			linkBlockText.setText(taskInformation.getLink_block().getTitle());
		}
		ImageHelper.loadImage(mContext, taskImage.getImageView(), taskInformation.getFeature_image().getUrl());
		titleText.setText(taskInformation.getTitle());
		FormAdapter formViewAdapter = new FormAdapter();
		// Builds one KeyValueView from the task's meta entries, with a colon separator and the
		// theme's secondary text colour.
		formViewAdapter.addItem(new KeyValueView(mContext)
				.setKeyValueTextSize(R.dimen.s)
				.setKeyValueTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_detail_content_background_second_text")))
				.setSeparator(AppManager.getInstance().getStringId("g_colon"))
				.addKeyValueDataList(taskInformation.getMeta())
				.build());
		keyValueForm.setAdapter(formViewAdapter);
	}

	private void setupAdditionalViews() {

	}

	protected void onLinkBlockClick() {
		// The progress dialog stays up from the helper's start callback to its finish callback.
		LinkBlockHelper.linkBlock(mContext, taskInformation.getLink_block(), new LinkBlockHelper.LinkBlockLoadListener() {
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
