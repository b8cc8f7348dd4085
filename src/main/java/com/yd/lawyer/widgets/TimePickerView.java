/*
 * Three wheels pick a date from 1 Jan 1900 to 31 Dec of the current year. Wheel indexes map
 * straight to fields: the year is START_YEAR plus the year index, and the month index is the
 * 0-based Calendar month. Any change on the year or month wheel rebuilds the day wheel through
 * updateDays. setDate positions the wheels, and getDate reads them back as a Calendar with no time
 * of day.
 */
package com.yd.lawyer.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Year / month / day wheels side by side, from 1900 to this year. Starts at today's date; the
 * day wheel always holds the days of the chosen month.
 */
public class TimePickerView extends LinearLayout {

    /**
     * Year index 0 is this year, so a year maps to index year − START_YEAR; for example 2000 gives
     * index 100.
     */
    private static final int START_YEAR = 1900;

    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;

    public TimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        yearWheel = addWheel(context);
        monthWheel = addWheel(context);
        dayWheel = addWheel(context);

        int endYear = Calendar.getInstance().get(Calendar.YEAR);
        yearWheel.setAdapter(new ArrayWheelAdapter<>(numbers(START_YEAR, endYear, "年")));
        monthWheel.setAdapter(new ArrayWheelAdapter<>(numbers(1, 12, "月")));
        yearWheel.setOnItemSelectedListener(index -> updateDays());
        monthWheel.setOnItemSelectedListener(index -> updateDays());
        // This runs after the adapters and listeners are in place. It calls updateDays itself, so
        // the day wheel gets its first adapter here.
        setDate(Calendar.getInstance());
    }

    private WheelView addWheel(Context context) {
        WheelView wheel = new WheelView(context);
        wheel.setCyclic(false);
        wheel.setTextSize(15f);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private static List<String> numbers(int from, int to, String unit) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i + unit);
        }
        return list;
    }

    /**
     * Refills the day wheel for the chosen year and month, keeping the day if it still exists.
     */
    private void updateDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        // clear() drops the time of day. Calendar months are 0-based like the month wheel, so
        // month item 1 ("2月") is Calendar.FEBRUARY.
        month.set(START_YEAR + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), 1);
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The day index is read before the new adapter replaces the list. For example, the 31st
        // (index 30) after switching to February 2001 (28 days) gives min(30, 27) = 27, the 28th.
        int day = Math.min(dayWheel.getCurrentItem(), days - 1);
        dayWheel.setAdapter(new ArrayWheelAdapter<>(numbers(1, days, "日")));
        dayWheel.setCurrentItem(day);
    }

    public Calendar getDate() {
        Calendar date = Calendar.getInstance();
        date.clear();
        // The day wheel is 0-based while the day of the month starts at 1, hence + 1.
        date.set(START_YEAR + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(),
                dayWheel.getCurrentItem() + 1);
        return date;
    }

    public void setDate(Calendar date) {
        // A date outside START_YEAR to this year gives an index beyond the year wheel's items.
        yearWheel.setCurrentItem(date.get(Calendar.YEAR) - START_YEAR);
        monthWheel.setCurrentItem(date.get(Calendar.MONTH));
        // The days must be rebuilt for the new month before the day is set. The day set next then
        // replaces the clamped one that updateDays kept.
        updateDays();
        dayWheel.setCurrentItem(date.get(Calendar.DAY_OF_MONTH) - 1);
    }
}
