/*
 * Base fragment for the main tabs. It caches the host context and activity between onAttach and
 * onDetach, and offers shortcuts for click tracking and network-checked activity launches.
 * onTabSelected is an empty hook for subclasses to override.
 */
package fragment;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.melnelia.gkenglish.ui.base.BaseActivity;

import util.AppUtil;

/**
 * Base of the four main tabs. MainActivity calls onTabSelected() when its tab is shown.
 */
public abstract class BaseFragment extends Fragment {

    public Activity hostActivity;
    public Context hostContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostContext = context;
        hostActivity = getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach, so trackEvent and startActivityWithId pass a null activity if they
        // are called while detached.
        hostActivity = null;
        hostContext = null;
    }

    public void onTabSelected() {
    }

    public boolean isReady() {
        return isAdded() && getView() != null;
    }

    public final void trackEvent(String id) {
        AppUtil.trackClick(hostActivity, id);
    }

    public final void startActivityWithId(Class cls, String id) {
        BaseActivity.startActivityWithNetworkCheck(hostActivity, cls, id);
    }
}
