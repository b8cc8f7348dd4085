package com.common.baselibrary.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import org.wavestudio.core.tools.ToastHelper;

/**
 * Inflates {@link #getLayoutId()}, binds the ButterKnife views and calls {@link #init(View)} once;
 * the view is kept, so a fragment whose view is rebuilt (e.g. in a ViewPager) is not set up twice.
 */
public abstract class BaseFragment extends Fragment {
    private View rootView;

    public abstract int getLayoutId();

    public abstract void init(View parentView);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, rootView);
            init(rootView);
        }
        return rootView;
    }

    public void toast(String text) {
        ToastHelper.show(text);
    }
}
