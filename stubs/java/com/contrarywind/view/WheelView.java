// Stand-in for PickerView's wheelview 4.x (not served by any registry): only the members this app calls.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * A vertical wheel: the visible items are drawn around the centre, the centre one in the centre
 * colour between two divider lines. Dragging and flinging scroll it; it settles on the nearest item
 * and then tells the OnItemSelectedListener.
 */
public class WheelView extends View {

    public enum DividerType { FILL }

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private final OverScroller scroller;
    private final GestureDetector gestureDetector;

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean cyclic = true;
    private int itemsVisibleCount = 7;
    private boolean alphaGradient;
    private float lineSpacingMultiplier = 1.6f;
    private int textColorOut = 0xFFA8A8A8;
    private int textColorCenter = 0xFF2A2A2A;
    /** Scroll position in items: 0 = first item centred. */
    private float offset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        textPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(0xFFD5D5D5);
        setTextSize(15);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                offset = clamp(offset + distanceY / itemHeight());
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                int h = itemHeight();
                int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
                int max = cyclic ? Integer.MAX_VALUE / 2 : Math.max(0, count() - 1) * h;
                scroller.fling(0, (int) (offset * h), 0, (int) -velocityY, 0, 0, min, max);
                invalidate();
                return true;
            }
        });
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        offset = 0;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public int getCurrentItem() {
        int n = count();
        if (n == 0) return 0;
        int index = Math.round(offset);
        return cyclic ? ((index % n) + n) % n : Math.max(0, Math.min(n - 1, index));
    }

    public void setCurrentItem(int currentItem) {
        scroller.forceFinished(true);
        offset = currentItem;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    /**
     * The library turns an even count into the next odd one and adds two rows for the edges; this
     * stub uses the count as given.
     */
    public void setItemsVisibleCount(int count) {
        itemsVisibleCount = count;
        requestLayout();
    }

    public void setAlphaGradient(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
    }

    /** The dividers always span the full width. */
    public void setDividerType(DividerType type) {
    }

    /** Size in sp. */
    public void setTextSize(float size) {
        // The library scales the size by display density and ignores sizes of 0 or less; this stub
        // uses sp, which also follows the font scale, and takes any value.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics()));
        requestLayout();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        // The library keeps the multiplier between 1 and 4; this stub takes any value.
        lineSpacingMultiplier = multiplier;
        requestLayout();
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
    }

    /** No labels are shown, so this has no effect. */
    public void isCenterLabel(boolean centerLabel) {
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int itemHeight() {
        return Math.max(1, (int) (textPaint.getTextSize() * lineSpacingMultiplier));
    }

    private float clamp(float value) {
        return cyclic ? value : Math.max(0, Math.min(Math.max(0, count() - 1), value));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = itemHeight() * itemsVisibleCount;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            settle();
        }
        getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP);
        return handled || super.onTouchEvent(event);
    }

    private void settle() {
        int h = itemHeight();
        int from = (int) (offset * h);
        scroller.startScroll(0, from, 0, Math.round(offset) * h - from, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = clamp(scroller.getCurrY() / (float) itemHeight());
            if (scroller.isFinished()) {
                if (offset != Math.round(offset)) {
                    settle();
                } else if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(getCurrentItem());
                }
            }
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int h = itemHeight();
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - h / 2f, getWidth(), centerY - h / 2f, dividerPaint);
        canvas.drawLine(0, centerY + h / 2f, getWidth(), centerY + h / 2f, dividerPaint);
        int n = count();
        if (n == 0) return;
        int first = (int) Math.floor(offset) - itemsVisibleCount / 2 - 1;
        int last = (int) Math.ceil(offset) + itemsVisibleCount / 2 + 1;
        float baseline = -(textPaint.descent() + textPaint.ascent()) / 2;
        for (int i = first; i <= last; i++) {
            if (!cyclic && (i < 0 || i >= n)) continue;
            float distance = i - offset;
            boolean centre = Math.abs(distance) < 0.5f;
            int color = centre ? textColorCenter : textColorOut;
            if (alphaGradient && !centre) {
                float fade = Math.max(0, 1 - Math.abs(distance) / (itemsVisibleCount / 2f + 0.5f));
                color = (color & 0x00FFFFFF) | ((int) (Color.alpha(color) * fade) << 24);
            }
            textPaint.setColor(color);
            Object item = adapter.getItem(((i % n) + n) % n);
            canvas.drawText(String.valueOf(item), getWidth() / 2f, centerY + distance * h + baseline, textPaint);
        }
    }
}
