/*
 * Contract for login checks: a synchronous boolean check, a boolean third-party check against
 * given login data, and a variant that reports its outcome through a listener.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.ixvovo.mmrmbase.model.local.LoginCheckData;

import app.helper.PageLoadListener;

public abstract class BaseLoginCheckerReflectHandler {
  public abstract boolean loginCheck(Context context);
  
  public abstract void loginCheckWithThirdPartyCheck(Context context, LoginCheckerThirdPartyLoginListener listener);
  
  public abstract boolean thirdPartyLoginCheck(Context context, LoginCheckData loginCheckData);
  
  /**
   * Adds success and failure callbacks to the page-load callbacks; a failure carries a status
   * flag, an error code and a message.
   */
  public static interface LoginCheckerThirdPartyLoginListener extends PageLoadListener {
    void onFailure(boolean status, String errorCode, String errorMessage);
    
    void onSuccess();
  }
}
