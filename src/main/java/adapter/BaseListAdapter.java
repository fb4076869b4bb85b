/*
 * A generic RecyclerView adapter that inflates the same layout for every row and leaves the
 * filling of each row to a subclass's convert. Row taps go to the listener inherited from
 * ClickableAdapter, using the holder's position at tap time.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import viewholder.ViewHolderHelper;

/**
 * One layout per row, filled by convert(); a tap on a row goes to the click listener.
 */
public abstract class BaseListAdapter<T> extends ClickableAdapter<T> {
    public Context context;
    public int layoutId;
    public List<T> items;

    public BaseListAdapter(Context context, int layoutId, List<T> items) {
        this.context = context;
        this.layoutId = layoutId;
        this.items = items;
    }

    /**
     * Subclasses cast item to their row type; position is the position at bind time.
     */
    public abstract void convert(ViewHolderHelper holder, Object item, int position);

    @NonNull
    @Override
    public ViewHolderHelper onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolderHelper(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolderHelper holder, int position) {
        convert(holder, items.get(position), position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time rather than captured at bind, so a row that moved since binding
                // reports its current index; NO_POSITION during a removal is ignored.
                int pos = holder.getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.onItemClick(v, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return items == null ? 0 : items.size();
    }
}
