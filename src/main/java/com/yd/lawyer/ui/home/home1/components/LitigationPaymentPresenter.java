/*
 * MVP presenter typed to LitigationPaymentView, inheriting its behaviour from BasePresenter.
 */
package com.yd.lawyer.ui.home.home1.components;

import org.wavestudio.core.base.mvp.BasePresenter;

public class LitigationPaymentPresenter extends BasePresenter<Home1Contract.LitigationPaymentView> {
}
