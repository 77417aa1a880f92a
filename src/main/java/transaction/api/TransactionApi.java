/*
 * Exposes the transaction detail and history endpoints through a lazily created singleton
 * configured from TransactionConfig. Both public methods use encrypt to turn their body into the
 * GeneralSignBody that TransactionService takes, then subscribe the caller's RequestObserver via
 * toSubscribe. Response codes passed to handleResponseCode go on to TransactionConfig's listener
 * if one is registered.
 */
package transaction.api;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmnetwork.network.Base_API;
import com.ixvovo.mmrmtransactionapi.model.backend.TransactionDetailBody;
import com.ixvovo.mmrmtransactionapi.model.backend.TransactionHistoryBody;

import net.rentarex.RequestObserver;

import transaction.config.TransactionConfig;

public class TransactionApi extends Base_API {
    private static volatile TransactionApi instance = null;
    private TransactionService service;

    public static TransactionApi getInstance() {
        if (instance == null) {
            synchronized (TransactionApi.class) {
                if (instance == null) {
                    instance = new TransactionApi();
                }
            }
        }
        return instance;
    }

    /**
     * The service is created only if TransactionConfig already holds a non-empty server URL, so
     * TransactionConfig.init must run before the first getInstance.
     */
    private TransactionApi() {
        if (!TextUtils.isEmpty(getServerUrl())) {
            service = retrofitBuilder().build().create(TransactionService.class);
        }
    }

    public void transactionDetail(TransactionDetailBody generalBody, RequestObserver
            observer) {
        // A Retrofit Observable starts its call only when subscribed, so nothing is sent until
        // toSubscribe subscribes.
        toSubscribe(service.transactionDetail(encrypt(generalBody)), observer);
    }

    public void transactionHistory(TransactionHistoryBody generalBody, RequestObserver
            observer) {
        toSubscribe(service.transactionHistory(encrypt(generalBody)), observer);
    }

    @Override
    protected Context getContext() {
        return TransactionConfig.getContext();
    }

    @Override
    protected String getServerUrl() {
        return TransactionConfig.getServerUrl();
    }

    @Override
    protected void handleResponseCode(String statusCode, String message) {
        if (TransactionConfig.getSpecialRcListener() != null)
            TransactionConfig.getSpecialRcListener().onHandleSpecialRC(statusCode, message);
    }

    @Override
    protected boolean isDebug() {
        return TransactionConfig.isDebugMode();
    }

    @Override
    protected String getNetworkReflectClassName() {
        return TransactionConfig.getReflectClassName();
    }

    @Override
    public void resetInstance() {
        // After TransactionConfig.setServerUrl, clearing the instance lets the next getInstance
        // build the service again.
        instance = null;
    }

}
