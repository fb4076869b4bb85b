/*
 * Plain holder for a label's padding, text size and color index.
 */
package app.support;

public final class ItemData {
    public float paddingLeft = 0.0f;
    public float paddingTop = 0.0f;
    public float textSize = 0.0f;
    public String label = "";
    public int colorIndex = 0;
}
