/*
 * A click listener whose tap does nothing.
 */
package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        //空实现
    }
}
