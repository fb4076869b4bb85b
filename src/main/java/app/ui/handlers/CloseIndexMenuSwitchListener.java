/*
 * Saves a settings switch's checked state to config key "CloseIndexMenu" as "1" or "0".
 */
package app.ui.handlers;

import android.view.View;

import com.melnelia.gkenglish.data.CommonConfigManager;

public final class CloseIndexMenuSwitchListener implements View.OnClickListener {
    public final OptionAdapter.ItemViewHolder holder;

    public CloseIndexMenuSwitchListener(OptionAdapter.ItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // Read in onClick, after the switch has toggled, so the saved value is its new state.
        boolean enabled = holder.toggleSwitch.isChecked();
        CommonConfigManager.Holder.INSTANCE.putString("CloseIndexMenu", enabled ? "1" : "0");
    }
}
