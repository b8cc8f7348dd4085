/*
 * options2.get(i) holds the second wheel's items under first-wheel item i, and
 * options3.get(i).get(j) holds the third wheel's items under items i and j. Turning the first
 * wheel refills both others from their first item; turning the second refills the third. setPicker
 * must come before any wheel is turned, since the listeners read the nested lists. returnData
 * reports the choice as three indexes.
 */
package com.yd.lawyer.widgets.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.List;

/**
 * Three linked option wheels side by side (e.g. province / city / area): the second wheel shows
 * the options under the first one's choice, the third those under the second one's.
 */
public class PickerView extends LinearLayout {

    private final WheelView wheel1;
    private final WheelView wheel2;
    private final WheelView wheel3;

    private List<List<String>> options2;
    private List<List<List<String>>> options3;
    private OnOptionSelectListener listener;

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        wheel1 = addWheel(context);
        wheel2 = addWheel(context);
        wheel3 = addWheel(context);
        wheel1.setOnItemSelectedListener(index -> {
            fill(wheel2, options2.get(index));
            // The third wheel follows the second wheel's item 0, matching fill resetting the
            // second wheel to item 0.
            fill(wheel3, options3.get(index).get(0));
        });
        wheel2.setOnItemSelectedListener(index ->
                fill(wheel3, options3.get(wheel1.getCurrentItem()).get(index)));
    }

    private WheelView addWheel(Context context) {
        WheelView wheel = new WheelView(context);
        wheel.setCyclic(false);
        wheel.setTextSize(15f);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private static void fill(WheelView wheel, List<String> items) {
        wheel.setAdapter(new ArrayWheelAdapter<>(items));
        // This resets to the first item, because the old index may lie past the end of the new
        // list.
        wheel.setCurrentItem(0);
    }

    /**
     * Shows the options, each wheel at its first item.
     */
    public void setPicker(List<String> options1, List<List<String>> options2,
                          List<List<List<String>>> options3) {
        this.options2 = options2;
        this.options3 = options3;
        fill(wheel1, options1);
        fill(wheel2, options2.get(0));
        // Every level needs an entry at index 0, or get(0) throws IndexOutOfBoundsException on an
        // empty list.
        fill(wheel3, options3.get(0).get(0));
    }

    public void setOptionSelectListener(OnOptionSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Hands the current choice (the three indexes) to the listener.
     */
    public void returnData() {
        if (listener != null) {
            // These are indexes, not texts; the listener maps them back into the lists passed to
            // setPicker.
            listener.onOptionSelect(wheel1.getCurrentItem(), wheel2.getCurrentItem(),
                    wheel3.getCurrentItem(), this);
        }
    }

    public interface OnOptionSelectListener {
        void onOptionSelect(int options1, int options2, int options3, View v);
    }
}
