/*
 * Last welcome screen: its one action, confirm, opens MainActivity. It has no presenter and
 * nothing to initialise, and it ignores back.
 */
package com.yd.lawyer.ui.account.welcome;

import android.content.Context;
import android.content.Intent;

import butterknife.OnClick;

import com.yd.lawyer.R;
import com.yd.lawyer.ui.MainActivity;

import org.wavestudio.core.base.BaseActivity;

public class InvestigateDoneActivity extends BaseActivity {

    public static void start(Context mContext){
        Intent intent = new Intent(mContext, InvestigateDoneActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_investigate_done;
    }

    @OnClick(R.id.tvConfirm)
    void tvConfirm(){
        MainActivity.start(this);
    }

    /**
     * Empty, so back does not return to the earlier steps.
     */
    @Override
    public void onBackPressed() {

    }
}
