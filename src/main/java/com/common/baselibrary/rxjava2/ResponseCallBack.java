package com.common.baselibrary.rxjava2;

/**
 * The outcome of a request observed by {@link BaseObserver}.
 */
public interface ResponseCallBack<T> {
    void onSuccess(T t);

    void onFault(String errorMsg);
}
