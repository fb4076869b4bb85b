/*
 * Builds each row as a plain TextView in code, with no layout file, and styles it from its
 * ItemData. Padding and text size fall back to defaults when unset, and the highlighted row gets
 * red text on a pale background.
 */
package adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.support.ItemData;

import java.util.List;

/**
 * The period rows of a loan: one line of text each (ItemData.label); the row whose position
 * equals its colorIndex (the current period) is highlighted.
 */
public final class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {

    /**
     * Shared with the caller, so changes to it show only after the caller notifies the adapter.
     */
    public final List<ItemData> items;

    public ItemAdapter(List<ItemData> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // Full width so the highlight background spans the list.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        ItemData item = items.get(position);
        TextView view = holder.textView;
        float density = view.getResources().getDisplayMetrics().density;
        // Padding is given in dp and converted to pixels, and 0 or below means the default: 16 dp
        // at density 2.0 gives 32 px on the left and right.
        int left = (int) ((item.paddingLeft > 0 ? item.paddingLeft : 16) * density);
        int top = (int) ((item.paddingTop > 0 ? item.paddingTop : 8) * density);
        view.setPadding(left, top, left, top);
        // Size is in sp so it follows the user's font scale; the default is 15.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.textSize > 0 ? item.textSize : 15);
        view.setText(item.label);
        // Each item carries the index to highlight, so a row is marked only when its position
        // matches its own colorIndex.
        boolean current = position == item.colorIndex;
        view.setTextColor(current ? Color.RED : Color.DKGRAY);
        // Both colours are set on every bind because views are recycled and would otherwise keep a
        // previous row's highlight.
        view.setBackgroundColor(current ? 0xFFFFEBEE : Color.TRANSPARENT);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public ItemViewHolder(@NonNull TextView itemView) {
            super(itemView);
            this.textView = itemView;
        }
    }
}
