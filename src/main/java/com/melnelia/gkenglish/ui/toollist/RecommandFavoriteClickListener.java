/*
 * Toggles the favorite state of the tool shown by the owning ToolRecommandDetailActivity adapter,
 * then redraws the favorite label and the add and remove icons to match.
 */
package com.melnelia.gkenglish.ui.toollist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.article.Favorites;

 public final class RecommandFavoriteClickListener implements View.OnClickListener {

     public final ToolRecommandDetailActivity.SegmentAdapter owner;
     public final TextView favoriteText;
     public final ImageView addIcon;
     public final ImageView removeIcon;

     /**
      * The int argument is ignored. Any of the three views may be null and is then left untouched.
      */
     public RecommandFavoriteClickListener(ToolRecommandDetailActivity.SegmentAdapter segmentAdapter, int it,
                                           TextView favoriteText, ImageView addIcon, ImageView removeIcon) {
        this.owner = segmentAdapter;
        this.favoriteText = favoriteText;
        this.addIcon = addIcon;
        this.removeIcon = removeIcon;
    }

     @Override
     public final void onClick(View it) {
        Favorites.FavoritesHolder.INSTANCE.toggleFavorite(this.owner.activity.instance, this.owner.activity.toolId);
        // The state is read back after the toggle. When the tool is a favorite, the first label
        // and the remove icon are shown; otherwise the second label and the add icon are shown.
        boolean fav = Favorites.FavoritesHolder.INSTANCE.isFavorite(this.owner.activity.toolId);
        if (this.favoriteText != null) {
            if( fav)
                this.favoriteText.setText("已经收藏");
            else
                this.favoriteText.setText("添加收藏");
        }

        if (this.addIcon != null) {
            this.addIcon.setVisibility(fav ? View.GONE : View.VISIBLE);
        }

        if (this.removeIcon != null) {
            this.removeIcon.setVisibility(fav ? View.VISIBLE : View.GONE);
        }

    }
}
