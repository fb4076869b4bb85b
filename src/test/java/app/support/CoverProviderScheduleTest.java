/*
 * Checks the repayment schedule CoverProvider builds for a 12-period loan in two pay modes. The
 * helper fills a MonthPayData, attaches it as payData, runs calculate and then buildItems. The
 * tests read the per-period labels in items and the summary text in result.description. Mode 0
 * repeats one amount each period; mode 3 starts at the given amount and then falls.
 */
package app.support;

import static org.junit.Assert.assertEquals;

import com.melnelia.gkenglish.data.MonthPayData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The loan schedule behind MyMonthPayDetailActivity, for both pay modes. */
@RunWith(RobolectricTestRunner.class)
public class CoverProviderScheduleTest {

    @Test
    public void equalInstalmentsRepeatTheAmountAndCountTheInterest() {
        CoverProvider schedule = provider(500f, 5000f, 0);
        assertEquals(12, schedule.items.size());
        assertEquals("¥500.00", schedule.items.get(11).label);
        // 500 × 12 = 6000 repaid, minus the 5000 loan, leaves 1000 interest.
        assertEquals("共12期，还款总额¥6000.00，利息¥1000.00", schedule.result.description);

        // Here calculate runs alone, without buildItems. 100 × 12 = 1200 is below the 5000 loan,
        // so the interest is clamped to 0.00 rather than −3800.
        schedule.calculate(100f, 12, 5000f, 100f, 0); // paying back less than the loan shows no negative interest
        assertEquals("共12期，还款总额¥1200.00，利息¥0.00", schedule.result.description);
    }

    @Test
    public void equalPrincipalStartsAtTheFirstAmountAndFalls() {
        CoverProvider schedule = provider(1100f, 12000f, 3);
        assertEquals("¥1100.00", schedule.items.get(0).label);
        // 12000 / 12 gives 1000 principal, so the first period carries 100 interest, which drops
        // by 100/12 ≈ 8.33 each period. That gives 1091.67, and for the last period 1100 − 11 ×
        // 8.33 = 1008.33.
        assertEquals("¥1091.67", schedule.items.get(1).label);
        assertEquals("¥1008.33", schedule.items.get(11).label);
        // The total is 12 × (1100 + 1008.33) / 2 = 12650, which is 650 over the 12000 loan.
        assertEquals("共12期，还款总额¥12650.00，利息¥650.00", schedule.result.description);
    }

    /** As MyMonthPayDetailActivity builds it for a 12-period loan. */
    private static CoverProvider provider(float monthPay, float total, int mode) {
        MonthPayData loan = new MonthPayData();
        // periodType 11 yields 12 periods through getPeriodCount, as the item count of 12
        // confirms.
        loan.periodType = 11;
        loan.monthPay = monthPay;
        loan.totalLoan = total;
        CoverProvider schedule = new CoverProvider();
        // payData is set before calculate and buildItems, which run in that order.
        schedule.payData = loan;
        schedule.calculate(monthPay, loan.getPeriodCount(), total, monthPay, mode);
        schedule.buildItems(mode);
        return schedule;
    }
}
