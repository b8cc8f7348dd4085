package com.yd.lawyer.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A "get code" button: while counting down it is disabled and shows the seconds left ("59s"),
 * afterwards it is enabled again with its original text.
 */
public class CountdownTextView extends AppCompatTextView {

    private CharSequence originalText;
    private int secondsLeft;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (secondsLeft > 0) {
                setText(secondsLeft + "s");
                secondsLeft--;
                postDelayed(this, 1000);
            } else {
                setText(originalText);
                setEnabled(true);
            }
        }
    };

    public CountdownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCountdown(int seconds) {
        if (isEnabled()) {
            originalText = getText();
        }
        removeCallbacks(tick);
        setEnabled(false);
        secondsLeft = seconds;
        tick.run();
    }
}
