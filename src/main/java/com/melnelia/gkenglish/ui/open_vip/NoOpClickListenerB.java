/*
 * Click listener whose onClick body is empty, so clicks are simply absorbed.
 */
package com.melnelia.gkenglish.ui.open_vip;

import android.view.View;

public final class NoOpClickListenerB implements View.OnClickListener {

    @Override
    public final void onClick(View v) {

    }
}
