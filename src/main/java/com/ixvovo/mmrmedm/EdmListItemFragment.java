/*
 * Renders one EDM card from an EdmListData passed as JSON in the fragment arguments. newInstance
 * stores the data and onViewCreated binds views, reads the arguments back and fills them in, in
 * that order. Brand icon and label appear only when the local config is not single-brand. Tapping
 * the card logs a click event and opens its link block, with EdmLinkBlockListener driving this
 * fragment's progress dialog during the link load.
 */
package com.ixvovo.mmrmedm;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseFragment;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.helper.LinkBlockHelper;
import com.ixvovo.mmrmedm.helper.EdmModuleEventHelper;
import com.ixvovo.mmrmedm.model.local.EdmListData;

public class EdmListItemFragment extends BaseFragment {

    private LinearLayout iconLabelContainer;
    private ConstraintLayout rootLayout;
    private TextView titleView;
    private TextView subtitleView;
    private ImageView icon;
    private TextView label;
    private ImageView edmImage;

    private EdmListData edmListData;

    public static EdmListItemFragment newInstance(EdmListData edmListData) {
        Bundle args = new Bundle();
        // The data travels as a JSON string so it survives fragment recreation through the
        // arguments bundle.
        args.putString("edm_list_data", new Gson().toJson(edmListData));
        EdmListItemFragment fragment = new EdmListItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.edm_fragment_edm_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();
        // Arguments must be read after the views are bound and before populateViews uses
        // edmListData.
        readArguments();
        populateViews();
    }

    private void bindViews() {
        rootLayout = getRootView().findViewById(R.id.root_layout);
        titleView = getRootView().findViewById(R.id.edm_title);
        subtitleView = getRootView().findViewById(R.id.edm_subtitle);
        iconLabelContainer = getRootView().findViewById(R.id.icon_label_container);
        icon = getRootView().findViewById(R.id.icon);
        label = getRootView().findViewById(R.id.label);
        edmImage = getRootView().findViewById(R.id.edm_image);
    }

    private void readArguments() {
        if (getArguments() != null) {
            String json = getArguments().getString("edm_list_data");
            // A missing or empty string leaves edmListData null, and the card then shows only
            // themed colors with no text, images or click handling.
            if (!TextUtils.isEmpty(json)) {
                edmListData = new Gson().fromJson(json, EdmListData.class);
            }
        }
    }

    private void populateViews() {
        // Theme styling is applied even when there is no data to show.
        rootLayout.setBackground(ThemeDrawables.getInstance().getRoundedBackground());
        titleView.setTextColor(AppManager.getInstance().getColor("common_list_main_text"));
        subtitleView.setTextColor(AppManager.getInstance().getColor("common_list_second_text"));

        if (edmListData != null) {
            titleView.setText(edmListData.getEdmTitle());
            subtitleView.setText(edmListData.getEdmSubtitle());

            // Single-brand configs hide the whole icon-and-label row, since the brand is implied.
            if (AppManager.getInstance().getLocalConfigHelper().isSingleBrand()) {
                iconLabelContainer.setVisibility(View.GONE);
            } else {
                icon.setVisibility(View.VISIBLE);
                label.setText(edmListData.getBrandName());
                label.setTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_brand_small_text")));
                // The dimension is already in pixels, so the px unit stops it from being scaled a
                // second time.
                label.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.s));
                ImageHelper.loadImage(mContext, icon, edmListData.getBrandImageUrl());
            }
            ImageHelper.loadImage(mContext, edmImage, edmListData.getEdmImageUrl());

            // The click handler captures edmListData from when the view was populated.
            rootLayout.setOnClickListener(v -> {
                EdmModuleEventHelper.getInstance().edmClickEdm(edmListData);
                LinkBlockHelper.linkBlock(mContext, edmListData.getLinkBlockBean(), AppManager.getInstance().getLocalConfigHelper().getEDMStyle(), new EdmLinkBlockListener(this));
            });
        }
    }

}
