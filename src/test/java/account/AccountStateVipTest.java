/*
 * Checks AccountState's VIP rules: the paid flag with an unexpired time or the lifetime flag makes
 * VIP, a successful payment grants the selected plan and is read back by a fresh state, and only
 * recent exam years are locked.
 */
package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** Who is VIP, what a payment grants, and what VIP unlocks. */
@RunWith(RobolectricTestRunner.class)
public class AccountStateVipTest {

    @Test
    public void vipHoldsOnlyWhileItsTimeRunsOrForLife() {
        AccountState state = new AccountState();
        assertFalse(state.isVip());
        state.vipExpireTime = System.currentTimeMillis() + 60000;
        assertFalse(state.isVip()); // a time alone, without the paid flag, is no VIP
        // A future expiry alone already counts as a finished reward video, even without the paid
        // flag.
        assertTrue(state.hasFinishedRewardVideo());
        state.vip = true;
        assertTrue(state.isVip());
        // An expiry one millisecond in the past ends timed VIP even though the paid flag is still
        // set.
        state.vipExpireTime = System.currentTimeMillis() - 1;
        assertFalse(state.isVip());
        state.lifetimeVip = true;
        // The lifetime flag gives VIP although the expiry has passed.
        assertTrue(state.isVip());
        // With the expiry passed, the reward-video check is false even though lifetime VIP holds.
        assertFalse(state.hasFinishedRewardVideo());
    }

    @Test
    public void paymentGrantsThePickedPlanAndIsKeptAcrossAReload() {
        AccountState failed = new AccountState();
        failed.selectedIndex = 2;
        failed.onPayFail();
        assertFalse(failed.isVip());

        // Index 2 is the yearly plan: expiry lands at least YEAR_MS after the moment before
        // payment, and lifetime stays off.
        AccountState year = new AccountState();
        year.selectedIndex = 2;
        long before = System.currentTimeMillis();
        year.onPaySuccess();
        assertTrue(year.isVip());
        assertFalse(year.isLifetimeVip());
        assertTrue(year.vipExpireTime >= before + AccountState.YEAR_MS);
        // A new state that refreshes sees the same grant and expiry date, so onPaySuccess stored
        // them.
        AccountState reloaded = new AccountState();
        reloaded.refresh();
        assertTrue(reloaded.isVip());
        assertEquals(year.expireDate, reloaded.expireDate);

        AccountState life = new AccountState();
        // Index 1 is the lifetime plan.
        life.selectedIndex = 1;
        life.onPaySuccess();
        assertTrue(life.isLifetimeVip());
    }

    @Test
    public void onlyTheLastFiveYearsNeedVip() {
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        AccountState state = new AccountState();
        // The current year, even with the year suffix, and the year four back are locked; the year
        // five back and a non-year name are open.
        assertFalse(state.isUnlocked(thisYear + "年"));
        assertFalse(state.isUnlocked(String.valueOf(thisYear - 4)));
        assertTrue(state.isUnlocked(String.valueOf(thisYear - 5)));
        assertTrue(state.isUnlocked("全国卷"));
        // With both VIP flags set, the current year is open.
        state.vip = true;
        state.lifetimeVip = true;
        assertTrue(state.isUnlocked(String.valueOf(thisYear)));
    }
}
