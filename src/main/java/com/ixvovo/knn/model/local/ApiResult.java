package com.ixvovo.knn.model.local;

/**
 * Holds either an error or data. Each constructor sets exactly one of them and leaves the other
 * null.
 */
public class ApiResult<T> {
    private ApiError apiError;

    private T data;

    public ApiResult(ApiError apiError) {
        this.apiError = apiError;
        this.data = null;
    }

    public ApiResult(T data) {
        this.apiError = null;
        this.data = data;
    }

    /**
     * get api 錯誤資訊
     *
     * @return ApiError apiError or null
     */
    public ApiError getApiError() {
        return apiError;
    }

    /**
     * get api 資料
     *
     * @return T data or null
     */
    public T getData() {
        return data;
    }

    /**
     * get 是否成功取得資料
     *
     * @return boolean isSuccess
     */
    public boolean isSuccess() {
        // Success depends on apiError alone. A result with null data still counts as success.
        return getApiError() == null;
    }

    /**
     * set api 錯誤資訊
     *
     * @param apiError ApiError
     */
    public void setApiError(ApiError apiError) {
        this.apiError = apiError;
    }

    /**
     * set api 資料
     *
     * @param data T
     */
    public void setData(T data) {
        this.data = data;
    }
}
