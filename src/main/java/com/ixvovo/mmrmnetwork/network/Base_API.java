package com.ixvovo.mmrmnetwork.network;

import android.annotation.SuppressLint;
import android.content.Context;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;
import com.ixvovo.mmrmnetwork.network.cache.APICacheMap;
import com.ixvovo.wmaapikit.common.ApiException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.rentarex.RequestObserver;

/**
 * Base of the API clients: each request bean goes out signed (encrypt) and its answer comes back
 * through toSubscribe on the main thread. An rc other than "C01" goes to handleResponseCode and
 * then fails the request with an ApiException carrying rc and rm, unless the caller reads rc itself.
 */
public abstract class Base_API extends BaseMMRMRetrofitBuilder {

    protected abstract Context getContext();

    protected abstract boolean isDebug();

    protected abstract void handleResponseCode(String responseCode, String responseMessage);

    /**
     * Drops the singleton of the subclass, so the next getInstance reads its settings again.
     */
    public abstract void resetInstance();

    @Override
    protected Context getBaseContext() {
        return getContext();
    }

    @Override
    protected boolean getBaseDebug() {
        return isDebug();
    }

    protected <T extends BaseResponse> void toSubscribe(Observable<T> observable, RequestObserver observer) {
        toSubscribe(observable, observer, true);
    }

    protected <T extends BaseResponse> void toSubscribe(Observable<T> observable, RequestObserver observer, boolean isClearCache) {
        toSubscribe(observable, observer, isClearCache, false);
    }

    /**
     * @param isClearCache true: the answer is fetched anew and replaces the one in APICacheMap;
     *                     false: an answer to the same request kept in APICacheMap is used when
     *                     there is one. The network reflect helper may disable the cache.
     * @param anyRc        true: an answer with any rc reaches onRequestSuccess, for a handler that
     *                     switches on rc itself.
     */
    @SuppressLint("CheckResult")
    @SuppressWarnings("unchecked")
    protected <T extends BaseResponse> void toSubscribe(Observable<T> observable, RequestObserver observer, boolean isClearCache, boolean anyRc) {
        String requestKey = takeLastRequestKey();
        boolean useCache = requestKey != null && !getNetworkReflectHelper().isAPICacheDisable();
        Observable<T> source = observable;
        if (useCache && isClearCache) {
            APICacheMap.remove(requestKey);
        } else if (useCache) {
            T cached = (T) APICacheMap.get(requestKey);
            if (cached != null) {
                source = Observable.just(cached);
            }
        }
        source.subscribeOn(Schedulers.io())
                .map(response -> {
                    if (response.isSuccess()) {
                        if (useCache) {
                            APICacheMap.put(requestKey, response);
                        }
                        return response;
                    }
                    handleResponseCode(response.getRc(), response.getRm());
                    if (anyRc) {
                        return response;
                    }
                    throw new ApiException(response.getRc(), response.getRm());
                })
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
