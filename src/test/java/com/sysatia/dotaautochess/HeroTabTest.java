/*
 * Runs MainActivity under Robolectric and works the hero tab as a user would: taps that expand
 * rows, a span tap that opens the filter, a drag that collapses the header, and a touch on the
 * settings button. Expansion is animated and quick repeat taps are ignored, so the tests advance
 * the clock with idleFor and sleep between taps. The second test checks that a recycled row still
 * shows its expansion at full height.
 */
package com.sysatia.dotaautochess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sysatia.dotaautochess.feature.filter.FilterActivity;
import com.sysatia.dotaautochess.feature.hero.HeroFragment;
import com.sysatia.dotaautochess.feature.setting.SettingsActivity;
import com.sysatia.dotaautochess.tip.BuffGroup;
import com.sysatia.dotaautochess.tip.BuffInfo;
import com.sysatia.dotaautochess.tip.Hero;
import com.sysatia.dotaautochess.util.BuffUtils;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The hero tab: tiers and rows, one expanded row at a time, the header collapsing as the list is dragged,
 * taps that open the filter and settings.
 */
@RunWith(RobolectricTestRunner.class)
public class HeroTabTest {

    @After
    public void tearDown() {
        // Resets the Glide singleton so image requests don't leak into the next test.
        Glide.tearDown();
    }

    @Test
    public void rowsExpandOneAtATimeAndTapsOpenFilterAndSettings() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The hero fragment is found by the tag "1" to reach its list.
        RecyclerView list = ((HeroFragment) activity.getSupportFragmentManager().findFragmentByTag("1")).recyclerView;
        // Position 0 is the first tier's header, 1 and 2 its first heroes (Axe: Orc warrior; Enchantress: Beast druid).
        assertEquals("普通", TestSupport.texts(TestSupport.row(list, 0)).get(0));
        View axe = TestSupport.row(list, 1);
        assertEquals(Arrays.asList("斧王★", "兽人", "战士", "1 金"), TestSupport.texts(axe));

        // The tap goes on top_layout, the part of the row that toggles it. idleFor(300) lets the
        // expand animation finish before the checks.
        axe.findViewById(R.id.top_layout).performClick();
        TestSupport.idleFor(300);
        assertEquals(View.VISIBLE, axe.findViewById(R.id.expand_layout).getVisibility());
        assertEquals(BuffUtils.describeBuffs(activity, BuffGroup.Orc), text(axe, R.id.buff_content_1));
        // Axe has one species, so the second species slot stays gone while slot 1 holds Orc and
        // slot 3 holds Warrior.
        assertEquals(View.GONE, axe.findViewById(R.id.buff_content_2).getVisibility());
        assertEquals(BuffUtils.describeBuffs(activity, BuffInfo.Warrior), text(axe, R.id.buff_content_3));

        Thread.sleep(350); // taps within 300 ms of the last one are ignored
        View enchantress = TestSupport.row(list, 2);
        enchantress.findViewById(R.id.top_layout).performClick();
        TestSupport.idleFor(300);
        // Expanding Enchantress's row collapses Axe's, so at most one row is open at a time.
        assertEquals(View.GONE, TestSupport.row(list, 1).findViewById(R.id.expand_layout).getVisibility());
        assertEquals(View.VISIBLE, enchantress.findViewById(R.id.expand_layout).getVisibility());

        TextView species = enchantress.findViewById(R.id.species);
        ((Spanned) species.getText()).getSpans(0, species.length(), ClickableSpan.class)[0].onClick(species);
        Intent filter = shadowOf(activity).getNextStartedActivity();
        assertEquals(FilterActivity.class.getName(), filter.getComponent().getClassName());
        // The span on the species text starts FilterActivity with the tapped species as the
        // "value" extra.
        assertEquals(BuffGroup.Beast, filter.getSerializableExtra("value"));

        // A finger drags the list up: the app bar collapses and the header must still draw above it.
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f;
        float y = at[1] + list.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 20; step++) {
            // Twenty moves 16 ms apart, each 40 px higher than the last, then an up 800 px above
            // the start: a drag long and fast enough to collapse the header.
            activity.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 16, MotionEvent.ACTION_MOVE, x, y - step * 40, 0));
        }
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down + 21 * 16, MotionEvent.ACTION_UP, x, y - 800, 0));
        TestSupport.idleFor(500);
        View settings = activity.findViewById(R.id.settings);
        View header = (View) settings.getParent();
        View appBar = ((ViewGroup) header.getParent()).getChildAt(0);
        // The app bar is moved up by the header height minus toolbar_height, so a strip as tall as
        // the toolbar is left.
        assertEquals(-(header.getHeight() - activity.getResources().getDimension(R.dimen.toolbar_height)), appBar.getY(), 0.5f);
        assertEquals(activity.getResources().getDimension(R.dimen.hero_header_logo_size_collapsed),
                activity.findViewById(R.id.logo).getWidth(), 0.5f);
        // Equal Z also passes, because siblings with the same Z draw in child order and the app
        // bar is child 0.
        assertTrue("app bar drawn over the header", appBar.getZ() <= header.getZ());

        // Sends real touch events 10 px inside the settings button's top-left corner, so the tap
        // reaches whichever view is drawn on top there.
        settings.getLocationInWindow(at);
        long tap = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(tap, tap, MotionEvent.ACTION_DOWN, at[0] + 10, at[1] + 10, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(tap, tap + 50, MotionEvent.ACTION_UP, at[0] + 10, at[1] + 10, 0));
        TestSupport.idle();
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        int footer = list.getAdapter().getItemCount() - 1;
        // The last row is the footer, with the count of all Hero constants.
        assertEquals("共 " + Hero.values().length + " 个英雄", TestSupport.texts(TestSupport.row(list, footer)).get(0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // measures text as a phone does, so long bonus lines wrap
    public void anExpandedRowShowsAllItsTextAlsoOnARecycledRow() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = ((HeroFragment) activity.getSupportFragmentManager().findFragmentByTag("1")).recyclerView;
        // Row 2 is Enchantress; with native text measuring, its bonus lines wrap and make a tall
        // expansion.
        View enchantress = TestSupport.row(list, 2);
        enchantress.findViewById(R.id.top_layout).performClick();
        TestSupport.idleFor(300);
        assertWholeExpansionShown(enchantress);

        Thread.sleep(350);
        TestSupport.row(list, 6).findViewById(R.id.top_layout).performClick(); // collapses Enchantress's row
        TestSupport.idleFor(300);
        // Far down and back: row 6 comes back on the collapsed view of Enchantress.
        TestSupport.row(list, list.getAdapter().getItemCount() - 1);
        TestSupport.row(list, 2);
        // Row 6 is now bound on a view that was last collapsed, and it must still expand fully.
        assertWholeExpansionShown(TestSupport.row(list, 6));
    }

    /**
     * Compares the laid-out height with the height the expansion needs at its current width with
     * no height limit, and requires VISIBLE and alpha 1. A clipped or half-animated expansion
     * therefore fails. The height is read before measure, which doesn't change it.
     */
    private static void assertWholeExpansionShown(View row) {
        View expand = row.findViewById(R.id.expand_layout);
        int height = expand.getHeight();
        expand.measure(View.MeasureSpec.makeMeasureSpec(expand.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(Arrays.asList(View.VISIBLE, 1f, expand.getMeasuredHeight()),
                Arrays.asList(expand.getVisibility(), expand.getAlpha(), height));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
