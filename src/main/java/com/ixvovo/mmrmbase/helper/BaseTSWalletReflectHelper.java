/*
 * Declares what the wallet module supplies: two ways to get a card pay code, pages and dialogs to
 * open, a barcode display and a bound-card check. The calls that answer later report through the
 * two nested callbacks.
 */
package com.ixvovo.mmrmbase.helper;

import android.app.Activity;
import android.content.Context;

import com.ixvovo.mmrmbase.model.local.CardPayCodeData;

/**
 * Wallet payment module hook, named by "tswallet_reflect". TSWalletReflectHelper forwards to it.
 */
public abstract class BaseTSWalletReflectHelper {
    /**
     * Fetches the pay code for a card by its number and token. Unlike generateCardPayCode, it
     * answers through CardPayCodeCallback, and a failure says whether the network was at fault.
     */
    public abstract void getCardPayCode(Context context, String cardNumber, String cardToken,
                                        CardPayCodeCallback callback);

    public abstract String generateCardPayCode(CardPayCodeData cardPayCodeData);

    public abstract void showWalletSettingDialog(Context context);

    public abstract void openWalletSelectCardPage(Context context);

    public abstract void openWalletManageCardPage(Context context);

    public abstract void openPaymentPasswordVerificationPage(Context context, String cardNumber);

    public abstract void openCardPayPage(Activity activity, String cardNumber);

    public abstract void openWalletCardListPage(Context context);

    /**
     * Takes the card number already encrypted, together with its IV, rather than the plain number.
     */
    public abstract void showWalletBarcode(Activity activity, String encryptedCardNumber, String encryptedIV);

    public abstract void isBindCard(Context context, IsBindCardCallback callback);

    public interface CardPayCodeCallback {
        void onSuccess(String cardPayCode);

        void onFailure(boolean isNetworkError, String errorCode, String errorMessage);
    }

    public interface IsBindCardCallback {
        void onResult(boolean isBindCard);
    }
}
