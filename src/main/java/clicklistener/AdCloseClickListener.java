package clicklistener;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.article.ArticleItem;

/**
 * Closes an ad slot: hides the close view, the ad area and its wrapper, and marks the item so a
 * rebind keeps the slot closed.
 */
public final class AdCloseClickListener implements View.OnClickListener {
    public final ArticleItem item;
    public final View closeView;
    public final FrameLayout adArea;
    public final ViewGroup wrapper;

    public AdCloseClickListener(ArticleItem item, View closeView, FrameLayout adArea, ViewGroup wrapper) {
        this.item = item;
        this.closeView = closeView;
        this.adArea = adArea;
        this.wrapper = wrapper;
    }

    @Override
    public final void onClick(View v) {
        // Set first: it is the flag that keeps the slot closed on rebind.
        item.selected = true;
        // GONE frees the space as well, so the row shrinks.
        closeView.setVisibility(View.GONE);
        adArea.setVisibility(View.GONE);
        // wrapper may be null. Then only the close view and the ad area are hidden.
        if (wrapper != null) {
            wrapper.setVisibility(View.GONE);
        }
    }
}
