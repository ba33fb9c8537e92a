/*
 * Runs the news tab against a local server started from a JSON file. The first page loads, further
 * pages arrive while scrolling, and a pull refreshes back to the first page. A pull with the
 * server stopped must show the network error toast and end the spinner. An empty file must show
 * the empty view. pullDown fires the layout's refresh listener directly instead of simulating the
 * gesture.
 */
package com.sysatia.dotaautochess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.sysatia.dotaautochess.feature.news.NewsFragment;
import com.sysatia.dotaautochess.stub.NewsServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/** The news tab against the stand-in: pages, pull to refresh, network errors, an empty feed. */
@RunWith(RobolectricTestRunner.class)
public class NewsTabTest {
    private NewsServer server;

    @After
    public void tearDown() {
        server.stop();
        Glide.tearDown();
    }

    @Test
    public void feedLoadsPageAfterPageRefreshesAndReportsAFailedRequest() throws Exception {
        server = TestSupport.startNews(TestSupport.ARTICLES);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.tab(activity, R.id.navigation_news);
        RecyclerView list = ((NewsFragment) activity.getSupportFragmentManager().findFragmentByTag("4")).recyclerView;
        // The first page plus its footer row come to 11 adapter items.
        TestSupport.waitUntil("the first page and its footer", () -> list.getAdapter().getItemCount() == 11);
        List<String> first = TestSupport.texts(TestSupport.row(list, 0));
        assertEquals("auto_chess_news", first.get(0));
        // The time text must be either a month-day date or "yesterday" with a clock time. The text
        // itself is the failure message, so a mismatch shows what was rendered.
        assertTrue(first.get(1), first.get(1).matches("\\d\\d月\\d\\d日|昨天 \\d\\d:\\d\\d"));
        assertEquals("版本更新公告：新赛季正式开启", first.get(2));

        // Each pass scrolls far down to trigger the next page and then checks the count. 25 items
        // means every article has loaded and the footer row has gone.
        TestSupport.waitUntil("all 25 articles without a footer", () -> {
            list.scrollBy(0, 20000);
            return list.getAdapter().getItemCount() == 25;
        });
        assertEquals("开服三周年纪念活动预告", TestSupport.texts(TestSupport.row(list, 24)).get(2));

        activity.findViewById(R.id.toolbar).performClick(); // back to the top, where a pull refreshes
        // 3000 ms of looper time lets the scroll to the top finish before its position is checked.
        TestSupport.idleFor(3000);
        assertEquals(0, ((androidx.recyclerview.widget.LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        pullDown(activity.findViewById(R.id.refresh));
        // A refresh replaces the loaded pages, so the count drops back to the first page's 11.
        TestSupport.waitUntil("the first page again", () -> list.getAdapter().getItemCount() == 11);

        server.stop();
        pullDown(activity.findViewById(R.id.refresh));
        TestSupport.waitUntil("the network error toast",
                () -> "网络错误，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // After the failed request the spinner must be off again, or the layout would stay in its
        // refreshing state.
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.refresh)).isRefreshing());
    }

    @Test
    public void anEmptyFeedShowsTheEmptyView() throws Exception {
        // A temporary file holding an empty JSON array makes the server return no articles.
        Path empty = Files.createTempFile("articles", ".json");
        Files.write(empty, "[]".getBytes(StandardCharsets.UTF_8));
        server = TestSupport.startNews(empty);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.tab(activity, R.id.navigation_news);
        View tab = activity.getSupportFragmentManager().findFragmentByTag("4").getView();
        TestSupport.waitUntil("the empty view", () -> tab.findViewById(R.id.empty_view).isShown());
        assertEquals(View.GONE, tab.findViewById(R.id.recycler_view).getVisibility());
    }

    /**
     * A pull to refresh: the list shows its spinner and SwipeRefreshLayout calls its listener, as it
     * does when a finger's pull ends (the gesture's own end runs on drawn animation frames).
     */
    private static void pullDown(View view) throws Exception {
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) view;
        // The listener the app registered is stored in SwipeRefreshLayout's private mListener
        // field, so it is read by reflection.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Calling setRefreshing from code shows the spinner without notifying the listener, so
        // onRefresh is invoked by hand next, as the end of a real pull would do.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
    }
}
