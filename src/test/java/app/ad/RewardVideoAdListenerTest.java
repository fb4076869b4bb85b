/*
 * Drives RewardVideoAdListener with a proxy reward video over a real OpenVIPActivity and checks
 * that only a finished or verified playback grants ten minutes of timed VIP, with one toast and
 * one jump to MainActivity. The account singleton is reset before each test, and the activity
 * manager is made to report the built activity as the top of the task.
 */
package app.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.melnelia.gkenglish.MainActivity;
import com.melnelia.gkenglish.data.CommonConfigManager;
import com.melnelia.gkenglish.ui.open_vip.OpenVIPActivity;

import java.lang.reflect.Proxy;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import account.AccountState;

/** A reward video (the tip dialog's "看视频解锁") gives ten minutes of VIP only when it was watched. */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoAdListenerTest {

    private final AccountState account = AccountState.Holder.INSTANCE;
    private OpenVIPActivity top;

    @Before
    public void noVip() {
        CommonConfigManager.Holder.INSTANCE.putString("UMint", "2");
        account.vip = false;
        account.lifetimeVip = false;
        account.vipExpireTime = 0;
        top = Robolectric.buildActivity(OpenVIPActivity.class).setup().get();
        // Forgets starts made while setting up, so the assertions see only the starts the listener
        // makes.
        shadowOf(top).clearNextStartedActivities();
        // The shadowed activity manager reports one task whose top activity is the built
        // OpenVIPActivity.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = top.getComponentName();
        shadowOf((ActivityManager) top.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    /** Hands a loaded video to RewardVideoAdListener as the ad SDK does and returns the ad's play listener. */
    private TTRewardVideoAd.RewardAdInteractionListener playRewardVideo() {
        RewardAdState state = new RewardAdState();
        state.activity = top;
        final TTRewardVideoAd.RewardAdInteractionListener[] play = new TTRewardVideoAd.RewardAdInteractionListener[1];
        // A dynamic proxy stands in for the SDK's ad; it records only the interaction listener
        // handed to setRewardAdInteractionListener.
        TTRewardVideoAd ad = (TTRewardVideoAd) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{TTRewardVideoAd.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("setRewardAdInteractionListener")) play[0] = (TTRewardVideoAd.RewardAdInteractionListener) args[0];
                    // Methods returning int get 0, since a null could not be unboxed; all others
                    // get null.
                    return method.getReturnType() == int.class ? 0 : null;
                });
        RewardVideoAdListener listener = new RewardVideoAdListener(state);
        // Loaded then cached, in the order the SDK calls them; play[0] stays null if the listener
        // never registers itself.
        listener.onRewardVideoAdLoad(ad);
        listener.onRewardVideoCached(ad);
        return play[0];
    }

    /** Complete, verify and close of one playback grant and go to the main screen once. */
    @Test
    public void aVideoWatchedToTheEndGivesTenMinutesOfVipAndGoesToTheMainScreen() {
        TTRewardVideoAd.RewardAdInteractionListener play = playRewardVideo();
        play.onVideoComplete();
        play.onRewardVerify(true, 1, "vip", 0, "");
        play.onAdClose();
        assertTrue(account.isVip());
        assertFalse(account.isLifetimeVip());
        long left = account.vipExpireTime - System.currentTimeMillis();
        // Ten minutes is 600000 ms; the lower bound leaves ten seconds for the time the test
        // itself takes.
        assertTrue(left > 590000 && left <= 600000);
        assertEquals("恭喜完成任务！", ShadowToast.getTextOfLatestToast());
        // Complete, verify and close together show exactly one toast.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(MainActivity.class.getName(), shadowOf(top).getNextStartedActivity().getComponent().getClassName());
        // A second null start proves MainActivity was started only once.
        assertNull(shadowOf(top).getNextStartedActivity());
    }

    /** Closing, skipping, an unverified reward, or a verified one while "1059" is 1 give nothing; a verified one otherwise does. */
    @Test
    public void vipOnlyWhenCompletedOrVerifiedWhile1059IsNot1() {
        // Each callback goes to a fresh playback, so close alone, skip alone and an unverified
        // reward are each judged on their own.
        playRewardVideo().onAdClose();
        playRewardVideo().onSkippedVideo();
        playRewardVideo().onRewardVerify(false, 1, "vip", 0, "");
        // With config key 1059 at 1, even a verified reward must not grant.
        CommonConfigManager.Holder.INSTANCE.putString("1059", "1");
        playRewardVideo().onRewardVerify(true, 1, "vip", 0, "");
        // None of the four playbacks above gave VIP.
        assertFalse(account.isVip());
        CommonConfigManager.Holder.INSTANCE.putString("1059", "0");
        // Once 1059 is 0, the same verified reward grants VIP.
        playRewardVideo().onRewardVerify(true, 1, "vip", 0, "");
        assertTrue(account.isVip());
    }
}
