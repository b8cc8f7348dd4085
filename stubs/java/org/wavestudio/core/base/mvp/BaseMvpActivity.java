// Stands in for the app's base library org.wavestudio.core (not served by any registry).
package org.wavestudio.core.base.mvp;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import org.wavestudio.core.base.BaseActivity;
import org.wavestudio.core.tools.ToastHelper;
import org.wavestudio.core.widgets.dialog.LoadingDialog;

/**
 * A BaseActivity that is the view of its presenter. The presenter is created and attached before
 * the template methods run and detached in onDestroy.
 */
public abstract class BaseMvpActivity<V extends BaseView, P extends BasePresenter<V>> extends BaseActivity
        implements BaseView {

    private P presenter;
    private LoadingDialog loadingDialog;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        presenter = createPresenter();
        presenter.attach((V) this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        presenter.detach();
        super.onDestroy();
    }

    protected abstract P createPresenter();

    @Override
    protected void init() {
    }

    public P getPresenter() {
        return presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoading() {
        showLoading("加载中");
    }

    @Override
    public void showLoading(String text) {
        if (loadingDialog == null) loadingDialog = new LoadingDialog.Builder(this).build();
        loadingDialog.setText(text);
        if (!loadingDialog.isShowing()) loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    @Override
    public void onNoNetwork() {
        hideLoading();
        ToastHelper.show("网络不可用");
    }

    @Override
    public void onTimeout() {
        hideLoading();
        ToastHelper.show("请求超时");
    }
}
