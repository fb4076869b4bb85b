/*
 * Checks that MainActivity, started with a Bundle under "bun" holding m_nType 3, opens on page 3
 * with radio button 3 checked and the toolbar titled from tabTitles[3]. It also checks that
 * clicking another tab changes the toolbar title to that tab's title.
 */
package com.melnelia.gkenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.melnelia.gkenglish.data.CommonConfigManager;

import okhttp3.mockwebserver.QueueDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.LocalServer;

/** MainActivity opens on the tab its opener names in "bun"/"m_nType" (MyMonthPayActivity's back sends 3). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTabTest {

    @Test
    public void backFromTheLoanListOpensTheSettingsTabUnderItsTitle() throws Exception {
        ((QueueDispatcher) LocalServer.start().getDispatcher()).setFailFast(true);   // the essays tab asks the config server
        // This stores "UMint" "2", the value the other tests use for an accepted privacy
        // agreement.
        CommonConfigManager.Holder.INSTANCE.putString("UMint", "2");
        Bundle bun = new Bundle();
        bun.putInt("m_nType", 3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("bun", bun);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals(3, main.viewPager.getCurrentItem());
        assertTrue(main.radioButtons.get(3).isChecked());
        assertEquals(main.tabTitles[3], main.toolbar.getTitle().toString());
        // Clicking tab 1 must retitle the toolbar from tabTitles[1].
        main.radioButtons.get(1).performClick();
        assertEquals(main.tabTitles[1], main.toolbar.getTitle().toString());
    }
}
