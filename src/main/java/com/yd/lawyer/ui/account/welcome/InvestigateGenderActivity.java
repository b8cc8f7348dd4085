/*
 * Welcome step for gender. Tapping the boy or girl row saves a gender code through the presenter.
 * Once the save completes, or on skip, the screen opens InvestigateBirthdayActivity and finishes.
 * Back is ignored, so the user leaves only by choosing or skipping.
 */
package com.yd.lawyer.ui.account.welcome;

import android.content.Context;
import android.content.Intent;

import butterknife.OnClick;

import com.yd.lawyer.R;
import com.yd.lawyer.ui.account.components.contract.AccountContract;
import com.yd.lawyer.ui.account.components.presenter.InvestigateGenderPresenter;

import org.wavestudio.core.base.mvp.BaseMvpActivity;

public class InvestigateGenderActivity extends BaseMvpActivity<AccountContract.InvestigateGenderView, InvestigateGenderPresenter> implements AccountContract.InvestigateGenderView {

    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, InvestigateGenderActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_investigate_gender;
    }

    @Override
    protected InvestigateGenderPresenter createPresenter() {
        return new InvestigateGenderPresenter();
    }

    @OnClick(R.id.llBoy)
    void llBoy() {
        // Boy sends 1 and girl sends 2; these are the only values this screen sends.
        getPresenter().setUserBasics(1);
    }

    @OnClick(R.id.llGirl)
    void llGirl() {
        getPresenter().setUserBasics(2);
    }

    @Override
    public void onModifyComplete() {
        // Reuses skip, so a successful save moves on to the birthday step.
        tvSkip();
    }

    @OnClick(R.id.tvSkip)
    void tvSkip() {
        InvestigateBirthdayActivity.start(this);
        finish();
    }

    /**
     * Empty, so the back key does nothing here.
     */
    @Override
    public void onBackPressed() {

    }
}
