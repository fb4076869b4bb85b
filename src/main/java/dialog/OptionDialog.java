/*
 * Prepares a three-option dialog but does not show it. The Builder constructor creates a
 * title-less Dialog with a transparent window background, inflates the option layout, and looks up
 * the title view and the three button views. The caller fills in the three listeners and wires
 * each button to its matching click class, which dismisses the dialog before running the listener.
 * Setting contentView on the dialog and calling show() are left to the caller.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.melnelia.gkenglish.R;

/**
 * A dialog with a title and three option buttons. The caller sets the listeners, wires the
 * buttons (First/Second/ThirdButtonClickListener), sets contentView and shows the dialog.
 */
public final class OptionDialog {

    public static final class Builder {
        public final Activity activity;
        public Dialog dialog;
        public View contentView;
        public TextView titleView;
        public View firstButton;
        public View secondButton;
        public View thirdButton;
        public View.OnClickListener firstListener;
        public View.OnClickListener secondListener;
        public View.OnClickListener thirdListener;

        public Builder(Activity activity) {
            this.activity = activity;
            dialog = new Dialog(activity);
            // This must run before any content is set on the dialog, because Android rejects
            // window features requested after that.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_option, null);
            titleView = contentView.findViewById(R.id.dialog_title);
            firstButton = contentView.findViewById(R.id.dialog_first);
            secondButton = contentView.findViewById(R.id.dialog_second);
            thirdButton = contentView.findViewById(R.id.dialog_third);
        }
    }
}
