/*
 * A popup built on PointPopupRootView that lists milestones in a FormView, with one MilestoneView
 * per entry and a blank spacer line between neighbours. The constructor finds the header and
 * content views in the superclass's root layout and styles them. setMilestones then builds the
 * rows into the shared adapter and attaches it, and setOnMilestoneClickListener picks who is told
 * about row taps. Both setters return the dialog, so calls can be chained. The layouts come from
 * the three layout id overrides, and the footer one returns 0.
 */
package com.ixvovo.mmrmmission.view;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.widget.PointPopupRootView;
import com.ixvovo.mmrmmission.MissionDimens;
import com.ixvovo.mmrmmission.ViewIds;
import com.ixvovo.mmrmmission.MissionLayouts;
import com.ixvovo.mmrmmission.drawable.MissionDrawables;
import com.ixvovo.mmrmmission.config.string.MissionConfigProvider;
import com.ixvovo.mmrmmission.milestone.MilestoneView;
import com.ixvovo.mmrmmission.model.local.MissionDetailMilestoneOverviewData;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.items.LineItem;

import com.annimon.stream.IntStream;

import java.util.List;

public class MilestoneOverviewDialog extends PointPopupRootView {
    /**
     * Kept from the constructor and used only for the getString calls in setMilestones; the other
     * resource lookups go through getContext().
     */
    private Context context;

    private RelativeLayout headerContainer;
    private TextView titleView;
    private RelativeLayout contentContainer;
    private FormView formView;

    /**
     * Read when a row is tapped, not when rows are built, so a listener set after setMilestones
     * still receives taps. While it is null, taps do nothing.
     */
    private MilestoneOverviewDialog.OnMilestoneClickListener clickListener;

    /**
     * A single adapter for the dialog's lifetime. setMilestones appends to it and never clears it,
     * so a second call adds its rows after the first call's rows.
     */
    private FormAdapter formAdapter = new FormAdapter();

    public interface OnMilestoneClickListener {
        void onMilestoneClick(MissionDetailMilestoneOverviewData data);
    }

    public MilestoneOverviewDialog(Context context) {
        super(context);
        this.context = context;
        // bindViews has to run first, because initView calls methods on the four view fields that
        // it assigns.
        bindViews();
        initView();
    }

    private void bindViews() {
        headerContainer = getRootLayout().findViewById(ViewIds.dialog_header_container);
        titleView = getRootLayout().findViewById(ViewIds.header_title);
        contentContainer = getRootLayout().findViewById(ViewIds.dialog_content_container);
        formView = getRootLayout().findViewById(ViewIds.form_view);
    }

    private void initView() {
        headerContainer.setBackground(
                MissionDrawables.getInstance().getTopRoundedSecondaryBackground()
        );

        titleView.setText(MissionConfigProvider.getInstance().getOverviewTitleId());
        titleView.setTextColor(AppManager.getInstance().getColorResources().getCommonPopupCheckHeaderText());

        contentContainer.setBackground(
                MissionDrawables.getInstance().getBottomRoundedBackground()
        );
    }

    /**
     * Returns this so the call can be chained with setMilestones.
     */
    public MilestoneOverviewDialog setOnMilestoneClickListener(OnMilestoneClickListener onMilestoneClickListener) {
        this.clickListener = onMilestoneClickListener;
        return this;
    }

    /**
     * Rows follow list order. For example, three milestones give five adapter items: milestone,
     * spacer, milestone, spacer, milestone. An empty list adds nothing, but the adapter is still
     * attached.
     */
    public MilestoneOverviewDialog setMilestones(List<MissionDetailMilestoneOverviewData> milestoneOverviewList) {
        // The spacer height is converted to pixels once, before the loop, and every spacer line
        // reuses it.
        int paddingSize = getContext().getResources().getDimensionPixelSize(
                MissionDimens.common_margin_size_10
        );

        // Iterates by index rather than by element so that the spacer can be skipped before the
        // first row.
        IntStream
                .range(0, milestoneOverviewList.size())
                .forEach(index -> {
                    MissionDetailMilestoneOverviewData milestoneOverviewData =
                        milestoneOverviewList.get(index);

                    MilestoneView milestoneView = new MilestoneView(getContext());
                    milestoneView.setTitle(milestoneOverviewData.getMilestoneTitle());

                    // A null status throws NullPointerException, as any switch on a null String
                    // does. A status other than these three leaves setStatusText and setCompleted
                    // uncalled.
                    switch (milestoneOverviewData.getStatus()) {
                        case "in_progress":
                            milestoneView.setStatusText(this.context.getString(
                                MissionConfigProvider.getInstance().getInProgressTextId()
                            ));
                            milestoneView.setCompleted(false);
                            break;

                        case "finished":
                            milestoneView.setStatusText(this.context.getString(
                                MissionConfigProvider.getInstance().getFinishedTextId()
                            ));
                            milestoneView.setCompleted(true);
                            break;

                        // The locked text takes the previous milestone's title as a format
                        // argument. The completed flag is set to true, as in the finished case.
                        case "locked":
                            milestoneView.setStatusText(this.context.getString(
                                MissionConfigProvider.getInstance().getLockedTextId(),
                                    milestoneOverviewData.getPreviousTitle()
                            ));
                            milestoneView.setCompleted(true);
                            break;
                    }

                    // Progress is set for every row, including rows whose status matched no case.
                    milestoneView.setProgress(
                        milestoneOverviewData.getMilestoneTaskProgressCount(),
                        milestoneOverviewData.getMilestoneTaskCompleteAmount()
                    );
                    // The lambda captures this row's data object, so the listener is handed the
                    // milestone that was tapped.
                    milestoneView.setClickListener(
                        () -> {
                            if (this.clickListener != null) {
                                this.clickListener.onMilestoneClick(milestoneOverviewData);
                            }
                        }
                    );

                    // a spacing line between two milestones
                    if (index != 0) {
                        LineItem lineItem = new LineItem(getContext());
                        lineItem.setEmptyHeight(paddingSize);
                        formAdapter.addItem(lineItem);
                    }

                    formAdapter.addItem(milestoneView);
                });

        // Attached only after every row and spacer has been added.
        formView.setAdapter(formAdapter);

        return this;
    }

    @Override
    public int getHeaderLayoutId() {
        return MissionLayouts.view_mission_progress_overview_header;
    }

    @Override
    public int getContentLayoutId() {
        return MissionLayouts.view_mission_progress_overview_content;
    }

    @Override
    public int getFooterLayoutId() {
        return 0;
    }
}
