/*
 * Shows a centred dialog with two fields: a content field prefilled with the text passed to the
 * builder, and a price field. Every non-empty change to the content field is reported, trimmed, to
 * a second listener as the user types. Confirm checks the price and then the content through
 * EmptyChecker, and passes both to the callback, leaving dismissal to it. Each build() makes a new
 * dialog.
 */
package com.yd.lawyer.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.yd.lawyer.R;
import com.yd.lawyer.widgets.EmptyChecker;

/**
 * 综合报价弹窗
 */
public class QuotedPriceDialog extends Dialog {

    public QuotedPriceDialog(Context context) {
        super(context);
    }

    public QuotedPriceDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getAttributes().gravity = Gravity.CENTER;
    }

    public static class Builder {
        private QuotedPriceDialog dialog;
        private Context context;
        private Callback callback;
        /**
         * Prefills the content field, not the price field.
         */
        private final String textPrice;
        private GetContextCallBack getContextCallBack;

        public Builder(Context context, String textPrice) {
            this.context = context;
            this.textPrice = textPrice;
        }

        /**
         * Both listeners are set together; passing null for either turns that one off.
         */
        public Builder setCallback(Callback callback, GetContextCallBack getContextCallBack) {
            this.callback = callback;
            this.getContextCallBack = getContextCallBack;
            return this;
        }

        public QuotedPriceDialog build() {
            dialog = new QuotedPriceDialog(context, R.style.CustomDialog_BottomIn);
            View view = View.inflate(context, R.layout.dialog_quoted_price, null);
            view.findViewById(R.id.ivClose).setOnClickListener(v -> {
                dialog.dismiss();
            });
            EditText editText = view.findViewById(R.id.editText);
            // The text is set before the watcher is added, so the prefilled value is not reported
            // as a change.
            editText.setText(textPrice);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Clearing the field is never reported, so the listener keeps the last
                    // non-empty value. A field of only spaces is non-empty and reports "" after
                    // trimming.
                    if (editable.length() > 0 && getContextCallBack != null) {
                        getContextCallBack.getTextContentCallBack(editable.toString().trim());
                    }
                }
            });
            EditText etMoney = view.findViewById(R.id.etMoney);
            view.findViewById(R.id.tvConfirm).setOnClickListener(v -> {
                if (callback != null) {
                    String text = editText.getText().toString().trim();
                    String money = etMoney.getText().toString().trim();
                    // The price is validated before the content, so with both empty the content is
                    // not checked.
                    if (EmptyChecker.isEmpty(money, "请输入报价")) {
                        return;
                    }
                    if (EmptyChecker.isEmpty(text, "请输入内容")) {
                        return;
                    }
                    callback.callback(dialog, money, text);
                }
            });

            dialog.setContentView(view);
            return dialog;
        }

        public void show() {
            build().show();
        }

        public interface Callback {
            void callback(Dialog dialog, String money, String content);
        }

        public interface GetContextCallBack {
            void getTextContentCallBack(String content);
        }
    }
}
