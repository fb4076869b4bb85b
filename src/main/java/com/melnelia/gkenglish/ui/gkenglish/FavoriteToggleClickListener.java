/*
 * Flips the favorite state of the recommend-detail screen's current segment, then redraws one
 * label and two icons from the state read back from the store. The toggle and the read use the
 * same segment id, and the read comes after the toggle. The views therefore show the stored result
 * rather than an assumed flip.
 */
package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Objects;

import app.article.Favorites;

public final class FavoriteToggleClickListener implements View.OnClickListener {
    public final EnglishRecommandDetailActivity.SegmentAdapter owner;
    public final TextView favoriteText;
    public final ImageView removeIcon;
    public final ImageView addIcon;

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(this.owner.activity);
        Favorites favoritesStore = Favorites.FavoritesHolder.INSTANCE;
        // The toggle receives the static activity instance, while the segment id comes from the
        // adapter's activity.
        favoritesStore.toggleFavorite(EnglishRecommandDetailActivity.instance, this.owner.activity.segmentId);
        boolean favorite = favoritesStore.isFavorite(this.owner.activity.segmentId);
        TextView text = this.favoriteText;
        // Each view is optional; a null one is skipped, so rows without the label or an icon still
        // toggle the stored state.
        if (text != null) {
            text.setText(favorite ? "已经收藏" : "添加收藏");
        }
        ImageView removeView = this.removeIcon;
        if (removeView != null) {
            // The two icons are exclusive: remove shows when not a favorite, add shows when it is,
            // and the other is gone.
            removeView.setVisibility(!favorite ? View.VISIBLE : View.GONE);
        }
        ImageView addView = this.addIcon;
        if (addView != null) {
            addView.setVisibility(favorite ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The int argument is not stored.
     */
    public FavoriteToggleClickListener(EnglishRecommandDetailActivity.SegmentAdapter handler, int unused, TextView favoriteText, ImageView removeIcon, ImageView addIcon) {
        this.owner = handler;
        this.favoriteText = favoriteText;
        this.removeIcon = removeIcon;
        this.addIcon = addIcon;
    }
}
