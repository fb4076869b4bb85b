// Stand-in for the Umeng share SDK's share action (com.umeng.socialize.ShareAction). open() shows a
// plain dialog listing the platforms and the custom buttons and hands the tapped one to the
// ShareBoardlistener; share() reaches no platform app and answers through UMShareListener.onError.
package com.umeng.socialize;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {
    private final Activity activity;
    private final List<SnsPlatform> entries = new ArrayList<>();
    private ShareBoardlistener boardListener;
    private Dialog board;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        for (SHARE_MEDIA m : list) {
            SnsPlatform p = new SnsPlatform();
            p.mShowWord = m.getName();
            p.mPlatform = m;
            entries.add(p);
        }
        return this;
    }

    /**
     * keyword and grayIcon are dropped and mPlatform stays null, so custom entries differ only by
     * show word.
     */
    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        SnsPlatform p = new SnsPlatform();
        p.mShowWord = showWord;
        p.mIcon = icon;
        entries.add(p);
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        this.boardListener = listener;
        return this;
    }

    /**
     * Ignores the config; an icon shows only if a drawable of that name exists, and a tap
     * dismisses the dialog before the listener runs.
     */
    public void open(ShareBoardConfig config) {
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        for (final SnsPlatform p : entries) {
            TextView item = new TextView(activity);
            item.setText(p.mShowWord);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding(pad, pad, pad, pad);
            item.setCompoundDrawablePadding(pad);
            if (p.mIcon != null) {
                int id = activity.getResources().getIdentifier(p.mIcon, "drawable", activity.getPackageName());
                if (id != 0) {
                    item.setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0);
                }
            }
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                    if (boardListener != null) {
                        boardListener.onclick(p, p.mPlatform);
                    }
                }
            });
            list.addView(item);
        }
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(list);
        board = new Dialog(activity);
        board.setContentView(scroll);
        board.show();
    }

    public void close() {
        if (board != null && board.isShowing()) {
            board.dismiss();
        }
    }

    /**
     * Keeps no media; share() fails regardless.
     */
    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction withMedia(UMMin min) {
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * With no callback nothing happens; otherwise onStart then onError are posted, never onResult.
     */
    public void share() {
        final UMShareListener cb = callback;
        final SHARE_MEDIA target = platform;
        if (cb == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                cb.onStart(target);
                cb.onError(target, new Throwable("no share client for " + target));
            }
        });
    }
}
