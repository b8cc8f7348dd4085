/*
 * A ClickableSpan that also takes over its TextView's click listener, so a tap on the span and a
 * tap elsewhere on the text reach two different callbacks. A span tap sets isSpanClicked. The next
 * TextView click sees the flag, clears it and skips onTextViewClick, so one tap is not reported
 * twice.
 */
package com.yd.lawyer.tools.text.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

public class FixedClickableSpan extends ClickableSpan {

    public interface ClickEventCallback {
        void onSpanClick();

        void onTextViewClick();
    }

    private TextView textView;
    private boolean isSpanClicked;
    private ClickEventCallback clickEventCallback;

    /**
     * Constructing the span replaces any click listener already set on textView.
     */
    public FixedClickableSpan(TextView textView) {
        this.textView = textView;
        initialize();
    }

    /**
     * 初始化代码
     */
    private void initialize() {
        textView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (isSpanClicked) {
                    isSpanClicked = false;
                } else if (clickEventCallback != null) {
                    clickEventCallback.onTextViewClick();
                }

            }
        });
    }

    /**
     * Returns this so the callback can be chained onto the constructor. With no callback set, taps
     * only toggle the flag.
     */
    public FixedClickableSpan setClickEventCallback(ClickEventCallback clickEventCallback) {
        this.clickEventCallback = clickEventCallback;
        return this;
    }

    @Override
    public void onClick(View view) {
        isSpanClicked = true;

        if (clickEventCallback != null) {
            clickEventCallback.onSpanClick();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Overrides the default link styling: span text uses the fixed opaque color 0xFFFFAA00
        // instead of the theme link color.
        ds.setColor(0xFFFFAA00);
        ds.setUnderlineText(false);// 去掉下划线
    }
}
