/*
 * Final step of registration. start packs the phone number and captcha into the launching Intent,
 * and initView reads them back. The confirm click checks both password fields before asking
 * SetPasswordPresenter to register. When the presenter reports success through onRegistered, the
 * screen opens the gender questionnaire and closes itself.
 */
package com.yd.lawyer.ui.account;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.lawyer.R;
import com.yd.lawyer.ui.account.components.contract.AccountContract;
import com.yd.lawyer.ui.account.components.presenter.SetPasswordPresenter;
import com.yd.lawyer.ui.account.welcome.InvestigateGenderActivity;
import com.yd.lawyer.widgets.EmptyChecker;

import org.wavestudio.core.base.mvp.BaseMvpActivity;
import org.wavestudio.core.tools.ToastHelper;

public class SetPasswordActivity extends BaseMvpActivity<AccountContract.SetPasswordView, SetPasswordPresenter> implements AccountContract.SetPasswordView {


    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.etPasswordAgain)
    EditText etPasswordAgain;
    private String phone, captcha;

    /**
     * The extra keys "phone" and "captcha" must match the ones read in initView. If a key is
     * missing, getStringExtra returns null and that null is what gets sent to register.
     */
    public static void start(Context context, String phone, String captcha) {
        Intent i = new Intent(context, SetPasswordActivity.class);
        i.putExtra("phone", phone);
        i.putExtra("captcha", captcha);
        context.startActivity(i);
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        phone = getIntent().getStringExtra("phone");
        captcha = getIntent().getStringExtra("captcha");
    }

    @Override
    protected SetPasswordPresenter createPresenter() {
        return new SetPasswordPresenter();
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_set_password;
    }

    /**
     * Checks stop at the first failure, in this order: empty first field, empty second field, then
     * a mismatch. For example, "abc" and "abd" show the mismatch toast and nothing is sent. Only
     * pw1 is sent, because by then it equals pw2.
     */
    @OnClick(R.id.tvConfirm)
    void tvConfirm() {
        String pw1 = etPassword.getText().toString();
        String pw2 = etPasswordAgain.getText().toString();
        if (EmptyChecker.isEmpty(pw1, "请输入密码")) return;
        if (EmptyChecker.isEmpty(pw2, "请再次输入密码")) return;
        if (!pw1.equals(pw2)) {
            ToastHelper.show("两次输入的密码不一致");
            return;
        }
        getPresenter().register(phone, captcha, pw1);
    }

    @Override
    public void onRegistered() {
        // 注册完毕，进入调查问卷
        InvestigateGenderActivity.start(this);
        // finish removes this screen, so pressing Back in the questionnaire does not return to
        // password entry.
        finish();
    }

}
