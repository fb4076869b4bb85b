/*
 * Exercises BaseActivity behaviour through an EnglishDetailActivity opened with the essay key
 * "e2023001": back navigation, the share board's copy entries, the VIP tip dialog with its reward
 * video button, and interstitial requests. The config and account holders are singletons shared by
 * every test and by the activity. The @Before step therefore puts them into a known state with
 * consent given and no VIP, and clears the interstitial timestamp and the captured logs. Ad
 * outcomes are read back from "GKAd" log messages and from the boolean that showInterstitialAd
 * returns. The helpers lay out the segment list at a fixed size so that a row's view exists before
 * it is clicked.
 */
package com.melnelia.gkenglish.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnelia.gkenglish.MainActivity;
import com.melnelia.gkenglish.R;
import com.melnelia.gkenglish.data.CommonConfigManager;
import com.melnelia.gkenglish.ui.gkenglish.EnglishDetailActivity;
import com.melnelia.gkenglish.ui.open_vip.OpenVIPActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import account.AccountState;

/** BaseActivity's share board, VIP tip dialog and interstitial, met on an English essay's detail page. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityShareAdsTest {

    /**
     * Process-wide singletons: a change made by one test persists into the next unless it is
     * reset, which is why adsOnNoVip resets the fields these tests touch.
     */
    private final CommonConfigManager conf = CommonConfigManager.Holder.INSTANCE;
    private final AccountState account = AccountState.Holder.INSTANCE;

    @Before
    public void adsOnNoVip() {
        conf.putString("UMint", "2");   // privacy accepted: ads may show
        conf.adDebug = "1";             // ad requests are logged under the tag GKAd
        account.vip = false;
        account.lifetimeVip = false;
        account.vipExpireTime = 0;
        // Zeroing the static timestamp keeps a cool-down left by an earlier test from holding back
        // this test's first interstitial request.
        CommonConfigManager.lastInterstitialTime = 0;
        // Clears the captured logs so that logged() sees only this test's messages.
        ShadowLog.clear();
    }

    /** Opens an essay as the lists do: startActivityWithId(EnglishDetailActivity.class, key). */
    private EnglishDetailActivity openEssay() {
        // The detail screen reads its id from a Bundle extra named "bun" under the key "m_strId",
        // the same shape the VIP test reads back.
        Bundle bun = new Bundle();
        bun.putString("m_strId", "e2023001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnglishDetailActivity.class).putExtra("bun", bun);
        // visible() attaches the activity's window so its views can be laid out and clicked.
        return Robolectric.buildActivity(EnglishDetailActivity.class, intent).setup().visible().get();
    }

    /** Taps the essay's "分享给同学" row, which opens the share board, and taps one of its entries. */
    private void tapShareBoard(EnglishDetailActivity detail, String entry) {
        RecyclerView list = detail.mRvSegmentList;
        int pos = 0;
        while (detail.segment.getItem(pos).type != 23 && detail.segment.getItem(pos).type != 24) pos++;
        list.scrollToPosition(pos);
        // Measuring and laying out after the scroll makes the list bind and attach the row at pos,
        // so findViewByPosition returns its view instead of null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getLayoutManager().findViewByPosition(pos).findViewById(R.id.item_return_learn).performClick();
        // The share board is the latest dialog, and its entry is found by exact label text
        // anywhere in the dialog's view tree.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), entry).performClick();
        // Runs the handlers queued by the click before the test checks the clipboard or the
        // dialogs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the label, or null.
     * contentEquals compares the CharSequence itself, so styled text with the same characters also
     * matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns the text of the first clip item, or null when nothing was copied, which is what
        // the non-VIP copy test checks for.
        return cm.hasPrimaryClip() ? cm.getPrimaryClip().getItemAt(0).getText().toString() : null;
    }

    /**
     * True when any message logged under "GKAd" equals msg exactly.
     */
    private static boolean logged(String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GKAd")) {
            if (item.msg.equals(msg)) return true;
        }
        return false;
    }

    /** Back from a page opened over another of the app's screens closes it; from its task's root it opens MainActivity. */
    @Test
    public void backReturnsToTheScreenBelowOrOpensMainFromTheRoot() {
        // Runs the same check twice, first with the activity not being the task root and then
        // being it, each time on a freshly opened activity.
        for (boolean root : new boolean[]{false, true}) {
            EnglishDetailActivity detail = openEssay();
            shadowOf(detail).setIsTaskRoot(root);
            // Clears intents started during setup so that the one read after back can only come
            // from the back press.
            shadowOf(detail).clearNextStartedActivities();
            detail.onBackPressed();
            Intent next = shadowOf(detail).getNextStartedActivity();
            // Not root: nothing is started and the activity finishes. Root: MainActivity is
            // started and the activity is not finishing.
            assertEquals(root ? MainActivity.class.getName() : null, next == null ? null : next.getComponent().getClassName());
            assertEquals(!root, detail.isFinishing());
        }
    }

    @Test
    public void shareBoardCopyLinkPutsTheShareUrlOnTheClipboard() {
        EnglishDetailActivity detail = openEssay();
        tapShareBoard(detail, "复制链接");
        assertEquals(conf.getShareUrl(), clipboard());
    }

    @Test
    public void shareBoardCopyTextGivesAVipTheEssaysShareText() {
        account.vip = true;
        account.lifetimeVip = true;
        EnglishDetailActivity detail = openEssay();
        tapShareBoard(detail, "复制文本");
        assertEquals(detail.segment.shareTitle, clipboard());
    }

    @Test
    public void copyTextShowsANonVipTheTipDialogWhoseLeftButtonOpensTheVipPage() {
        EnglishDetailActivity detail = openEssay();
        tapShareBoard(detail, "复制文本");
        // For a non-VIP nothing reaches the clipboard; the tip dialog is shown instead.
        assertNull(clipboard());
        Dialog tip = ShadowDialog.getLatestDialog();
        tip.findViewById(R.id.tip_left_button).performClick();
        assertFalse(tip.isShowing());
        Intent vip = shadowOf(detail).getNextStartedActivity();
        assertEquals(OpenVIPActivity.class.getName(), vip.getComponent().getClassName());
        // The VIP page is opened with the id "vip" inside the "bun" bundle.
        assertEquals("vip", vip.getBundleExtra("bun").getString("m_strId"));
    }

    @Test
    public void tipDialogRightButtonPlaysARewardVideoThatNeverFillsSoVipStaysOff() {
        EnglishDetailActivity detail = openEssay();
        // Cleared so that the final null check shows the reward path started no activity.
        shadowOf(detail).clearNextStartedActivities();
        BaseActivity.showTipDialog(detail, "看视频解锁");
        View right = ShadowDialog.getLatestDialog().findViewById(R.id.tip_right_button);
        // With the state set in @Before (consent given, no VIP), the right button is visible.
        assertEquals(View.VISIBLE, right.getVisibility());
        right.performClick();
        // Lets the reward request run. "Reward_req" shows a request was made, and isVip stays
        // false because no reward arrives.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("Reward_req"));
        assertFalse(account.isVip());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    /** The right (reward video) button shows only while ads are on (consent, no VIP) and switch "1056" is "1". */
    @Test
    public void tipDialogRightButtonShowsOnlyWithAdsOnAnd1056() {
        EnglishDetailActivity detail = openEssay();
        // Each case is {consent value, "1056" value, expected visibility}; only "2" with "1" shows
        // the button.
        String[][] cases = {{"2", "1", "visible"}, {"2", "0", "gone"}, {"0", "1", "gone"}};
        for (String[] c : cases) {
            conf.putString("UMint", c[0]);
            conf.putString("1056", c[1]);
            // The latest dialog is read right after each call, so each case is checked on the
            // dialog that call built.
            BaseActivity.showTipDialog(detail, "x");
            int shown = ShadowDialog.getLatestDialog().findViewById(R.id.tip_right_button).getVisibility();
            assertEquals(c[0] + "/" + c[1], c[2].equals("visible") ? View.VISIBLE : View.GONE, shown);
        }
    }

    @Test
    public void essayPageRequestsAnInterstitialAndStaysWhenNoneComes() {
        EnglishDetailActivity detail = openEssay();
        // Opening the page is enough to trigger the request. With no ad returned, the fail message
        // follows and the page neither finishes nor loses its content; more than one row means the
        // essay was still built.
        assertTrue(logged("ad_inter_req"));
        assertTrue(logged("ad_inter_fail"));
        assertFalse(detail.isFinishing());
        assertTrue(detail.mRvSegmentList.getAdapter().getItemCount() > 1);
    }

    /** No interstitial without consent, for a VIP, or with switch "1024" off. */
    @Test
    public void interstitialIsSkippedWithoutConsentForVipOrWith1024Off() {
        EnglishDetailActivity detail = openEssay();
        // Case 0 has everything on and expects true; case 1 sets consent to "0", case 2 makes the
        // user a VIP, case 3 sets "1024" to "0". Each case zeroes the timestamp so the cool-down
        // never decides the result.
        for (int c = 0; c < 4; c++) {
            conf.putString("UMint", c == 1 ? "0" : "2");
            account.vip = account.lifetimeVip = c == 2;
            conf.putString("1024", c == 3 ? "0" : "1");
            CommonConfigManager.lastInterstitialTime = 0;
            assertEquals("case " + c, c == 0, detail.showInterstitialAd());
        }
    }

    /** After a request the next waits "1018" seconds (30 here), or 10 s when "1018" is below 1. */
    @Test
    public void interstitialWaitsOutTheCoolDownOf1018() {
        EnglishDetailActivity detail = openEssay();
        // Opening the essay already made a request, so an immediate second call falls inside the
        // cool-down and returns false.
        assertFalse(detail.showInterstitialAd());
        // 29 s ago is inside the 30 s window, so the call is refused; 31 s ago is past it, so the
        // call goes ahead.
        CommonConfigManager.lastInterstitialTime = System.currentTimeMillis() - 29000;
        assertFalse(detail.showInterstitialAd());
        CommonConfigManager.lastInterstitialTime = System.currentTimeMillis() - 31000;
        assertTrue(detail.showInterstitialAd());
        // With "1018" at 0 the window drops to 10 s: 9 s ago is refused and 11 s ago is allowed.
        conf.putString("1018", "0");
        CommonConfigManager.lastInterstitialTime = System.currentTimeMillis() - 9000;
        assertFalse(detail.showInterstitialAd());
        CommonConfigManager.lastInterstitialTime = System.currentTimeMillis() - 11000;
        assertTrue(detail.showInterstitialAd());
    }
}
