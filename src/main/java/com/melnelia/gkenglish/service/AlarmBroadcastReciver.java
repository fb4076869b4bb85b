package com.melnelia.gkenglish.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.article.MonthPayStore;

/** The two-hourly alarm set by MainActivity: re-checks the pay reminders. */
public class AlarmBroadcastReciver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // init runs only while monthPays is null, so a store already loaded in this process is not
        // re-initialised on each alarm.
        MonthPayStore store = MonthPayStore.SingletonHolder.instance;
        // In a process where MainActivity never ran, the store is loaded here first.
        if (store.monthPays == null) {
            store.init(context);
        }
        store.refreshPayStatus();
    }
}
