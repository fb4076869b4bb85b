/*
 * Holds the user's VIP flags and expiry in one shared instance, answers whether VIP is active and
 * whether a year's essay is open, and persists changes to SharedPreferences. A purchase goes
 * through onPaySuccess, which uses selectedIndex to choose lifetime or one more year, saves, then
 * calls updater. refresh reads the saved values back and also calls updater. The default updater
 * does nothing, so callers replace it to react to changes.
 */
package account;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.melnelia.gkenglish.MainApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The user's VIP state, kept in the prefs file "account". Only a paid result (onPaySuccess) and a
 * finished reward video set it.
 */
public final class AccountState {
    /**
     * A year is fixed at 365 days in milliseconds; leap days are not counted.
     */
    public static final long YEAR_MS = 365L * 24 * 3600 * 1000;

    public Activity activity;
    public boolean vip;
    public boolean lifetimeVip;
    public String expireDate = "";
    public long vipExpireTime;
    /** The plan picked on the VIP page: 1 lifetime, 2 one year. */
    public int selectedIndex;
    public Updater updater = new Updater() {
        @Override
        public void update(AccountState s) {
        }
    };

    public static final class Holder {
        public static final AccountState INSTANCE = new AccountState();
    }

    public interface Updater {
        void update(AccountState s);
    }

    public boolean isVip() {
        // A timed VIP lapses by itself once the clock passes vipExpireTime, even though vip stays
        // true in the prefs.
        return vip && (lifetimeVip || System.currentTimeMillis() < vipExpireTime);
    }

    public boolean isLifetimeVip() {
        return vip && lifetimeVip;
    }

    /** Essays of the last five years are a VIP benefit; older ones are open to everyone. */
    public boolean isUnlocked(String year) {
        if (isVip()) {
            return true;
        }
        // Takes the first run of four digits in the label, so "Paper 2021 I" gives 2021; a null
        // label is matched as an empty string.
        Matcher m = Pattern.compile("\\d{4}").matcher(year == null ? "" : year);
        if (!m.find()) {
            // Labels with no four-digit year are never locked.
            return true;
        }
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        // A paper five years older than the current year is open, while one four years older needs
        // VIP.
        return Integer.parseInt(m.group()) <= thisYear - 5;
    }

    public boolean hasFinishedRewardVideo() {
        // True while a timed expiry is still ahead and the user is not a lifetime VIP.
        return vipExpireTime > System.currentTimeMillis() && !lifetimeVip;
    }

    public void onPaySuccess() {
        vip = true;
        if (selectedIndex == 1) {
            lifetimeVip = true;
        } else {
            // Extends from whichever is later, now or the current expiry, so renewing early keeps
            // the unused time: 30 days left plus one year gives 395 days.
            vipExpireTime = Math.max(System.currentTimeMillis(), vipExpireTime) + YEAR_MS;
            // The readable date is formatted from the new expiry in the device's default time
            // zone.
            expireDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(vipExpireTime));
        }
        // Saved before updater runs, so a refresh called from the listener reads the new values.
        save();
        updater.update(this);
    }

    public void onPayFail() {
        updater.update(this);
    }

    /** Reloads the stored state. */
    public void refresh() {
        SharedPreferences sp = prefs();
        // Missing keys fall back to non-VIP, no expiry and an empty date.
        vip = sp.getBoolean("vip", false);
        lifetimeVip = sp.getBoolean("lifetimeVip", false);
        vipExpireTime = sp.getLong("vipExpireTime", 0);
        expireDate = sp.getString("expireDate", "");
        updater.update(this);
    }

    private void save() {
        prefs().edit().putBoolean("vip", vip).putBoolean("lifetimeVip", lifetimeVip)
                .putLong("vipExpireTime", vipExpireTime).putString("expireDate", expireDate).apply();
    }

    private SharedPreferences prefs() {
        return MainApplication.getContext().getSharedPreferences("account", Context.MODE_PRIVATE);
    }
}
