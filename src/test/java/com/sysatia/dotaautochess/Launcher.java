/*
 * Starts the local news server, opens the main screen with native graphics and clicks through the
 * four tabs in turn, drawing each one to target/tab-<name>.png. The tabs and names arrays are
 * paired by index. The news tab waits for its feed before it is drawn. Each PNG is written twice,
 * and the second, kept copy is taken after 500 ms of main-looper time so that delayed posts have
 * run. The server is stopped and Glide torn down even when a step throws.
 */
package com.sysatia.dotaautochess;

import android.view.View;

import com.bumptech.glide.Glide;
import com.sysatia.dotaautochess.stub.NewsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start here: MainActivity under Robolectric with the news stand-in, each tab drawn to
 * target/tab-*.png. Run with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void launch() throws Exception {
        NewsServer server = TestSupport.startNews(TestSupport.ARTICLES);
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            int[] tabs = {R.id.navigation_hero, R.id.navigation_item, R.id.navigation_dashboard, R.id.navigation_news};
            String[] names = {"hero", "item", "match", "news"};
            for (int i = 0; i < tabs.length; i++) {
                activity.findViewById(tabs[i]).performClick();
                if (tabs[i] == R.id.navigation_news) {
                    View list = activity.findViewById(R.id.refresh);
                    // The feed arrives from another thread, so more than three shown texts under
                    // the refresh layout is taken as the sign that it has loaded.
                    TestSupport.waitUntil("the news feed", () -> TestSupport.texts(list).size() > 3);
                }
                TestSupport.idle();
                File file = new File("target/tab-" + names[i] + ".png");
                TestSupport.screenshot(activity, file);
                shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                TestSupport.screenshot(activity, file);
                System.out.println("wrote " + file.getAbsolutePath());
            }
        } finally {
            server.stop();
            Glide.tearDown();
        }
    }
}
