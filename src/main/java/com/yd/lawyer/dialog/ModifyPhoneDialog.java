/*
 * Collects a new phone number and an SMS code. The captcha button validates the number and
 * requests a code, and confirm validates both before handing them to the PhoneCallBack. A
 * successful send starts a 60-second countdown and stores the reply's session id through
 * LoginUtilsManager.saveCookie for later requests.
 */
package com.yd.lawyer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import com.common.baselibrary.request.RequestBean;
import com.common.baselibrary.rxjava2.BaseObserver;
import com.common.baselibrary.rxjava2.ResponseCallBack;
import com.common.baselibrary.rxjava2.utils.JSONReqParams;
import com.google.gson.Gson;
import com.yd.lawyer.R;
import com.yd.lawyer.bean.CheckCodeBean;
import com.yd.lawyer.tools.LoginUtilsManager;
import com.yd.lawyer.tools.widgets.RetrofitHelper;
import com.yd.lawyer.widgets.CountdownTextView;
import com.yd.lawyer.widgets.EmptyChecker;

import org.wavestudio.core.tools.ToastHelper;

/**
 * Asks for the new phone number and the SMS code sent to it (SMS type 3), then hands both to the
 * callback, which saves them and decides when to dismiss.
 */
public class ModifyPhoneDialog extends Dialog {

    private PhoneCallBack phoneCallBack;
    private EditText etPhone;
    /**
     * Kept as a field so the request callback can start its countdown after a successful send.
     */
    private CountdownTextView tvCaptcha;

    public ModifyPhoneDialog(Context context) {
        super(context, R.style.AggrementDialog);
    }

    public void setPhoneCallBack(PhoneCallBack phoneCallBack) {
        this.phoneCallBack = phoneCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_modify_phone);
        etPhone = findViewById(R.id.etPhone);
        EditText etCode = findViewById(R.id.etCode);
        tvCaptcha = findViewById(R.id.tvCaptcha);
        // A code is requested only when checkPhone passes, so an empty or short number never
        // reaches the network.
        tvCaptcha.setOnClickListener(v -> {
            if (checkPhone()) {
                sendCode(etPhone.getText().toString().trim());
            }
        });
        findViewById(R.id.tvConfirm).setOnClickListener(v -> {
            String code = etCode.getText().toString().trim();
            // checkPhone runs first and short-circuits the condition, so a bad number shows its
            // own toast and the code is not checked.
            if (!checkPhone() || EmptyChecker.isEmpty(code, "请输入验证码")) {
                return;
            }
            if (phoneCallBack != null) {
                phoneCallBack.onPhone(etPhone.getText().toString().trim(), code, this);
            }
        });
    }

    /**
     * Only the length is checked: fewer than 11 characters after trimming fails. For example, a
     * 10-digit entry shows a toast, while 11 or more characters pass with no digit or format
     * check.
     */
    private boolean checkPhone() {
        String phone = etPhone.getText().toString().trim();
        if (EmptyChecker.isEmpty(phone, "请输入手机号")) {
            return false;
        }
        if (phone.length() < 11) {
            ToastHelper.show("请输入完整的手机号");
            return false;
        }
        return true;
    }

    private void sendCode(String phone) {
        RetrofitHelper.getInstance()
                .getAppCode(JSONReqParams.construct().put("phone", phone).put("type", 3).buildRequestBody())
                .subscribe(new BaseObserver(getContext(), true, new ResponseCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        // The reply is parsed twice: first as RequestBean for the code and
                        // message, then, on code 200, as CheckCodeBean for the session id.
                        RequestBean requestBean = new Gson().fromJson(response, RequestBean.class);
                        if (requestBean.getCode() != 200) {
                            ToastHelper.show(requestBean.getMsg());
                            return;
                        }
                        // The countdown starts only on code 200, so a rejected request leaves the
                        // button ready for another try.
                        tvCaptcha.startCountdown(60);
                        CheckCodeBean bean = new Gson().fromJson(response, CheckCodeBean.class);
                        LoginUtilsManager.getInstance().saveCookie(bean.getData().getSession_id());
                    }

                    // Transport failures are ignored here, with no toast and no countdown.
                    @Override
                    public void onFault(String errorMsg) {
                    }
                }));
    }

    public interface PhoneCallBack {
        void onPhone(String phone, String code, Dialog dialog);
    }
}
