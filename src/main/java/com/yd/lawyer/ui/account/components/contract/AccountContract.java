/*
 * Groups the callbacks each account screen exposes to its presenter. Every interface extends
 * BaseView, which supplies the showLoading and hideLoading calls the presenters make. The
 * questionnaire views share onModifyComplete as the signal that a profile field was saved. Some
 * also add a callback for the option list they load first.
 */
package com.yd.lawyer.ui.account.components.contract;

import com.yd.lawyer.tools.area.Province;
import com.yd.lawyer.ui.account.components.bean.EducationBean;
import com.yd.lawyer.ui.account.components.bean.InterestBean;

import java.util.List;

import org.wavestudio.core.base.mvp.BaseView;

public class AccountContract {

    public interface RegisterView extends BaseView {
        // 获取到手机验证码
        void onSendCaptcha();

        // 此处接口返回注册完成
        void onRegistered();
    }

    /**
     * 调查问卷-年龄
     */
    public interface InvestigateBirthdayView extends BaseView {
        void onModifyComplete();
    }

    /**
     * 调查问卷-性别
     */
    public interface InvestigateGenderView extends BaseView {
        void onModifyComplete();

    }

    /**
     * 调查问卷-地区
     */
    public interface InvestigateAreaView extends BaseView {

        /**
         * Receives the provinces parsed by InvestigateAreaPresenter.getCityList, called only on an
         * OK response.
         */
        void onGetCityList(List<Province> cities);

        void onModifyComplete();
    }


    /**
     * 调查问卷-学历
     */
    public interface InvestigateEducationView extends BaseView {
        // 获取到学历
        void onGetEducationList(List<EducationBean> educationList);

        void onModifyComplete();
    }


    /**
     * 调查问卷-兴趣
     */
    public interface InvestigateInterestView extends BaseView {

        void onGetInterestList(List<InterestBean> interestList);

        void onModifyComplete();
    }


    public interface LoginView extends BaseView {
        void onLoginSuccess();
    }


    /**
     * Implemented by SetPasswordActivity. Success of register is signalled only through this
     * callback.
     */
    public interface SetPasswordView extends BaseView {
        void onRegistered();
    }


    public interface PhoneNumberLoginView extends BaseView {
        void onSendCaptcha();

        void onLoginSuccess();
    }

    public interface ForgetPasswordView extends BaseView {
        void onSendCaptcha();

        void onModifySuccess();
    }

    /**
     * 律师认证
     */
    public interface LawyerCertificateView extends BaseView {

    }
}
