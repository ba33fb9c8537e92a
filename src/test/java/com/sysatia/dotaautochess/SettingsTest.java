/*
 * Opens SettingsActivity from the main screen's settings button and checks its pages. The first
 * page shows the version, the open-source entry switches the same container to a credits page, a
 * credit click starts an ACTION_VIEW intent for its URL, and back returns to the first page. A
 * second test recreates the activity, as a turned screen would, and checks that only one page of
 * each kind is shown and that switching still works.
 */
package com.sysatia.dotaautochess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.sysatia.dotaautochess.feature.setting.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Settings from the hero header: the version, the open-source credits and their links, back. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void showsVersionAndCreditsWhoseLinksOpenAndBackReturns() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.settings).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        View page = activity.findViewById(R.id.container);
        // Only shown, non-empty TextViews count, so this list is the whole visible first page: a
        // label, the version 1.0 and the open-source entry.
        assertEquals(Arrays.asList("版本", "1.0", "开源许可"), TestSupport.texts(page));
        assertEquals("设置", activity.getTitle().toString());

        activity.findViewById(R.id.open_source).performClick();
        TestSupport.idle();
        assertEquals("开源许可", activity.getTitle().toString());
        assertEquals(Arrays.asList(
                "游戏图片", "Copyright © Valve Corporation", "https://www.dota2.com",
                "OkHttp", "Apache License 2.0", "https://github.com/square/okhttp",
                "Anko", "Apache License 2.0", "https://github.com/Kotlin/anko"), TestSupport.texts(page));
        activity.findViewById(R.id.okhttp).performClick();
        // Robolectric records the link intent instead of opening it, so its action and data can be
        // checked.
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://github.com/square/okhttp", link.getDataString());

        // Back pops the credits page instead of closing the activity, so the settings title and
        // the version come back.
        activity.onBackPressed();
        TestSupport.idle();
        assertEquals("设置", activity.getTitle().toString());
        assertTrue(TestSupport.texts(page).contains("1.0"));
    }

    @Test
    public void aTurnedScreenKeepsOnePageOfEachAndStillSwitches() {
        Robolectric.buildActivity(MainActivity.class).setup(); // settings reads the version through the main screen
        // recreate() destroys and rebuilds the activity with its saved state. A restored page
        // added again on top would show up as extra texts in the checks below.
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().recreate().get();
        View page = activity.findViewById(R.id.container);
        assertEquals(Arrays.asList("版本", "1.0", "开源许可"), TestSupport.texts(page));
        activity.findViewById(R.id.open_source).performClick();
        TestSupport.idle();
        List<String> credits = TestSupport.texts(page);
        // Checking both the first text and the total count, 9 as on the credits page above, shows
        // that exactly one credits page is visible.
        assertEquals(Arrays.asList("游戏图片", 9), Arrays.asList(credits.get(0), credits.size()));
    }
}
