/*
 * Models one repayment entry and derives its schedule from its stored dates and period choice.
 * getPeriodDate steps whole months from firstPayDate, and getCurrentPeriod counts the periods
 * dated before today. The next pay day, the reminder date and the display texts all build on those
 * two methods. Dates are kept as "yyyy-MM-dd" strings, parsed on each use and compared at local
 * midnight. refresh must run after the dates, amounts or period choice change, because it copies
 * beginDate into firstPayDate and recomputes waitPay; save and load move every field to and from
 * prefs under the "<index>_" prefix.
 */
package com.melnelia.gkenglish.data;

import android.content.Context;
import android.content.SharedPreferences;

import app.article.MonthPayStore;
import app.support.CoverProvider;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * One loan (type 0) or credit card / 花呗 / 借呗 entry (type 1). Kept in MonthPayStore and saved
 * to its prefs under keys "<index>_<field>".
 */
public final class MonthPayData {

    /** Reminder offsets before the pay day, indexed by tipDay (-1 = no reminder). */
    public static final String[] TIP_DAYS = {"还款日当天", "提前1天", "提前2天", "提前3天", "提前5天"};
    /**
     * TIP_OFFSETS[i] is the day count for TIP_DAYS[i], so both arrays must keep the same length
     * and order; getTipDateValue treats any tipDay outside 0..4 as offset 0.
     */
    private static final int[] TIP_OFFSETS = {0, 1, 2, 3, 5};

    /** Pay modes, indexed by payMode: 0 equal instalments, 1 equal principal. */
    public static final String[] PAY_MODES = {"等额本息", "等额本金"};

    /** Number of periods, indexed by periodType. */
    public static final String[] PERIOD_TYPES = {
            "1期", "2期", "3期", "4期", "5期", "6期", "7期", "8期", "9期", "10期",
            "11期", "12期", "13期", "14期", "15期", "16期", "17期", "18期", "19期", "20期",
            "21期", "22期", "23期", "24期", "36期", "48期", "60期", "120期", "180期", "240期",
            "360期"};

    /**
     * Slot number used as the prefs key prefix; two entries saved with the same index write over
     * each other's keys.
     */
    public int index = 0;
    /** 0 loan, 1 credit. */
    public int type = 0;
    public String title = "";
    public String cardNumber = "";
    /** Loans: day of the first repayment; credit: a pay day of the bill (its day recurs monthly). */
    public String beginDate = formatDate(new Date());
    /**
     * Reset to beginDate by refresh; getPeriodDate counts periods from this field, not from
     * beginDate, so an edited beginDate moves the schedule only after refresh.
     */
    public String firstPayDate = beginDate;
    public String description = "";
    /** Option of MonthPayStore's type lists. */
    public int typeIndex = 0;
    /**
     * Index into TIP_DAYS. -1 turns off isTipToday and the "tip" event flag, but getTipDate still
     * returns the pay day itself because the offset falls back to 0.
     */
    public int tipDay = -1;
    public int payMode = 0;
    /**
     * 11 selects "12期", so a new entry has 12 periods.
     */
    public int periodType = 11;
    /** Loans: amount of one period (the first one for equal principal); credit: the bill. */
    public float monthPay = 0f;
    public float totalLoan = 0f;
    /**
     * Amount still owed; only refresh and load write it.
     */
    public float waitPay = 0f;

    public MonthPayData() {
    }

    public static String formatAmount(float value) {
        // Locale.US keeps a dot as the decimal separator whatever the device locale, e.g. 1234.5
        // becomes "1234.50".
        return String.format(Locale.US, "%.2f", value);
    }

    public static String formatDate(Date date) {
        // A new formatter per call, so no SimpleDateFormat instance is shared between calls or
        // threads.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    private static Date parseDate(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(text);
        } catch (ParseException e) {
            // Unparseable text gives null, which callers turn into "" or treat as the end of the
            // schedule.
            return null;
        }
    }

    private static Date today() {
        Date now = new Date();
        normalize(now);
        return now;
    }

    /**
     * Changes the given Date in place to midnight of its local day, so two dates on the same day
     * compare equal by getTime().
     */
    private static void normalize(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        date.setTime(c.getTimeInMillis());
    }

    /** Sets the date to 00:00:00.000 of its day. */
    public final void normalizeDate(Date date) {
        normalize(date);
    }

    public final String getBankName() {
        return MonthPayStore.SingletonHolder.instance.getTitle(typeIndex);
    }

    public final String getIconName() {
        MonthPayStore store = MonthPayStore.SingletonHolder.instance;
        return type == 0 ? store.getLoanIcon(typeIndex) : store.getCreditIcon(typeIndex);
    }

    public final String getBeginDate() {
        return beginDate;
    }

    public final int getPeriodCount() {
        // An out-of-range periodType counts as one period instead of throwing.
        if (periodType < 0 || periodType >= PERIOD_TYPES.length) {
            return 1;
        }
        // Strips the suffix and parses the rest, e.g. index 24 "36期" gives 36; every PERIOD_TYPES
        // entry must stay a number followed by that suffix.
        return Integer.parseInt(PERIOD_TYPES[periodType].replace("期", ""));
    }

    /** Date of period i (0-based), one month apart from firstPayDate. */
    private Date getPeriodDate(int i) {
        Date first = parseDate(firstPayDate);
        if (first == null) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(first);
        // Each period is added to the first date, not to the previous one, so a first day of the
        // 31st is clamped to the 30th (or 28th/29th) in shorter months and is back on the 31st in
        // longer months.
        c.add(Calendar.MONTH, i);
        Date d = c.getTime();
        normalize(d);
        return d;
    }

    /** Periods whose pay day is before today, i.e. paid ones; also the index of the next period. */
    public final int getCurrentPeriod() {
        Date now = today();
        int n = getPeriodCount();
        int paid = 0;
        while (paid < n) {
            Date d = getPeriodDate(paid);
            // A period due today is not counted as paid, because before() is false for equal
            // midnights; e.g. with periods due two months ago, one month ago and today, the result
            // is 2. An unparseable firstPayDate gives 0.
            if (d == null || !d.before(now)) {
                break;
            }
            paid++;
        }
        return paid;
    }

    public final int getPaidCount() {
        return getCurrentPeriod();
    }

    public final int getTotalCount() {
        return getPeriodCount();
    }

    /** The next pay day from today on (credit: the bill's day each month; loan: next period). */
    private Date getNextPayDate() {
        Date now = today();
        if (type == 0) {
            int cur = getCurrentPeriod();
            // Once every period is paid, a loan keeps returning its final pay day, which lies in
            // the past, so getLeftDayNum shows 0.
            if (cur >= getPeriodCount()) {
                return getPeriodDate(getPeriodCount() - 1);
            }
            return getPeriodDate(cur);
        }
        Date begin = parseDate(beginDate);
        if (begin == null) {
            return null;
        }
        normalize(begin);
        // A bill day that is today or still ahead is returned as is.
        if (!begin.before(now)) {
            return begin;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(begin);
        int day = c.get(Calendar.DAY_OF_MONTH);
        Calendar n = Calendar.getInstance();
        n.setTime(now);
        // Tries the bill's day in this month, then in next month. Setting day 1 before adding the
        // month makes the month step exact, and the min() clamps the day, e.g. day 31 in a 30-day
        // month gives the 30th.
        for (int k = 0; k < 2; k++) {
            Calendar m = (Calendar) n.clone();
            m.set(Calendar.DAY_OF_MONTH, 1);
            m.add(Calendar.MONTH, k);
            m.set(Calendar.DAY_OF_MONTH, Math.min(day, m.getActualMaximum(Calendar.DAY_OF_MONTH)));
            Date d = m.getTime();
            normalize(d);
            if (!d.before(now)) {
                return d;
            }
        }
        return now;
    }

    /** Loans: day of the last period; credit: the bill's next pay day. */
    public final String getLastPayDate() {
        Date d = type == 0 ? getPeriodDate(getPeriodCount() - 1) : getNextPayDate();
        return d == null ? "" : formatDate(d);
    }

    private Date getTipDateValue() {
        Date pay = getNextPayDate();
        if (pay == null) {
            return null;
        }
        int offset = tipDay >= 0 && tipDay < TIP_OFFSETS.length ? TIP_OFFSETS[tipDay] : 0;
        Calendar c = Calendar.getInstance();
        c.setTime(pay);
        // Moves back from the pay day, e.g. a pay day on the 15th with tipDay 4 (5 days) gives the
        // 10th.
        c.add(Calendar.DAY_OF_MONTH, -offset);
        Date d = c.getTime();
        normalize(d);
        return d;
    }

    public final String getTipDate() {
        Date d = getTipDateValue();
        return d == null ? "" : formatDate(d);
    }

    public final boolean isTipToday() {
        Date d = getTipDateValue();
        // Comparing raw millis works only because both sides are normalized to midnight.
        return tipDay >= 0 && d != null && d.getTime() == today().getTime();
    }

    /** Days from today to the reminder day, as text. */
    public final String getLeftDayNum() {
        Date d = getTipDateValue();
        if (d == null) {
            return "";
        }
        // Rounds instead of truncating because a daylight-saving change makes a
        // midnight-to-midnight span 23 or 25 hours, e.g. 47 hours / 24 = 1.96 → 2. A reminder day
        // already past shows 0.
        long days = Math.round((d.getTime() - today().getTime()) / 86400000.0);
        return String.valueOf(Math.max(days, 0));
    }

    public final String getTipDesc() {
        return isTipToday() ? "今天记得还款" : "天后提醒";
    }

    public final String getProgressDesc() {
        return String.format(Locale.US, "已还%d期/共%d期", getPaidCount(), getTotalCount());
    }

    public final String getPercentText() {
        int n = getPeriodCount();
        // Integer division rounds down, e.g. 5 of 12 periods gives "41%".
        return String.format(Locale.US, "%d%%", n <= 0 ? 0 : getCurrentPeriod() * 100 / n);
    }

    public final Map<String, Object> getEventParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("bank", getBankName());
        params.put("periods", getPeriodCount());
        params.put("pay_mode", payMode);
        params.put("tip", tipDay >= 0 ? 1 : 0);
        return params;
    }

    /** Recomputes the derived values (first pay day, amount owed); true if any changed. */
    public final boolean refresh(Context context) {
        String oldFirst = firstPayDate;
        float oldWait = waitPay;
        firstPayDate = beginDate;
        if (type == 0) {
            int n = getPeriodCount();
            double left = 0;
            // Adds CoverProvider.periodAmount for every unpaid period, from the current index to
            // the last one; a loan with every period paid gets 0.
            for (int i = getCurrentPeriod(); i < n; i++) {
                left += CoverProvider.periodAmount(payMode, i, n, monthPay, totalLoan, monthPay);
            }
            waitPay = (float) Math.max(left, 0);
        } else {
            // A credit entry owes its whole bill.
            waitPay = monthPay;
        }
        // The 0.001 tolerance keeps float rounding of an unchanged sum from being reported as a
        // change.
        return !firstPayDate.equals(oldFirst) || Math.abs(waitPay - oldWait) > 0.001f;
    }

    public final void save(SharedPreferences.Editor editor) {
        // Only writes to the editor; the caller must apply or commit it for the values to persist.
        String p = index + "_";
        editor.putInt(p + "type", type);
        editor.putString(p + "title", title);
        editor.putString(p + "cardNumber", cardNumber);
        editor.putString(p + "beginDate", beginDate);
        editor.putString(p + "firstPayDate", firstPayDate);
        editor.putString(p + "description", description);
        editor.putInt(p + "typeIndex", typeIndex);
        editor.putInt(p + "tipDay", tipDay);
        editor.putInt(p + "payMode", payMode);
        editor.putInt(p + "periodType", periodType);
        editor.putFloat(p + "monthPay", monthPay);
        editor.putFloat(p + "totalLoan", totalLoan);
        editor.putFloat(p + "waitPay", waitPay);
    }

    /** The entry saved at index, or null when there is none. */
    public static MonthPayData load(SharedPreferences prefs, int index) {
        String p = index + "_";
        // save always writes the "type" key, so its absence means the slot is empty.
        if (!prefs.contains(p + "type")) {
            return null;
        }
        MonthPayData data = new MonthPayData();
        data.index = index;
        data.type = prefs.getInt(p + "type", 0);
        data.title = prefs.getString(p + "title", "");
        data.cardNumber = prefs.getString(p + "cardNumber", "");
        data.beginDate = prefs.getString(p + "beginDate", data.beginDate);
        // Falls back to the beginDate just loaded, matching the field's own default.
        data.firstPayDate = prefs.getString(p + "firstPayDate", data.beginDate);
        data.description = prefs.getString(p + "description", "");
        data.typeIndex = prefs.getInt(p + "typeIndex", 0);
        data.tipDay = prefs.getInt(p + "tipDay", -1);
        data.payMode = prefs.getInt(p + "payMode", 0);
        data.periodType = prefs.getInt(p + "periodType", 11);
        data.monthPay = prefs.getFloat(p + "monthPay", 0f);
        data.totalLoan = prefs.getFloat(p + "totalLoan", 0f);
        data.waitPay = prefs.getFloat(p + "waitPay", 0f);
        return data;
    }
}
