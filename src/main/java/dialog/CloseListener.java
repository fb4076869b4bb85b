/*
 * Dismisses the dialog held by a ShareHelperHolder; that dialog must be set before the click.
 */
package dialog;

import android.view.View;

import share.ShareHelper;

/**
 * Tip dialog, close button.
 */
public final class CloseListener implements View.OnClickListener {
    public final ShareHelper.ShareHelperHolder holder;

    public CloseListener(ShareHelper.ShareHelperHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        holder.dialog.dismiss();
    }
}
