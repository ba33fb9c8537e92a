/*
 * Drives the dashboard tab end to end. A click on the first pool slot starts FilterActivity, and
 * picking the Beast group and three heroes there fills HeroPool. The main screen then shows those
 * heroes as slot icons, along with the chip and buff rows derived from them. The test then removes
 * one hero through the confirm dialog, reloads the pool from what was saved as a fresh start
 * would, and finally clears the pool. HeroPool is static state shared across tests, so it is reset
 * before each test, and Glide is torn down after.
 */
package com.sysatia.dotaautochess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sysatia.dotaautochess.feature.filter.FilterActivity;
import com.sysatia.dotaautochess.feature.match.data.HeroPool;
import com.sysatia.dotaautochess.tip.BuffGroup;
import com.sysatia.dotaautochess.tip.Hero;
import com.sysatia.dotaautochess.widget.AcceptCancelDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.Arrays;

/** The match tab: the pool, its chips and buffs, removing, saving and clearing. */
@RunWith(RobolectricTestRunner.class)
public class MatchTabTest {

    @Before
    public void emptyPool() throws Exception {
        // Without this reset, heroes and listeners left by earlier tests would change the slot,
        // chip and buff results asserted below.
        TestSupport.resetPool();
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    @Test
    public void poolBuiltThroughTheFilterShowsChipsAndBuffsAndIsSavedRemovedAndCleared() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.tab(activity, R.id.navigation_dashboard);
        slot(activity, 0).performClick();
        // Robolectric records the started intent instead of opening the screen, so the filter is
        // built here from that same intent.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, picker).setup().get();
        RecyclerView choices = filter.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recycler_view);
        // The Beast row is reached by offset: the fixed 1 + 5 + 1 rows ahead of the buff groups
        // are skipped, then Beast's ordinal is added. Any change to the filter list's layout must
        // update these numbers.
        TestSupport.row(choices, 1 + 5 + 1 + BuffGroup.Beast.ordinal()).performClick();
        TestSupport.idle();
        RecyclerView heroes = filter.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler_view);
        // Each click is followed by idle so that the selection reaches HeroPool before the next
        // tap.
        for (int position : new int[]{1, 2, 3}) { // Enchantress, Tusk, Lycan
            TestSupport.row(heroes, position).performClick();
            TestSupport.idle();
        }
        // The pool keeps the order in which the heroes were tapped.
        assertEquals(Arrays.asList(Hero.Enchantress, Hero.Tusk, Hero.Lycan), HeroPool.getSelectedHeroes());

        TestSupport.waitUntil("hero icons", () -> slot(activity, 2).getDrawable() != null);
        // With three heroes, slots 0 to 2 hold hero icons, slot 3 holds the add icon and slot 4
        // has no drawable.
        assertNotNull(slot(activity, 3).getDrawable()); // the add slot
        assertNull(slot(activity, 4).getDrawable());
        RecyclerView list = activity.getSupportFragmentManager().findFragmentByTag("3").getView().findViewById(R.id.recycler_view);
        // Row 0 lists the race chips and row 1 the class chips. The "×N" suffixes are counts among
        // the three chosen heroes: here beasts ×3 and warriors ×2, while the chips without a
        // suffix stay uncounted.
        assertEquals(Arrays.asList("种族", "野兽 ×3", "人类"), TestSupport.texts(TestSupport.row(list, 0)));
        assertEquals(Arrays.asList("职业", "战士 ×2", "德鲁伊"), TestSupport.texts(TestSupport.row(list, 1)));
        TextView beastChip = TestSupport.row(list, 0).findViewById(R.id.item1);
        TextView humanChip = TestSupport.row(list, 0).findViewById(R.id.item2);
        // The counted beast chip must be at exactly 0.7 alpha, while the uncounted human chip
        // stays at full alpha with the white_66 text colour. A delta of 0 demands exact values.
        assertEquals("active chips are coloured and dimmed", 0.7f, beastChip.getAlpha(), 0f);
        assertEquals(1f, humanChip.getAlpha(), 0f);
        assertEquals(ContextCompat.getColor(activity, R.color.white_66), humanChip.getCurrentTextColor());
        // Buff rows come after the chip rows: position 3 is the beast buff and position 4 the
        // human buff.
        View firstBuff = TestSupport.row(list, 3);
        assertEquals("野兽", ((TextView) firstBuff.findViewById(R.id.buff_title)).getText().toString());
        Spanned lines = (Spanned) ((TextView) firstBuff.findViewById(R.id.buff_content)).getText();
        assertEquals(1, lines.getSpans(0, lines.length(), ForegroundColorSpan.class).length); // 3 beasts reach the 2 line only
        assertEquals("人类", ((TextView) TestSupport.row(list, 4).findViewById(R.id.buff_title)).getText().toString());

        slot(activity, 0).performClick();
        // The slot click shows a confirm dialog, and getLatestDialog returns it. Its title must
        // name Enchantress, the hero in the first slot.
        AcceptCancelDialog remove = (AcceptCancelDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定将魅惑魔女移出英雄池吗？", remove.titleView.getText().toString());
        remove.acceptView.performClick();
        // 300 ms of looper time lets any delayed work from the accept run before the pool is read.
        TestSupport.idleFor(300);
        assertEquals(Arrays.asList(Hero.Tusk, Hero.Lycan), HeroPool.getSelectedHeroes());

        // A new start of the app: the pool in memory is gone and comes back from what was saved.
        HeroPool.selectedHeroes.clear();
        // loadSelection is private, so it is called by reflection on HeroPool.INSTANCE. This
        // refills the emptied list from what the remove step saved.
        Method load = HeroPool.class.getDeclaredMethod("loadSelection");
        load.setAccessible(true);
        load.invoke(HeroPool.INSTANCE);
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.tab(again, R.id.navigation_dashboard);
        // The two saved heroes fill slots 0 and 1, so an icon in slot 1 shows that the reloaded
        // pool reached the new screen.
        TestSupport.waitUntil("saved heroes", () -> slot(again, 1).getDrawable() != null);
        assertEquals(Arrays.asList(Hero.Tusk, Hero.Lycan), HeroPool.getSelectedHeroes());

        // Delete clears the whole pool once its confirm dialog is accepted. Afterwards the tab
        // must show the empty view, hide the list and make delete unclickable.
        again.findViewById(R.id.delete).performClick();
        ((AcceptCancelDialog) ShadowDialog.getLatestDialog()).acceptView.performClick();
        TestSupport.idle();
        assertEquals(0, HeroPool.getSelectedCount());
        View tab = again.getSupportFragmentManager().findFragmentByTag("3").getView();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.recycler_view).getVisibility());
        assertFalse(tab.findViewById(R.id.delete).isClickable());
    }

    /**
     * Each child of hero_pool is a slot container whose first child is the icon ImageView.
     */
    private static ImageView slot(MainActivity activity, int index) {
        View tab = activity.getSupportFragmentManager().findFragmentByTag("3").getView();
        ViewGroup pool = tab.findViewById(R.id.hero_pool);
        return (ImageView) ((ViewGroup) pool.getChildAt(index)).getChildAt(0);
    }
}
