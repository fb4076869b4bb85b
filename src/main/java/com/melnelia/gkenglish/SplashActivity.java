/*
 * Splash screen that first replays a locally stored reply file into LoginState on the UI thread,
 * then sets the logout flag and refreshes account state. It points the account, ad and session
 * singletons at itself. It then picks one of two splash ad controllers, using config "1029" and a
 * random roll against "1036". If neither controller shows a splash, MainActivity opens at once.
 * Config also decides whether the close button and the VIP block appear. After the screen has been
 * stopped, its next resume moves on to MainActivity.
 */
package com.melnelia.gkenglish;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.support.RandomUtils;
import app.support.StoragePaths;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnelia.gkenglish.ad.AdManager;
import com.melnelia.gkenglish.data.CommonConfigManager;
import com.melnelia.gkenglish.ui.base.BaseActivity;

import ads.gromore.SplashAdController;

import ads.AdHolder;

import util.AdLogger;

import account.AccountState;
import account.LoginState;
import account.SessionManager;
import account.UserReplyRunnable;

import java.io.FileInputStream;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.block_open_vip)
    public ViewGroup blockOpenVip;
    @BindView(R.id.block_close_btn)
    public ViewGroup blockCloseBtn;
    public FrameLayout adContainer;

    public static final int ZERO = 0;
    /**
     * Set in onStop and checked in onResume; once it is true, the next resume leaves the splash.
     */
    public boolean wasStopped;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        // 布局延伸到状态栏下方，状态栏透明
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        LoginState loginState = LoginState.Holder.INSTANCE;
        loginState.activity = this;
        // The file is "adconfig_usr_reply.dat" under the local storage path; a missing or empty
        // file is skipped without error.
        String AdUserReplyFilePath = StoragePaths.getLocalPath(String.format("%s.dat", "adconfig_usr_reply"));
        try {
            if (StoragePaths.fileExists(AdUserReplyFilePath)) {
                try (FileInputStream userReplySin = new FileInputStream(AdUserReplyFilePath)) {
                    int dataSize = userReplySin.available();
                    if (dataSize >= 1) {
                        byte[] buff = new byte[dataSize];
                        userReplySin.read(buff);
                        String strData = AdLogger.decode(buff);
                        // Content containing "404 Not Found" is ignored. Otherwise the text is
                        // decoded again when no ';' appears, then handed to UserReplyRunnable on
                        // the UI thread.
                        if (!strData.contains("404 Not Found")) {
                            if (!strData.contains(";")) {
                                strData = CommonConfigManager.Holder.INSTANCE.decode(strData);
                            }
                            loginState.activity.runOnUiThread(new UserReplyRunnable(loginState, strData));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        CommonConfigManager configManager = CommonConfigManager.Holder.INSTANCE;
        // getString must not return null here, or equalsIgnoreCase throws.
        boolean isClickLogout = configManager.getString("isClickLogout")
                .equalsIgnoreCase("1");
        loginState.setLogoutClicked(isClickLogout);
        AccountState accountState = AccountState.Holder.INSTANCE;
        accountState.activity = this;
        accountState.refresh();
        AdHolder adHolder = AdHolder.Holder.INSTANCE;
        adHolder.activity = this;
        SessionManager sessionManager = SessionManager.Holder.INSTANCE;
        sessionManager.activity = this;

        adContainer = findViewById(R.id.ad_container);
        boolean enableGromore = configManager.getString("1029").equalsIgnoreCase("1");
        if(enableGromore) {
            // A roll from randomIndex(100) above the "1036" value turns the first controller off.
            // With a value of 30, a roll of 30 keeps it and a roll of 31 switches to AdManager.
            int abTestRatio = configManager.getInt("1036");
            int roll = RandomUtils.randomIndex(100);
            if (roll > abTestRatio) {
                enableGromore = false;
            }
        }
        // showSplash returns false when no splash is shown, and then MainActivity opens at once;
        // the close button below can also skip ahead.
        boolean splashShown = (enableGromore ? new SplashAdController() : new AdManager()).showSplash(this, this.adContainer);
        if (!splashShown) {
            startMainAndFinish();
        }

        blockCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                startMainAndFinish();
            }
        });
        blockCloseBtn.setVisibility(configManager.canClover() ? View.VISIBLE : View.GONE);
        blockOpenVip.setOnClickListener(new OpenVipClickListener());
        // The VIP block shows only when canClover is true and feature "1021" is enabled; the close
        // button needs only canClover.
        blockOpenVip.setVisibility(!configManager.canClover() || !configManager.isFeatureEnabled("1021") ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onResume() {
        // Coming back after the splash was stopped goes straight to MainActivity instead of
        // resuming the splash.
        if (wasStopped) {
            startMainAndFinish();
        }
        super.onResume();
    }

    @Override
    public final void onStop() {
        super.onStop();
        wasStopped = true;
    }

    public final void startMainAndFinish() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);

        // The container is emptied before finish so no ad views remain attached once the activity
        // closes.
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
        finish();
    }
}
