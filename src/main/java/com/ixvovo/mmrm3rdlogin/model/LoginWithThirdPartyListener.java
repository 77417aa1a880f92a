package com.ixvovo.mmrm3rdlogin.model;

/**
 * Progress and result of a sign-in with a third-party account. onStart and onFinish bracket
 * every request; onFailure's code THIRD_PARTY_LOGIN_ERROR_MEMBER_IS_NOT_EXIST means no member is
 * bound to that account yet.
 */
public interface LoginWithThirdPartyListener {

    void onStart();

    void onSuccess(String accessToken);

    void onFailure(boolean isShowErrorMessage, String code, String message);

    void onFinish();
}
