package com.android.sdk.net.core.result;

import androidx.annotation.Nullable;

/**
 * The envelope every API answer implements: a business code, a message and the data. Java so that
 * implementors override plain functions and callers may read them as properties (data, code, message, isSuccess).
 */
public interface Result<T> {

    @Nullable
    T getData();

    int getCode();

    String getMessage();

    boolean isSuccess();

}
