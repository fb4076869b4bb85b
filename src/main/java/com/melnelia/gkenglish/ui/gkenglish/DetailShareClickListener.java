/*
 * Shares the detail screen held in that activity's static instance field, through the share
 * helper.
 */
package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

import share.ShareHelper;

public final class DetailShareClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        ShareHelper.ShareHelperHolder.share(EnglishDetailActivity.instance);
    }
}
