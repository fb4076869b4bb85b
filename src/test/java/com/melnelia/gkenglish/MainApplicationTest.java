/*
 * Tests MainApplication's start-up through two Application subclasses named in @Config.
 * Hides1020App resets the static initialized flags and stores config "1020" in attachBaseContext,
 * which runs before the app's onCreate reads them. ConsentedApp additionally stores UMint "2". The
 * tests check that the SDK flags stay false without consent, turn true with it, and that "1020"
 * hides one essay and expands a range into enabledIds.
 */
package com.melnelia.gkenglish;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.melnelia.gkenglish.data.CommonConfigManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.ad.AdSdkInitializer;
import app.article.EnglishArticleRepository;
import startup.AppInitializer;

/** MainApplication's start: the SDKs only after stored consent; config "1020" hides single ids and "start-end" ranges. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplicationTest.Hides1020App.class)
public class MainApplicationTest {

    /** The app as it starts when the stored config already holds "1020". */
    public static class Hides1020App extends MainApplication {
        @Override
        protected void attachBaseContext(Context base) {
            super.attachBaseContext(base);
            // The flags are static, so they are reset for each test's app; otherwise an earlier
            // start would leave them true.
            AdSdkInitializer.initialized = false;   // a new process: no SDK has started yet
            AppInitializer.initialized = false;
            // commit() writes synchronously, so the value is already stored when the application's
            // start code reads it.
            base.getSharedPreferences(CommonConfigManager.PREFS_NAME, Context.MODE_PRIVATE).edit()
                    .putString("1020", "e2023001,3-5").commit();
        }
    }

    /** The same start once the privacy consent is stored. */
    public static class ConsentedApp extends Hides1020App {
        @Override
        protected void attachBaseContext(Context base) {
            // super runs first, so the flag resets and the "1020" value from Hides1020App apply
            // before consent is added.
            super.attachBaseContext(base);
            base.getSharedPreferences(CommonConfigManager.PREFS_NAME, Context.MODE_PRIVATE).edit()
                    .putString("UMint", "2").commit();
        }
    }

    @Test
    public void withoutStoredConsentTheStartStartsNoSdk() {
        assertFalse(AdSdkInitializer.initialized);
        assertFalse(AppInitializer.initialized);
    }

    @Test
    @Config(application = ConsentedApp.class)
    public void withStoredConsentTheStartStartsTheAdAndAnalyticsSdks() {
        assertTrue(AdSdkInitializer.initialized);
        assertTrue(AppInitializer.initialized);
    }

    @Test
    public void config1020HidesTheListedEssayAndEachIdOfARange() {
        EnglishArticleRepository essays = EnglishArticleRepository.InstanceHolder.INSTANCE;
        // The id listed on its own is hidden, while its neighbour "e2023002" is still found.
        assertNull(essays.findArticle("e2023001"));
        assertNotNull(essays.findArticle("e2023002"));
        // The range "3-5" is inclusive at both ends: 3, 4 and 5 go into enabledIds, while 2 and 6
        // stay out.
        assertTrue(CommonConfigManager.enabledIds.containsAll(Arrays.asList("3", "4", "5")));
        assertFalse(CommonConfigManager.enabledIds.contains("2"));
        assertFalse(CommonConfigManager.enabledIds.contains("6"));
    }
}
