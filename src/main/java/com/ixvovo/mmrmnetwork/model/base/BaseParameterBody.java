package com.ixvovo.mmrmnetwork.model.base;

import com.google.gson.annotations.SerializedName;

/**
 * A request bean of parameters plus the member access token; Base_API.encrypt posts it as JSON
 * ({@code {"params": {...}, "member_access_token": "..."}}).
 */
public class BaseParameterBody<T> {

    @SerializedName("params")
    private T requestParameter;

    @SerializedName("member_access_token")
    private String memberAccessToken;

    public T getRequestParameter() {
        return requestParameter;
    }

    public void setRequestParameter(T requestParameter) {
        this.requestParameter = requestParameter;
    }

    public String getMemberAccessToken() {
        return memberAccessToken;
    }

    public void setMemberAccessToken(String memberAccessToken) {
        this.memberAccessToken = memberAccessToken;
    }
}
