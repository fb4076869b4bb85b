/*
 * Takes the VIP purchase through its UI. Picking the second plan, pressing buy and confirming the
 * dialog sends an order request to the local server. The test checks the plan in that request,
 * then waits for the failure toast that the server's plain body leads to and confirms that the
 * account stays non-VIP.
 */
package com.melnelia.gkenglish.ui.open_vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import account.AccountState;

import com.melnelia.gkenglish.R;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import testsupport.LocalServer;

/** The VIP page: the picked plan goes into the pay request; the unpaid answer leaves the user non-VIP. */
@RunWith(RobolectricTestRunner.class)
public class OpenVipPayTest {

    @Test
    public void pickedPlanIsSentAndUnpaidAnswerShowsFailureAndKeepsUserNonVip() throws Exception {
        MockWebServer server = LocalServer.start();
        // One response is queued for the single order request.
        server.enqueue(new MockResponse().setBody("order"));
        // SessionManager.openVipPage opens the page with bun{m_strId:"vip"}.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenVIPActivity.class);
        Bundle bun = new Bundle();
        bun.putString("m_strId", "vip");
        intent.putExtra("bun", bun);
        // The bun extra with m_strId vip matches how the page is opened inside the app.
        OpenVIPActivity page = Robolectric.buildActivity(OpenVIPActivity.class, intent).setup().visible().get();

        page.block2.performClick();
        // Picking block2 updates the plan description shown on the page.
        assertEquals("享受一年会员权益", page.mTvDes.getText().toString());
        page.mBtnBuy.performClick();
        // getLatestDialog returns the dialog that the buy button opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_second).performClick();

        // takeRequest waits up to ten seconds and returns null if no request arrives.
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        // The type query parameter carries the picked plan; block2 sends 2.
        assertEquals("2", request.getRequestUrl().queryParameter("type"));
        // Polls up to 100 times at 50 ms, about five seconds in all, idling the main looper each
        // time so a toast posted from the answer can appear.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(AccountState.Holder.INSTANCE.isVip());
        server.shutdown();
    }
}
