/*
 * Posts pay results straight to OpenVIPActivity.payHandler and checks which ones change the
 * account. payResult wraps a status in a map under resultStatus and idles the main looper, so each
 * message is handled before the asserts run. Of all the messages sent, only kind 1 with 9000 may
 * grant VIP and start the main screen.
 */
package com.melnelia.gkenglish.ui.open_vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Message;

import com.melnelia.gkenglish.MainActivity;
import com.melnelia.gkenglish.data.CommonConfigManager;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import account.AccountState;

/** The pay result posted to OpenVIPActivity.payHandler: only "9000" makes the user VIP. */
@RunWith(RobolectricTestRunner.class)
public class OpenVipPayResultTest {

    /**
     * what selects the kind of message, and obj carries the result map that the handler reads.
     */
    private static void payResult(OpenVIPActivity page, int what, String status) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        page.payHandler.sendMessage(Message.obtain(page.payHandler, what, result));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void onlyAResultOf9000GivesThePickedPlanAndOpensTheMainScreen() {
        CommonConfigManager.Holder.INSTANCE.putString("UMint", "2");
        OpenVIPActivity page = Robolectric.buildActivity(OpenVIPActivity.class).setup().get();
        page.block1.performClick();   // lifetime plan
        // Kind 1 with each of these statuses, including null, must leave the account non-VIP and
        // start nothing.
        for (String status : new String[]{"6001", "4000", "8000", null}) {
            payResult(page, 1, status);
        }
        payResult(page, 2, "9000");   // the other result message only reads the status
        assertFalse(AccountState.Holder.INSTANCE.isVip());
        assertNull(shadowOf(page).getNextStartedActivity());

        // Only now, with kind 1 and 9000, is the plan picked through block1 granted and
        // MainActivity started.
        payResult(page, 1, "9000");
        assertTrue(AccountState.Holder.INSTANCE.isLifetimeVip());
        Intent main = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("ddd", main.getBundleExtra("bun").getString("m_strId"));
    }
}
