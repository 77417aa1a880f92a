/*
 * Shows the result of a point redemption, which arrives as a JSON string in the launching intent
 * and is parsed with Gson. Its meta key-value rows fill a form below a themed header. onCreate
 * runs bindViews and then parseResultBean, and it finishes at once without populating when nothing
 * was parsed, because populateViews needs a non-null bean. Parsing also sets a shared refresh flag
 * on PointActivityController whenever the intent has extras. Three image buttons lead to point
 * history, coupons, or back to the point activity list, and each of them finishes this screen.
 */
package com.ixvovo.mmrmpointactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.helper.BasePointReflectHelper;
import com.ixvovo.mmrmbase.helper.PointReflectHelper;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmpointactivity.helper.PointActivityController;
import com.ixvovo.mmrmpointactivity.model.backend.RedeemPointActivityBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.items.HeaderItem;
import com.ixvovo.wmaformview.items.LineItem;

public class PointRedeemResultActivity extends BaseActivity {

    private ConstraintLayout rootLayout;
    private FormView resultForm;
    private ImageView titleImage;
    private TextView titleText;
    private TextView subtitleText;

    private ImageView myPointImage;
    private TextView leftButton;
    private ImageView useImage;
    private TextView centerButton;
    private ImageView redeemImage;
    private TextView rightButton;

    /**
     * Stays null when the intent has no extras or the JSON string is missing or empty.
     */
    private RedeemPointActivityBean resultBean;

    @Override
    protected int getContentView() {
        return LayoutResourceIds.pointactivity_activity_point_redeem_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindViews();
        parseResultBean();
        // The return after finish is needed: finish only schedules closing, and without the return
        // populateViews would call getMeta on a null bean.
        if (resultBean == null) {
            finish();
            return;
        }
        populateViews();
    }

    private void bindViews() {
        rootLayout = findViewById(ViewIds.root_layout);
        resultForm = findViewById(ViewIds.redeem_result_form);
        titleImage = findViewById(ViewIds.redeem_result_title_image);
        titleText = findViewById(ViewIds.redeem_result_title);
        subtitleText = findViewById(ViewIds.redeem_result_subtitle);

        myPointImage = findViewById(ViewIds.redeem_result_title_mypoint);
        leftButton = findViewById(ViewIds.result_left_button);
        useImage = findViewById(ViewIds.redeem_result_title_use);
        centerButton = findViewById(ViewIds.result_center_button);
        redeemImage = findViewById(ViewIds.redeem_result_title_redeem);
        rightButton = findViewById(ViewIds.result_right_button);
    }

    private void parseResultBean() {
        // The refresh flag below is set only when extras exist, even if the JSON string then turns
        // out to be empty.
        if (getIntent() == null || getIntent().getExtras() == null) return;

        //從兌換回來需要重刷列表
        PointActivityController.POINT_ACTIVITY_LIST_REFRESH = true;

        // The key must match the one the launching screen put in the extras; a missing or empty
        // value leaves resultBean null.
        String resultString = getIntent().getExtras().getString("point_activity_redeem_result_json");
        if (!TextUtils.isEmpty(resultString)) {
            resultBean = new Gson().fromJson(resultString, RedeemPointActivityBean.class);
        }
    }

    /**
     * Every color, image and string comes from AppManager by resource name, so the screen follows
     * the active theme.
     */
    private void populateViews() {
        rootLayout.setBackgroundColor(AppManager.getInstance().getColor("common_complete_content_background"));
        titleImage.setBackgroundResource(AppManager.getInstance().getMipmapId("img_result_area_top_n"));

        myPointImage.setBackgroundResource(AppManager.getInstance().getMipmapId("btn_result_tabbar_left_n"));
        useImage.setBackgroundResource(AppManager.getInstance().getMipmapId("btn_result_tabbar_mid_n"));
        redeemImage.setBackgroundResource(AppManager.getInstance().getMipmapId("btn_result_tabbar_right_n"));

        titleText.setTextColor(AppManager.getInstance().getColor("common_complete_header_text"));
        titleText.setText(AppManager.getInstance().getStringId("pointactivityredeemresult_successtitle"));
        subtitleText.setTextColor(AppManager.getInstance().getColor("common_complete_header_text"));
        subtitleText.setText(AppManager.getInstance().getStringId("pointactivityredeemresult_description"));

        leftButton.setText(AppManager.getInstance().getStringId("pointactivityredeemresult_b_mypoint"));
        leftButton.setTextColor(AppManager.getInstance().getColor("common_complete_btn_second_text"));
        leftButton.setCompoundDrawablesWithIntrinsicBounds(
                0,
                AppManager.getInstance().getMipmapId("btn_activity_tabbar_pointhistory_n"),
                0, 0
        );
        centerButton.setText(AppManager.getInstance().getStringId("pointactivityredeemresult_b_use"));
        centerButton.setTextColor(AppManager.getInstance().getColor("common_complete_btn_main_text"));
        centerButton.setCompoundDrawablesWithIntrinsicBounds(
                0,
                AppManager.getInstance().getMipmapId("btn_activity_tabbar_usepoint_n"),
                0, 0
        );
        rightButton.setText(AppManager.getInstance().getStringId("pointactivityredeemresult_b_backtopointactivity"));
        rightButton.setTextColor(AppManager.getInstance().getColor("common_complete_btn_second_text"));
        rightButton.setCompoundDrawablesWithIntrinsicBounds(
                0,
                AppManager.getInstance().getMipmapId("btn_activity_tabbar_returnpoint_n"),
                0, 0
        );

        // Clicks attach to the image views, not to the TextViews drawn over them: left opens point
        // history, middle opens coupons, and right returns to the point activity list.
        myPointImage.setOnClickListener(view -> openMyPoint());
        useImage.setOnClickListener(view -> openCouponActivity());
        redeemImage.setOnClickListener(view -> openPointActivity());

        // Used as the height of the blank LineItem that separates the header from the rows.
        int margin = getResources().getDimensionPixelSize(DimenResourceIds.common_padding_14);

        // The order of addItem calls is the display order: header, spacer, then the transaction
        // rows.
        FormAdapter adapter = new FormAdapter();

        HeaderItem header = new HeaderItem(mContext);
        header.setPadding(0);
        header.setHeaderTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_complete_content_second_text")));
        header.setHeaderTextSize(DimenResourceIds.m);
        header.setHeaderTextRes(AppManager.getInstance().getStringId("pointactivityredeemresult_transactioninfo"));

        KeyValueView keyValueView = new KeyValueView(mContext)
                .setKeyValueTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_complete_content_second_text")))
                .setKeyValueTextSize(DimenResourceIds.s)
                .setSeparator(AppManager.getInstance().getStringId("g_colon"))
                .addKeyValueDataList(resultBean.getMeta())
                .build();

        adapter.addItem(header);

        LineItem lineItem = new LineItem(mContext);
        lineItem.setEmptyHeight(margin);
        adapter.addItem(lineItem);

        adapter.addItem(keyValueView);
        resultForm.setAdapter(adapter);
    }

    /**
     * CLEAR_TOP with SINGLE_TOP returns to an existing point activity screen in the task, removing
     * the screens above it, instead of stacking a new one. The flags are distinct single bits, so
     * adding them equals OR-ing them.
     */
    protected void openPointActivity() {
        Postcard routeBuilder = ARouter.getInstance().build(getString(ResourceIds.router_pointactivity_pointactivity));
        routeBuilder.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP + Intent.FLAG_ACTIVITY_SINGLE_TOP);
        routeBuilder.navigation(mContext);
        finish();
    }

    /**
     * The helper decides which page to open and calls back one of the two methods. This screen
     * finishes only inside those callbacks, so it stays open if neither is called.
     */
    protected void openMyPoint() {
        PointReflectHelper.getInstance()
                .openMyPointPage(mContext, new BasePointReflectHelper.OnOpenMyPointPageListener() {
                    @Override
                    public void openMyPoint(Context context) {
                        PointReflectHelper.navigationToMyPoint(context);
                        finish();
                    }

                    @Override
                    public void openMyPointDetail(Context context, int pointConverted) {
                        PointReflectHelper.navigationToMyPointDetail(context, pointConverted);
                        finish();
                    }
                });
    }

    /**
     * Navigates and then finishes right away, so the result screen is not left in the back stack.
     */
    protected void openCouponActivity() {
        ARouter.getInstance()
                .build(getString(ResourceIds.router_couponactivity_couponactivity))
                .navigation(mContext);
        finish();
    }

}
