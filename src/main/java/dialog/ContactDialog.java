/*
 * Builds a title-free dialog with a transparent window background and an inflated layout whose
 * title, message and two buttons initViews looks up. The default layout is dialog_contact. create
 * wires both buttons, sets the content view and turns off cancel by outside touch. The caller sets
 * the listeners before a click.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.melnelia.gkenglish.R;

/**
 * A dialog with a title, a text and confirm/cancel buttons.
 */
public final class ContactDialog {

    public static class ContactDialogBuilder {
        public final Context context;
        public Dialog dialog;
        public View rootView;
        public TextView titleView;
        public TextView contentView;
        public TextView confirmView;
        public TextView cancelView;
        public View.OnClickListener confirmListener;
        public View.OnClickListener cancelListener;

        public ContactDialogBuilder(Context context) {
            this(context, R.layout.dialog_contact);
        }

        /**
         * Lets subclasses pass another layout that uses the same view ids.
         */
        protected ContactDialogBuilder(Context context, int layoutId) {
            this.context = context;
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            rootView = LayoutInflater.from(context).inflate(layoutId, null);
            // initViews is called from the constructor, so an override runs before the subclass's
            // own field initializers.
            initViews();
        }

        public void initViews() {
            titleView = rootView.findViewById(R.id.dialog_title);
            contentView = rootView.findViewById(R.id.dialog_message);
            confirmView = rootView.findViewById(R.id.dialog_confirm);
            cancelView = rootView.findViewById(R.id.dialog_cancel);
        }

        /** Wires both buttons (close, then run the listener) and returns the dialog to show. */
        public Dialog create() {
            confirmView.setOnClickListener(new ContactDialogConfirmListener(this));
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // cancelListener must be set before a tap; the dialog is dismissed first.
                    cancelListener.onClick(v);
                }
            });
            dialog.setContentView(rootView);
            // Only outside touches are blocked; this line does not stop the back key from
            // cancelling.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
}
