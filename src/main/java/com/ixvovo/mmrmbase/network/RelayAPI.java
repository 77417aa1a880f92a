/*
 * Base class for relay requests built with Retrofit. It supplies the context, the debug flag and
 * the reflect class name, and toSubscribe runs the request. toSubscribe subscribes on the io
 * scheduler and checks each response's rc in map. It then delivers either the response or an
 * exception to the given RequestObserver on the main thread. On token errors, forceLogout logs the
 * member out and shows a dialog that leads back to home.
 */
package com.ixvovo.mmrmbase.network;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.StringResourceIds;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.model.BaseRelayResponse;
import com.ixvovo.mmrmnetwork.network.BaseMMRMRetrofitBuilder;
import com.ixvovo.wmaapikit.common.ApiException;
import com.ixvovo.wmaapikit.common.IgnoreException;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import net.rentarex.RequestObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public abstract class RelayAPI extends BaseMMRMRetrofitBuilder {

    /**
     * Logout runs on the calling thread, which in toSubscribe is an io thread. The dialog is
     * posted to the last activity's UI thread, and its button routes home with CLEAR_TOP and
     * SINGLE_TOP.
     */
    protected void forceLogout(String errorMessage) {
        Activity currentActivity = BaseMyApplication.getLastActivity();
        MemberHelper.logout(currentActivity);
        currentActivity.runOnUiThread(() -> {
            Utility.showCommonDialog(currentActivity, errorMessage, view -> {
                Postcard route = ARouter.getInstance().build(BaseMyApplication.getContext().getString(StringResourceIds.router_home_home));
                route.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                route.navigation(currentActivity);
            });
        });
    }

    @Override
    protected Context getBaseContext() {
        return BaseMyApplication.getContext();
    }

    @Override
    protected boolean getBaseDebug() {
        return BuildConfigManager.isDebug();
    }

    @Override
    protected String getNetworkReflectClassName() {
        return BaseMyApplication.getContext().getString(StringResourceIds.network_reflect);
    }

    @SuppressLint("CheckResult")
    protected <T>void toSubscribe(Observable<? extends BaseRelayResponse> observable, RequestObserver requestObserver) {
        observable.subscribeOn(Schedulers.io())
                  .map(source -> {
                      String rsRc = source.getRc();
                      String rsRm;

                      // Debug builds add the detail message on a second line, so only those builds
                      // show it in dialogs and exceptions.
                      if (BuildConfigManager.isDebug()) {
                          rsRm = String.format("%s\n%s", source.getRm(), source.getRmDetail());
                      } else {
                          rsRm = source.getRm();
                      }

                      // Only "C01" passes; token errors log the member out and end silently
                      switch (rsRc) {
                          case "C01": {

                              return source;
                          }
                          case "TOKEN_IS_EXPIRED":
                          case "TOKEN_IS_NOT_EXIST": {
                              forceLogout(rsRm);
                              // The token case ends the stream with IgnoreException after the
                              // logout has started. This lets the observer tell it apart from the
                              // ApiException used for other codes.
                              throw new IgnoreException();
                          }
                          default: {
                              // Every other rc becomes an ApiException carrying the rc and the
                              // message built above, and it reaches the observer's error path.
                              throw new ApiException(rsRc, rsRm);
                          }
                      }
                  })
                  .unsubscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(requestObserver);
    }
}
