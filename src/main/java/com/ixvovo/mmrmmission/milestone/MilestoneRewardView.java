/*
 * Form item for a milestone's reward row: a title, a status icon and a reward label with an
 * indicator arrow on its right, on a rounded themed background. The constructor binds the child
 * views and then styles them. The setters return the view so calls can be chained, and a tap
 * anywhere on the root layout goes to the listener passed to setItemClickListener.
 */
package com.ixvovo.mmrmmission.milestone;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;
import com.ixvovo.mmrmmission.MissionLayouts;
import com.ixvovo.mmrmmission.ViewIds;
import com.ixvovo.wmaformview.items.BaseItem;

public class MilestoneRewardView extends BaseItem {
    private TextView titleView, rewardView;
    private ConstraintLayout rootLayout;
    private ImageView statusImage;

    public MilestoneRewardView(Context context) {
        super(context);
        // defineView must run first, because initView styles the fields it assigns.
        defineView();
        initView();
    }

    private void defineView() {
        statusImage = getView().findViewById(ViewIds.redeem_status_image);
        titleView = getView().findViewById(ViewIds.progress_title);
        rootLayout = getView().findViewById(ViewIds.root_layout);
        rewardView = getView().findViewById(ViewIds.enter_milestone_reward);
    }

    private void initView() {
        rootLayout.setBackground(ThemeDrawables.getInstance().getRoundedBackground());
        titleView.setTextColor(AppManager.getInstance().getColor("common_list_main_text"));
        rewardView.setTextColor(AppManager.getInstance().getColor("common_list_second_text"));
        rewardView.setText(AppManager.getInstance().getStringId("missiondetail_b_milestonereward"));
        // The four arguments are the left, top, right and bottom drawables. Only the right slot
        // gets an icon; 0 leaves the other slots empty.
        rewardView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                AppManager.getInstance().getMipmapId("btn_listcore_indicatorright_std_n"), 0);
    }

    public MilestoneRewardView setTitle(CharSequence title) {
        titleView.setText(title);
        return this;
    }

    /**
     * 設定目前 redeem status 的 icon.
     * 若 status 為 0，則不變更 icon.
     */
    public MilestoneRewardView setStatusImage(int status) {
        if (status != 0)
            statusImage.setImageResource(status);

        return this;
    }

    @Override
    public String getErrorMsg() {
        // Always reports no error.
        return null;
    }

    @Override
    public int getLayoutId() {
        return MissionLayouts.mission_formview_item_milestone_reward;
    }

    public MilestoneRewardView setItemClickListener(View.OnClickListener onClickListener) {
        rootLayout.setOnClickListener(onClickListener);
        return this;
    }
}
