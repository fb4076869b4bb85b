package com.melnelia.gkenglish.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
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
import org.robolectric.shadows.ShadowAlarmManager;

import app.article.MonthPayStore;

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
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME, alarm.getType());
        assertEquals(2 * 3600 * 1000L, alarm.getTriggerAtMs() - SystemClock.elapsedRealtime(), 1000);

        MonthPayData card = new MonthPayData();   // a card record whose first pay day is not yet worked out
        card.type = 1;
        card.beginDate = "2024-03-05";
        card.firstPayDate = "";
        MonthPayStore.SingletonHolder.instance.monthPays.add(card);
        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2024-03-05", main.getSharedPreferences("MonthPay", Context.MODE_PRIVATE).getString("0_firstPayDate", null));
    }
}
