/*
 * Declares the view interfaces that home-screen presenters call back into, each extending
 * BaseView. Only Home4View, Home5View and AreaPickerView add callbacks, which deliver question
 * categories, the logged-in user's info and the province list. The other four interfaces add
 * nothing to BaseView.
 */
package com.yd.lawyer.ui.home.components.contract;

import com.yd.lawyer.tools.LoginUserBean;
import com.yd.lawyer.tools.area.Province;
import com.yd.lawyer.ui.home.components.bean.QuestionCategory;

import java.util.List;

import org.wavestudio.core.base.mvp.BaseView;

public class HomeContract {

    public interface MainView extends BaseView{}

    public interface Home1View extends BaseView{}

    public interface Home2View extends BaseView{}

    public interface Home3View extends BaseView{}

    public interface Home4View extends BaseView {
        void onGetQuestionCategories(List<QuestionCategory> categories);
    }

    public interface Home5View extends BaseView {
        void onGetUserInfo(LoginUserBean userInfo);
    }

    public interface AreaPickerView extends BaseView {
        void onGetCityList(List<Province> provinces);
    }
}
