/*
 * Holds one article's metadata, taken from a config line, and its display rows, which are added
 * only when the content is parsed; getItem returns null past the end.
 */
package app.article;

import java.util.Vector;

public final class Passage {
    public String id;
    public String title;
    public String type;
    public String category;
    public String date;
    public String author;
    public String source;
    public Vector<PassageItem> items = new Vector<>();
    public boolean remote = false;
    /**
     * Set while a download is pending, so loadPassage starts only one at a time.
     */
    public boolean downloading = false;
    public boolean relatedLoaded = false;

    public final PassageItem getItem(int i) {
        if (i >= this.items.size()) {
            return null;
        }
        return this.items.get(i);
    }

    public final void addItem(PassageItem passageItem) {
        this.items.add(passageItem);
    }

    public final int getItemCount() {
        return this.items.size();
    }
}
