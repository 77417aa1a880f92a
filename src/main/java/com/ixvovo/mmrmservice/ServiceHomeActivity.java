/*
 * Builds the service home screen: a themed background image under a transparent navigation bar, a
 * bottom bar of buttons, and a vertical list of main entries. Both button sets come from the
 * theme's service-home button model, each filtered by its own list of allowed ids. Clicks go
 * through ButtonHandler with a listener that calls back into this activity for the progress dialog
 * and for showFaq. showFaq requests FAQ items from the CMS and opens the first link of the first
 * item's link block. onCreate must call findViews before setupNavigationBar and bindButtons,
 * because both read the view fields it sets.
 */
package com.ixvovo.mmrmservice;

import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.BottomButtonsBar;
import com.ixvovo.mmrmbase.formitem.DetailItem;
import com.ixvovo.mmrmbase.helper.LinkBlockHelper;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBody;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemResponse;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmbase.model.local.ButtonModel;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmnetwork.model.LinkBean;
import com.ixvovo.mmrmservice.button.ButtonHandler;
import com.ixvovo.mmrmservice.button.MainButtonIdManager;
import com.ixvovo.mmrmservice.button.ServiceButtonIdManager;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.items.LineItem;

import com.annimon.stream.Stream;
import net.rentarex.RequestCallback;

import java.util.List;

public class ServiceHomeActivity extends BaseActivity {

    /**
     * Background image, filled with the themed mipmap in setupNavigationBar.
     */
    private ImageView serviceImage;

    /**
     * Host form whose adapter holds only the bottom buttons bar.
     */
    private FormView bottomButtonsForm;
    private FormView serviceForm;
    /**
     * Assigned in bindButtons and kept for the life of the activity.
     */
    private BottomButtonsBar bottomButtonsBar;

    @Override
    protected int getContentView() {
        return R.layout.service_activity_service_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come first: setupNavigationBar dereferences serviceImage and bindButtons sets
        // adapters on both forms, so any other order would hit null fields.
        findViews();
        setupNavigationBar();

        //顯示按鈕
        bindButtons();
    }

    /**
     * The screen name is reported on every resume, not only on first creation, so returning from
     * another screen logs it again.
     */
    @Override
    protected void onResume() {
        super.onResume();

        //Set current screen
        setGACurrentScreen(getString(ResourceIds.screen_servicehome));
    }

    protected void findViews() {
        serviceImage = findViewById(R.id.service_image);
        bottomButtonsForm = findViewById(R.id.service_bottom_buttons);
        serviceForm = findViewById(R.id.service_form);
    }

    protected void bindButtons() {
        ButtonModel buttonModel = AppManager.getInstance().createButtonHelper().getServiceHome();
        // Keeps only bottom buttons whose id is in the service id list, in the model's order; a
        // button with an unlisted id is silently dropped.
        List<ButtonBean> bottomButtonList = Stream.of(buttonModel.getBottom_button())
                .filter(set -> ServiceButtonIdManager.getButtonIdList().contains(set.getButton_id()))
                .toList();
        // Main entries are checked against a separate list from MainButtonIdManager, so an id
        // allowed in one list is not automatically allowed in the other.
        List<ButtonBean> mainButtonList = Stream.of(buttonModel.getMain_button())
                .filter(set -> MainButtonIdManager.getButtonIdList().contains(set.getButton_id()))
                .toList();

        FormAdapter bottomButtonAdapter = new FormAdapter();

        //Setup bottomButtonsBar
        bottomButtonsBar = new BottomButtonsBar.Builder(mContext)
                .setDataList(bottomButtonList)
                .setBackgroundColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_btn_background_tabbar_background")))
                .setItemTitleTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_btn_background_tabbar_text")))
                .setClickListener(item -> ButtonHandler.handleSettingClick(mContext, item, new ServiceHomeBottomButtonListener(this)))
                .build();

        // The bar is the adapter's only item; it lays out every filtered bottom button itself.
        bottomButtonAdapter.addItem(bottomButtonsBar);
        bottomButtonsForm.setAdapter(bottomButtonAdapter);

        //Setup serviceForm
        FormAdapter serviceAdapter = new FormAdapter();

        // Each main button becomes a DetailItem followed by a LineItem spacer, so three buttons
        // give six adapter items and the last entry also gets a spacer. Each click builds a fresh
        // listener bound to this activity.
        Stream.of(mainButtonList)
                .map(set -> new DetailItem(mContext)
                        .setTitleText(set.getTitle(mContext))
                        .setTitleTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_form_entry_second_text")))
                        .setBackgroundColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_form_entry_background")))
                        .setLeftImage(set.getImage().getNormalResId(mContext))
                        .setRightImage(AppManager.getInstance().getMipmapId("btn_listcore_indicatorright_std_n"))
                        .setOnClickListener(view -> ButtonHandler.handleMainClick(mContext, set, new ServiceHomeMainButtonListener(this))))
                .forEach(item -> {
                    serviceAdapter.addItem(item);

                    //Add divider
                    LineItem divider = new LineItem(mContext);
                    // The spacer's height comes from a dimension resource, converted to whole
                    // pixels.
                    divider.setEmptyHeight(getResources().getDimensionPixelOffset(R.dimen.common_margin_size_8));
                    serviceAdapter.addItem(divider);
                });

        serviceForm.setAdapter(serviceAdapter);
    }

    protected void setupNavigationBar() {
        // The status bar is made transparent only on API 23 and above; on older devices its colour
        // is left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int navColor = ContextCompat.getColor(mContext, R.color.common_transparent);
            getWindow().setStatusBarColor(navColor);
        }

        serviceImage.setImageResource(AppManager.getInstance().getMipmapId("img_service_bg_n_n"));

        //Setup NavigationBar
        setNavTransparent();
        // The back image button behaves like the system back key.
        addNavLeftButtonImage(AppManager.getInstance().getMipmapId("btn_nav_back_service_n"), view -> onBackPressed());
    }

    /**
     * Reached through the button listeners' onFAQClick, from either the bottom bar or the main
     * list.
     */
    protected void showFaq() {
        CMSSearchListItemBody.Params params = new CMSSearchListItemBody.Params();
        params.setType("faq");

        // When no CMS search provider is available, nothing happens: no dialog is shown and no
        // request is sent.
        if (getCMSSearchProvider() != null) {
            showProgressDialog();
            getCMSSearchProvider().getCMSSearchListItemInformation(
                    params,
                    new RequestCallback<CMSSearchListItemResponse>() {

                        @Override
                        public void onRequestSuccess(CMSSearchListItemResponse response) {
                            // Only the first data item and the first link in its link block are
                            // used; an empty response or an empty link list opens nothing.
                            if (!response.isEmpty()) {
                                List<LinkBean> linkBeanList = ((CMSSearchListItemBean) response.getData().get(0)).getLink_block()
                                        .getLinks();
                                if (!linkBeanList.isEmpty()) {
                                    // The link helper reports its own loading through this
                                    // listener, which shows and hides the same progress dialog
                                    // around it.
                                    LinkBlockHelper.linkBlock(
                                            mContext,
                                            linkBeanList.get(0),
                                            AppManager.getInstance().getLocalConfigHelper().getFAQStyle(),
                                            new LinkBlockHelper.LinkBlockLoadListener() {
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
                            }
                        }

                        @Override
                        public void onRequestDone(String message) {
                            // Dismisses the progress dialog shown before the request.
                            dismissProgressDialog();
                        }

                        @Override
                        public void onRequestFailure(boolean bNetwork, String code, String message) {
                            // Failure only shows an error dialog; the progress dialog is dismissed
                            // here only through onRequestDone.
                            Utility.showRequestFailureDialog(mContext, bNetwork, message);
                        }

                    });
        }
    }
}
