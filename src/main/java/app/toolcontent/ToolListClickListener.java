package app.toolcontent;

import com.melnelia.gkenglish.ui.toollist.ToolDetailActivity;
import com.melnelia.gkenglish.ui.toollist.ToolListFragment;
import com.melnelia.gkenglish.ui.toollist.ToolTemplateListActivity;

import app.listener.ItemClickCallback;

import app.tool.ToolBinder;
import app.tool.ToolDetailData;
import app.tool.ToolDialogs;
import app.tool.ToolTemplateData;

/**
 * Routes tool clicks; owner must be a ToolListFragment for onItemClick and a ToolDetailData or
 * ToolTemplateData.Entry for apply, chosen by mode.
 */
public final class ToolListClickListener implements ItemClickCallback, ToolDialogs.ToolItemClickListener {
    public final int mode;
    public final Object owner;

    public ToolListClickListener(final Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onItemClick(int index) {
        ToolListFragment fragment = (ToolListFragment) this.owner;
        switch (fragment.viewType) {
            case 0:
                // Ids step by two from 9001: index 0 gives "9001", index 2 gives "9005".
                fragment.openActivity(ToolDetailActivity.class, String.format("%d", 9001 + index * 2));
                break;
            case 1:
                // Index 0 gives "9007", index 1 gives "9009"; other view types do nothing.
                fragment.openActivity(ToolTemplateListActivity.class, String.format("%d", 9007 + index * 2));
                break;
            default:
                break;
        }
    }

    @Override
    public void apply(ToolBinder.ToolBinderTarget t) {
        switch (mode) {
            // Mode 1 treats owner as ToolDetailData; any other mode as a template entry.
            case 1:
                t.applyDetail((ToolDetailData) this.owner);
                return;
            default: {
                ToolTemplateData.Entry entry = (ToolTemplateData.Entry) this.owner;
                t.applyTemplate(entry.template.id, entry.position);
                return;
            }
        }
    }
}
