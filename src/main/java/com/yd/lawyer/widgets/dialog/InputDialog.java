/*
 * Shows a bottom-anchored dialog with one text field, a heading and a field label. The Builder can
 * prefill the field with the current value. Confirm trims the input and rejects blank input with a
 * toast. If the trimmed text equals the current value it closes the dialog without calling back;
 * otherwise it passes the text to the callback, which must dismiss the dialog itself. Each build()
 * makes a new dialog.
 */
package com.yd.lawyer.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.yd.lawyer.R;

import org.wavestudio.core.tools.ToastHelper;

public class InputDialog extends Dialog {

    public InputDialog(Context context) {
        super(context);
    }

    public InputDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
    }

    public static class Builder {

        private InputDialog dialog;
        private Context context;
        private Callback callback;
        private String title;
        private String label;
        /**
         * Prefilled into the field and used on confirm to detect an unchanged value; null disables
         * that check.
         */
        private String originalContent;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * 设置标题
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * 设置输入框的标题
         */
        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        /**
         * 设置当前的内容
         */
        public Builder setOriginalContent(String originalContent) {
            this.originalContent = originalContent;
            return this;
        }

        public InputDialog build() {
            dialog = new InputDialog(context, R.style.CustomDialog_BottomIn);
            View view = View.inflate(context, R.layout.dialog_input, null);
            view.findViewById(R.id.ivClose).setOnClickListener(v -> {
                dialog.dismiss();
            });
            TextView tvTitle = view.findViewById(R.id.tvTitle);
            TextView tvLabel = view.findViewById(R.id.tvLabel);
            EditText editText = view.findViewById(R.id.editText);
            // An empty or null title keeps whatever heading the layout defines.
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
            }
            // Unlike the title, the label and the prefilled content are set even when null.
            tvLabel.setText(label);
            editText.setText(originalContent);
            view.findViewById(R.id.tvConfirm).setOnClickListener(v -> {
                // With no callback, confirm ignores the input and nothing happens.
                if (callback != null) {
                    String text = editText.getText().toString().trim();
                    // Whitespace-only input trims to an empty string, so it is rejected here too.
                    if (text.isEmpty()) {
                        ToastHelper.show("请输入");
                        return;
                    }
                    // Only the input is trimmed. With original "abc", typing " abc " dismisses
                    // quietly. With original " abc", leaving the field untouched still reaches the
                    // callback, with "abc".
                    if (originalContent != null && originalContent.equals(text)) {
                        dialog.dismiss();
                        return;
                    }
                    callback.callback(dialog, text);
                }
            });
            dialog.setContentView(view);
            return dialog;
        }

        public void show() {
            build().show();
        }

        public interface Callback {
            void callback(Dialog dialog, String content);
        }
    }
}
