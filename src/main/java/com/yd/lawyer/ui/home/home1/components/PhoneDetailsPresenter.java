/*
 * MVP presenter typed to PhoneDetailsView, inheriting its behaviour from BasePresenter.
 */
package com.yd.lawyer.ui.home.home1.components;

import org.wavestudio.core.base.mvp.BasePresenter;

public class PhoneDetailsPresenter extends BasePresenter<Home1Contract.PhoneDetailsView> {


}
