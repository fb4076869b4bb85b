/*
 * Builds a bottom-anchored date picker dialog from a PickerBuilder in the constructor. The dialog
 * is a white vertical column holding the builder's header layout, then a DatePicker limited to
 * startDate..endDate and set to date. show() and dismiss() drive the dialog. confirm() turns the
 * DatePicker's day into a Date for dateListener and does not dismiss.
 */
package pickerview;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.melnelia.gkenglish.R;

import java.util.Calendar;

import picker.PickerBuilder;

/**
 * A date picker at the bottom of the screen: the builder's header layout (its buttons wired by
 * the builder's ViewBinder) above year/month/day wheels. confirm() reports the picked date.
 */
public final class PickerView {
    public final PickerBuilder builder;
    public Dialog dialog;
    public DatePicker datePicker;

    public PickerView(PickerBuilder builder) {
        this.builder = builder;
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LayoutInflater inflater = LayoutInflater.from(builder.context);
        // Inflated against root with attachToRoot false, so the header keeps its own layout params
        // when it is added next.
        View header = inflater.inflate(builder.layoutId, root, false);
        root.addView(header);
        builder.viewBinder.bindActions(header);
        datePicker = (DatePicker) inflater.inflate(R.layout.picker_date, root, false);
        root.addView(datePicker);
        // The range is set before the starting date is applied.
        datePicker.setMinDate(builder.startDate.getTimeInMillis());
        datePicker.setMaxDate(builder.endDate.getTimeInMillis());
        Calendar date = builder.date;
        // Calendar months are zero-based like DatePicker's, so MONTH passes through unchanged.
        datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));

        dialog = new Dialog(builder.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        // Full width and content height, anchored to the bottom by the gravity set above.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Reports the picked day to the builder's date listener. */
    public void confirm() {
        Calendar picked = Calendar.getInstance();
        // Only year, month and day are set, so hour, minute and second keep the current time from
        // getInstance. For example, confirming at 09:30 yields the picked day at 09:30.
        picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        builder.dateListener.onDateSet(picked.getTime());
    }
}
