/*
 * Holds one article's index metadata and, once loaded, its display rows; the repository fills the
 * fields from an index line, then appends rows in display order through addItem.
 */
package app.article;

import java.util.Vector;

public final class Article {
    public String summary;
    public String key = null;
    public String title = null;
    public String author;
    public String volume;
    public String category = null;
    public String coverTitle;
    public boolean builtIn = false;
    public Vector<ArticleItem> items = null;
    public boolean loadRequested = false;
    public boolean relatedAdded = false;
    public String shareTitle;
    public String shareText;
    public String headline;
    public String subheadline;

    public Article() {
        this.shareTitle = "";
        this.shareText = "";
        this.headline = "";
        this.subheadline = "";
        // Items start empty, and the repositories treat an item count of zero as not yet loaded.
        this.items = new Vector<ArticleItem>();
    }

    public final ArticleItem getItem(int i) {
        // Only an index at or past the end gives null; a negative index throws from Vector.get.
        if (i >= this.items.size()) return null;
        return items.get(i);
    }

    public final void addItem(ArticleItem a) {
        items.add(a);
    }

    public final int getItemCount() {
        return this.items.size();
    }
}
