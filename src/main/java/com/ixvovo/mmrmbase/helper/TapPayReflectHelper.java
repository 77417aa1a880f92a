/*
 * Gives the app one shared entry point to card-payment features whose implementation class is
 * named in a string resource and created by reflection. Each feature method forwards to that
 * delegate, and when the delegate could not be built it does nothing or returns false or an empty
 * string instead. Alongside the delegate it keeps a card token, a card number and a chosen card
 * page, which callers set and read back later. The page value is turned into a router path on
 * request. The request codes let callers match results that come back through onActivityResult.
 */
package com.ixvovo.mmrmbase.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.StringResourceIds;
import com.ixvovo.mmrmbase.model.local.TapPayCardPayCodeData;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TapPayReflectHelper {

    public static final String PAYMENT_PASSWORD = "payment_password";

    /**
     * Distinct request and result codes, so a caller handling onActivityResult can tell which flow
     * a result came from.
     */
    public static final int TAPPAY_CARD_PAY_REQUEST_CODE = 200;
    public static final int TAPPAY_CARD_PAY_RESULT_CODE = 210;
    public static final int TAPPAY_ONLINE_SELECT_CARD_REQUEST_CODE = 220;
    public static final int TAPPAY_ONLINE_PAY_REQUEST_CODE = 230;
    public static final int TAPPAY_PAY_AUTH_REQUEST_CODE = 240;
    public static final int TAPPAY_DIRECT_PAY_REQUEST_CODE = 250;

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile TapPayReflectHelper sInstance;

    private String cardToken;
    private String cardNumber;
    /**
     * Null when reflective creation failed; every forwarding method below checks it before use.
     */
    private BaseTapPayReflectHelper mBaseTapPayReflectHelper;

    /**
     * Defaults to CARD_LIST, the only value getTapPayCardPagePath maps to a route.
     */
    private String tapPayCardPage = TapPayCardPage.CARD_LIST;

    /**
     * Reads the delegate's class name from a string resource and builds it with its no-argument
     * constructor. Any exception, such as a missing class, a failed cast or no accessible
     * constructor, leaves the delegate null and turns every feature method into a no-op.
     */
    private TapPayReflectHelper() {
        try {
            String clazz = BaseMyApplication.getContext().getString(StringResourceIds.tappay_reflect);
            mBaseTapPayReflectHelper =
                    (BaseTapPayReflectHelper) Class.forName(clazz).newInstance();
        } catch (Exception e) {

        }
    }

    /**
     * The first check skips the lock once the instance exists; the second, inside the lock, stops
     * two threads racing on first use from creating two instances.
     */
    public static TapPayReflectHelper getInstance() {
        if (sInstance == null) {
            synchronized (TapPayReflectHelper.class) {
                if (sInstance == null) {
                    sInstance = new TapPayReflectHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Hands a returned activity result to the delegate together with the callback; with no
     * delegate the callback is never invoked.
     */
    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data,
            BaseTapPayReflectHelper.ActivityResultCallback callback) {
        if (mBaseTapPayReflectHelper != null) {
            mBaseTapPayReflectHelper.onActivityResult(context, requestCode, resultCode, data,
                    callback);
        }
    }

    public void paymentStart(Context context) {
        if (mBaseTapPayReflectHelper != null) {
            mBaseTapPayReflectHelper.paymentStart(context);
        }
    }

    public void paymentSuccess(Context context) {
        if (mBaseTapPayReflectHelper != null) {
            mBaseTapPayReflectHelper.paymentSuccess(context);
        }
    }

    public void showTapPayBarcode(Activity activity, String order, String payInfo) {
        if (mBaseTapPayReflectHelper != null) {
            mBaseTapPayReflectHelper.showTapPayBarcode(activity, order, payInfo);
        }
    }

    public void showTapPaySettingDialog(Context context) {
        if (mBaseTapPayReflectHelper != null) {
            mBaseTapPayReflectHelper.showTapPaySettingDialog(context);
        }
    }

    public void isBindCard(Context context, BaseTapPayReflectHelper.IsBindCardCallback callback) {
        if (mBaseTapPayReflectHelper != null) {
            mBaseTapPayReflectHelper.isBindCard(context, callback);
        }
    }

    public void openTapPaySelectCardPage(Context context) {
        if (mBaseTapPayReflectHelper != null) {
            mBaseTapPayReflectHelper.openTapPaySelectCardPage(context);
        }
    }

    public void openTapPayOnlinePayPageWithoutCCV(Context context) {
        if (mBaseTapPayReflectHelper != null) {
            mBaseTapPayReflectHelper.openTapPayOnlinePayPageWithoutCCV(context);
        }
    }

    /**
     * Returns the delegate's answer, or false when there is no delegate.
     */
    public boolean openTapPayWebViewPage(Context context, String order) {
        if (mBaseTapPayReflectHelper != null) {
            return mBaseTapPayReflectHelper.openTapPayWebViewPage(context, order);
        }
        return false;
    }

    public void openTapPayCardListPage(Context context) {
        if (mBaseTapPayReflectHelper != null) {
            mBaseTapPayReflectHelper.openTapPayCardListPage(context);
        }
    }

    public void openPaymentPasswordVerificationPage(Context context, String cardKey) {
        if (mBaseTapPayReflectHelper != null) {
            mBaseTapPayReflectHelper.openPaymentPasswordVerificationPage(context, cardKey);
        }
    }

    public void openTapPayOnlinePayPageWithCCV(Context context) {
        if (mBaseTapPayReflectHelper != null) {
            mBaseTapPayReflectHelper.openTapPayOnlinePayPageWithCCV(context);
        }
    }

    public void openTapPayDirectPayPage(Context context) {
        if (mBaseTapPayReflectHelper != null) {
            mBaseTapPayReflectHelper.openTapPayDirectPayPage(context);
        }
    }

    public void getOnlinePayBankInfo(Context context, String walletId,
            BaseTapPayReflectHelper.BankInfoCallback callback) {
        if (mBaseTapPayReflectHelper != null) {
            mBaseTapPayReflectHelper.getOnlinePayBankInfo(context, walletId, callback);
        }
    }

    public void getWalletBankInfo(Context context, MemberProfileDataBean memberBean,
            String bankWalletId, BaseTapPayReflectHelper.BankInfoCallback callback) {
        if (mBaseTapPayReflectHelper != null) {
            mBaseTapPayReflectHelper.getWalletBankInfo(context, memberBean, bankWalletId, callback);
        }
    }

    public void setCardToken(String cardToken) {
        this.cardToken = cardToken;
    }

    /**
     * Never returns null: an unset or null token reads back as an empty string, and getCardNumber
     * does the same for the card number.
     */
    public String getCardToken() {
        return cardToken == null ? "" : cardToken;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardNumber() {
        return cardNumber == null ? "" : cardNumber;
    }

    /**
     * Returns the delegate's code, or an empty string without a delegate, so callers should treat
     * an empty result as no code.
     */
    public String generateCardPayCode(TapPayCardPayCodeData tapPayCardPayCodeData) {
        if (mBaseTapPayReflectHelper != null) {
            return mBaseTapPayReflectHelper.generateCardPayCode(tapPayCardPayCodeData);
        }
        return "";
    }

    /**
     * The result goes only to the callback, which is never called when there is no delegate.
     */
    public void getCardPayCode(Context context, String order, String payInfo,
            BaseTapPayReflectHelper.CardPayCodeCallback callback) {
        if (mBaseTapPayReflectHelper != null) {
            mBaseTapPayReflectHelper.getCardPayCode(context, order, payInfo, callback);
        }
    }

    public String getTapPayCardPage() {
        return tapPayCardPage;
    }

    /**
     * The annotation limits accepted values only at source level; nothing checks them at run time.
     */
    public void setTapPayCardPage(@TapPayCardPage String tapPayCardPage) {
        this.tapPayCardPage = tapPayCardPage;
    }

    /**
     * Maps the stored page to a route path through a string resource. CARD_LIST yields the
     * card-list route and any other value yields an empty string. A null page throws
     * NullPointerException, because a switch on a null String does.
     */
    public String getTapPayCardPagePath(Context context) {
        switch (tapPayCardPage) {
            case TapPayCardPage.CARD_LIST:
                return context.getString(StringResourceIds.router_tappay_card_list);
        }
        return "";
    }

    /**
     * SOURCE retention drops the annotation from compiled classes; it only guides tools that check
     * which string constants callers pass.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TapPayCardPage {
        String CARD_LIST = "card_list";
    }
}
