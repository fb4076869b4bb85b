/*
 * A no-argument callback, run when a clickable text link is tapped.
 */
package helper;

public interface ClickCallback {
    void onClick();
}
