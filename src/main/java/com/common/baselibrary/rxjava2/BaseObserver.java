/*
 * RxJava 2 observer that wraps a ResponseCallBack: onNext hands each value to onSuccess, and
 * onError turns the failure into a user-facing message that goes to both onFault and a short
 * toast. When built with isProgress, it asks a ProgressDialogHandler to show a dialog on subscribe
 * and to dismiss it on error or completion. The subscription is kept in the observer's own
 * CompositeDisposable, which is cleared and dropped when the stream ends. After that the instance
 * has neither a dialog handler nor a container, so a second subscription shows no dialog and keeps
 * no disposable.
 */
package com.common.baselibrary.rxjava2;

import android.content.Context;
import android.util.Log;

import com.common.baselibrary.progress.ProgressDialogHandler;
import com.common.baselibrary.request.ResultException;
import com.common.baselibrary.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.HttpException;

/**
 * 对subscriber基类的封装
 */

public class BaseObserver<T> implements Observer<T> {

    private CompositeDisposable mCompositeDisposable;
    private Disposable disposable;
    private ProgressDialogHandler mProgressDialogHandler;
    private ResponseCallBack responseCallBack;
    private Context context;

    /**
     * Without isProgress the handler stays null, so every show and dismiss call becomes a no-op.
     */
    public BaseObserver(Context context, boolean isProgress, ResponseCallBack<T> responseCallBack) {
        mCompositeDisposable = new CompositeDisposable();

        this.responseCallBack = responseCallBack;
        this.context = context;

        if (isProgress) {
            mProgressDialogHandler = new ProgressDialogHandler(context);
        }

    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        showProgressDialog();
        // The container is never disposed here, only cleared and nulled, so this skips adding only
        // after a terminal event has run.
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.add(disposable);
        }

    }

    @Override
    public void onNext(T t) {
        // responseCallBack must not be null, because it is called here without a check.
        responseCallBack.onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // The checks run in order and the first match wins: for example, an HttpException with
        // code 404 gives the address-does-not-exist message, while a 500 falls through to the
        // generic request-failed message.
        try {
            if (e instanceof java.net.SocketTimeoutException) {//请求超时
                String strError = "请求超时,请稍后再试";
                responseCallBack.onFault(strError);
                ToastUtil.showShortToast(strError);
            } else if (e instanceof java.net.ConnectException) {//网络连接超时
                String strError = "网络连接超时,请检查网络状态";
                responseCallBack.onFault(strError);
                ToastUtil.showShortToast(strError);
            } else if (e instanceof javax.net.ssl.SSLHandshakeException) {//安全证书异常
                String strError = "安全证书异常";
                responseCallBack.onFault(strError);
                ToastUtil.showShortToast(strError);
            } else if (e instanceof HttpException) {
                int code = ((HttpException) e).code();
                if (code == 504) {
                    String strError = "网络异常，请检查您的网络状态";
                    responseCallBack.onFault(strError);
                    ToastUtil.showShortToast(strError);
                } else if (code == 404) {
                    String strError = "请求的地址不存在";
                    responseCallBack.onFault(strError);
                    ToastUtil.showShortToast(strError);
                } else {
                    String strError = "请求失败";
                    responseCallBack.onFault(strError);
                    ToastUtil.showShortToast(strError);
                }
            } else if (e instanceof UnknownHostException) {//域名解析失败
                String strError = "域名解析失败";
                responseCallBack.onFault(strError);
                ToastUtil.showShortToast(strError);
            } else if(e instanceof ResultException){
                ResultException resultException = (ResultException) e;
                ToastUtil.showShortToast(resultException.getErrMsg());
                responseCallBack.onFault(resultException.getErrMsg());
            } else {
                // Fallback: onFault gets the message prefixed with "error:", while the toast shows
                // the bare getMessage(), which a Throwable may return as null.
                String strError = "error:" + e.getMessage();
                responseCallBack.onFault(strError);
                ToastUtil.showShortToast(e.getMessage());
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            Log.e("bst==", "error:" + e.getMessage());
            // This clears, then dismisses, the reverse of onComplete; the result is the same,
            // because the two steps touch separate fields.
            destroySubscribe();
            dismissProgressDialog();
        }
    }

    @Override
    public void onComplete() {
        dismissProgressDialog();

        destroySubscribe();
    }

    /**
     * clear() disposes every subscription held, including this one, and nulling the field turns
     * later calls into no-ops.
     */
    private void destroySubscribe() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    /**
     * 显示进度条
     */
    private void showProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
        }
    }

    /**
     * 隐藏进度条
     */
    private void dismissProgressDialog() {
        // Nulling the handler after sending the dismiss means a second terminal path cannot send
        // another dismiss or show.
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
            mProgressDialogHandler = null;
        }
    }
}
