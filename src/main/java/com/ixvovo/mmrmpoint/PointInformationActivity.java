/*
 * Shows details for one point id taken from the launching intent: icon, title, key-value metadata
 * and optional HTML content. onCreate binds and themes the views, then sets up an empty metadata
 * form. Finally it requests full information for a set holding just that id. On success the
 * response entries are filtered to the one whose id matches, and that entry fills the views. No
 * match, or a failed request, switches to the error view, and clicking it repeats the request. The
 * progress dialog shown before each request is dismissed in onRequestDone.
 */
package com.ixvovo.mmrmpoint;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.annimon.stream.Stream;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;
import com.ixvovo.mmrmpointapi.model.backend.PointInformationBody;
import com.ixvovo.mmrmpointapi.model.backend.PointInformationResponse;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

import app.point.PointApi;
import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;
import app.helper.AndroidUtils;

import java.util.HashSet;
import java.util.Set;

public class PointInformationActivity extends BaseActivity {
    private FormView metaForm;
    private KeyValueView metaView;
    private ImageView iconView;
    private TextView labelView;
    private WebView webView;
    /**
     * Stays 0 when the intent carries no extras or lacks the key, since Bundle.getInt defaults to
     * 0.
     */
    private int pointId;
    private LinearLayout infoContainer;
    private ScrollView scrollView;

    private RequestCallback requestCallback = new RequestCallback<PointInformationResponse>() {
        @Override
        public void onRequestSuccess(PointInformationResponse response) {
            // Clears the error view first so a successful retry hides it; the no-match branch
            // below sets it again.
            setErrorStatus(false);
            // Only the first entry whose id equals pointId is shown; any other entries in the
            // response are ignored.
            Stream.of(response.getData())
                .filter(it -> it.getPoint_id() == pointId)
                .findFirst()
                .ifPresentOrElse(PointInformationActivity.this::showPointInfo,
                    () -> setErrorStatus(true));
        }

        @Override
        public void onRequestDone(String requestName) {
            dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean shouldRetry, String action, String message) {
            Utility.showRequestFailureDialog(mContext, shouldRetry, message);
            setErrorStatus(true);
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.point_activity_point_information;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        // readIntent must run before requestPointInfo, which sends pointId. setupMetaForm must run
        // before it too, because showPointInfo fills metaView.
        readIntent();
        setupViews();
        setupMetaForm();
        requestPointInfo();
    }

    private void bindViews() {
        iconView = findViewById(R.id.icon);
        labelView = findViewById(R.id.label);
        metaForm = findViewById(R.id.point_info_meta);
        webView = findViewById(R.id.web_view);
        infoContainer = findViewById(R.id.point_info);
        scrollView = findViewById(R.id.scroll_view);
    }

    private void readIntent() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            pointId = bundle.getInt("point_search_result_point_id");
        }

        new FloatingButtonHelper(mContext);
    }

    private void setupViews() {
        setNavTitleText(AppManager.getInstance().getStringId("pointinformation_title"));
        // Clicking the error view sends the same request again.
        setOnErrorViewClickListener(view -> requestPointInfo());

        infoContainer.setBackgroundColor(AppManager.getInstance().getColor("common_detail_content_background_background"));
        scrollView.setBackgroundColor(AppManager.getInstance().getColor("common_detail_content_foreground_main"));

        // icon
        iconView.setVisibility(View.VISIBLE);
        // Width and height are written straight into the existing layout params. This happens in
        // onCreate, before the first layout pass, so no re-layout call is needed.
        iconView.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.point_information_icon_size);
        iconView.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.point_information_icon_size);

        labelView.setTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_detail_content_background_main_text")));
        // COMPLEX_UNIT_PX is used because getDimensionPixelSize already returns pixels; passing
        // that number as SP would scale it a second time.
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.l));
    }

    private void setupMetaForm() {
        FormAdapter metaAdapter = new FormAdapter();
        // Created empty and kept in a field so showPointInfo can add the response's metadata pairs
        // to it later.
        metaView = new KeyValueView(mContext)
            .setKeyTextSize(R.dimen.s)
            .setSeparator(AppManager.getInstance().getStringId("g_colon"))
            .setSeparatorTextSize(R.dimen.s)
            .setKeyValueTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_detail_content_background_second_text")))
            .setValueTextSize(R.dimen.s);

        metaAdapter.addItem(metaView);
        metaForm.setAdapter(metaAdapter);
    }

    private void requestPointInfo() {
        // The API takes a set of ids; here it holds only the single id read from the intent.
        Set<Integer> pointIds = new HashSet<>();
        pointIds.add(pointId);

        PointInformationBody.Params params = new PointInformationBody.Params();
        params.setFull_info(true);
        params.setPoint_id(pointIds);
        PointInformationBody body = new PointInformationBody(params);

        // Shown before sending; the callback's onRequestDone dismisses it whether the request
        // succeeded or failed.
        showProgressDialog();
        PointApi.getInstance()
            .loadPointInformation(body, new RequestObserver(mContext, requestCallback));
    }

    private void showPointInfo(PointInformationResponseBean pointInfo) {
        // The themed placeholder mipmap id is passed to the image loader along with the feature
        // image URL.
        ImageHelper.loadImage(mContext, iconView, pointInfo.getFeature_image().getUrl(), AppManager.getInstance().getMipmapId("img_common_placeholder_point_n"));
        labelView.setText(pointInfo.getTitle());
        // Adds the metadata pairs to the form's key-value view, then build renders them.
        metaView.addKeyValueDataList(pointInfo.getMeta()).build();
        // The web view is loaded only when there is HTML content; otherwise it is left untouched.
        if (!TextUtils.isEmpty(pointInfo.getContent())) {
            AndroidUtils.loadHtml(mContext, webView, pointInfo.getContent());
        }
    }
}
