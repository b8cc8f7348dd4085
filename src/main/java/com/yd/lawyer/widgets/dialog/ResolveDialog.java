/*
 * Shows a centered dialog in which the user edits a prefilled piece of text and confirms it. The
 * Builder inflates the layout and prefills the input. It passes each non-empty edit, trimmed, to
 * TextContentCallBack. On confirm it gives Callback the dialog and the trimmed text, or shows a
 * toast instead when that text is empty. The dialog class itself only sizes and positions its
 * window, so build must be called before the dialog is shown.
 */
package com.yd.lawyer.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.yd.lawyer.R;

import org.wavestudio.core.tools.ToastHelper;

public class ResolveDialog extends Dialog {
    public ResolveDialog(Context context) {
        super(context);
    }

    public ResolveDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Done after super.onCreate so the window exists; the dialog spans the screen width while
        // its height follows the inflated content.
        this.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        this.getWindow().getAttributes().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.getWindow().getAttributes().gravity = Gravity.CENTER;
    }

    public static class Builder {
        private Context context;
        private Callback callback;
        private String textContent;
        private TextContentCallBack textCallBack;
        /**
         * Assigned by build and read by the close and confirm listeners only when they fire.
         */
        private ResolveDialog dialog;

        public Builder(Context context, String textContent) {
            this.context = context;
            this.textContent = textContent;
        }

        /**
         * Either callback may be null; each is checked before it is used.
         */
        public Builder setCallback(Callback callback,TextContentCallBack textContentCallBack) {
            this.callback = callback;
            this.textCallBack=textContentCallBack;
            return this;
        }

        public ResolveDialog build() {
            dialog = new ResolveDialog(context, R.style.CustomDialog_BottomIn);
            View view = View.inflate(context, R.layout.dialog_resolve, null);
            view.findViewById(R.id.ivClose).setOnClickListener(v -> dialog.dismiss());
            EditText etInput= view.findViewById(R.id.etInput);
            // Prefilled before the watcher is attached, so the initial text is never reported to
            // textCallBack.
            etInput.setText(textContent);
            etInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The length is checked before trimming, so whitespace-only input such as "  "
                    // still calls back, with an empty string.
                    if (s.length()>0 && textCallBack!=null)
                        textCallBack.getTextCallBack(s.toString().trim());
                }
            });
            view.findViewById(R.id.tvConfirm).setOnClickListener(v -> {
                        if (callback != null){
                            String inputContent=etInput.getText().toString().trim();
                            // For example "  " trims to "", so a toast is shown and the dialog
                            // stays open.
                            if (inputContent.isEmpty()){
                                ToastHelper.show("请输入");
                                return;
                            }
                            // The dialog is handed over so the caller can dismiss it; confirming
                            // never dismisses it here.
                            callback.callback(dialog,inputContent );
                        }
                    }
            );

            dialog.setContentView(view);
            return dialog;
        }

        /**
         * Each call builds and shows a new dialog.
         */
        public void show() {
            build().show();
        }

        public interface Callback {
            public void callback(Dialog dialog, String inputContent);
        }

        public interface TextContentCallBack {
            public void getTextCallBack(String tvTextContent);
        }
    }
}
