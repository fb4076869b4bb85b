/*
 * Runnable that brings the main screen in line with activity.currentPage: it checks the radio
 * button at that index and notifies the fragment at the same index, so both collections must cover
 * that index.
 */
package app.tasks;

import com.melnelia.gkenglish.MainActivity;

public final class MainTabSelector implements Runnable {
    public final MainActivity activity;

    public MainTabSelector(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.radioButtons.get(activity.currentPage).setChecked(true);
        activity.fragments[activity.currentPage].onTabSelected();
    }
}
