/*
 * A NestedScrollView that passes every scroll-position change to one optional listener of its own
 * interface type. It calls the listener only after the base class has handled the change.
 */
package com.yd.lawyer.tools.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class EnhancedNestScrollView extends NestedScrollView {
    private OnScrollChangeListener onScrollChangeListener;

    public EnhancedNestScrollView(Context context) {
        super(context);
    }

    public EnhancedNestScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EnhancedNestScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangeListener != null)
            onScrollChangeListener.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * This setter takes this class's own interface, so it overloads the base class setter rather
     * than replacing it. A later call replaces the stored listener, and null turns forwarding off.
     */
    public void setOnScrollChangeListener(OnScrollChangeListener onScrollChangeListener) {
        this.onScrollChangeListener = onScrollChangeListener;
    }

    public interface OnScrollChangeListener {
        void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }
}
