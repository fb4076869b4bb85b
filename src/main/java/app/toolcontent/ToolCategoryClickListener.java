/*
 * Turns a category tap index into an activity start on the owning fragment, choosing the target
 * screen and an even numeric id string from the fragment's selected tab.
 */
package app.toolcontent;

import com.melnelia.gkenglish.ui.toollist.ToolDetailActivity;
import com.melnelia.gkenglish.ui.toollist.ToolListFragment;
import com.melnelia.gkenglish.ui.toollist.ToolTemplateListActivity;

import callback.ItemClickCallback;

/**
 * Category click routing for a ToolListFragment.
 */
public final class ToolCategoryClickListener implements ItemClickCallback {
    public final ToolListFragment owner;

    public ToolCategoryClickListener(final ToolListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int index) {
        ToolListFragment fragment = this.owner;
        switch (fragment.selectedTab) {
            case 0:
                if (index == 2) {
                    fragment.startActivityWithId(ToolTemplateListActivity.class, "9006");
                }
                else {
                    // For tab 0 and any index except 2, the id is 9002 + 2 * index: index 0 gives
                    // "9002" and index 3 gives "9008".
                    fragment.startActivityWithId(ToolDetailActivity.class, String.format("%d", 9002 + index * 2));
                }
                break;
            case 1:
                // For tab 1, index 0 gives "9008" and index 1 gives "9010"; tabs other than 0 and
                // 1 ignore the tap.
                fragment.startActivityWithId(ToolTemplateListActivity.class, String.format("%d", 9008 + index * 2));
                break;
            default:
                break;
        }
    }
}
