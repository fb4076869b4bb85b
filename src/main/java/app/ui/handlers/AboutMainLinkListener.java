/*
 * Click handler that asks the About screen to start MainActivity, passing an empty string as the
 * id.
 */
package app.ui.handlers;

import android.view.View;

import com.melnelia.gkenglish.MainActivity;
import com.melnelia.gkenglish.ui.settings.AboutActivity;

public final class AboutMainLinkListener implements View.OnClickListener {
    public final AboutActivity activity;

    public AboutMainLinkListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivityWithId(MainActivity.class, "");
    }
}
