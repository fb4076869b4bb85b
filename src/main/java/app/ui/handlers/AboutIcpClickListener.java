/*
 * Click handler that opens a fixed web page via an ACTION_VIEW intent started from the About
 * screen's current activity.
 */
package app.ui.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.melnelia.gkenglish.ui.settings.AboutActivity;

public final class AboutIcpClickListener implements View.OnClickListener {
    public final AboutActivity activity;

    public AboutIcpClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("https://beian.miit.gov.cn/"));
        intent.setAction(Intent.ACTION_VIEW);
        // No target app is named; the system resolves one, and startActivity throws if none can
        // handle the link.
        activity.currentActivity.startActivity(intent);
    }
}
