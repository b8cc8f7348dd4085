/*
 * MVP presenter typed to LitigationDetailsView, inheriting its behaviour from BasePresenter.
 */
package com.yd.lawyer.ui.home.home1.components;

import org.wavestudio.core.base.mvp.BasePresenter;

public class LitigationDetailsPresenter extends BasePresenter<Home1Contract.LitigationDetailsView> {
}
