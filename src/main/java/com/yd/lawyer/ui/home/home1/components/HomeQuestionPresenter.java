/*
 * Presenter for HomeQuestionView. It offers fetch and keyword-search calls for questions,
 * litigates and phones, and each call takes a type.
 */
package com.yd.lawyer.ui.home.home1.components;

import org.wavestudio.core.base.mvp.BasePresenter;

public class HomeQuestionPresenter extends BasePresenter<Home1Contract.HomeQuestionView> {

    public void getHomeQuestions(int type){

    }

    public void searchQuestions(String keyword,int type){

    }

    public void getHomeLitigates(int type){

    }

    public void searchLitigates(String keyword,int type){

    }

    public void getHomePhones(int type){

    }

    public void searchPhones(String keyword,int type){

    }
}
