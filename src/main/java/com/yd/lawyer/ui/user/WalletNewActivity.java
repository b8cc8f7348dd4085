/*
 * Shows the wallet layout through the org.wavestudio BaseActivity; its three setup hooks are left
 * empty here.
 */
package com.yd.lawyer.ui.user;

import com.yd.lawyer.R;

import org.wavestudio.core.base.BaseActivity;

public class WalletNewActivity extends BaseActivity {

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void init() {

    }
}
