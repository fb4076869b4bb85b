/*
 * Tests MonthPayData. periodType maps to a period count, and refresh works out the current period
 * and the amount owed (waitPay) from beginDate, payMode and the amounts. The date helpers give the
 * last pay date, the days left and the reminder date. The last test round-trips entries through
 * MonthPayStore's saveMonthPays and init, which use the SharedPreferences file "MonthPay". Dates
 * are built relative to today with shifted(), so the results do not depend on the run date.
 */
package com.melnelia.gkenglish.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import app.article.MonthPayStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Date;

/** The periods, dates and amounts of a loan or credit entry, and how entries are saved and loaded. */
@RunWith(RobolectricTestRunner.class)
public class MonthPayDataTest {

    @Test
    public void periodsAndAmountOwedFollowThePayModeAndToday() {
        MonthPayData loan = new MonthPayData();
        loan.beginDate = shifted(Calendar.DAY_OF_MONTH, -40); // two pay days have passed, the third is ahead
        loan.periodType = 11;
        loan.monthPay = 500f;
        loan.totalLoan = 5000f;
        assertTrue(loan.refresh(null));
        assertEquals(12, loan.getPeriodCount());
        assertEquals(2, loan.getCurrentPeriod());
        // 12 × 500 = 6000 in all; 2 periods paid take 1000, leaving 5000.
        assertEquals(5000f, loan.waitPay, 0.01f);
        // 2 / 12 is 16.67%, shown truncated as "16%" rather than rounded to 17.
        assertEquals("16%", loan.getPercentText());
        assertEquals("已还2期/共12期", loan.getProgressDesc());

        loan.payMode = 1; // equal principal: 1000 principal, first period 1100, interest falls by 1/12 of 100 each period
        loan.totalLoan = 12000f;
        loan.monthPay = 1100f;
        loan.refresh(null);
        // The two paid periods are 1100 + 1091.67 = 2191.67, and 12650 − 2191.67 = 10458.33 remain
        // owed.
        assertEquals(10458.33f, loan.waitPay, 0.05f);

        MonthPayData credit = new MonthPayData();
        credit.type = 1;
        credit.monthPay = 800f;
        credit.refresh(null);
        // A credit entry (type 1) owes just its monthly amount, 800.
        assertEquals(800f, credit.waitPay, 0.001f);

        loan.periodType = 99;
        // An unrecognised periodType, 99 here, gives a single period.
        assertEquals(1, loan.getPeriodCount());
    }

    @Test
    public void payAndReminderDates() {
        MonthPayData loan = new MonthPayData();
        loan.firstPayDate = "2024-01-31";
        loan.periodType = 23;
        // periodType 23 means 24 periods, so the last payment is 23 months after January 2024, on
        // the same day: 2025-12-31.
        assertEquals("2025-12-31", loan.getLastPayDate());

        // A credit bill recurs each month on its day: the next one is tomorrow, reminded a day before.
        MonthPayData credit = new MonthPayData();
        credit.type = 1;
        Calendar begin = Calendar.getInstance();
        begin.add(Calendar.DAY_OF_MONTH, 1);
        String tomorrow = MonthPayData.formatDate(begin.getTime());
        // Moving back a whole number of months keeps the day of month, so the bill's next
        // occurrence is tomorrow.
        begin.add(Calendar.MONTH, -48);
        credit.beginDate = MonthPayData.formatDate(begin.getTime());
        assertEquals(tomorrow, credit.getLastPayDate());
        assertEquals("1", credit.getLeftDayNum());
        // With tipDay 1, the reminder falls one day before tomorrow's payment, which is today.
        credit.tipDay = 1;
        assertEquals(MonthPayData.formatDate(new Date()), credit.getTipDate());
        assertTrue(credit.isTipToday());
        assertEquals("今天记得还款", credit.getTipDesc());
        credit.tipDay = -1;
        assertEquals(false, credit.isTipToday());
    }

    @Test
    public void savedEntriesLoadBackAndEmptySlotsAreSkipped() {
        Context app = RuntimeEnvironment.getApplication();
        MonthPayStore store = MonthPayStore.SingletonHolder.instance;
        store.init(app);
        MonthPayData first = new MonthPayData();
        first.title = "房贷";
        first.typeIndex = 2;
        first.tipDay = 3;
        first.payMode = 1;
        first.periodType = 27;
        first.monthPay = 3200.5f;
        first.totalLoan = 600000f;
        first.cardNumber = "6222";
        first.beginDate = "2023-05-20";
        MonthPayData second = new MonthPayData();
        second.title = "车贷";
        store.monthPays.add(first);
        // The null slot is saved as nothing; after reloading, only the two real entries come back.
        store.monthPays.add(null);
        store.monthPays.add(second);
        store.saveMonthPays();

        // Calling init again reloads the list from prefs, discarding the in-memory entries.
        store.init(app);
        assertEquals(2, store.monthPays.size());
        MonthPayData loaded = store.getMonthPay(0);
        assertEquals("房贷", loaded.title);
        assertEquals(2, loaded.typeIndex);
        assertEquals(3, loaded.tipDay);
        assertEquals(1, loaded.payMode);
        assertEquals(27, loaded.periodType);
        assertEquals(3200.5f, loaded.monthPay, 0.001f);
        assertEquals(600000f, loaded.totalLoan, 0.001f);
        assertEquals("6222", loaded.cardNumber);
        assertEquals("2023-05-20", loaded.beginDate);
        assertEquals("车贷", store.getMonthPay(1).title);
        // Prefs slot 1 stays empty (the null), yet the second entry loads at list position 1 with
        // index 1.
        assertEquals(1, store.getMonthPay(1).index);
        SharedPreferences prefs = app.getSharedPreferences("MonthPay", Context.MODE_PRIVATE);
        assertNull(MonthPayData.load(prefs, 1));
    }

    /**
     * Returns today shifted by the given Calendar field and amount, in formatDate's text form.
     */
    private static String shifted(int field, int amount) {
        Calendar c = Calendar.getInstance();
        c.add(field, amount);
        return MonthPayData.formatDate(c.getTime());
    }
}
