/*
 * Builds a title-free message dialog with a transparent window background. The builder holds the
 * inflated dialog_alert view, the four views found in it and three click listeners for the caller
 * to fill in. backListener is the one CancelListener calls.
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
 * A message dialog with a title and two buttons. The caller fills the views and listeners, wires
 * the buttons (PositiveListener, NegativeListener, CancelListener), sets contentView and shows
 * the dialog.
 */
public final class AlertDialogHelper {

    public static final class Builder {
        public final Activity activity;
        /**
         * Created in the constructor and not yet given a content view.
         */
        public Dialog dialog;
        public View contentView;
        public TextView titleView;
        public TextView messageView;
        public TextView positiveButton;
        public TextView negativeButton;
        public View.OnClickListener positiveListener;
        public View.OnClickListener negativeListener;
        /**
         * Run by CancelListener with contentView as its argument, so it must be set before the
         * dialog can be cancelled.
         */
        public View.OnClickListener backListener;

        public Builder(Activity activity) {
            this.activity = activity;
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The transparent window background leaves only the inflated layout's own background
            // visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Inflated with no parent; the dialog becomes its parent once the view is set as its
            // content.
            contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_alert, null);
            titleView = contentView.findViewById(R.id.dialog_title);
            messageView = contentView.findViewById(R.id.dialog_message);
            positiveButton = contentView.findViewById(R.id.dialog_positive);
            negativeButton = contentView.findViewById(R.id.dialog_negative);
        }
    }
}
