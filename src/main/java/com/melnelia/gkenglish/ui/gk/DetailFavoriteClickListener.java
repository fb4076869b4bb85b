package com.melnelia.gkenglish.ui.gk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Vector;

import app.article.Favorites;

/**
 * Toggles the detail article's favourite state and updates the label and the two icons to match.
 */
public final class DetailFavoriteClickListener implements View.OnClickListener {
    public final GKDetailActivity.SegmentAdapter owner;
    public final TextView title;
    public final ImageView favoriteIcon;
    public final ImageView unfavoriteIcon;

    @Override
    public final void onClick(View view) {
        boolean favorite;
        Vector<String> vector = Favorites.favorites;
        Favorites manager = Favorites.FavoritesHolder.INSTANCE;
        // After toggling, the state is read back, so the UI reflects what the manager actually
        // holds.
        manager.toggleFavorite(GKDetailActivity.instance, this.owner.activity.segmentId);
        if (manager.isFavorite(this.owner.activity.segmentId)) {
            favorite = true;
        } else {
            favorite = false;
        }

        // Each view is optional, and a null one is simply skipped.
        TextView textView = this.title;
        if (textView != null) {
            String text;
            if (favorite) {
                text = "已经收藏";
            } else {
                text = "添加收藏";
            }

            textView.setText(text);
        }
        // The two icons are exclusive: favoriteIcon shows (0 is VISIBLE) only when not a
        // favourite, unfavoriteIcon only when it is; 8 is GONE.
        ImageView imageView = this.favoriteIcon;
        int i = 8;
        if (imageView != null) {
            int i2;
            if (!favorite) {
                i2 = 0;
            } else {
                i2 = 8;
            }

            imageView.setVisibility(i2);
        }
        ImageView imageView2 = this.unfavoriteIcon;
        if (imageView2 != null) {
            if (favorite) {
                i = 0;
            }

            imageView2.setVisibility(i);
        }
    }

    /**
     * The int argument is not stored.
     */
    public DetailFavoriteClickListener(GKDetailActivity.SegmentAdapter owner, int i, TextView textView, ImageView imageView, ImageView imageView2) {
        this.owner = owner;
        this.title = textView;
        this.favoriteIcon = imageView;
        this.unfavoriteIcon = imageView2;
    }
}
