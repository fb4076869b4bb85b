/*
 * Starts sharing from the static GKRecommandDetailActivity instance through the share helper; the
 * clicked view is ignored.
 */
package com.melnelia.gkenglish.ui.gk;

import android.view.View;

import share.ShareHelper;

public final class RecommandSettingsClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        ShareHelper.ShareHelperHolder.share(GKRecommandDetailActivity.instance);
    }
}
