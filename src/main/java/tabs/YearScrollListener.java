package tabs;

import androidx.recyclerview.widget.RecyclerView;

import com.melnelia.gkenglish.ui.gk.YearTabsHelper;
import com.melnelia.gkenglish.ui.gkenglish.YearPicker;

/**
 * Scroll listener of the year strips; scrolling needs no handling.
 */
public final class YearScrollListener extends RecyclerView.OnScrollListener {
    public YearTabsHelper tabsHelper;
    public YearPicker picker;

    public YearScrollListener(YearTabsHelper tabsHelper) {
        this.tabsHelper = tabsHelper;
    }

    public YearScrollListener(YearPicker picker) {
        this.picker = picker;
    }
}
