package pickerview;

import android.view.View;

/**
 * Wires the buttons of a picker's own header layout.
 */
public interface ViewBinder {
    /**
     * Called once with the inflated header, while the picker is being built.
     */
    void bindActions(View view);
}
