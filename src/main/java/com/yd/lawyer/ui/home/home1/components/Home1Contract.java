/*
 * Groups the MVP view interfaces for the home1 screens. Each one extends BaseView, and only
 * HomeQuestionView adds its own callback.
 */
package com.yd.lawyer.ui.home.home1.components;

import com.yd.lawyer.ui.home.home1.bean.QuestionItemBean;

import java.util.List;

import org.wavestudio.core.base.mvp.BaseView;

public class Home1Contract {

    public interface HomeQuestionView extends BaseView {

        /**
         * Receives the loaded question items from HomeQuestionPresenter, which is typed to this
         * view.
         */
        void handleResult(List<QuestionItemBean> datas);
    }

    public interface QuestionListView extends BaseView{

    }

    public interface QuestionDetailsView extends BaseView{

    }

    public interface PhoneDetailsView extends BaseView{

    }

    public interface LitigationDetailsView extends BaseView{


    }

    public interface LitigationPaymentView extends BaseView{


    }
}
