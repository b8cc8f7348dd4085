/*
 * Serves as both presenter and view for an activity, so requests made through BasePresenter report
 * back to the proxy itself, which attaches itself when constructed. It owns a non-cancelable
 * loading dialog for the showLoading and hideLoading calls. It routes both no-network and timeout
 * events to one optional failure callback. It detaches when the activity's lifecycle reaches
 * ON_DESTROY. Instances are made only through inject, from an activity that has a lifecycle.
 */
package com.yd.lawyer.network;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import org.wavestudio.core.base.mvp.BasePresenter;
import org.wavestudio.core.base.mvp.BaseView;
import org.wavestudio.core.tools.LogHelper;
import org.wavestudio.core.widgets.dialog.LoadingDialog;

/**
 * 通用Api处理代理
 */
public final class NetPresenterProxy extends BasePresenter<NetPresenterProxy> implements BaseView, LifecycleEventObserver {

    private final Activity activity;
    private LoadingDialog loadingDialog;
    private boolean noDisposeAfterDetach;
    private OnRequestFailedCallback onRequestFailedCallback;

    public static NetPresenterProxy inject(AppCompatActivity activity) {
        return new NetPresenterProxy(activity);
    }

    /**
     * The lifecycle observer is added before attach, so the ON_DESTROY detach is in place for the
     * whole time the proxy is attached.
     */
    private NetPresenterProxy(AppCompatActivity activity) {
        this.activity = activity;

        activity.getLifecycle().addObserver(this);

        loadingDialog = new LoadingDialog.Builder(activity).build();
        loadingDialog.setCancelable(false);

        attach(this);
    }

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public void showLoading() {
        showLoading("加载中");
    }

    @Override
    public void showLoading(String text) {
        // The text is updated even while the dialog is already up, and show is called only when it
        // is hidden, so repeated calls reuse the single dialog.
        if (loadingDialog == null) return;
        loadingDialog.setText(text);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog == null) return;
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onNoNetwork() {
        if (onRequestFailedCallback != null) {
            onRequestFailedCallback.onRequestFailed();
        }
    }

    /**
     * Handled the same way as onNoNetwork. StringRespond also calls this for codes 401 and 402, so
     * the failure callback runs on those too.
     */
    @Override
    public void onTimeout() {
        if (onRequestFailedCallback != null) {
            onRequestFailedCallback.onRequestFailed();
        }
    }

    public void setNoDisposeAfterDetach(boolean noDisposeAfterDetach) {
        this.noDisposeAfterDetach = noDisposeAfterDetach;
    }

    @Override
    public boolean noDisposeAfterDetach() {
        return noDisposeAfterDetach;
    }

    public NetPresenterProxy setOnRequestFailedCallback(OnRequestFailedCallback onRequestFailedCallback) {
        this.onRequestFailedCallback = onRequestFailedCallback;
        return this;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            detach();
            LogHelper.e("proxy detached.");
        }
    }

    public interface OnRequestFailedCallback {
        void onRequestFailed();
    }
}
