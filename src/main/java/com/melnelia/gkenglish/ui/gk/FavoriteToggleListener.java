/*
 * Toggles the favorite state of the article shown in GKRecommandDetailActivity, keyed by the
 * activity's strId. It then sets the label text and the two icons to match the state read back
 * from Favorites.
 */
package com.melnelia.gkenglish.ui.gk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.article.Favorites;

public final class FavoriteToggleListener implements View.OnClickListener {
    public FavoriteToggleListener(GKRecommandDetailActivity.SegmentAdapter owner, int position, TextView text, ImageView icon, ImageView iconAlt) {
        this.owner = owner;
        this.text = text;
        this.icon = icon;
        this.iconAlt = iconAlt;
    }

    @Override
    public final void onClick(View view) {
        Favorites favorites = Favorites.FavoritesHolder.INSTANCE;
        // The toggle gets the static GKRecommandDetailActivity.instance, while the id comes from
        // the adapter's activity.
        favorites.toggleFavorite(GKRecommandDetailActivity.instance, this.owner.activity.strId);
        // The state is read back after toggling, not inverted locally, so the views follow what
        // Favorites holds.
        boolean isFavorite = favorites.isFavorite(this.owner.activity.strId);
        // The icons alternate: iconAlt shows for a favorite and icon otherwise. Any of the three
        // views may be null and is then left unchanged.
        if(isFavorite) {
            if(this.text != null) {
                this.text.setText("已经收藏");
            }
            if(this.icon != null) {
                this.icon.setVisibility(View.GONE);
            }
            if(this.iconAlt != null) {
                this.iconAlt.setVisibility(View.VISIBLE);
            }
        } else {
            if(this.text != null) {
                this.text.setText("添加收藏");
            }
            if(this.icon != null) {
                this.icon.setVisibility(View.VISIBLE);
            }
            if(this.iconAlt != null) {
                this.iconAlt.setVisibility(View.GONE);
            }
        }
    }

    public final ImageView icon;
    public final ImageView iconAlt;
    public final GKRecommandDetailActivity.SegmentAdapter owner;
    public final TextView text;
}
