/*
 * Runs the start-up path under Robolectric. SplashActivity is created, the Intent it starts is
 * checked to target MainActivity, and that Intent builds MainActivity. Each of the four tabs is
 * then clicked in turn. A MockWebServer from LocalServer answers with queued 404s and is shut down
 * after the test; the recursive rows helper finds the largest RecyclerView adapter count under a
 * tab's view.
 */
package com.melnelia.gkenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.LocalServer;

/** The app starts as a phone starts it, goes on to MainActivity, and each tab lists its rows. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private MockWebServer server;

    /** The config server has no newer files: the app keeps its shipped data and reaches no network. */
    @Before
    public void startServer() throws Exception {
        server = LocalServer.start();
        // Each queued response answers one request, so two requests get a 404.
        server.enqueue(new MockResponse().setResponseCode(404));
        server.enqueue(new MockResponse().setResponseCode(404));
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void startsToMainActivityAndEachTabShowsItsRows() {
        // setup() carries the splash through create, start and resume, which is enough for it to
        // start its next activity; it is never made visible.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Building from the splash's Intent gives MainActivity whatever extras the splash
        // attached.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        for (int tab = 0; tab < 4; tab++) {
            main.radioButtons.get(tab).performClick();
            // Idling the main looper runs work posted by the click, such as the page change and
            // list loading, before the page is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tab, main.viewPager.getCurrentItem());
            View page = main.fragments[tab].getView();
            // More than one row rules out a list holding only a single header. A null page view
            // counts 0 rows here and fails the assertion.
            assertTrue("tab " + tab + " lists rows", rows(page) > 1);
        }
    }

    /** The largest item count of the lists under a view. */
    static int rows(View view) {
        int most = 0;
        // A RecyclerView without an adapter has no count, so it adds nothing.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            most = ((RecyclerView) view).getAdapter().getItemCount();
        }
        // A RecyclerView is also a ViewGroup, so its children are searched too, and Math.max keeps
        // the largest count found anywhere below.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                most = Math.max(most, rows(group.getChildAt(i)));
            }
        }
        return most;
    }
}
