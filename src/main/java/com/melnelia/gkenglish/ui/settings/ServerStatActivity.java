/*
 * Shows a text page fetched from the server. onCreate inflates the layout, binds the text view,
 * and on Android N or newer sends one asynchronous OkHttp GET through the shared client. The
 * response goes to a ServerStatContentCallback wrapped in a ResultCallback. On older versions no
 * request is made and the layout's own content stays.
 */
package com.melnelia.gkenglish.ui.settings;

import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnelia.gkenglish.R;
import com.melnelia.gkenglish.ui.base.BaseActivity;

import app.ui.handlers.ServerStatContentCallback;
import util.KeyboardHelper;

import net.HttpUtil;
import network.ResultCallback;

import okhttp3.Call;
import okhttp3.Request;

public class ServerStatActivity extends BaseActivity {

    @BindView(R.id.tv_content)
    public TextView mTvContent;

    public ServerStatActivity activity;
    static{
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    // 隐藏关闭键盘
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Touch-down outside the focused view hides the soft keyboard; the event still reaches
        // super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyboardHelper.isTouchOutside(v, ev)) {
                KeyboardHelper.hideKeyboard(v);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this;

        setContentView(R.layout.activity_server_stat);
        // Binding comes before the request so mTvContent is already set when the callback runs.
        ButterKnife.bind(this);

        // The request result is passed to this callback through ResultCallback.
        ServerStatContentCallback contentCallback = new ServerStatContentCallback(this);
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ) {
            Request req = new Request.Builder()
                    .url("https://www.server.example/config/stat.txt")
                    .build();
            Call cl = HttpUtil.Client.newCall(req);
            // enqueue runs the call off the main thread and returns at once, so onCreate finishes
            // before any response arrives.
            cl.enqueue(new ResultCallback(contentCallback));
        }
    }
}
