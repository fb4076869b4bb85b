/*
 * Drives MainActivity under Robolectric to check the privacy consent dialog shown on first start.
 * Accepting stores "2" under "UMint" in the CommonConfigManager preferences, the dialog's two
 * links start the agreement and privacy pages, and back closes it without storing anything. Each
 * test builds a fresh MainActivity and reaches the dialog through ShadowDialog.getLatestDialog, so
 * the dialog must be the most recent one shown during setup. The static
 * BaseActivity.isPrivacyDialogShowing flag outlives a single test, so it is reset before each one.
 */
package com.melnelia.gkenglish.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.melnelia.gkenglish.MainActivity;
import com.melnelia.gkenglish.R;
import com.melnelia.gkenglish.data.CommonConfigManager;
import com.melnelia.gkenglish.ui.settings.UserAgreementActivity;
import com.melnelia.gkenglish.ui.settings.UserPrivateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import okhttp3.mockwebserver.QueueDispatcher;
import testsupport.LocalServer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The privacy consent dialog that MainActivity puts up on the first start. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityPrivacyTest {

    @Before
    public void noDialogYet() throws Exception {
        // the essays tab asks the config server: a local one answers 404
        ((QueueDispatcher) LocalServer.start().getDispatcher()).setFailFast(true);
        BaseActivity.isPrivacyDialogShowing = false;
    }

    /**
     * Reads the stored consent straight from the preferences file and returns null when nothing
     * was saved; the tests expect "2" after accepting and null after back.
     */
    private static String savedConsent() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(CommonConfigManager.PREFS_NAME, Context.MODE_PRIVATE)
                .getString("UMint", null);
    }

    @Test
    public void firstStartAsksForConsentAndAcceptingIsSaved() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_positive).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("2", savedConsent());
        // Clearing the flag lets showPrivacyDialog run again; it returns true, and the latest
        // dialog is still the same instance, so with consent saved no new dialog is built.
        BaseActivity.isPrivacyDialogShowing = false;
        assertTrue(BaseActivity.showPrivacyDialog(main));
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void theDialogsLinksOpenTheAgreementAndThePrivacyPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops the activities started during setup, so getNextStartedActivity sees only those the
        // link clicks start.
        shadowOf(main).clearNextStartedActivities();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message);
        Spanned text = (Spanned) message.getText();
        String[][] links = {{"《用户协议》", UserAgreementActivity.class.getName()}, {"《隐私政策》", UserPrivateActivity.class.getName()}};
        for (String[] link : links) {
            // Each link is found by the index of its bracketed title in the message, and the first
            // ClickableSpan covering that first character is invoked as a tap would invoke it.
            int at = text.toString().indexOf(link[0]);
            text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(message);
            assertEquals(link[1], shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Back closes the dialog without saving consent, and the next tab tap asks again instead of switching. */
    @Test
    public void backSavesNothingAndTheNextTabAsksAgain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog first = ShadowDialog.getLatestDialog();
        first.onBackPressed();
        // Idling the main looper lets work queued by the back press run before the dialog state is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.isShowing());
        assertNull(savedConsent());
        // Taps the tab at index 1; with no consent stored, a new dialog appears and the pager
        // stays on item 0.
        main.radioButtons.get(1).performClick();
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, main.viewPager.getCurrentItem());
    }
}
