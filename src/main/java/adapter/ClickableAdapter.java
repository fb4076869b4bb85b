package adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import viewholder.ViewHolderHelper;

/**
 * A list adapter whose rows report taps to one listener.
 */
public abstract class ClickableAdapter<T> extends RecyclerView.Adapter<ViewHolderHelper> {
    /**
     * May be null. BaseListAdapter then ignores taps.
     */
    public OnItemClickListener listener;

    /**
     * Row taps arrive through onItemClick.
     */
    public interface OnItemClickListener {
        /** The row view (a child of the RecyclerView) and its adapter position. */
        void onItemClick(View view, int position);

        void onCancel();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
