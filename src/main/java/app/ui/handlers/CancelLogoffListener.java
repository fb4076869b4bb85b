/*
 * No-op click handler: onClick runs nothing and changes no state.
 */
package app.ui.handlers;

import android.view.View;

public final class CancelLogoffListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        // 无操作
    }
}
