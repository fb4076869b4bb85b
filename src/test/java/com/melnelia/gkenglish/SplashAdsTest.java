/*
 * Tests how SplashActivity chooses an ad path and hands off to MainActivity. @Before stores
 * consent and sets adDebug, so the ad code logs request markers under the tag GKAd, which logged()
 * looks for in ShadowLog. Config values "1029" and "1036" choose between the CSJ request
 * (ad_splash_req) and the GroMore one (ad_splash_req_gro). With no ad arriving, the splash starts
 * MainActivity and finishes. SplashAdController is also driven directly through its timeout and
 * show-failure callbacks.
 */
package com.melnelia.gkenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import ads.gromore.SplashAdController;
import ads.gromore.SplashLoadCallback;

import com.bytedance.msdk.api.AdError;
import com.melnelia.gkenglish.data.CommonConfigManager;
import com.melnelia.gkenglish.ui.open_vip.OpenVIPActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The splash screen's two ad paths (CSJ AdManager, GroMore SplashAdController) and when it shows none. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdsTest {

    private final CommonConfigManager conf = CommonConfigManager.Holder.INSTANCE;

    @Before
    public void adsOn() {
        conf.putString("UMint", "2");   // privacy accepted, the only state in which ads may show
        conf.adDebug = "1";             // the ad classes log their requests under the tag GKAd
        // Clearing the log keeps a marker from an earlier test from being counted.
        ShadowLog.clear();
    }

    private SplashActivity startSplash() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static String next(SplashActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        // next() returns null when nothing was started, so the assertEquals reports a miss instead
        // of throwing.
        return next == null ? null : next.getComponent().getClassName();
    }

    private static boolean logged(String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GKAd")) {
            // The match is on the whole message, so "ad_splash_req" does not match
            // "ad_splash_req_gro".
            if (item.msg.equals(msg)) return true;
        }
        return false;
    }

    @Test
    public void adsOnSplashRequestsAnAdAndGoesOnToMainWhenNoneComes() {
        SplashActivity splash = startSplash();
        // With "1029" not set to "1", the CSJ path is the one requested.
        assertTrue(logged("ad_splash_req"));
        assertEquals(MainActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void groMoreSplashGoesOnToMainWhenNoneComes() {
        conf.putString("1029", "1");
        // Since a roll of 0..99 is never above 100, "1036" = "100" always picks GroMore when
        // "1029" is "1".
        conf.putString("1036", "100");
        SplashActivity splash = startSplash();
        assertTrue(logged("ad_splash_req_gro"));
        assertEquals(MainActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    /** A GroMore load that times out, or an ad whose show fails again after its one reload, goes on to MainActivity. */
    @Test
    public void groMoreSplashGoesOnToMainAfterATimeoutOrASecondShowFailure() {
        // Case 0 fires a load timeout, and case 1 fires two show failures. Each case gets a fresh
        // Activity and controller, so the first case's finish cannot satisfy the second.
        for (int c = 0; c < 2; c++) {
            Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
            SplashAdController splash = new SplashAdController();
            // showSplash returns true once it has started a load into the given container.
            assertTrue(splash.showSplash(screen, new FrameLayout(screen)));
            if (c == 0) {
                // The callback is built around the controller and its timeout is fired directly,
                // with no real load behind it.
                new SplashLoadCallback(splash).onAdLoadTimeout();
            } else {
                splash.splashListener.onAdShowFail(new AdError(1, "show"));
                splash.splashListener.onAdShowFail(new AdError(1, "show"));
            }
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals("case " + c, MainActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
            assertTrue("case " + c, screen.isFinishing());
        }
    }

    @Test
    public void splashVipBlockOpensTheVipPage() {
        SplashActivity splash = startSplash();
        // getNextStartedActivity pops the queue, so the MainActivity Intent is taken off here and
        // the next call returns the VIP one.
        next(splash);   // no ad came: MainActivity
        assertEquals(View.VISIBLE, splash.blockOpenVip.getVisibility());
        splash.blockOpenVip.performClick();
        Intent vip = shadowOf(splash).getNextStartedActivity();
        assertEquals(OpenVIPActivity.class.getName(), vip.getComponent().getClassName());
        // The VIP page receives a "bun" bundle whose m_strId is "vip".
        assertEquals("vip", vip.getBundleExtra("bun").getString("m_strId"));
    }

    /** GroMore only when "1029" is "1" and the roll of 0..99 is not above "1036"; CSJ otherwise. */
    @Test
    public void splashPathFollows1029And1036() {
        // The cases are: 1/100 picks GroMore; 1/−1 makes every roll exceed −1, so CSJ is used;
        // 0/100 has the switch off, so CSJ is used.
        String[][] cases = {{"1", "100", "ad_splash_req_gro"}, {"1", "-1", "ad_splash_req"}, {"0", "100", "ad_splash_req"}};
        for (String[] c : cases) {
            ShadowLog.clear();
            conf.putString("1029", c[0]);
            conf.putString("1036", c[1]);
            startSplash();
            assertTrue(c[0] + "/" + c[1], logged(c[2]));
            // Asserting that the other marker is absent shows that exactly one path was taken.
            assertFalse(c[0] + "/" + c[1], logged(c[2].equals("ad_splash_req") ? "ad_splash_req_gro" : "ad_splash_req"));
        }
    }

    /** No ad is asked for without privacy consent, for a VIP, or with splash switch "1021" off; the splash goes straight on. */
    @Test
    public void splashSkipsTheAdWithoutConsentForVipOrWithSwitchOff() {
        Context app = RuntimeEnvironment.getApplication();
        // Case 0 has no consent, case 1 is a VIP with both flags set, and case 2 has "1021" off
        // with consent and no VIP.
        for (int c = 0; c < 3; c++) {
            ShadowLog.clear();
            conf.putString("UMint", c == 0 ? "0" : "2");
            conf.putString("1021", c == 2 ? "0" : "1");
            // The VIP flags go to the "account" prefs with commit(), so they are stored before the
            // splash reads them.
            app.getSharedPreferences("account", Context.MODE_PRIVATE).edit()
                    .putBoolean("vip", c == 1).putBoolean("lifetimeVip", c == 1).commit();
            SplashActivity splash = startSplash();
            assertFalse("case " + c, logged("ad_splash_req"));
            assertEquals("case " + c, MainActivity.class.getName(), next(splash));
            // The close block shows only when the switch is off; the VIP block stays gone in all
            // three cases.
            assertEquals("case " + c, c == 2 ? View.VISIBLE : View.GONE, splash.blockCloseBtn.getVisibility());
            assertEquals("case " + c, View.GONE, splash.blockOpenVip.getVisibility());
        }
    }
}
