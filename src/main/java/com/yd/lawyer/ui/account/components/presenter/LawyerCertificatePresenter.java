/*
 * Presenter for the lawyer certification view. It makes no requests; it only ties that view type
 * to BasePresenter.
 */
package com.yd.lawyer.ui.account.components.presenter;

import com.yd.lawyer.ui.account.components.contract.AccountContract;

import org.wavestudio.core.base.mvp.BasePresenter;

public class LawyerCertificatePresenter extends BasePresenter<AccountContract.LawyerCertificateView> {
}
