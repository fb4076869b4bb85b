/*
 * Toggles whether the tool shown by the owning adapter's activity is a favorite, then redraws the
 * favorite label and the add and remove icons from the stored state.
 */
package com.melnelia.gkenglish.ui.toollist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.article.Favorites;

 public  final class DetailFavoriteClickListener implements View.OnClickListener {

     public final ToolDetailActivity.SegmentAdapter owner;
     public final TextView favoriteText;
     public final ImageView addIcon;
     public final ImageView removeIcon;

     /**
      * The position argument is not kept. Only the adapter and the three views are stored, and any
      * of the views may be null.
      */
     public DetailFavoriteClickListener(ToolDetailActivity.SegmentAdapter owner, int position, TextView favoriteText, ImageView addIcon, ImageView removeIcon) {
        this.owner = owner;
        this.favoriteText = favoriteText;
        this.addIcon = addIcon;
        this.removeIcon = removeIcon;
    }


     @Override
     public final void onClick(View it) {
        // The state is read back after the toggle instead of being negated locally, so the label
        // and icons follow whatever the favorites store now holds.
        Favorites.FavoritesHolder.INSTANCE.toggleFavorite(ToolDetailActivity.instance, this.owner.activity.toolId);
        boolean fav = Favorites.FavoritesHolder.INSTANCE.isFavorite(this.owner.activity.toolId);
        if (this.favoriteText != null) {
           String str;
            if (fav) {
               str = "已经收藏";
            } else {
               str = "添加收藏";
            }
            this.favoriteText.setText(str);
        }
        if (this.addIcon != null) {
            int visibility;
            if (fav) {
                visibility = View.GONE;
            } else {
                visibility = View.VISIBLE;
            }
            this.addIcon.setVisibility(visibility);
        }


        if (this.removeIcon != null) {
            this.removeIcon.setVisibility(fav ? View.VISIBLE : View.GONE);
        }

    }
}
