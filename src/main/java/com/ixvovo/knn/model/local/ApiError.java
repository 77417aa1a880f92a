package com.ixvovo.knn.model.local;

import com.ixvovo.mmrmbase.model.local.RequestErrorMessage;

/**
 * Error details for a call. The getters never return null: a missing code or message reads as an
 * empty string.
 */
public class ApiError {
    private boolean isApiFailure;
    private String code;
    private String failureMsg;

    public ApiError(boolean isApiFailure, String code, String failureMsg) {
        this.isApiFailure = isApiFailure;
        this.code = code;
        this.failureMsg = failureMsg;
    }

    /**
     * get 錯誤代碼
     *
     * @return String code
     */
    public String getCode() {
        return code == null ? "" : code;
    }

    /**
     * get 錯誤訊息
     *
     * @return String failureMsg
     */
    public String getFailureMsg() {
        return failureMsg == null ? "" : failureMsg;
    }

    /**
     * get 取得錯誤訊息
     *
     * @return RequestErrorMessage request error message
     */
    public RequestErrorMessage getRequestErrorMessage() {
        // Builds a new RequestErrorMessage on each call from the null-safe getters, so a null code
        // or message reaches it as an empty string.
        return new RequestErrorMessage(isApiFailure(), getCode(), getFailureMsg());
    }

    /**
     * get 是否有 api 錯誤(網路或後台資料錯誤)
     *
     * @return boolean isApiFailure
     */
    public boolean isApiFailure() {
        return isApiFailure;
    }

    /**
     * set 是否有 api 錯誤(網路或後台資料錯誤)
     *
     * @param isApiFailure boolean
     */
    public void setApiFailure(boolean isApiFailure) {
        // Only this flag marks a network or backend data error. Code and message can be set
        // without it.
        this.isApiFailure = isApiFailure;
    }

    /**
     * set 錯誤代碼
     *
     * @param code String
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * set 錯誤訊息
     *
     * @param failureMsg String
     */
    public void setFailureMsg(String failureMsg) {
        this.failureMsg = failureMsg;
    }

}
