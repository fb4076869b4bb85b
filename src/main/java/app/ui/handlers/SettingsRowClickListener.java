/*
 * Row tap handler that forwards the row's current adapter position to the adapter's item callback.
 */
package app.ui.handlers;

import android.view.View;

public final class SettingsRowClickListener implements View.OnClickListener {
    public final OptionAdapter.ItemViewHolder holder;
    public final OptionAdapter adapter;

    public SettingsRowClickListener(OptionAdapter adapter, OptionAdapter.ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // getAdapterPosition returns -1 (NO_POSITION) if the row is being removed, and that value
        // is passed on unchanged.
        int pos = holder.getAdapterPosition();
        adapter.itemClickListener.onItemClick(pos);
    }
}
