/*
 * Base screen for the app's activities. onCreate sets the layout, binds views and only then calls
 * beforeSetView, so bound fields are ready there. One loading dialog per activity is built on
 * first use and reused, and onDestroy dismisses it before the activity goes.
 */
package com.common.baselibrary.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import org.wavestudio.core.tools.ToastHelper;
import org.wavestudio.core.widgets.dialog.LoadingDialog;

/**
 * Sets the layout of {@link #getContentViewLayoutID()}, binds the ButterKnife views, then calls
 * {@link #beforeSetView()}. Offers toasts and a loading dialog.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Null until the first showProgress call; after that the same dialog is reused for the
     * activity's life.
     */
    private LoadingDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewLayoutID());
        ButterKnife.bind(this);
        beforeSetView();
    }

    protected abstract int getContentViewLayoutID();

    /** Runs once the layout is set and bound. */
    protected abstract void beforeSetView();

    public void toast(String text) {
        ToastHelper.show(text);
    }

    public void showProgress() {
        showProgress("加载中");
    }

    public void showProgress(String text) {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog.Builder(this).build();
        }
        progressDialog.setText(text);
        // Repeated calls while the dialog is visible only change its text, and no dialog is shown
        // on an activity that is finishing.
        if (!progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    public void closeProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        closeProgress();
        super.onDestroy();
    }
}
