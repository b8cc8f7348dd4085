package com.yd.lawyer.widgets.magicindicator;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import java.util.List;

/**
 * Look of a CommonNavigator: one title view per entry of titles, its colours when selected or not,
 * and the indicator drawn under the selected title (a line for Linear, a pill behind it for Wrap).
 */
public class IndicatorCommonAdapter {

    public enum IndicatorType {
        Linear, Wrap
    }

    public interface OnTabClickListener {
        void onTabClick(int position);
    }

    private final IndicatorType type;
    private final List<String> titles;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = Resources.getSystem().getDisplayMetrics().density;
    /** Inset of the indicator from the title's bounds, in dp. */
    private int indicatorOffset;
    private int defaultColor = Color.GRAY;
    private int selectedColor = Color.BLACK;
    private int textSize = 15;
    /** Scale of the titles that are not selected. */
    private float minimumTextScale = 1f;
    private OnTabClickListener onTabClickListener;

    public IndicatorCommonAdapter(IndicatorType type, List<String> titles) {
        this.type = type;
        this.titles = titles;
        paint.setColor(Color.BLACK);
    }

    public IndicatorCommonAdapter setIndicatorOffset(int indicatorOffset) {
        this.indicatorOffset = indicatorOffset;
        return this;
    }

    public IndicatorCommonAdapter setDefaultColor(int defaultColor) {
        this.defaultColor = defaultColor;
        return this;
    }

    public IndicatorCommonAdapter setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        return this;
    }

    public IndicatorCommonAdapter setIndicatorColor(int indicatorColor) {
        paint.setColor(indicatorColor);
        return this;
    }

    /** In sp. */
    public IndicatorCommonAdapter setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public IndicatorCommonAdapter setMinimumTextScale(float minimumTextScale) {
        this.minimumTextScale = minimumTextScale;
        return this;
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    public int getCount() {
        return titles.size();
    }

    /**
     * The title view of tab index; a click on it goes to the tab click listener.
     */
    public TextView getTitleView(Context context, int index) {
        TextView view = new TextView(context);
        view.setText(titles.get(index));
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        int padding = (int) (12 * density);
        view.setPadding(padding, 0, padding, 0);
        view.setOnClickListener(v -> {
            if (onTabClickListener != null) onTabClickListener.onTabClick(index);
        });
        return view;
    }

    public void onSelectedChanged(TextView view, boolean selected) {
        view.setTextColor(selected ? selectedColor : defaultColor);
        float scale = selected ? 1f : minimumTextScale;
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    /**
     * Draws the indicator for a title spanning left to right in a row of the given height.
     */
    public void drawIndicator(Canvas canvas, float left, float right, int height) {
        float offset = indicatorOffset * density;
        if (type == IndicatorType.Linear) {
            canvas.drawRect(left + offset, height - 2 * density, right - offset, height, paint);
        } else {
            RectF pill = new RectF(left, offset / 2, right, height - offset / 2);
            canvas.drawRoundRect(pill, pill.height() / 2, pill.height() / 2, paint);
        }
    }
}
