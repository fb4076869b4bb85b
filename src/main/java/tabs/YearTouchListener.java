package tabs;

import android.view.MotionEvent;
import android.view.View;

import com.melnelia.gkenglish.ui.gk.YearTabsHelper;
import com.melnelia.gkenglish.ui.gkenglish.YearPicker;

/**
 * Touch listener of the year strips; it leaves every touch to the list.
 */
public final class YearTouchListener implements View.OnTouchListener {
    public YearTouchListener(YearTabsHelper tabsHelper) {
    }

    public YearTouchListener(YearPicker picker) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // false leaves the touch unconsumed, so the list still scrolls and handles taps.
        return false;
    }
}
