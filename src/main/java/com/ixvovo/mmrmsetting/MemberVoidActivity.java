/*
 * A term screen for voiding the membership. Pressing agree opens a two-button confirmation dialog.
 * Confirming closes the dialog and sends the void request through MemberReflectHelper, which shows
 * progress while it runs and reports failure in a dialog. On success the user is routed back to
 * home, and the activities above home are cleared. confirmMemberVoid is the protected step between
 * the dialog and the request.
 */
package com.ixvovo.mmrmsetting;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.TermActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmsetting.dialogtext.DialogTextIds;

import app.helper.AndroidUtils;

public class MemberVoidActivity extends TermActivity {
    /**
     * The progress dialog is shown and dismissed through the helper's load callbacks, so this
     * method only starts the request.
     */
    private void requestMemberVoid() {
        MemberReflectHelper.getInstance().memberVoid(mContext, new BaseMemberReflectHelper.MemberVoidResultListener() {
            @Override
            public void onFailure(boolean retry, String apiErrorsCode, String errorMessage) {
                Utility.showRequestFailureDialog(mContext, retry, errorMessage);
            }

            @Override
            public void onFinishLoad() {
                dismissProgressDialog();
            }

            @Override
            public void onStartLoad() {
                showProgressDialog();
            }

            @Override
            public void onSuccess() {
                ARouter router = ARouter.getInstance();
                Postcard builder = router.build(getString(StringResources.router_home_home));
                // CLEAR_TOP with SINGLE_TOP reuses an existing home instance in the task and
                // finishes the activities above it, this screen included, so Back does not return
                // to the voided account's screens.
                builder.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                builder.navigation(mContext);
            }
        });
    }

    private void showVoidDialog() {
        // Builds and shows nothing when the activity is already gone, since a dialog cannot be
        // attached to a destroyed activity.
        if (!AndroidUtils.isActivityDestroyed(mContext)) {
            Dialog dialog = new Dialog(mContext, StyleIds.CommonDialog);
            // The layout is inflated without a parent and handed to setContentView. The titles and
            // labels come from DialogTextIds, so the text can differ by configuration.
            View dialogView = LayoutInflater.from(mContext).inflate(LayoutIds.view_two_btn_dialog, null);
            TextView titleView = dialogView.findViewById(ViewIds.dialog_title);
            TextView contentView = dialogView.findViewById(ViewIds.dialog_content);
            Button cancel = dialogView.findViewById(ViewIds.dialog_left_btn);
            Button confirm = dialogView.findViewById(ViewIds.dialog_right_btn);
            dialog.setContentView(dialogView);

            titleView.setText(DialogTextIds.getInstance().getVoidTitleId());
            contentView.setText(DialogTextIds.getInstance().getVoidMsgId());
            confirm.setText(DialogTextIds.getInstance().getVoidDelId());
            confirm.setTextColor(AppManager.getInstance().getColorResources().getTextSystemTint());

            cancel.setText(DialogTextIds.getInstance().getVoidCancelId());

            // Back can close the dialog, but a tap outside cannot, which prevents an accidental
            // dismissal while the user is deciding.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            // The dialog is closed before the request starts, so it does not stay on screen under
            // the progress dialog or a failure dialog.
            confirm.setOnClickListener(v -> {
                dialog.dismiss();
                confirmMemberVoid();
            });
            cancel.setOnClickListener(v -> {
                dialog.dismiss();
            });


            dialog.show();
        }
    }

    @Override
    public void onAgreeClicked() {
        showVoidDialog();
    }

    /**
     * Kept as a separate protected step so a subclass can change what a confirmed void does
     * without rebuilding the dialog.
     */
    protected void confirmMemberVoid() {
        requestMemberVoid();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // agreeButton is set up by TermActivity, so it is relabelled only after super.onCreate.
        agreeButton.setText(DialogTextIds.getInstance().getAgreeId());
    }
}
