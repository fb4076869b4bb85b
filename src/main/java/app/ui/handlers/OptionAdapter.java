/*
 * RecyclerView adapter for the settings list: each row is inflated from one item layout, filled
 * from an OptionItem, and wired so a row tap goes through SettingsRowClickListener to
 * itemClickListener. Rows with showSwitch show a switch instead of the help icon; the switch
 * mirrors the shared "CloseIndexMenu" config value and writes back through
 * CloseIndexMenuSwitchListener. lastPosition is assigned from outside and controls which row hides
 * its divider.
 */
package app.ui.handlers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.article.PassageManager;
import app.support.ImageDisplayUtils;
import app.support.OptionItem;

import layout.LayoutInflaterUtils;

import com.melnelia.gkenglish.MainApplication;
import com.melnelia.gkenglish.R;
import com.melnelia.gkenglish.data.CommonConfigManager;

import java.util.List;

import account.LoginState;

import callback.ItemClickCallback;

public final class OptionAdapter extends RecyclerView.Adapter {
    /**
     * Set to the application context on the first bind if still null, then reused.
     */
    public Context context;
    /**
     * Row lastPosition - 1 hides its divider: with 3 items and lastPosition 3, row 2 does. Left at
     * 0, it matches no row.
     */
    public int lastPosition;
    /**
     * May be null; getItemCount then returns 0, so no row binds.
     */
    public List<OptionItem> items;
    /**
     * Must be set before any row is tapped, as SettingsRowClickListener calls it directly.
     */
    public ItemClickCallback itemClickListener;

    public OptionAdapter(List<OptionItem> items) {
        this.items = items;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ItemViewHolder.
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        OptionItem item = this.items.get(position);
        viewHolder.titleView.setText(item.title);
        
        context = context == null ? MainApplication.getContext() : context;

        String iconUri = PassageManager.getDrawableUri(context, item.iconName);
        ImageDisplayUtils.display(context, viewHolder.iconView, iconUri);
        
        viewHolder.dividerView.setVisibility(position == lastPosition - 1 ? View.GONE : View.VISIBLE);
        // The listener reads the position at tap time, so a recycled row reports its current one.
        viewHolder.rowView.setOnClickListener(new SettingsRowClickListener(this, viewHolder));
        
        viewHolder.toggleSwitch.setVisibility(item.showSwitch ? View.VISIBLE : View.GONE);
        // A logged-out user always sees the switch off, whatever is stored. Otherwise it is on
        // only for "1", ignoring case. getString must not return null here.
        viewHolder.toggleSwitch.setChecked(!LoginState.Holder.INSTANCE.isLoggedIn() ? false : CommonConfigManager.Holder.INSTANCE.getString("CloseIndexMenu").equalsIgnoreCase("1"));
        // The help icon is visible exactly when the switch is not.
        viewHolder.helpView.setVisibility(item.showSwitch ? View.GONE : View.VISIBLE);
        viewHolder.toggleSwitch.setOnClickListener(new CloseIndexMenuSwitchListener(viewHolder));
        viewHolder.arrowView.setVisibility(View.GONE);
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflaterUtils.inflate(parent, R.layout.activity_settings_list_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    public void setOnItemClickListener(ItemClickCallback listener) {
        this.itemClickListener = listener;
    }

    /**
     * Looks up each row's views once, when the holder is created, so binding avoids repeated
     * findViewById.
     */
    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView iconView;
        public ImageView arrowView;
        public ImageView helpView;
        public ViewGroup rowView;
        public ViewGroup dividerView;
        public Switch toggleSwitch;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.settings_item_title);
            this.iconView = itemView.findViewById(R.id.settings_item_icon);
            this.arrowView = itemView.findViewById(R.id.settings_item_arrow);
            this.helpView = itemView.findViewById(R.id.settings_item_help);
            this.rowView = itemView.findViewById(R.id.settings_content_layout);
            this.dividerView = itemView.findViewById(R.id.settings_btn_divider_layout);
            this.toggleSwitch = itemView.findViewById(R.id.settings_item_switch);
        }
    }
}
