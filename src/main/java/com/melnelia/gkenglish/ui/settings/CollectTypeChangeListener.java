/*
 * Turns a tab selection into a folder type, stores it in the activity's tabIndex and reloads the
 * collection list. Reselecting the current tab does nothing.
 */
package com.melnelia.gkenglish.ui.settings;

import listener.OnTabSelectListener;

public final class CollectTypeChangeListener implements OnTabSelectListener {
    public final MyCollectListActivity.CollectAdapter adapter;

    public CollectTypeChangeListener(MyCollectListActivity.CollectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onTabSelect(int position) {
        // Tab 0 gives 3, tab 1 gives 0, tab 2 gives 1 and tab 3 gives 2. Any other position keeps
        // this default of 0.
        int folderType = 0;
        switch (position) {
            case 0:
                folderType = 3;
                break;
            case 1:
                folderType = 0;
                break;
            case 2:
                folderType = 1;
                break;
            case 3:
                folderType = 2;
                break;
        }
        // The value is stored before the reload, so it is already in place when loadCollectList
        // runs.
        adapter.activity.tabIndex = folderType;
        adapter.activity.loadCollectList();
    }

    @Override
    public final void onTabReselect() {
    }
}
