package com.yd.lawyer.ui.home.components.presenter;

import com.yd.lawyer.ui.home.components.contract.HomeContract;

import org.wavestudio.core.base.mvp.BasePresenter;

/**
 * Presenter of Home1Fragment. All its behaviour comes from BasePresenter.
 */
public class Home1Presenter extends BasePresenter<HomeContract.Home1View> {
}
