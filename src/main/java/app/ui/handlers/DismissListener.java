/*
 * No-op click handler: a click runs nothing and touches no state.
 */
package app.ui.handlers;

import android.view.View;

public final class DismissListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        // 无操作
    }
}
