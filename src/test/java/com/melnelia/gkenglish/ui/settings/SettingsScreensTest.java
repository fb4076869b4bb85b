/*
 * Starts each settings page directly with the intent that the settings rows send. It checks the
 * text each page shows, or, for the advice page, how it reacts to input. The local server answers
 * the status file with a body and 404 for any other path. Pages that load in the background are
 * polled with waitFor, which also idles the main looper so posted results reach the views.
 */
package com.melnelia.gkenglish.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnelia.gkenglish.R;
import com.melnelia.gkenglish.data.CommonConfigManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import testsupport.LocalServer;

/** The pages behind the settings rows (and the settings screens nothing opens yet), started directly. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // The same privacy-consent value the other settings tests set before opening screens.
        CommonConfigManager.Holder.INSTANCE.putString("UMint", "2");
        server = LocalServer.start();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only this path gets a body, and ServerStatActivity is expected to show it
                // verbatim.
                if (request.getPath().equals("/config/stat.txt")) {
                    return new MockResponse().setBody("服务器运行正常");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** The intent SettingsItemClickListener sends (startActivityWithId(cls, "sss")). */
    private static <T extends Activity> T open(Class<T> cls) {
        // The id is always "sss", as the settings rows send it.
        Bundle bun = new Bundle();
        bun.putString("m_strId", "sss");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("bun", bun);
        // setup().visible() runs create through resume and attaches a window, so lists lay out
        // their rows.
        return Robolectric.buildActivity(cls, intent).setup().visible().get();
    }

    private static String text(RecyclerView list, int row, int viewId) {
        // Fails with a NullPointerException if the row is not laid out.
        View item = list.findViewHolderForAdapterPosition(row).itemView;
        return ((TextView) item.findViewById(viewId)).getText().toString();
    }

    /**
     * Polls up to 100 times, 50 ms apart, which is about 5 seconds. Each round idles the main
     * looper so results posted from background threads are delivered, and the final assert turns a
     * timeout into a failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before each sleep, so an already-met condition returns without
        // waiting.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void aboutShowsTheAboutPassageAndTheIcpLine() {
        AboutActivity about = open(AboutActivity.class);
        assertEquals("高考英语满分作文", about.mTvName.getText().toString());
        // Only the start is compared because the passage is long.
        assertTrue(about.mTvDesc.getText().toString().startsWith("欢迎使用高考英语。\n本应用收录"));
        assertEquals("ICP备00000000号", about.mTvIcpBeian.getText().toString());
        // Tapping the ICP block is expected to open the registry site in a browser with
        // ACTION_VIEW.
        about.mBlockIcpBeian.performClick();
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://beian.miit.gov.cn/", web.getDataString());
    }

    @Test
    public void agreementListsTheHeadingsAndParagraphsOfItsPassage() {
        RecyclerView list = open(UserAgreementActivity.class).findViewById(R.id.rv_user_agreement);
        // More than 3 rows means a heading plus several paragraphs. Headings and paragraphs use
        // different view ids, so row 0 is read through tv_translation and row 1 through
        // tv_collection.
        assertTrue(list.getAdapter().getItemCount() > 3);
        assertEquals("用户协议", text(list, 0, R.id.tv_translation));
        assertTrue(text(list, 1, R.id.tv_collection).startsWith("欢迎使用高考英语满分作文"));
    }

    @Test
    public void privacyListsTheHeadingsAndParagraphsOfItsPassage() {
        RecyclerView list = open(UserPrivateActivity.class).findViewById(R.id.rv_user_private);
        assertTrue(list.getAdapter().getItemCount() > 3);
        assertEquals("隐私政策", text(list, 0, R.id.tv_translation));
        assertTrue(text(list, 1, R.id.tv_collection).startsWith("本应用非常重视您的个人信息"));
    }

    @Test
    public void childPrivacyListsTheHeadingsAndParagraphsOfItsPassage() {
        // This page's rows use other view ids: translateCenterView for the heading and
        // mainCenterView for paragraphs.
        RecyclerView list = open(ChildPrivateActivity.class).findViewById(R.id.recyclerView);
        assertTrue(list.getAdapter().getItemCount() > 3);
        assertEquals("儿童隐私保护指引", text(list, 0, R.id.translateCenterView));
        assertTrue(text(list, 1, R.id.mainCenterView).startsWith("本指引适用于不满十四周岁的儿童"));
    }

    @Test
    public void adviseAsksForTextAndContactThenShowsTheThanks() throws Exception {
        // The WeChat picture comes from the local server (answered 404: no picture).
        CommonConfigManager.Holder.INSTANCE.putString("1049", server.url("/wechat.png").toString());
        // Key "1049" points the WeChat picture at the local server, which answers 404.
        AdviseActivity advise = open(AdviseActivity.class);
        // The submit block is shown only after the page finishes loading in the background, so the
        // test waits for it.
        waitFor(() -> advise.mLayoutSubmitBlock.getVisibility() == View.VISIBLE);
        // With empty text the page asks for advice first, and only after that does it check the
        // contact field.
        advise.mSubmitBtn.performClick();
        assertEquals("请输入建议内容！", ShadowToast.getTextOfLatestToast());
        advise.mInputTxt.setText("希望增加更多范文");
        advise.mSubmitBtn.performClick();
        assertEquals("请输入联系方式！", ShadowToast.getTextOfLatestToast());
        advise.mInputPhone.setText("13800000000");
        advise.mSubmitBtn.performClick();
        // Once both fields are filled, the submit block is hidden and the thank-you block shown.
        assertEquals(View.VISIBLE, advise.mLayoutFinishBlock.getVisibility());
        assertEquals(View.GONE, advise.mLayoutSubmitBlock.getVisibility());
    }

    @Test
    public void serverStatShowsTheStatusText() throws Exception {
        ServerStatActivity stat = open(ServerStatActivity.class);
        // Passes once the body served for "/config/stat.txt" appears.
        waitFor(() -> "服务器运行正常".equals(stat.mTvContent.getText().toString()));
    }
}
