package tabs;

import androidx.recyclerview.widget.RecyclerView;

import com.melnelia.gkenglish.ui.gk.YearTabsHelper;
import com.melnelia.gkenglish.ui.gkenglish.YearPicker;

/**
 * Scroll listener of the year strips; scrolling needs no handling.
 */
public final class YearScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Both constructors ignore their argument, and no scroll callback is overridden.
     */
    public YearScrollListener(YearTabsHelper tabsHelper) {
    }

    public YearScrollListener(YearPicker picker) {
    }
}
