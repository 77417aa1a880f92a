/*
 * This is the TapPay counterpart of the wallet hook, and TapPayReflectHelper forwards each call to
 * it. The module supplies pages, dialogs, a barcode, bank info and card pay codes. Activity
 * results are passed in through onActivityResult. Lookups report through the nested callbacks.
 */
package com.ixvovo.mmrmbase.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixvovo.mmrmbase.model.local.TapPayCardPayCodeData;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;

/**
 * TapPay payment module hook, named by "tappay_reflect". TapPayReflectHelper forwards to it.
 */
public abstract class BaseTapPayReflectHelper {
    /**
     * Lets the module see an activity result, and the callback's onResult receives the same
     * request code, result code and data.
     */
    public abstract void onActivityResult(Context context, int requestCode, int resultCode, Intent data,
                                          ActivityResultCallback callback);

    public abstract void paymentStart(Context context);

    public abstract void paymentSuccess(Context context);

    public abstract void showTapPayBarcode(Activity activity, String order, String payInfo);

    public abstract void showTapPaySettingDialog(Context context);

    public abstract void isBindCard(Context context, IsBindCardCallback callback);

    public abstract void openTapPaySelectCardPage(Context context);

    public abstract void openTapPayOnlinePayPageWithoutCCV(Context context);

    /**
     * This is the only page opener that returns a value, a boolean for the given order.
     */
    public abstract boolean openTapPayWebViewPage(Context context, String order);

    public abstract void openTapPayCardListPage(Context context);

    public abstract void openPaymentPasswordVerificationPage(Context context, String cardKey);

    public abstract void openTapPayOnlinePayPageWithCCV(Context context);

    public abstract void openTapPayDirectPayPage(Context context);

    /**
     * Both bank info lookups answer through BankInfoCallback. The wallet lookup below also takes
     * the member profile and a bank wallet id.
     */
    public abstract void getOnlinePayBankInfo(Context context, String walletId, BankInfoCallback callback);

    public abstract void getWalletBankInfo(Context context, MemberProfileDataBean memberBean, String bankWalletId,
                                           BankInfoCallback callback);

    /**
     * A pay code is either returned directly from TapPayCardPayCodeData or fetched for an order
     * and payInfo through CardPayCodeCallback.
     */
    public abstract String generateCardPayCode(TapPayCardPayCodeData tapPayCardPayCodeData);

    public abstract void getCardPayCode(Context context, String order, String payInfo, CardPayCodeCallback callback);

    public interface ActivityResultCallback {
        void onResult(int requestCode, int resultCode, Intent data);
    }

    /**
     * These callbacks mirror those in BaseTSWalletReflectHelper but are separate types, so one
     * cannot be passed where the other is expected.
     */
    public interface IsBindCardCallback {
        void onResult(boolean isBindCard);
    }

    public interface BankInfoCallback {
        void onSuccess(String bankInfo);

        void onFailure(boolean isNetworkError, String errorCode, String errorMessage);
    }

    public interface CardPayCodeCallback {
        void onSuccess(String cardPayCode);

        void onFailure(boolean isNetworkError, String errorCode, String errorMessage);
    }
}
