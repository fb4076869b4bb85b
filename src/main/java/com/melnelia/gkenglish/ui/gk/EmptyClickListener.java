/*
 * Does nothing when clicked, so a view that uses it reacts to clicks without any effect.
 */
package com.melnelia.gkenglish.ui.gk;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }

    public EmptyClickListener() {
    }
}
