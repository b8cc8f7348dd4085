/*
 * Change-password screen. tvCommit checks that the old, new and confirmation passwords are not
 * empty and that the last two match. It then shows loading and hands the editPassword request to
 * the NetPresenterProxy created in init. The response callback hides loading, shows the server
 * message and closes the screen only when the response reports success.
 */
package com.yd.lawyer.ui.account;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.lawyer.R;
import com.yd.lawyer.network.NetPresenterProxy;
import com.yd.lawyer.network.StringRespond;
import com.yd.lawyer.tools.AndroidBug5497Workaround;
import com.yd.lawyer.widgets.EmptyChecker;

import org.wavestudio.core.base.BaseActivity;
import org.wavestudio.core.network.RetrofitUtil;
import org.wavestudio.core.network.utils.JSONReqParams;
import org.wavestudio.core.tools.ToastHelper;

public class ModifyPasswordActivity extends BaseActivity {
    @BindView(R.id.etOldPassword)
    EditText etOldPassword;
    @BindView(R.id.etNewPassword)
    EditText etNewPassword;
    @BindView(R.id.etConfirmPassword)
    EditText etConfirmPassword;
    private NetPresenterProxy proxy;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ModifyPasswordActivity.class));
    }

    @Override
    protected void init() {
        AndroidBug5497Workaround.assistActivity(this);
        // tvCommit uses this proxy without a null check, so it must be set here before any click.
        proxy = NetPresenterProxy.inject(this);
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    /**
     * 点击确认
     */
    @OnClick(R.id.tvCommit)
    void tvCommit() {
        // Unlike the login screen, these values are not trimmed, so leading or trailing spaces
        // count.
        String oldPassword = etOldPassword.getText().toString();
        if (EmptyChecker.isEmpty(oldPassword, "请输入旧密码")) return;

        String newPassword = etNewPassword.getText().toString();
        if (EmptyChecker.isEmpty(newPassword, "请输入新密码")) return;

        String confirmPassword = etConfirmPassword.getText().toString();
        if (EmptyChecker.isEmpty(confirmPassword, "请再次确认密码")) return;
        // Example: "abc123" and "abc123 " fail this comparison because of the trailing space.
        if (!newPassword.equals(confirmPassword)) {
            ToastHelper.show("两次输入的密码不一致");
            return;
        }

        proxy.showLoading();
        // All three values are sent, including confirm_password, even though the match was already
        // checked above.
        proxy.addTask(RetrofitUtil.service().editPassword(JSONReqParams.construct()
                .put("old_password", oldPassword)
                .put("password", newPassword)
                .put("confirm_password", confirmPassword)
                .buildRequestBody()), response -> {
            proxy.hideLoading();
            StringRespond respond = StringRespond.parse(response, proxy);
            ToastHelper.show(respond.msg);
            // On a failed response the screen stays open with the server message shown, so the
            // user can edit and retry.
            if (respond.isOK()) {
                finish();
            }
        });
    }
}
