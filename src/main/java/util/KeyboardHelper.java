/*
 * Tells whether a touch lands outside an EditText's window rectangle, and hides the soft keyboard
 * through the utility library's call.
 */
package util;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.KeyboardUtils;

public final class KeyboardHelper {

    /** True when the touch falls outside the focused EditText, so the keyboard should go. */
    public static boolean isTouchOutside(View view, MotionEvent event) {
        // Any view that is not an EditText yields false, so callers keep the keyboard for it.
        if (view instanceof EditText) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            // The bounds are exclusive: with left 0 and width 100, x of 0 or 100 counts as outside
            // and x of 50 as inside.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    public static void hideKeyboard(View view) {
        KeyboardUtils.hideSoftInput(view);
    }
}
