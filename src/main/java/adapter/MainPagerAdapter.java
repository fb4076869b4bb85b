/*
 * Serves a fixed array of fragments to a ViewPager, one per page, by position.
 */
package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import fragment.BaseFragment;

/** The four tabs of MainActivity. */
public class MainPagerAdapter extends FragmentPagerAdapter {

    private final BaseFragment[] pages;

    public MainPagerAdapter(FragmentManager fm, String[] titles, BaseFragment[] pages) {
        // With this behaviour, setUserVisibleHint is called on pages as they come into view,
        // rather than capping the lifecycle at RESUMED.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public Fragment getItem(int position) {
        return pages[position];
    }
}
