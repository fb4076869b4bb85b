/*
 * A RecyclerView row holder that caches child views by id in a SparseArray, so each id's
 * findViewById runs once per holder; setText goes through the same cache.
 */
package viewholder;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder that finds the row's views by id (once each) and sets texts.
 */
public class ViewHolderHelper extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolderHelper(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            // Only found views are cached; an id missing from the row is searched again on every
            // call and yields null.
            if (view != null) {
                views.put(id, view);
            }
        }
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // at the caller's assignment.
        return (T) view;
    }

    public void setText(int id, CharSequence text) {
        TextView view = getView(id);
        // A null view, from an id not in this row, is skipped silently.
        if (view != null) {
            view.setText(text);
        }
    }
}
