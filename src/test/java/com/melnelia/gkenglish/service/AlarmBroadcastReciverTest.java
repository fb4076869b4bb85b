package com.melnelia.gkenglish.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.melnelia.gkenglish.MainActivity;
import com.melnelia.gkenglish.data.MonthPayData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import okhttp3.mockwebserver.QueueDispatcher;
import testsupport.LocalServer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import app.article.MonthPayStore;

import java.util.Calendar;

/** MainActivity sets a two-hour alarm; when it fires, AlarmBroadcastReciver refreshes the pay records. */
@RunWith(RobolectricTestRunner.class)
public class AlarmBroadcastReciverTest {

    @Before
    public void localConfigServer() throws Exception {
        // the essays tab asks the config server: a local one answers 404
        ((QueueDispatcher) LocalServer.start().getDispatcher()).setFailFast(true);
    }

    @Test
    public void mainScreenSetsTheTwoHourAlarmThatRefreshesThePayRecords() {
        // Building MainActivity is what schedules the alarm.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // Elapsed realtime, not wall clock: the alarm does not wake the device and ignores clock
        // changes.
        assertEquals(AlarmManager.ELAPSED_REALTIME, alarm.getType());
        // 2 x 3600 x 1000 = 7,200,000 ms from now, give or take one second.
        assertEquals(2 * 3600 * 1000L, alarm.getTriggerAtMs() - SystemClock.elapsedRealtime(), 1000);

        MonthPayData card = new MonthPayData();   // a card record whose first pay day is not yet worked out
        card.type = 1;
        card.beginDate = "2024-03-05";
        // An empty firstPayDate is worked out on refresh. For a card it becomes the begin date.
        card.firstPayDate = "";
        MonthPayStore.SingletonHolder.instance.monthPays.add(card);
        // Firing sends the broadcast, and idling runs the receiver and its writes.
        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        // Records are saved under "<slot>_<field>" keys, and slot 0 is this card.
        assertEquals("2024-03-05", main.getSharedPreferences("MonthPay", Context.MODE_PRIVATE).getString("0_firstPayDate", null));
    }

    /** Two hours on, the alarm usually wakes a process where MainActivity never ran and the store is not loaded. */
    @Test
    public void theAlarmLoadsTheSavedLoansItselfAndRefreshesTheAmountOwedToTheFen() {
        Context app = RuntimeEnvironment.getApplication();
        MonthPayStore store = MonthPayStore.SingletonHolder.instance;
        store.init(app);
        MonthPayData loan = new MonthPayData();   // 24 x 1063.69 from next month on, its amount owed not yet worked out
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        loan.beginDate = MonthPayData.formatDate(next.getTime());
        // periodType 23 gives 24 periods.
        loan.periodType = 23;
        loan.monthPay = 1063.69f;
        loan.totalLoan = 24000f;
        store.addMonthPay(loan);
        store.saveMonthPays();
        // Dropping both lists leaves the store as a fresh process finds it, so the receiver must
        // load the saved records itself.
        store.monthPays = null;
        store.creditPays = null;

        new AlarmBroadcastReciver().onReceive(app, new Intent());
        float owed = app.getSharedPreferences("MonthPay", Context.MODE_PRIVATE).getFloat("0_waitPay", 0f);
        // No period has passed yet, so all 24 are owed: 24 x 1063.69 = 25528.56, compared to two
        // decimals.
        assertEquals("25528.56", MonthPayData.formatAmount(owed));
    }
}
