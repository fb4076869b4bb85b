/*
 * Handles the tip dialog's left button. It dismisses the holder's dialog, points the shared
 * SessionManager at the activity resolved from the dialog's context, and then asks the manager to
 * open the VIP page.
 */
package dialog;

import android.view.View;

import account.SessionManager;
import app.support.CoverProvider;
import share.ShareHelper;

/**
 * Tip dialog, left button: closes the dialog and opens the VIP page.
 */
public final class LeftButtonListener implements View.OnClickListener {
    public final ShareHelper.ShareHelperHolder holder;

    public LeftButtonListener(ShareHelper.ShareHelperHolder holder, int which) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        holder.dialog.dismiss();
        SessionManager sessionManager = SessionManager.Holder.INSTANCE;
        // The activity is assigned before openVipPage() is called, so that call runs with this
        // dialog's activity.
        sessionManager.activity = CoverProvider.getActivity(holder.dialog.getContext());
        sessionManager.openVipPage();
    }
}
