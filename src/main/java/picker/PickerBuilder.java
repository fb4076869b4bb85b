package picker;

import android.content.Context;

import java.util.Calendar;

import pickerview.DateSelectCallback;
import pickerview.ViewBinder;

/**
 * Settings of a date picker (pickerview.PickerView).
 */
public final class PickerBuilder {
    /**
     * PickerView reads these fields in its constructor, so set them before creating it.
     */
    public Context context;
    /** The date shown first, and the range that can be picked. */
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public DateSelectCallback dateListener;
    /** Header layout above the date wheels, wired by viewBinder. */
    public int layoutId;
    public ViewBinder viewBinder;
    /** Which of year, month, day, hour, minute, second are picked. */
    public boolean[] types;
    public boolean cyclic;
    public int textColor;
}
