package com.yd.lawyer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.yd.lawyer.R;

/**
 * Tells which photo of the practising certificate to upload; "知道了" closes it.
 */
public class QualificationAuthorDialog extends Dialog {

    public QualificationAuthorDialog(Context context) {
        super(context, R.style.AggrementDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_qualification_author);
        findViewById(R.id.tvKnow).setOnClickListener(v -> dismiss());
    }
}
