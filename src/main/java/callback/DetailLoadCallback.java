package callback;

/**
 * Result callback of loads and pickers; each user overrides the methods it needs.
 */
public class DetailLoadCallback {
    /** A load finished: two result strings (for a download, the time and the file path). */
    public void onResult(String first, String second) {
    }

    /** A picker entry was chosen. */
    public void onSelected(int index) {
    }

    /** A picker was closed without a choice. */
    public void onCancel() {
    }
}
