/*
 * Toggles the favourite state of the segment shown in the detail screen, then redraws a label and
 * two icons from the state read back. The toggle and the read both use the activity's segmentId,
 * and the read comes after the toggle so the views show the new state. Each of the three views may
 * be null and is then skipped.
 */
package com.melnelia.gkenglish.ui.gk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.article.Favorites;

public final class DetailFavoriteClickListener implements View.OnClickListener {
    public final GKDetailActivity.SegmentAdapter owner;
    public final TextView title;
    public final ImageView favoriteIcon;
    public final ImageView unfavoriteIcon;

    @Override
    public final void onClick(View view) {
        boolean favorite;
        Favorites manager = Favorites.FavoritesHolder.INSTANCE;
        manager.toggleFavorite(GKDetailActivity.instance, this.owner.activity.segmentId);
        // Reading the state back, rather than flipping a local flag, keeps the views in step with
        // what toggleFavorite stored.
        favorite = manager.isFavorite(this.owner.activity.segmentId);

        if (this.title != null) {
            String text;
            // The title gets one of two fixed texts, the first when the segment is now a favourite
            // and the second when it is not.
            if (favorite) {
                text = "已经收藏";
            } else {
                text = "添加收藏";
            }

            this.title.setText(text);
        }
        // The two icons are exclusive: favoriteIcon shows only when not a favourite,
        // unfavoriteIcon only when it is.
        int unfavoriteVisibility = View.GONE;
        if (this.favoriteIcon != null) {
            int favoriteVisibility;
            if (!favorite) {
                favoriteVisibility = View.VISIBLE;
            } else {
                favoriteVisibility = View.GONE;
            }

            this.favoriteIcon.setVisibility(favoriteVisibility);
        }
        if (this.unfavoriteIcon != null) {
            if (favorite) {
                unfavoriteVisibility = View.VISIBLE;
            }

            this.unfavoriteIcon.setVisibility(unfavoriteVisibility);
        }
    }

    /**
     * The position is not stored.
     */
    public DetailFavoriteClickListener(GKDetailActivity.SegmentAdapter owner, int position, TextView title, ImageView favoriteIcon, ImageView unfavoriteIcon) {
        this.owner = owner;
        this.title = title;
        this.favoriteIcon = favoriteIcon;
        this.unfavoriteIcon = unfavoriteIcon;
    }
}
