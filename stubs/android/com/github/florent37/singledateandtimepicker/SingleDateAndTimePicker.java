// Stand-in for SingleDateAndTimePicker (com.github.florent37.singledateandtimepicker): a
// LinearLayout holding the framework's DatePicker (spinners, no calendar) and TimePicker (spinner mode). getDate() gives
// the picked day and minute; with setMustBeOnFuture(true) a past choice moves back to now.
package com.github.florent37.singledateandtimepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

public class SingleDateAndTimePicker extends LinearLayout {

    private final DatePicker datePicker;
    private final TimePicker timePicker;
    private boolean curved;
    private boolean mustBeOnFuture;

    public SingleDateAndTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        datePicker = new DatePicker(context, null, 0, 0);
        timePicker = new TimePicker(context, null, 0, 0);
        datePicker.setCalendarViewShown(false);
        addView(datePicker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(timePicker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        Calendar now = Calendar.getInstance();
        datePicker.init(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH),
                (view, year, month, day) -> checkFuture());
        timePicker.setOnTimeChangedListener((view, hour, minute) -> checkFuture());
    }

    /**
     * The framework pickers have no curved wheels; the flag is only kept.
     */
    public void setCurved(boolean curved) {
        // Nothing here reads the stored flag, so the pickers look the same either way; the
        // library's picker instead passes the flag to its wheel views, which then draw curved.
        this.curved = curved;
    }

    public void setMustBeOnFuture(boolean mustBeOnFuture) {
        this.mustBeOnFuture = mustBeOnFuture;
        if (mustBeOnFuture) {
            Calendar today = startOfMinute(Calendar.getInstance());
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            datePicker.setMinDate(today.getTimeInMillis());
            checkFuture();
        }
    }

    public void selectDate(Calendar calendar) {
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(calendar.get(Calendar.MINUTE));
    }

    public Date getDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                timePicker.getHour(), timePicker.getMinute(), 0);
        return calendar.getTime();
    }

    private void checkFuture() {
        if (!mustBeOnFuture) return;
        Calendar now = startOfMinute(Calendar.getInstance());
        if (getDate().before(now.getTime())) selectDate(now);
    }

    private static Calendar startOfMinute(Calendar calendar) {
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
