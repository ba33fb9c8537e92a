/*
 * Checks the main screen's tab switching. Each tab click must show its own content while the other
 * tab fragments, found by tags "1" to "4", stay hidden. Reselecting the item tab must scroll its
 * list back to the top, and a back press must start the home screen instead of finishing the
 * activity. Each test gets a fresh local news server, which is stopped afterwards, with Glide torn
 * down, so no server or image loader outlives the test.
 */
package com.sysatia.dotaautochess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sysatia.dotaautochess.stub.NewsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: four tabs made once and switched by hiding and showing, reselect and back. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private NewsServer server;

    @Before
    public void startNews() {
        server = TestSupport.startNews(TestSupport.ARTICLES);
    }

    @After
    public void stopNews() {
        server.stop();
        Glide.tearDown();
    }

    @Test
    public void everyTabShowsItsContentAndOnlyOneIsVisible() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] tabs = {R.id.navigation_hero, R.id.navigation_item, R.id.navigation_dashboard, R.id.navigation_news};
        String[] expected = {"斧王★", "攻击之爪", "英雄池是空的，点击 + 添加英雄", "版本更新公告：新赛季正式开启"};
        for (int i = 0; i < tabs.length; i++) {
            TestSupport.tab(activity, tabs[i]);
            String text = expected[i];
            View container = activity.findViewById(R.id.container);
            // The news text comes back from another thread, so waitUntil keeps running the main
            // looper until the expected text is among the shown texts.
            TestSupport.waitUntil(text, () -> TestSupport.texts(container).contains(text));
            for (int tag = 1; tag <= 4; tag++) {
                Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(String.valueOf(tag));
                // Tags are 1-based and follow the order of tabs. For i = 2 (the dashboard tab),
                // only the fragment tagged "3" may be visible.
                assertEquals("tab " + tag + " shown", tag == i + 1, !fragment.isHidden());
            }
        }
    }

    @Test
    public void reselectingATabScrollsItsListToTheTopAndBackLeavesTheAppAlive() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.tab(activity, R.id.navigation_item);
        RecyclerView list = ((com.sysatia.dotaautochess.feature.info.ItemFragment) activity.getSupportFragmentManager().findFragmentByTag("2")).recyclerView;
        // Scrolling 3000 px down moves the first visible row past position 0, which is checked
        // before the tab is reselected.
        list.scrollBy(0, 3000);
        TestSupport.idle();
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        assertTrue(layout.findFirstVisibleItemPosition() > 0);
        TestSupport.tab(activity, R.id.navigation_item);
        // The return to the top is given 2000 ms of looper time, so it may be an animated scroll
        // rather than an instant jump.
        TestSupport.idleFor(2000);
        assertEquals(0, layout.findFirstVisibleItemPosition());

        activity.onBackPressed();
        // Back is expected to launch the home intent (ACTION_MAIN with CATEGORY_HOME) while the
        // activity is not finishing, so the app stays alive behind the launcher.
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(activity.isFinishing());
    }
}
