/*
 * Opens the first article from the news tab and checks the detail screen against the first entry
 * of the JSON file the local server serves. The title must match, and the content layout must hold
 * one child per part: a TextView carrying the part's value for "text" parts and an ImageView for
 * any other part. A second detail screen, built after the server is stopped, must show the network
 * error toast.
 */
package com.sysatia.dotaautochess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sysatia.dotaautochess.feature.news.NewsFragment;
import com.sysatia.dotaautochess.feature.news.detail.NewsDetailActivity;
import com.sysatia.dotaautochess.stub.NewsServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The article screen opened from the news tab: its title and its parts in order; a failed request. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest {
    private NewsServer server;

    @After
    public void tearDown() {
        server.stop();
        Glide.tearDown();
    }

    @Test
    public void tappedArticleShowsItsPartsInOrderAndAFailedRequestAToast() throws Exception {
        server = TestSupport.startNews(TestSupport.ARTICLES);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.tab(activity, R.id.navigation_news);
        RecyclerView list = ((NewsFragment) activity.getSupportFragmentManager().findFragmentByTag("4")).recyclerView;
        // The feed is fetched on another thread, so the test waits for more than one adapter item
        // before tapping row 0.
        TestSupport.waitUntil("the feed", () -> list.getAdapter().getItemCount() > 1);
        TestSupport.row(list, 0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), intent.getComponent().getClassName());

        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        // The expected data is read from the same file the server was started with, so the
        // assertions follow whatever that file holds.
        JSONObject article = new JSONArray(new String(Files.readAllBytes(TestSupport.ARTICLES), StandardCharsets.UTF_8)).getJSONObject(0);
        assertEquals(article.getString("title"), detail.getTitle().toString());
        JSONArray parts = article.getJSONArray("parts");
        LinearLayout content = detail.findViewById(R.id.content);
        // Parts load asynchronously. The child count must equal the part count before child i can
        // be paired with part i.
        TestSupport.waitUntil("the article's parts", () -> content.getChildCount() == parts.length());
        for (int i = 0; i < parts.length(); i++) {
            JSONObject part = parts.getJSONObject(i);
            if ("text".equals(part.getString("type"))) {
                assertEquals(part.getString("value"), ((TextView) content.getChildAt(i)).getText().toString());
            } else {
                assertTrue(content.getChildAt(i) instanceof ImageView);
            }
        }

        server.stop();
        // A fresh detail screen built from the same intent requests the article again, this time
        // from a stopped server.
        Robolectric.buildActivity(NewsDetailActivity.class, intent).setup();
        TestSupport.waitUntil("the network error toast",
                () -> "网络错误，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
    }
}
