/*
 * Presenter typed to LitigationAnsweredView, adding nothing to BasePresenter.
 */
package com.yd.lawyer.ui.home.home3.components;

import org.wavestudio.core.base.mvp.BasePresenter;

public class LitigationAnsweredPresenter extends BasePresenter<Home3Contract.LitigationAnsweredView> {

}
