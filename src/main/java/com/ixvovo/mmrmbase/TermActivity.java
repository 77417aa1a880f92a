/*
 * Shows one term, passed as JSON in the intent. Unless the read type is 133, the agree button
 * stays disabled until the content fits the container or the user scrolls to within 10 pixels of
 * its bottom. A global layout listener re-measures the content view after each layout pass and
 * after the page finishes loading, and passes the height to adjustScrollState, which installs a
 * scroll listener when scrolling is needed. Agreeing either finishes with RESULT_OK at once, or
 * first sends a read-term request and finishes with RESULT_OK only if it succeeds.
 */
package com.ixvovo.mmrmbase;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;
import com.ixvovo.mmrmbase.style.ViewStyler;
import com.ixvovo.mmrmbase.widget.TermWebContentView;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmtermapi.model.ReadTermBody;
import com.ixvovo.mmrmtermapi.model.TermBean;

import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;
import term.api.TermApi;
import app.helper.PageLoadListener;

import java.util.ArrayList;

/**
 * Activity shows Terms details content, and let user give his agreement.
 */

public class TermActivity extends BaseActivity {
    protected FrameLayout contentContainer;
    protected TermWebContentView termContentView;
    protected TextView agreeButton;
    protected TextView termHeader;
    /**
     * Mirrors the button's enabled state, so setAgreeEnabled posts a UI update only when the state
     * actually changes.
     */
    private boolean agreeEnabled;
    /**
     * False for read type 133, and also when the intent has no extras. Then the button and header
     * are hidden and no scroll gating happens.
     */
    private boolean requireAgreement;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private TermBean termBean;
    /**
     * Defaults to 0 when the extra is missing.
     */
    private int readType;
    private String screenName;

    @Override
    protected int getContentView() {
        return LayoutRes.activity_term;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindViews();
        readIntentExtras();
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setGACurrentScreen(screenName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes the listener so later layout passes no longer call into this destroyed activity.
        termContentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    protected void bindViews() {
        contentContainer = findViewById(IdResources.register_term_content_container);
        termContentView = findViewById(IdResources.register_term_content);
        agreeButton = findViewById(IdResources.register_privacy_agree);
        termHeader = findViewById(IdResources.term_header);
    }

    protected void readIntentExtras() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            String termBeanString = getIntent().getExtras().getString("term_term");
            readType = getIntent().getExtras().getInt("term_read_type");
            screenName = getIntent().getExtras().getString("term_screen_name");

            if (!TextUtils.isEmpty(termBeanString)) {
                termBean = new com.google.gson.Gson().fromJson(termBeanString, TermBean.class);
            }

            // 只有特定會類型不需要認同
            requireAgreement = readType != 133;
        }
    }

    protected void setupViews() {
        addNavLeftButtonImage(AppManager.getInstance().getMipmapId("btn_nav_close_std_n"), view -> {
            finish();
        });

        // Agree button
        ViewStyler.applyPrimaryStyle((View) agreeButton);
        agreeButton.setText(AppManager.getInstance().getStringId("term_b_agree"));
        agreeButton.setOnClickListener(view -> {
            onAgreeClicked();
        });

        // The starting state is copied from the view, so a first setAgreeEnabled(false) is skipped
        // if the button is already disabled.
        agreeEnabled = agreeButton.isEnabled();
        contentContainer.setBackground(ThemeDrawables.getInstance().getSurfaceBackground());
        termHeader.setText(AppManager.getInstance().getStringId("term_header"));
        termHeader.setTextColor(AppManager.getInstance().getColor("background_text_second"));

        // Re-check the content height after each layout pass.
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Re-measure the content to get its full height.
                termContentView.measure(0,0);
                int contentViewHeight = termContentView.getMeasuredHeight();
                // 判斷內容高是否小於content高，小於代表內容完整在content中。
                if (requireAgreement) {
                    adjustScrollState(contentViewHeight);
                }
            }
        };
        termContentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        if (requireAgreement) {
            // Initial disabled
            setAgreeEnabled(false);
            agreeButton.setVisibility(View.VISIBLE);
            termHeader.setVisibility(View.VISIBLE);
        } else {
            agreeButton.setVisibility(View.GONE);
            termHeader.setVisibility(View.GONE);
        }

        if (termBean != null) {
            setNavTitleText(termBean.getTitle());
            if (!TextUtils.isEmpty(termBean.getContent())) {
                termContentView.setTermContent(termBean.getContent(), new PageLoadListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {
                        // 開始執行佈局
                        contentContainer.getViewTreeObserver().dispatchOnGlobalLayout();
                    }
                });
            } else {
                // With empty content there is nothing to scroll through, so agreeing is allowed at
                // once.
                setAgreeEnabled(true);
            }
        }
    }

    /**
     * 主要針對高變高時，重新設定真正可滑動區域
     * @param contentViewHeight 顯示內容的真實高度
     */
    protected void adjustScrollState(int contentViewHeight) {
        // For example, a container 800 high with content 2000 high turns on scroll gating, while
        // content 600 high enables the button directly.
        boolean shouldScroll = contentContainer.getHeight() < contentViewHeight;
        if (shouldScroll) {
            setAgreeEnabled(false);

            // 當滾動到幾乎或已經為底探測時
            termContentView.setScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                // For example, content 2000 high, view 800 high and scrollY 1195 leave 5 ≤ 10, so
                // agree is enabled; scrollY 1100 leaves 100, so it is disabled. Each layout pass
                // installs a new listener holding the latest height.
                if (contentViewHeight - v.getHeight() - scrollY <= 10) {
                    setAgreeEnabled(true);
                } else {
                    setAgreeEnabled(false);
                }
            });
        } else {
            setAgreeEnabled(true);
        }
    }

    protected void setAgreeEnabled(boolean enabled) {
        if (agreeEnabled != enabled) {
            agreeEnabled = enabled;
            // Posted to the UI thread, so callers from scroll or layout callbacks need not already
            // be on it.
            runOnUiThread(() -> agreeButton.setEnabled(enabled));
        }
    }

    protected void requestReadTerm() {
        ReadTermBody.Params params = new ReadTermBody.Params(new ArrayList<Integer>() {
            {
                // The request lists only this term's id; termBean must be non-null here, which
                // onAgreeClicked ensures.
                add(termBean.getId());
            }
        });
        ReadTermBody body = new ReadTermBody(params, MemberHelper.getMemberAccessToken(mContext));
        showProgressDialog();
        TermApi.getInstance().readTerm(body, new RequestObserver(mContext, readCallback));
    }

    private RequestCallback readCallback = new RequestCallback<EmptyResultResponse>() {
        @Override
        public void onRequestSuccess(EmptyResultResponse result) {
            // Read type 122 also stores the term locally as read before finishing.
            if (readType == 122) {
                // 記錄我看過哪些 term
                MemberHelper.setMemberAlreadyReadTerm(mContext, termBean);
            }
            finishWithResult();
        }

        @Override
        public void onRequestFailure(boolean isDomainError, String exceptionMessage, String responseData) {
            // On failure the activity stays open; the progress dialog is dismissed in
            // onRequestDone.
            Utility.showRequestFailureDialog(mContext, isDomainError, responseData);
        }

        @Override
        public void onRequestDone(String responseData) {
            dismissProgressDialog();
        }
    };

    protected void finishWithResult() {
        Intent data = new Intent();
        setResult(RESULT_OK, data);
        finish();
    }

    public void onAgreeClicked() {
        // Read type 121, or no term at all, finishes with RESULT_OK without a network request.
        if (readType == 121
                || termBean == null) {
            // No request needed, always RESULT_OK
            finishWithResult();
        } else {
            requestReadTerm();
        }
    }
}
