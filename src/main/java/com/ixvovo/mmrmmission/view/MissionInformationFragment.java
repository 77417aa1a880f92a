/*
 * Shows a mission's HTML content by parsing the same mission_detail_mission_information JSON
 * argument as MissionDetailFragment and loading its content string into the web view.
 * onViewCreated runs bindViews, readArguments and then setupContent, so the views and data exist
 * before content is loaded.
 */
package com.ixvovo.mmrmmission.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseFragment;
import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;
import com.ixvovo.mmrmmission.MissionLayouts;
import com.ixvovo.mmrmmission.ViewIds;
import com.ixvovo.mmrmmission.model.local.MissionDetailData;

import app.helper.AndroidUtils;

public class MissionInformationFragment extends BaseFragment {
    private WebView webView;
    private FrameLayout htmlContainer;
    /**
     * Null when the argument bundle, key or string is missing or empty.
     */
    private MissionDetailData missionDetail;

    @Override
    protected int getContentView() {
        return MissionLayouts.mission_fragment_mission_information;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        bindViews();
        readArguments();
        setupContent();
    }

    /**
     * Bind mission activity view.
     */
    private void bindViews() {
        htmlContainer = getRootView().findViewById(ViewIds.html_content_container);
        webView = getRootView().findViewById(ViewIds.mission_content);
    }

    /**
     * Read bundle arguments.
     */
    private void readArguments() {
        if (getArguments() != null) {
            String missionString = getArguments().getString("mission_detail_mission_information");
            if (!TextUtils.isEmpty(missionString)) {
                missionDetail = new Gson().fromJson(missionString, MissionDetailData.class);
            }
        }
    }

    /**
     * Load the mission's HTML content into the web view.
     */
    private void setupContent() {
        //Set HTML container background.
        htmlContainer.setBackground(ThemeDrawables.getInstance().getRoundedSurfaceBackgroundAlt());
        // The themed container background is set before this check, so it appears even without
        // mission data.
        if (missionDetail == null) {
            return;
        }
        // Null or empty content leaves the web view with nothing loaded.
        if (!TextUtils.isEmpty(missionDetail.getMissionContent())) {
            AndroidUtils.loadHtml(mContext, webView, missionDetail.getMissionContent());
        }
    }
}
