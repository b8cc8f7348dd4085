/*
 * MVP presenter typed to QuestionListView, inheriting its behaviour from BasePresenter.
 */
package com.yd.lawyer.ui.home.home1.components;

import org.wavestudio.core.base.mvp.BasePresenter;

public class QuestionListPresenter extends BasePresenter<Home1Contract.QuestionListView> {
}
