/*
 * Tests how CommonConfigManager resolves a key across three stores: values set by putString, the
 * downloaded common.dat that ConfigLoader parses, and the bundled assets. The downloaded() helper
 * writes that file to Downloader's local path and reloads it. The @After deletes the file, clears
 * ConfigLoader.configs and resets the AccountState VIP flags, since these static or singleton
 * values would otherwise leak into later tests. getInt and isFeatureEnabled read through the same
 * lookup.
 */
package com.melnelia.gkenglish.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import account.AccountState;
import app.article.ConfigLoader;
import download.Downloader;

/** Where a config value comes from: the user's prefs, then the downloaded config, then the assets, else "". */
@RunWith(RobolectricTestRunner.class)
public class CommonConfigManagerTest {

    private final CommonConfigManager conf = CommonConfigManager.Holder.INSTANCE;

    /** Puts a common.dat where the download leaves it, and has the loader read it. */
    private static void downloaded(String text) throws Exception {
        // Each line of the file is "key;value;0", which loadCommonConfig parses into
        // ConfigLoader.configs.
        try (FileOutputStream out = new FileOutputStream(Downloader.getLocalPath("common.dat"))) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        ConfigLoader.SingletonHolder.instance.loadCommonConfig();
    }

    @After
    public void forgetDownload() {
        new File(Downloader.getLocalPath("common.dat")).delete();
        // Deleting the file alone would leave the already parsed values in the static configs map.
        ConfigLoader.configs.clear();
        AccountState.Holder.INSTANCE.vip = false;
        AccountState.Holder.INSTANCE.lifetimeVip = false;
    }

    @Test
    public void aValueComesFromPrefsThenTheDownloadThenTheAssetsElseEmpty() throws Exception {
        String asset = "如有问题或建议，请发送邮件至 support@example.com，我们会在三个工作日内回复。";
        assertEquals(asset, conf.getString("1005"));            // passage/tip.dat
        assertEquals("ICP备00000000号", conf.getString("1064")); // passage/common.dat
        // "1005" is downloaded with only a space as its value, and "1064" with a new value that
        // overrides the asset.
        downloaded("1005; ;0\n1064;ICP备11111111号;0\n");
        assertEquals(asset, conf.getString("1005"));             // an empty downloaded value falls through
        assertEquals("ICP备11111111号", conf.getString("1064"));
        // A value set with putString takes precedence over the downloaded one.
        conf.putString("1064", "ICP备22222222号");
        assertEquals("ICP备22222222号", conf.getString("1064"));
        // An unknown key yields "", not null.
        assertEquals("", conf.getString("9999"));
    }

    @Test
    public void numbersAndSwitchesReadTheSameStoresAndFallBackToZeroAndOff() throws Exception {
        assertEquals(30, conf.getInt("1018"));
        assertTrue(conf.isFeatureEnabled("1056"));
        // " 45 " is trimmed and parsed to 45, "0" turns the switch off, and the non-digit "三"
        // gives 0 rather than throwing.
        downloaded("1018; 45 ;0\n1056;0;0\n1048;三;0\n");
        assertEquals(45, conf.getInt("1018"));
        assertFalse(conf.isFeatureEnabled("1056"));
        assertEquals(0, conf.getInt("1048"));
        assertEquals(0, conf.getInt("9999"));
        assertFalse(conf.isFeatureEnabled("9999"));
    }

    @Test
    public void adsShowOnlyAfterThePrivacyAgreementAndNeverToAVip() {
        // Before "UMint" holds "2", ads are off.
        assertFalse(conf.isAdEnabled());
        conf.putString("UMint", "2");
        assertTrue(conf.isAgreed());
        assertTrue(conf.isAdEnabled());
        // Both VIP flags are set together, so the test does not show whether one alone would
        // disable ads.
        AccountState.Holder.INSTANCE.vip = true;
        AccountState.Holder.INSTANCE.lifetimeVip = true;
        assertFalse(conf.isAdEnabled());
    }
}
