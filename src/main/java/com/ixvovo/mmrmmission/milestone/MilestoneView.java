/*
 * Form item for one milestone: a title, a status icon, status text, and a progress bar with a
 * "progress of max" label. setProgress stores the values, and updateProgress maps them onto the
 * bar, drawing a reached goal through the secondary layer instead of the primary one. setCompleted
 * changes the icon and, when true, the bar drawable. The card's clicks are forwarded to a
 * MilestoneClickListener if one is set.
 */
package com.ixvovo.mmrmmission.milestone;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmmission.AppResourceIds;
import com.ixvovo.mmrmmission.MissionLayouts;
import com.ixvovo.mmrmmission.ViewIds;
import com.ixvovo.mmrmmission.drawable.MissionDrawables;
import com.ixvovo.mmrmmission.theme.icon.MissionIcons;
import com.ixvovo.wmaformview.items.BaseItem;

public class MilestoneView extends BaseItem{
    private MilestoneClickListener clickListener;
    private TextView titleView, statusView, progressTextView;
    private CardView rootLayout;
    private ImageView statusIcon;
    private ProgressBar progressBar;
    private int progress, progressMax;
    /**
     * Kept so updateProgress can format the progress label.
     */
    private Context context;

    public MilestoneView(Context context) {
        super(context);
        this.context = context;
        defineView();
        initView();
    }

    private void updateProgress() {
        // Below the goal, the primary layer shows the fraction and the secondary layer is cleared;
        // for example, 3 of 5 fills 60%.
        if (progress < progressMax){
            progressBar.setProgress(progress);
            progressBar.setSecondaryProgress(0);
        } else {
            // 達到上限時改用 secondary progress 顯示
            if (progressMax == 0) {
                // With max 0, the bar is given max 1 so it can still show empty or full. Progress
                // 0 stays empty, and any larger value fills it; for example, 4 of 0 becomes
                // secondary 1 of max 1.
                progressBar.setMax(1);
                if (progress == 0)
                progressBar.setSecondaryProgress(0);
                else
                progressBar.setSecondaryProgress(1);
            } else
            progressBar.setSecondaryProgress(progressMax);

            // In every reached case the primary layer is cleared, so only the secondary layer
            // shows; for example, 7 of 5 gives secondary 5 of max 5, a full bar.
            progressBar.setProgress(0);
        }
        // The label uses the stored values rather than the adjusted max, so 4 of 0 is still
        // formatted with 4 and 0.
        progressTextView.setText(context.getString(AppResourceIds.g_mission_progressformat, progress, progressMax));
    }

    private void defineView() {
        rootLayout = getView().findViewById(ViewIds.root_layout);
        titleView = getView().findViewById(ViewIds.milestone_title);
        statusIcon = getView().findViewById(ViewIds.milestone_status_icon);
        progressBar = getView().findViewById(ViewIds.milestone_progress_bar);
        progressTextView = getView().findViewById(ViewIds.milestone_progress_text);
        statusView = getView().findViewById(ViewIds.milestone_status);
    }

    private void initView() {
        progressBar.setProgressDrawable(MissionDrawables.getInstance().getProgressBarDrawable());

        titleView.setTextColor(AppManager.getInstance()
                .getColorResources()
                .getBackgroundTextMain());

        progressTextView.setTextColor(AppManager.getInstance()
                .getColorResources()
                .getBackgroundTextSecond());

        statusView.setTextColor(AppManager.getInstance()
                .getColorResources()
                .getBackgroundTextSecond());

        // The listener field is read at click time, so setClickListener can be called after
        // construction; with no listener set, clicks are ignored.
        rootLayout.setOnClickListener(v -> {
            if (clickListener != null)
                clickListener.onMilestoneClick();
        });
    }

    public MilestoneView setClickListener(MilestoneClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public MilestoneView setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public MilestoneView setCompleted(boolean status) {
        if (status){
            statusIcon.setImageResource(MissionIcons.getInstance().getCompletedIcon());
            // Once installed, the milestone drawable stays in place; a later setCompleted(false)
            // changes only the icon.
            progressBar.setProgressDrawable(MissionDrawables.getInstance().getMilestoneProgressBarDrawable());
        } else{
            statusIcon.setImageResource(MissionIcons.getInstance().getIncompleteIcon());
        }

        return this;
    }

    /**
     * 將進度條 progress 與 max 設定.
     *
     * @param progress 目前進度.
     * @param max 總進度.
     */
    public void setProgress(int progress, int max) {
        this.progress = progress;
        this.progressMax = max;

        // setMax runs before updateProgress, which may then raise a zero max to 1.
        progressBar.setMax(progressMax);
        updateProgress();
    }

    /**
     * 設定狀態文字
     */
    public MilestoneView setStatusText(String statusText) {
        statusView.setText(statusText);
        return this;
    }

    public interface MilestoneClickListener {
        void onMilestoneClick();
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return MissionLayouts.formview_item_milestone_progress;
    }
}
