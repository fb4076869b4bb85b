/*
 * Turns a tool tap index into an activity start on the owning fragment, using odd id strings,
 * while ToolCategoryClickListener builds even ones.
 */
package app.toolcontent;

import com.melnelia.gkenglish.ui.toollist.ToolDetailActivity;
import com.melnelia.gkenglish.ui.toollist.ToolListFragment;
import com.melnelia.gkenglish.ui.toollist.ToolTemplateListActivity;

import callback.ItemClickCallback;

/**
 * Routes tool clicks for a ToolListFragment.
 */
public final class ToolListClickListener implements ItemClickCallback {
    public final int mode;
    public final ToolListFragment owner;

    public ToolListClickListener(final ToolListFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onItemClick(int index) {
        ToolListFragment fragment = this.owner;
        switch (fragment.selectedTab) {
            case 0:
                // For tab 0 the id is 9001 + 2 * index, so index 0 gives "9001" and index 2 gives
                // "9005".
                fragment.startActivityWithId(ToolDetailActivity.class, String.format("%d", 9001 + index * 2));
                break;
            case 1:
                // Tab 1 starts at 9007, so index 1 gives "9009"; other tabs do nothing.
                fragment.startActivityWithId(ToolTemplateListActivity.class, String.format("%d", 9007 + index * 2));
                break;
            default:
                break;
        }
    }
}
