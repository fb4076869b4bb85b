package com.melnelia.gkenglish;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import testsupport.LocalServer;

/**
 * Starts the app as a phone does (its Application, then the launcher activity, then the activity
 * that one starts) and saves a PNG of each screen it reaches under target/: the splash, then
 * MainActivity on each of its four tabs. Run it with `mvn -q test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    private MockWebServer server;

    /** The config server has no newer files: the app keeps its shipped data and reaches no network. */
    @Before
    public void startServer() throws Exception {
        server = LocalServer.start();
        // Two responses are queued. A further request would wait on the empty queue instead of
        // failing.
        server.enqueue(new MockResponse().setResponseCode(404));
        server.enqueue(new MockResponse().setResponseCode(404));
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void start() throws Exception {
        // visible() attaches the window so the decor view has a size. createBitmap throws on a
        // zero width or height.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().visible().get();
        shoot(splash, "target/screen-0-splash.png");
        // The splash's start of MainActivity is only recorded. Building it from that intent
        // follows the phone's path.
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        for (int tab = 0; tab < 4; tab++) {
            main.radioButtons.get(tab).performClick();
            // Runs the posted page switch before the screenshot is taken.
            shadowOf(Looper.getMainLooper()).idle();
            shoot(main, "target/screen-" + (tab + 1) + "-tab" + tab + ".png");
        }
    }

    private static void shoot(Activity activity, String file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // At w360dp-h640dp-xhdpi (2x) the screen is 720 x 1280 pixels.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing gives real pixels because the class runs in native graphics mode.
        root.draw(new Canvas(bmp));
        // target/ must exist, since FileOutputStream creates no directories.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
