/*
 * Starts sharing from the static GKDetailActivity instance through the share helper; the clicked
 * view itself is not used.
 */
package com.melnelia.gkenglish.ui.gk;

import android.view.View;

import share.ShareHelper;

public final class DetailDialogClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        ShareHelper.ShareHelperHolder.share(GKDetailActivity.instance);
    }
}
