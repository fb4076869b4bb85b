/*
 * One display row of a passage; itemType selects how it is shown.
 */
package app.article;

public final class PassageItem {
    public String content;
    public Passage passage;
    public String title;
    public int itemType = 0;
    public boolean expanded = false;
}
