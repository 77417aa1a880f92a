package com.ixvovo.mmrmbase;

/**
 * Result call back.
 */

public interface RequestCallback<T> {
  /**
   * 開始 request。
   */
  void onStart();

  /**
   * 成功 response。
   *
   * @param t 回應內容
   */
  void onSuccess(T t);

  /**
   * failed response.
   *
   * @param redirect 是否需要轉導
   * @param errorCode response error code
   * @param failedMessage response failed message
   */
  void onFailure(boolean redirect, String errorCode, String failedMessage);

  /**
   * request finish.
   */
  void onRequestDone();
}
