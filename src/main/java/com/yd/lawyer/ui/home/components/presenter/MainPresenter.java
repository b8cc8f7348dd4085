package com.yd.lawyer.ui.home.components.presenter;

import com.yd.lawyer.ui.home.components.contract.HomeContract;

import org.wavestudio.core.base.mvp.BasePresenter;

/**
 * Presenter of MainActivity. All its behaviour comes from BasePresenter.
 */
public class MainPresenter extends BasePresenter<HomeContract.MainView> {
}
