/*
 * Fetches the common config from a local mock server and checks that a good response is written to
 * common.dat and read into the config lookups, including hidden id ranges, while a failed download
 * or an HTML error page leaves the values unchanged. Each fetch also asks for the page config
 * afterwards, so every test queues and takes two responses.
 */
package app.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melnelia.gkenglish.data.CommonConfigManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import callback.DetailLoadCallback;
import download.Downloader;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import testsupport.LocalServer;

/** The common config is downloaded to common.dat and read back into the config lookups. */
@RunWith(RobolectricTestRunner.class)
public class ConfigLoaderTest {

    private MockWebServer server;
    /**
     * The download target that every test deletes before and after it runs, so it never leaks
     * between tests.
     */
    private final File local = new File(Downloader.getLocalPath("common.dat"));

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start();
        local.delete();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        local.delete();
        // The loader's lookups are static and would carry one test's values into the next.
        ConfigLoader.configs.clear();
        ConfigLoader.pageIds.clear();
    }

    /** Fetches the common config; the latch opens once the loader has read the download. */
    private CountDownLatch fetch() {
        // The callback fires after the loader has handled the download, whether it succeeded or
        // failed, so await returning true means that step is done.
        final CountDownLatch done = new CountDownLatch(1);
        ConfigLoader.SingletonHolder.instance.fetchCommonConfig(new DetailLoadCallback() {
            @Override
            public void onResult(String time, String path) {
                done.countDown();
            }
        });
        return done;
    }

    @Test
    public void theDownloadIsWrittenToCommonDatAndItsValuesAndHiddenIdsAreRead() throws Exception {
        // The comment line is skipped; id 1020 holds hidden ids, where 7-9 is an inclusive range.
        String body = "// id;value;type\n1005;请发邮件至 help@example.com;0\n1020;3,7-9;0\n";
        server.enqueue(new MockResponse().setBody(body));
        server.enqueue(new MockResponse().setResponseCode(404)); // page config
        assertTrue(fetch().await(10, TimeUnit.SECONDS));
        // The request path carries the config suffix chosen by CommonConfigManager.
        assertEquals("/config/gkenglish/common_" + CommonConfigManager.Holder.INSTANCE.getConfigSuffix() + ".txt",
                server.takeRequest().getPath());
        // The file holds the body byte for byte.
        assertEquals(body, new String(Files.readAllBytes(local.toPath()), StandardCharsets.UTF_8));
        CommonConfigManager conf = CommonConfigManager.Holder.INSTANCE;
        assertEquals("请发邮件至 help@example.com", conf.getString("1005"));
        assertTrue(conf.isHidden("3") && conf.isHidden("7") && conf.isHidden("8") && conf.isHidden("9"));
        // Ranges are inclusive: 7 to 9 hide 7, 8 and 9 but not 10, and 4 lies between the listed
        // ids.
        assertFalse(conf.isHidden("4") || conf.isHidden("10"));
        server.takeRequest(); // the page config, asked for after the common config
    }

    @Test
    public void aFailedDownloadOrAnErrorPageLeavesTheValuesAsTheyWere() throws Exception {
        // The value held before any download, used as the baseline.
        String asset = CommonConfigManager.Holder.INSTANCE.getString("1005");
        server.enqueue(new MockResponse().setResponseCode(404));
        server.enqueue(new MockResponse().setResponseCode(404)); // the page config, asked for after the common config
        assertTrue(fetch().await(10, TimeUnit.SECONDS));         // the failure is reported too
        server.takeRequest();
        server.takeRequest();
        // A 404 writes no file.
        assertFalse(local.exists());
        assertEquals(asset, CommonConfigManager.Holder.INSTANCE.getString("1005"));

        // A 200 body shaped like an error page is rejected although it holds a 1005 line.
        server.enqueue(new MockResponse().setBody("<html>404 Not Found\n1005;x;0\n</html>"));
        server.enqueue(new MockResponse().setResponseCode(404));
        assertTrue(fetch().await(10, TimeUnit.SECONDS));
        assertEquals(asset, CommonConfigManager.Holder.INSTANCE.getString("1005"));
        server.takeRequest();
        server.takeRequest(); // the page config, asked for after the common config
    }
}
