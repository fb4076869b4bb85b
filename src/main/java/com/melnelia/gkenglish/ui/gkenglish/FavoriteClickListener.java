/*
 * Flips the favourite state of the detail screen's current segment, then redraws the favourite
 * label and the add and remove icons to match.
 */
package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.article.Favorites;

public final class FavoriteClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
		Favorites favorites = Favorites.FavoritesHolder.INSTANCE;
		favorites.toggleFavorite(EnglishDetailActivity.instance, this.owner.activity.segmentId);
		// The state is read back from the shared Favorites instance after the toggle instead of
		// being inverted locally, so the views show whatever toggleFavorite stored.
		boolean isFav = favorites.isFavorite(this.owner.activity.segmentId);
		// Any of the three views may be null and is then skipped; the two icons are always set to
		// opposite visibilities.
		if (this.favoriteText != null) this.favoriteText.setText(isFav ? "\u5df2\u7ecf\u6536\u85cf" : "\u6dfb\u52a0\u6536\u85cf");
		if (this.addIcon != null) this.addIcon.setVisibility(isFav ? View.GONE : View.VISIBLE);
		if (this.removeIcon != null) this.removeIcon.setVisibility(isFav ? View.VISIBLE : View.GONE);
	}
	public FavoriteClickListener(EnglishDetailActivity.SegmentAdapter owner, int dummy, TextView favoriteText, ImageView addIcon, ImageView removeIcon) {
		this.owner = owner;
		this.favoriteText = favoriteText;
		this.addIcon = addIcon;
		this.removeIcon = removeIcon;
	}
	public final EnglishDetailActivity.SegmentAdapter owner;
	public final TextView favoriteText;
	public final ImageView addIcon;
	public final ImageView removeIcon;
}
