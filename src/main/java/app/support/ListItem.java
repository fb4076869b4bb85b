package app.support;

/**
 * One row of a home or list screen, built by EnglishItemStore.toItem/toJItem and
 * ListDataManager.toItem. A null title marks a header row, an empty title a blank (ad) slot.
 */
public class ListItem {
    public int type;
    public String title;
    /**
     * The string fields default to "", so only title may be null. A null title marks a header row.
     */
    public String subtitle = "";
    /** Id of the entry the row opens. */
    public String key = "";
    /** Cover drawable name. */
    public String label = "";
    /** Year (button text, year-list id). */
    public String category = "";
    /** Paper / type text (type-list id). */
    public String volume = "";
    public String author = "";
    /** The row's ad slot was closed by the user. */
    public boolean hidden;
}
