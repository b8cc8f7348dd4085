/*
 * Shows a dialog with up to two text rows, chosen by the type given at construction. On confirm it
 * checks that each shown row is non-blank after trimming, then passes the values and the dialog to
 * the callback set by setCallBack. A failed check shows a toast and keeps the dialog open.
 */
package com.yd.lawyer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.yd.lawyer.R;

import org.wavestudio.core.tools.ToastHelper;

/**
 * Asks for the Alipay account and the account's real name. Type 0 shows both rows, 1 only the
 * account, 2 only the name; a hidden field is handed back as null.
 */
public class AlipayAuthDialog extends Dialog {

    private final int type;
    private CallBack callBack;

    public AlipayAuthDialog(Context context, int type) {
        super(context, R.style.AggrementDialog);
        this.type = type;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_alipay_auth);
        // Any type other than 1 or 2 shows both rows, so type 0 and unknown values behave alike.
        // For example, type 2 gives showAccount false and showName true.
        boolean showAccount = type != 2;
        boolean showName = type != 1;
        findViewById(R.id.llAccount).setVisibility(showAccount ? View.VISIBLE : View.GONE);
        findViewById(R.id.llName).setVisibility(showName ? View.VISIBLE : View.GONE);
        EditText etAccount = findViewById(R.id.etAccount);
        EditText etName = findViewById(R.id.etName);
        findViewById(R.id.tvConfirm).setOnClickListener(v -> {
            // Values are trimmed, so input of only spaces counts as empty and is rejected below.
            String account = showAccount ? etAccount.getText().toString().trim() : null;
            String name = showName ? etName.getText().toString().trim() : null;
            if (showAccount && TextUtils.isEmpty(account)) {
                ToastHelper.show("请输入支付宝账号");
                return;
            }
            // The account is checked first, so with both rows blank only the account toast
            // appears.
            if (showName && TextUtils.isEmpty(name)) {
                ToastHelper.show("请输入真实姓名");
                return;
            }
            // The callback saves the values and decides when to dismiss.
            if (callBack != null) {
                callBack.onConfirm(this, account, name);
            }
        });
    }

    public interface CallBack {
        void onConfirm(Dialog dialog, String account, String name);
    }
}
