/*
 * Shares the recommend-detail screen held in that activity's static instance field, using the
 * share helper.
 */
package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

import share.ShareHelper;

public final class RecommandDetailShareClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        ShareHelper.ShareHelperHolder.share(EnglishRecommandDetailActivity.instance);
    }
}
