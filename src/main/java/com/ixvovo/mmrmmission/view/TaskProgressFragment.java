/*
 * Shows a task's progress bar and its completion history, read from JSON fragment arguments. A
 * missing history becomes an empty Results object. onViewCreated resets the bean list, finds the
 * ContentView, parses the arguments and inflates the progress title. If task information is
 * present, it then adds the progress title, adds the history rows or an empty placeholder, and
 * hands the list to ContentView. Because setupProgress runs before addHistoryItems, the progress
 * title always comes first in the list.
 */
package com.ixvovo.mmrmmission.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseFragment;
import com.ixvovo.mmrmbase.model.backend.mission.TaskInformationBean;
import com.ixvovo.mmrmbase.model.local.ContentViewBean;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.style.ViewStyler;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.mmrmmission.R;
import com.ixvovo.mmrmmission.model.backend.MyTaskHistoryResponse;
import com.ixvovo.mmrmmission.widget.MissionProgressView;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

public class TaskProgressFragment extends BaseFragment {

	private TaskInformationBean taskInformation;
	private MissionProgressView progressView;
	private ContentView contentView;
	private LinearLayout progressTitleLayout;
	private MyTaskHistoryResponse.Results taskHistoryResults;
	/**
	 * Views handed to ContentView, in display order; it is filled during onViewCreated.
	 */
	private List<ContentViewBean> contentViewBeanList = new ArrayList<>();

	@Override
	protected int getContentView() {
		return R.layout.mission_fragment_task_progress;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The fragment instance can outlive its view, so the list is reset to keep beans from an
		// earlier view from being added again.
		contentViewBeanList = new ArrayList<>();
		findViews();
		parseArguments();
		initProgressTitle();
		if (taskInformation != null) {
			setupProgress();
			addHistoryItems();
			buildContentView();
		}
	}

	private void findViews() {
		contentView = getRootView().findViewById(R.id.task_progress_content);
	}

	private void parseArguments() {
		if (getArguments() == null) {
			return;
		}

		String information = getArguments().getString("task_detail_task_information");
		String myTaskHistory = getArguments().getString("task_detail_my_task_history");
		if (!TextUtils.isEmpty(information)) {
			taskInformation = new Gson().fromJson(information, TaskInformationBean.class);
		}
		if (!TextUtils.isEmpty(myTaskHistory)) {
			taskHistoryResults = new Gson().fromJson(myTaskHistory, MyTaskHistoryResponse.Results.class);
		} else {
			// Without a history argument, later code works with an empty Results object instead of
			// null.
			taskHistoryResults = new MyTaskHistoryResponse.Results();
		}
	}

	private void initProgressTitle() {
		// Inflated against contentView for layout params only; setupProgress adds it to the bean
		// list.
		progressTitleLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.mission_view_task_progress_title, contentView, false);
		progressView = progressTitleLayout.findViewById(R.id.task_progress);
		TextView title = progressTitleLayout.findViewById(R.id.task_progress_title);
		title.setText(AppManager.getInstance().getStringId("taskdetail_progresstitle"));
		title.setTextColor(AppManager.getInstance().getColor("common_detail_content_background_main_text"));
	}

	private void buildContentView() {
		contentView.setContentViewList(contentViewBeanList);
		contentView.build();
	}

	private void addHistoryItems() {
		ContentViewBean contentViewBean;
		// With no history, a themed empty placeholder becomes the only history entry.
		if (taskHistoryResults.getMy_task_history().isEmpty()) {
			View empty_layout = LayoutInflater.from(mContext).inflate(R.layout.view_base_empty, contentView, false);
			ImageView empty_iv = empty_layout.findViewById(R.id.empty_icon);
			TextView empty_content = empty_layout.findViewById(R.id.empty_text);
			empty_layout.setBackgroundColor(AppManager.getInstance().getColorResources().getBackgroundMain());
			empty_iv.setImageResource(AppManager.getInstance().getMipmapId("img_mission_submission_progress_empty"));
			empty_content.setText(getString(AppManager.getInstance().getStringId("taskdetail_progressempty")));
			ViewStyler.applyCenteredTextStyle(empty_content);
			empty_layout.setVisibility(View.VISIBLE);
			contentViewBean = new ContentViewBean(empty_layout, 101);
			contentViewBeanList.add(contentViewBean);
			return;
		}
		// Tasks that can be completed more than once (or with any limit other than 1) list every
		// entry, numbered from 1; three history entries give rows 1, 2 and 3.
		if (taskInformation.getMaxCompleteAmountNumeric() != 1) {
			Stream.of(taskHistoryResults.getMy_task_history())
					.forEachIndexed((i, myTaskHistoryBean) -> {
						View itemView = createHistoryItemView(getString(AppManager.getInstance().getStringId("taskdetail_progressformat"), i + 1), myTaskHistoryBean.getComplete_datetime());
						ContentViewBean historyViewBean = new ContentViewBean(itemView, 102);
						contentViewBeanList.add(historyViewBean);
					});
			return;
		}
		// A task completed at most once gets a single "done" row only when there is exactly one
		// entry; any other count adds nothing.
		if (taskHistoryResults.getMy_task_history().size() != 1) {
			return;
		}
		View itemView = createHistoryItemView(getString(AppManager.getInstance().getStringId("taskdetail_progressdone")), taskHistoryResults.getMy_task_history().get(0).getComplete_datetime());
		contentViewBean = new ContentViewBean(itemView, 102);
		contentViewBeanList.add(contentViewBean);
	}

	private View createHistoryItemView(String title, String complete_datetime) {
		View item = LayoutInflater.from(mContext).inflate(R.layout.mission_view_task_progress_task_history, contentView, false);
		TextView title_tv = item.findViewById(R.id.task_progress_title);
		TextView datetime_tv = item.findViewById(R.id.task_progress_datetime);
		title_tv.setTextColor(AppManager.getInstance().getColor("common_detail_content_foreground_main_text"));
		datetime_tv.setTextColor(AppManager.getInstance().getColor("common_detail_content_foreground_second_text"));
		title_tv.setText(title);
		datetime_tv.setText(complete_datetime);
		return item;
	}

	private void setupProgress() {
		progressView.setTextChangeWithProgress(false);
		int progress;
		int max;
		String progressText;
		String progressMode = taskInformation.getProgress_mode();
		// "once" and any unknown mode count history entries against the completion limit; for
		// example, 2 entries with a limit of 5 give progress 2 of 5. "accumulatively" compares the
		// accumulated amount with the maximum progress amount.
		switch (progressMode) {
			case "once":
			default:
				progress = taskHistoryResults.getMy_task_history().size();
				max = taskInformation.getMaxCompleteAmountNumeric();
				progressView.setProgress(progress, max);
				progressText = getString(AppManager.getInstance().getStringId("g_mission_progressformat"), progress, max);
				progressView.setProgressText(progressText);
				break;

			case "accumulatively":
				progress = taskHistoryResults.getProgressAmountNumeric();
				max = taskInformation.getMaxProgressAmountNumeric();
				progressView.setProgress(progress, max);
				progressText = getString(AppManager.getInstance().getStringId("g_mission_progressformat"), progress, max);
				progressView.setProgressText(progressText);
				break;
		}
		// Added before the history rows, so the progress block appears at the top.
		ContentViewBean contentViewBean = new ContentViewBean(progressTitleLayout, 101);
		contentViewBeanList.add(contentViewBean);
	}
}
