/*
 * Lists updated terms, passed as a JSON list in the intent, as check rows whose checkboxes cannot
 * be ticked directly. Tapping a row remembers it in pendingEntry and opens the term screen with
 * read type 122 and request code 12. When that screen returns RESULT_OK, the row is checked and
 * the done button follows the form adapter's validity. Pressing done records the member's term
 * check and closes the screen; the back press is ignored.
 */
package com.ixvovo.mmrmbase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;
import com.ixvovo.mmrmbase.style.ViewStyler;
import com.ixvovo.mmrmtermapi.model.TermBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.items.CheckItem;

import app.helper.AndroidUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Stream;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity shows update of List Terms read entry.
 */

public class TermsUpdateActivity extends BaseActivity {
    protected TextView checkButton;
    protected FormView formView;
    /**
     * Stays empty when the extra is missing or empty, which gives a form with no rows.
     */
    private List<TermBean> termList = new ArrayList<>();
    private FormAdapter formAdapter;
    /**
     * The row whose term screen is open; set on tap and read in onActivityResult.
     */
    private CheckItem pendingEntry;

    @Override
    protected int getContentView() {
        return LayoutRes.activity_term_read_list;
    }

    @Override
    public void onBackPressed() {
        // Do nothing, need to update.
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindViews();
        readTermList();
        setupToolbarAndCheck();
        setupForm();
    }

    private void setCheckEnabled(boolean enabled) {
        checkButton.setEnabled(enabled);
    }

    private CheckItem createTermEntry(TermBean termBean) {
        // A one-element holder lets the listeners below refer to the created item.
        final CheckItem[] termEntry = new CheckItem[1];
        int dimen = mContext.getResources().getDimensionPixelSize(DimenRes.common_padding_12);
        int dimenHorizontal = mContext.getResources().getDimensionPixelSize(DimenRes.common_padding_16);
        termEntry[0] = new CheckItem(mContext);
        termEntry[0].setTitleText(termBean.getTitle());
        termEntry[0].setTitleTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_form_entry_second_text")));
        termEntry[0].setTitleAutoSize(DimenRes.xs, DimenRes.m);
        termEntry[0].setBackground(ThemeDrawables.getInstance().getButtonBackground());
        termEntry[0].setErrorBackground(ThemeDrawables.getInstance().getButtonBackground());
        termEntry[0].setRightIconVisibility(View.VISIBLE);
        termEntry[0].setRightIconDrawable(ContextCompat.getDrawable(mContext, AppManager.getInstance().getMipmapId("btn_listcore_indicatorright_std_n")));
        termEntry[0].setCheckBoxDrawable(ThemeDrawables.getInstance().getCheckmarkSelector());
        termEntry[0].setPadding(dimenHorizontal, dimen, dimenHorizontal, dimen);
        termEntry[0].setErrorMessage(Utility.getTermUncheckErrorText(mContext, termBean.getTitle()));
        // The user cannot tick the box directly; only a RESULT_OK from the term screen checks it.
        termEntry[0].setCheckBoxClickable(false);

        termEntry[0].getCheckBox().setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The box becomes clickable once it is checked. If the user unchecks it, it becomes
            // unclickable again, so re-checking requires reading the term again.
            termEntry[0].setCheckBoxClickable(isChecked);
        });

        termEntry[0].getWholeLayout().setOnClickListener(view -> {
            // Remembered so the result of this navigation checks the right row.
            pendingEntry = termEntry[0];
            ARouter.getInstance().build(getString(StringResourceIds.router_term))
                    .withString("term_term", new com.google.gson.Gson().toJson(termBean))
                    .withInt("term_read_type", 122)
                    .navigation((Activity) mContext, 12);
        });

        return termEntry[0];
    }

    private void bindViews() {
        checkButton = findViewById(IdResources.terms_update_check);
        formView = findViewById(IdResources.terms_update_form);
    }

    private void readTermList() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            String termListString = bundle.getString("terms_update_term_list");

            if (!TextUtils.isEmpty(termListString)) {
                Timber.d(termListString);
                termList = AndroidUtils.parseList(termListString, TermBean.class);
            }
        }
    }

    private void setupForm() {
        formAdapter = new FormAdapter();

        Stream.of(termList).forEach(termBean -> formAdapter.addItem(createTermEntry(termBean)));

        formView.setAdapter(formAdapter);
    }

    private void setupToolbarAndCheck() {
        setNavTitleText(AppManager.getInstance().getStringId("termsupdate_title"));
        setNavBackVisibility(false);

        // Done starts disabled until onActivityResult finds the adapter valid.
        setCheckEnabled(false);
        TextView checkButton = findViewById(IdResources.terms_update_check);
        ViewStyler.applyPrimaryStyle((View) checkButton);
        checkButton.setText(AppManager.getInstance().getStringId("termsupdate_b_done"));
        checkButton.setOnClickListener((view) -> {
            acceptTerms();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 12:
                // Results other than RESULT_OK, or a missing pending row, leave the form
                // unchanged.
                if (pendingEntry != null && resultCode == RESULT_OK) {
                    pendingEntry.setChecked(true);
                    Timber.d(Utility.getFormEmptyErrorMessage(formAdapter));
                    // Logs the adapter's empty-field message, then enables done only while the
                    // adapter reports the form valid.
                    setCheckEnabled(formAdapter.isValid());
                }
                break;
        }
    }

    protected void acceptTerms() {
        // 記錄已確認更新的條款
        MemberHelper.updateMemberTermCheck(mContext);

        // Finishes without setting a result.
        finish();
    }
}
