/*
 * A generic response envelope that Gson fills from JSON keys error_message, error_code and data,
 * with data typed as T; all fields are final and may be null, and the no-argument constructor
 * gives an all-null response.
 */
package com.android.network.tools;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * 后台的接口返回结构体
 */
@Keep
public final class CMApiResponse<T> {
    /** 错误消息 */
    @SerializedName("error_message")
    private final String errorMessage;

    /** 错误码 */
    @SerializedName("error_code")
    private final Integer errorCode;

    /**
     * Has no SerializedName, so Gson maps it by field name to the JSON key data.
     */
    private final T data;

    public CMApiResponse() {
        this(null, null, null);
    }

    public CMApiResponse(String errorMessage, Integer errorCode, T data) {
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
        this.data = data;
    }

    public final T getData() {
        return data;
    }

    public final Integer getErrorCode() {
        return errorCode;
    }

    public final String getErrorMessage() {
        return errorMessage;
    }
}
