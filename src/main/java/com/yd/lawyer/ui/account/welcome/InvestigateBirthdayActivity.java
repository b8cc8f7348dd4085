/*
 * Welcome step that takes a birth date from a TimePickerView, saves it as basic profile data, and
 * then continues to the area step. Confirm formats the picked date and passes it to the presenter.
 * onModifyComplete and skip both open InvestigateAreaActivity and finish this screen, and back is
 * ignored.
 */
package com.yd.lawyer.ui.account.welcome;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.lawyer.R;
import com.yd.lawyer.ui.account.components.contract.AccountContract;
import com.yd.lawyer.ui.account.components.presenter.InvestigateBirthdayPresenter;
import com.yd.lawyer.widgets.TimePickerView;

import java.util.Calendar;

import org.wavestudio.core.base.mvp.BaseMvpActivity;

public class InvestigateBirthdayActivity extends BaseMvpActivity<AccountContract.InvestigateBirthdayView, InvestigateBirthdayPresenter> implements AccountContract.InvestigateBirthdayView {

    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, InvestigateBirthdayActivity.class);
        mContext.startActivity(intent);
    }

    @BindView(R.id.pickerView)
    TimePickerView pickerView;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_investigate_birthday;
    }

    @Override
    protected InvestigateBirthdayPresenter createPresenter() {
        return new InvestigateBirthdayPresenter();
    }

    @OnClick(R.id.tvSkip)
    void tvSkip() {
        InvestigateAreaActivity.start(this);
        finish();
    }

    @OnClick(R.id.tvConfirm)
    void tvConfirm() {
        // Calendar.MONTH is zero-based, hence the +1. The parts are not zero-padded: 5 March 1990
        // reads month 2 and produces "1990-3-5".
        int    year  = pickerView.getDate().get(Calendar.YEAR);
        int    month = pickerView.getDate().get(Calendar.MONTH) + 1;
        int    day   = pickerView.getDate().get(Calendar.DAY_OF_MONTH);
        String birthday = year + "-" + month + "-" + day;
        getPresenter().setUserBasics(birthday);
    }

    @Override
    public void onModifyComplete() {
        // The save succeeded, so the flow advances the same way skip does.
        tvSkip();
    }

    /**
     * Empty, so back does not leave this step.
     */
    @Override
    public void onBackPressed() {

    }
}
