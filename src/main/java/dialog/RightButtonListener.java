package dialog;

import android.view.View;

import app.support.CoverProvider;
import share.ShareHelper;

/**
 * Tip dialog, right button: closes the dialog and starts the reward video that unlocks.
 */
public final class RightButtonListener implements View.OnClickListener {
    public final ShareHelper.ShareHelperHolder holder;

    public RightButtonListener(ShareHelper.ShareHelperHolder holder, int which) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        holder.dialog.dismiss();
        // The activity is found from the dialog's context. share() does nothing when it is null.
        ShareHelper.ShareHelperHolder.share(CoverProvider.getActivity(holder.dialog.getContext()));
    }
}
