/*
 * MVP presenter typed to QuestionDetailsView, inheriting its behaviour from BasePresenter.
 */
package com.yd.lawyer.ui.home.home1.components;

import org.wavestudio.core.base.mvp.BasePresenter;

public class QuestionDetailsPresenter extends BasePresenter<Home1Contract.QuestionDetailsView> {
}
