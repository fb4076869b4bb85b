/*
 * Shows a list of ToolContent rows in a RecyclerView and routes taps on two areas of each row to
 * separate callbacks. onBindViewHolder fills four texts, toggles the formula and note containers,
 * and attaches OpenDetailClickListener and OpenTemplateClickListener. Those listeners look up the
 * row position when tapped and call itemClickListener or secondaryItemClickListener. Both
 * callbacks are read at tap time, so they must be set before the list is interactive.
 */
package app.toolcontent;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import layout.LayoutInflaterUtils;

import callback.ItemClickCallback;

import com.melnelia.gkenglish.R;

import java.util.List;

public final class ToolAdapter extends RecyclerView.Adapter {
    /**
     * The list is held by reference, not copied; getItemCount reads its size on each call.
     */
    public List<ToolContent> items;
    public ItemClickCallback itemClickListener;
    public ItemClickCallback secondaryItemClickListener;

    public ToolAdapter(List<ToolContent> items) {
        super();
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The raw adapter type forces this cast; it holds because onCreateViewHolder only returns
        // ToolViewHolder.
        ToolViewHolder itemHolder = (ToolViewHolder) holder;
        ToolContent item = items.get(position);
        itemHolder.titleView.setText(item.name);
        itemHolder.formulaView.setText(item.summary);
        itemHolder.summaryView.setText(item.formula);
        itemHolder.noteView.setText(item.note);
        // isEmpty is called directly, so each checked field must be non-null; ToolContent defaults
        // them to empty strings.
        itemHolder.formulaContainer.setVisibility(item.name.isEmpty() ? View.GONE : View.VISIBLE);
        // The listener keeps the holder rather than position, so a row moved after binding still
        // reports its current index.
        itemHolder.formulaContainer.setOnClickListener(new OpenDetailClickListener(this, itemHolder));
        itemHolder.noteContainer.setVisibility(item.formula.isEmpty() ? View.GONE : View.VISIBLE);
        itemHolder.noteContainer.setOnClickListener(new OpenTemplateClickListener(this, itemHolder));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflaterUtils.inflate(parent, R.layout.tool_item_tool, parent, false);
        return new ToolViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never asked to index into it.
        return items == null ? 0 : items.size();
    }

    public void setOnItemClickListener(ItemClickCallback listener) {
        itemClickListener = listener;
    }

    public void setOnSecondaryItemClickListener(ItemClickCallback listener) {
        secondaryItemClickListener = listener;
    }

    public static final class ToolViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView summaryView;
        public TextView formulaView;
        public TextView noteView;
        public ViewGroup formulaContainer;
        public ViewGroup noteContainer;

        public ToolViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title_view);
            summaryView = itemView.findViewById(R.id.summary_view);
            formulaView = itemView.findViewById(R.id.formula_view);
            noteView =  itemView.findViewById(R.id.note_view);
            formulaContainer = itemView.findViewById(R.id.formula_v);
            noteContainer = itemView.findViewById(R.id.note_v);
        }
    }
}
