/*
 * Adds gaps between the items of a list or grid, splitting each column gap between its two
 * neighbours so every column keeps an equal width. Items in the first row get no top gap, and any
 * other layout manager counts as one span.
 */
package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the items of a list or grid: `horizontal` between columns, `vertical` between rows.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int horizontal;
    public final int vertical;

    public GridSpacingDecoration(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Items with no adapter position get no offsets.
        if (position < 0) {
            return;
        }
        int spanCount = 1;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) manager).getSpanCount();
        }
        int column = position % spanCount;
        // Example: 3 spans and horizontal 9 give left/right 0/6, 3/3 and 6/0. Neighbouring edges
        // add up to 9, and every item loses 6 in total.
        outRect.left = column * horizontal / spanCount;
        outRect.right = horizontal - (column + 1) * horizontal / spanCount;
        // Positions below spanCount form the first row and get no top gap.
        if (position >= spanCount) {
            outRect.top = vertical;
        }
    }
}
