/*
 * Builds a popup that shows an achievement's detail image and two label/value rows: the mission
 * title and the completion time. The constructor finds the header and content views, styles them,
 * and creates a single KeyValueView inside the content form. bindAchievement loads the image and
 * gives the rows to that KeyValueView. show() then builds the rows before showing the popup, so
 * bindAchievement has to be called before show() for the rows to appear.
 */
package com.ixvovo.mmrmmission.widget;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.widget.PointPopupRootView;
import com.ixvovo.mmrmmission.MissionDimens;
import com.ixvovo.mmrmmission.MissionLayouts;
import com.ixvovo.mmrmmission.ViewIds;
import com.ixvovo.mmrmmission.drawable.MissionDrawables;
import com.ixvovo.mmrmmission.model.backend.MyAchievementBean;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class AchievementPopupView extends PointPopupRootView {

    private ImageView achievementImage;
    private FormView contentForm;
    private TextView headerTitle;
    private RelativeLayout contentLayout;
    private RelativeLayout headerLayout;
    private KeyValueView keyValueView;


    public AchievementPopupView(Context context) {
        super(context);
        // The order matters: bindViews fills the fields that initView and setupForm then use.
        bindViews();
        initView();
        setupForm();
    }

    /**
     * Every lookup goes through getRootLayout(), so the header and content layouts named below
     * must contain these ids.
     */
    private void bindViews() {
        headerTitle = getRootLayout().findViewById(ViewIds.header_title);
        achievementImage = getRootLayout().findViewById(ViewIds.achievement_image);
        contentForm = getRootLayout().findViewById(ViewIds.content_achievement_form);
        contentLayout = getRootLayout().findViewById(ViewIds.content_root_layout);
        headerLayout = getRootLayout().findViewById(ViewIds.header_root_layout);
    }

    private void setupForm() {
        FormAdapter formAdapter = new FormAdapter();

        // This single KeyValueView holds every row in the popup. bindAchievement adds data to it
        // and show() builds it, so it has to exist before either is called.
        keyValueView = new KeyValueView(getContext())
                .setKeyValueTextColor(ContextCompat.getColor(getContext(), AppManager.getInstance().getColorId("common_popup_check_content_foreground_second_text")))
                .setKeyTextSize(MissionDimens.s)
                .setSeparator(AppManager.getInstance().getStringId("g_colon"))
                .setSeparatorTextSize(MissionDimens.s)
                .setValueTextSize(MissionDimens.s);
        formAdapter.addItem(keyValueView);
        contentForm.setAdapter(formAdapter);
    }

    private void initView() {
        contentLayout.setBackground(MissionDrawables.getInstance().getBottomRoundedSecondaryBackground());
        headerLayout.setBackground(MissionDrawables.getInstance().getTopRoundedBackground());

        headerTitle.setText(AppManager.getInstance().getStringId("missionachievement_title"));
        headerTitle.setTextColor(AppManager.getInstance().getColor("common_popup_check_header_text"));

    }

    /**
     * Returns this so the call can be chained straight into show().
     */
    public AchievementPopupView bindAchievement(MyAchievementBean achievementBean) {

        // The detail image is loaded by URL through ImageHelper. The title row then takes the
        // bean's title as its value, and the date row takes the completion time formatted for
        // display.
        ImageHelper.loadImage(getContext(), achievementImage, achievementBean.getDetail_image().getUrl());

        List<KeyValueBean> keyValueBeanList = new ArrayList<>();
        KeyValueBean titleKeyValueBean = new KeyValueBean();
        titleKeyValueBean.setKey(getContext().getString(AppManager.getInstance().getStringId("missionachievement_missiontitle")));
        titleKeyValueBean.setValue(achievementBean.getTitle());
        // The date pattern is read from a string resource, so the format can change with the app's
        // current strings.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(getContext().getString(AppManager.getInstance().getStringId("missionachievement_datetimeformat")));
        KeyValueBean issueDateKeyValueBean = new KeyValueBean();
        issueDateKeyValueBean.setKey(getContext().getString(AppManager.getInstance().getStringId("missionachievement_completeddatetime")));
        issueDateKeyValueBean.setValue(Utility.getDisplayDateFromResponse(getContext(), achievementBean.getComplete_datetime(), simpleDateFormat));

        keyValueBeanList.add(titleKeyValueBean);
        keyValueBeanList.add(issueDateKeyValueBean);

        // Both rows are sent through Utility.filterEmptyValueMeta, and its returned list replaces
        // the local one, before the data reaches the KeyValueView.
        keyValueBeanList = Utility.filterEmptyValueMeta(keyValueBeanList);

        keyValueView.addKeyValueDataList(keyValueBeanList);

        return this;
    }

    @Override
    public int getContentLayoutId() {
        return MissionLayouts.mission_view_achievement_content;
    }

    @Override
    public int getFooterLayoutId() {
        // Unlike the header and content layouts, the footer has no layout resource and returns 0.
        return 0;
    }

    @Override
    public int getHeaderLayoutId() {
        return MissionLayouts.mission_view_achievement_header;
    }

    @Override
    public void show() {
        // Builds the rows that bindAchievement added before the base class shows the popup.
        keyValueView.build();
        super.show();
    }
}
