/*
 * Extends the e-invoice carrier screen and adds a delete icon to the carrier item that opens the
 * unbind confirmation. After a successful binding in read-only mode, showBindingSuccess sets a
 * flag. When the screen closes, finish reads that flag and hands the carrier's input string back
 * to the caller.
 */
package com.ixvovo.knn.view.member;

import android.content.Intent;
import android.os.Bundle;

import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmmember.EinvoiceCarrierActivity;

public class CustomEinvoiceCarrierActivity extends EinvoiceCarrierActivity {

    /**
     * Stays false unless a binding succeeded while readOnly was set, so every other exit returns
     * no result.
     */
    private boolean shouldReturnCarrierResult = false;

    private void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("member_einvoicecarrier", getCarrierItem().getInputString());
        setResult(RESULT_OK, intent);
    }

    /**
     * override showBindingSuccess to set shouldReturnCarrierResult if readOnly is true
     */
    @Override
    protected void showBindingSuccess() {
        Utility.showCommonDialog(mContext,
                getString(AppManager.getInstance().getStringId("einvoicecarrier_a_bindingsuccessmsg")),
                v -> {
                    fetchMemberProfile();
                    // The flag is set only after the user dismisses the success dialog, right
                    // after the member profile fetch starts.
                    if (readOnly) {
                        shouldReturnCarrierResult = true;
                    }
                });
    }

    @Override
    public void finish() {
        if (shouldReturnCarrierResult) {
            // The result has to be set before super.finish runs, or the caller does not receive
            // it.
            returnResult();
        }
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getCarrierItem()
                .setRightIconVisibility(true)
                .setRightIcon(AppManager.getInstance().getMipmapId("btn_member_invoicecarrier_delete_n"))
                .setOnRightIconClickListener(this::confirmUnbind);
    }
}
