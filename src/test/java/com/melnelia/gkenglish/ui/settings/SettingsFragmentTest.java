/*
 * Starts MainActivity against a local server that answers every request with 404 and switches to
 * tab 3. Each test then taps rows of SettingsFragment's two lists by adapter position. It checks
 * the dialog, toast or started intent that each tap yields. The first list's rows 0–4 are
 * favourites, upgrade, contact, delete data and open VIP, and the second list's rows 0–2 are
 * agreement, privacy and about. Singletons (AccountState, CommonConfigManager, MonthPayStore,
 * LoginState) carry state, so each test sets what it needs before tapping.
 */
package com.melnelia.gkenglish.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnelia.gkenglish.MainActivity;
import com.melnelia.gkenglish.R;
import com.melnelia.gkenglish.data.CommonConfigManager;
import com.melnelia.gkenglish.data.MonthPayData;
import com.melnelia.gkenglish.ui.open_vip.OpenVIPActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import account.AccountState;
import account.LoginState;
import app.article.MonthPayStore;
import app.ui.handlers.OptionAdapter;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import testsupport.LocalServer;

/** The settings tab as a user taps its rows: each row does what SettingsFragment wires to it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    private MainActivity main;
    private SettingsFragment settings;

    /**
     * Started in openSettingsTab and shut down in stopServer, so each test gets its own server.
     */
    private MockWebServer server;

    @Before
    public void openSettingsTab() throws Exception {
        // The config fetch of the first tab goes to a local server that has no config (404).
        server = LocalServer.start();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // A 404 on every path means the config fetch finds nothing, and no config key is
                // set by the server.
                return new MockResponse().setResponseCode(404);
            }
        });
        // The user has agreed to the privacy terms (what the "同意" button saves) and is not VIP.
        CommonConfigManager.Holder.INSTANCE.putString("UMint", "2");
        // Both flags are cleared because AccountState is a singleton, and an earlier test may have
        // left them true.
        AccountState.Holder.INSTANCE.vip = false;
        AccountState.Holder.INSTANCE.lifetimeVip = false;
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Radio button 3 and fragments[3] share the same index for the settings tab.
        main.radioButtons.get(3).performClick();
        // Idling lets the fragment attach and its lists bind rows before the cast and the row
        // lookups.
        shadowOf(Looper.getMainLooper()).idle();
        settings = (SettingsFragment) main.fragments[3];
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private void tapRow(RecyclerView list, int position) {
        // The holder is null if the row is not laid out, so a wrong position fails with a
        // NullPointerException.
        OptionAdapter.ItemViewHolder row = (OptionAdapter.ItemViewHolder) list.findViewHolderForAdapterPosition(position);
        row.rowView.performClick();
        // Idling runs posted work such as showing a dialog or toast before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Checks the target class first, then returns the id from "bun"/"m_strId" (for example "sss"
     * or "vip") for the caller to compare.
     */
    private static String opened(Intent intent, Class<?> cls) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent.getBundleExtra("bun").getString("m_strId");
    }

    @Test
    public void favouritesRowShowsTheVipTipToNonVipAndOpensTheListForLifetimeVip() {
        tapRow(settings.m_recyclerView1, 0);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertEquals("提供自定收藏历年满分作文功能\n查看近5年满分作文功能",
                ((TextView) tip.findViewById(R.id.tip_message)).getText().toString());
        // A non-VIP tap only shows the tip; no activity is started.
        assertNull(shadowOf(main).getNextStartedActivity());

        // Both flags are set, so this test does not show which one the row checks.
        AccountState.Holder.INSTANCE.vip = true;
        AccountState.Holder.INSTANCE.lifetimeVip = true;
        tapRow(settings.m_recyclerView1, 0);
        assertEquals("sss", opened(shadowOf(main).getNextStartedActivity(), MyCollectListActivity.class));
    }

    @Test
    public void upgradeRowOpensTheConfiguredUpdateUrlAndWithoutOneSaysTheAppIsUpToDate() {
        // No "1065" key is set yet, so the row only toasts that the app is current.
        tapRow(settings.m_recyclerView1, 1);
        assertEquals("当前已经是最新版本！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Once "1065" holds a URL, the same row starts an ACTION_VIEW intent carrying exactly that
        // URL.
        CommonConfigManager.Holder.INSTANCE.putString("1065", "https://update.example/gkenglish.apk");
        tapRow(settings.m_recyclerView1, 1);
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://update.example/gkenglish.apk", view.getDataString());
    }

    @Test
    public void contactRowShowsTheConfiguredContactText() {
        tapRow(settings.m_recyclerView1, 2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("联系我们", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals("如有问题或建议，请发送邮件至 support@example.com，我们会在三个工作日内回复。",
                ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        // The confirm button closes the dialog.
        dialog.findViewById(R.id.dialog_confirm).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void deleteDataRowAsksFirstThenClearsTheSavedRecordsAndTheLogin() {
        // Adds one loan and one credit record and saves both, so there is stored data for the
        // delete row to clear.
        MonthPayStore store = MonthPayStore.SingletonHolder.instance;
        MonthPayData loan = new MonthPayData();
        loan.title = "我的工商银行贷款";
        store.addMonthPay(loan);
        MonthPayData card = new MonthPayData();
        card.type = 1;
        store.addCreditPay(card);
        store.saveMonthPays();
        store.saveCreditPays();

        tapRow(settings.m_recyclerView1, 3);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("注销后所有保存信息都将被删除,确定注销吗?",
                ((TextView) ask.findViewById(R.id.dialog_message)).getText().toString());
        // Cancel must leave the records in place, so the loan count is still 1.
        ask.findViewById(R.id.dialog_cancel).performClick();
        assertFalse(ask.isShowing());
        assertEquals(1, store.monthPays.size());

        tapRow(settings.m_recyclerView1, 3);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_confirm).performClick();
        assertEquals("数据清理成功！", ShadowToast.getTextOfLatestToast());
        // Confirming also marks the logout as clicked on the login singleton.
        assertTrue(LoginState.Holder.INSTANCE.logoutClicked);
        // What a later start reads back: no loan, no credit record.
        Context app = main.getApplicationContext();
        // The default of -1 tells a missing key apart from a written 0; the test expects a count
        // of 0 to be written.
        assertEquals(0, app.getSharedPreferences("MonthPay", Context.MODE_PRIVATE).getInt("count", -1));
        assertEquals(0, app.getSharedPreferences("CreditPay", Context.MODE_PRIVATE).getInt("count", -1));
        // Reloading the store from preferences proves the records are cleared on disk, not only in
        // memory.
        store.init(app);
        assertTrue(store.monthPays.isEmpty() && store.creditPays.isEmpty());
    }

    @Test
    public void openVipRowOpensTheVipPage() {
        tapRow(settings.m_recyclerView1, 4);
        assertEquals("vip", opened(shadowOf(main).getNextStartedActivity(), OpenVIPActivity.class));
    }

    @Test
    public void agreementPrivacyAndAboutRowsOpenTheirPagesAndOnlyTheLastHasNoDivider() {
        // Row 1 keeps its divider and the last row (2) has it gone.
        assertEquals(View.VISIBLE, ((OptionAdapter.ItemViewHolder) settings.m_recyclerView2.findViewHolderForAdapterPosition(1)).dividerView.getVisibility());
        assertEquals(View.GONE, ((OptionAdapter.ItemViewHolder) settings.m_recyclerView2.findViewHolderForAdapterPosition(2)).dividerView.getVisibility());
        // Each tap starts one activity, and opened consumes that intent before the next tap.
        tapRow(settings.m_recyclerView2, 0);
        assertEquals("sss", opened(shadowOf(main).getNextStartedActivity(), UserAgreementActivity.class));
        tapRow(settings.m_recyclerView2, 1);
        assertEquals("sss", opened(shadowOf(main).getNextStartedActivity(), UserPrivateActivity.class));
        tapRow(settings.m_recyclerView2, 2);
        assertEquals("sss", opened(shadowOf(main).getNextStartedActivity(), AboutActivity.class));
    }
}
