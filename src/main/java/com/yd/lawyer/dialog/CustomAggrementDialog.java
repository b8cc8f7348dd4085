package com.yd.lawyer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.yd.lawyer.R;

/**
 * The privacy agreement dialog of the first launch: a title, the agreement text, and agree and
 * decline buttons. Neither button closes it by itself; the listener decides.
 */
public class CustomAggrementDialog extends Dialog {

    private final String content;
    private final OnCloseListener listener;
    private CharSequence title;

    public CustomAggrementDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom_aggrement);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        if (title != null) {
            ((TextView) findViewById(R.id.tvTitle)).setText(title);
        }
        // An empty content keeps the agreement text of the layout.
        if (!TextUtils.isEmpty(content)) {
            ((TextView) findViewById(R.id.tvContent)).setText(content);
        }
        findViewById(R.id.tvAgree).setOnClickListener(v -> listener.onClick(this, true));
        findViewById(R.id.tvDisagree).setOnClickListener(v -> listener.onClick(this, false));
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        TextView tvTitle = findViewById(R.id.tvTitle);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
