/*
 * Wraps a wallet implementation loaded by reflection behind a lazily created singleton, and
 * forwards card, payment code and wallet page calls to it when it loaded. It also holds state
 * shared through that single instance: the selected card number and token, and which card page to
 * route to. Callers set this state and later read it. When the implementation is absent, the void
 * calls do nothing and generateCardPayCode returns an empty string.
 */
package com.ixvovo.mmrmbase.helper;

import android.app.Activity;
import android.content.Context;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.StringResourceIds;
import com.ixvovo.mmrmbase.model.local.CardPayCodeData;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TSWalletReflectHelper {
    public static final int TSWALLET_CARD_PAY_REQUEST_CODE = 100;
    public static final int TSWALLET_CARD_PAY_RESULT_CODE = 110;
    public static final int TSWALLET_SELECT_CARD_REQUEST_CODE = 120;
    public static final int RESULT_TSWALLET_CHANGE_CARD = 121;
    public static final int TSWALLET_MANAGE_CARD_REQUEST_CODE = 130;
    public static final String PAYMENT_PASSWORD = "payment_password";
    private static volatile TSWalletReflectHelper sInstance;
    private BaseTSWalletReflectHelper mBaseTSWalletReflectHelper;
    /**
     * Starts as CARD_LIST; getWalletTSCardPagePath turns the current value into a router path.
     */
    private String walletTSCardPage = TSWalletReflectHelper.WalletTSCardPage.CARD_LIST;
    private String cardNumber;
    private String cardToken;

    /**
     * Reflection failures are swallowed without logging, which leaves the delegate null and makes
     * every forwarding method a no-op.
     */
    private TSWalletReflectHelper() {
        try {
            mBaseTSWalletReflectHelper = (BaseTSWalletReflectHelper) Class.forName(BaseMyApplication
                    .getContext().getString(StringResourceIds.tswallet_reflect)).newInstance();
        } catch (Exception exception) {
        }
    }

    /**
     * Double-checked locking over the volatile sInstance, so only one instance is built even with
     * concurrent first calls.
     */
    public static TSWalletReflectHelper getInstance() {
        if (sInstance == null) {
            synchronized (TSWalletReflectHelper.class) {
                if (sInstance == null)
                    sInstance = new TSWalletReflectHelper();
            }
        }
        return sInstance;
    }

    public void getCardPayCode(Context context, String cardNumber, String cardToken,
                               final BaseTSWalletReflectHelper.CardPayCodeCallback callback) {
        if (mBaseTSWalletReflectHelper != null)
            mBaseTSWalletReflectHelper.getCardPayCode(context, cardNumber, cardToken, callback);
    }

    /**
     * Returns an empty string, not null, when no implementation loaded.
     */
    public String generateCardPayCode(CardPayCodeData cardPayCodeData) {
        if (mBaseTSWalletReflectHelper != null)
            return mBaseTSWalletReflectHelper.generateCardPayCode(cardPayCodeData);
        return "";
    }

    public void showWalletSettingDialog(Context context) {
        if (mBaseTSWalletReflectHelper != null)
            mBaseTSWalletReflectHelper.showWalletSettingDialog(context);
    }

    public void openWalletSelectCardPage(Context context) {
        if (mBaseTSWalletReflectHelper != null)
            mBaseTSWalletReflectHelper.openWalletSelectCardPage(context);
    }

    public void openWalletManageCardPage(Context context) {
        if (mBaseTSWalletReflectHelper != null)
            mBaseTSWalletReflectHelper.openWalletManageCardPage(context);
    }

    public void openPaymentPasswordVerificationPage(Context context, String card_number) {
        if (mBaseTSWalletReflectHelper != null)
            mBaseTSWalletReflectHelper.openPaymentPasswordVerificationPage(context, card_number);
    }

    public void openCardPayPage(Activity activity, String card_number) {
        if (mBaseTSWalletReflectHelper != null)
            mBaseTSWalletReflectHelper.openCardPayPage(activity, card_number);
    }

    public void openWalletCardListPage(Context context) {
        if (mBaseTSWalletReflectHelper != null)
            mBaseTSWalletReflectHelper.openWalletCardListPage(context);
    }

    public void showWalletBarcode(Activity activity, String encryptedCardNumber, String encryptedIV) {
        if (mBaseTSWalletReflectHelper != null)
            mBaseTSWalletReflectHelper.showWalletBarcode(activity, encryptedCardNumber,
                    encryptedIV);
    }

    public void isBindCard(Context context, final BaseTSWalletReflectHelper.IsBindCardCallback isBindCardCallback) {
        if (mBaseTSWalletReflectHelper != null)
            mBaseTSWalletReflectHelper.isBindCard(context, isBindCardCallback);
    }

    public String getWalletTSCardPage() {
        return walletTSCardPage;
    }

    public void setWalletTSCardPage(String walletTSCardPage) {
        this.walletTSCardPage = walletTSCardPage;
    }

    /**
     * CARD_LIST and MANAGE_CARD map to their router strings, and any other value set through
     * setWalletTSCardPage gives an empty path. Switching on a String throws NullPointerException
     * if walletTSCardPage was set to null.
     */
    public String getWalletTSCardPagePath(Context context) {
        switch (walletTSCardPage) {
            case WalletTSCardPage.CARD_LIST:
                return context.getString(StringResourceIds.router_tswallet_card_list);
            case WalletTSCardPage.MANAGE_CARD:
                return context.getString(StringResourceIds.router_tswallet_manage_card);
            default:
                return "";
        }
    }

    /**
     * A null card number is reported as an empty string; getCardToken below does the same for the
     * token.
     */
    public String getCardNumber() {
        return cardNumber == null ? "" : cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardToken() {
        return cardToken == null ? "" : cardToken;
    }

    public void setCardToken(String cardToken) {
        this.cardToken = cardToken;
    }

    /**
     * Source-retained marker that groups the allowed page names. The compiler drops it, so nothing
     * checks the values passed to setWalletTSCardPage at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface WalletTSCardPage {
        String CARD_LIST = "card_list";
        String MANAGE_CARD = "manage_card";

    }
}
