/*
 * Drives FilterActivity under Robolectric against the shared HeroPool. The screen swaps between a
 * picker list and a hero list inside one container, so the tests find the list currently on screen
 * with visibleList instead of keeping a reference. Each test starts from an emptied pool.
 */
package com.sysatia.dotaautochess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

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

import java.util.ArrayList;
import java.util.List;

/** The filter screen: the picker, a species' heroes, adding to the pool, the full pool, back. */
@RunWith(RobolectricTestRunner.class)
public class FilterTest {

    @Before
    public void emptyPool() throws Exception {
        TestSupport.resetPool();
    }

    @After
    public void tearDown() {
        // Resets the Glide singleton so image loading from one test doesn't carry into the next.
        Glide.tearDown();
    }

    @Test
    public void pickSpeciesSeeItsHeroesAndAddOneToThePool() {
        FilterActivity activity = Robolectric.buildActivity(FilterActivity.class).setup().get();
        RecyclerView picker = visibleList(activity);
        List<String> shown = new ArrayList<>();
        // Collects the text of every picker row, so the checks below don't depend on which row
        // holds what.
        for (int i = 0; i < picker.getAdapter().getItemCount(); i++) {
            shown.addAll(TestSupport.texts(TestSupport.row(picker, i)));
        }
        assertTrue(shown.containsAll(java.util.Arrays.asList("费用", "种族", "职业", "普通", "野兽", "恶魔猎手")));
        List<String> beastNames = new ArrayList<>();
        for (Hero hero : beasts()) {
            beastNames.add(hero.name);
        }
        // One row lists all the Beast names in ordinal order, joined by ", ".
        assertTrue(shown.contains(String.join(", ", beastNames)));

        // Assumes one row, then five rows, then one more row, then one row per species in
        // declaration order. For Beast, ordinal 1, that gives row 8.
        int beastRow = 1 + 5 + 1 + BuffGroup.Beast.ordinal();
        TestSupport.row(picker, beastRow).performClick();
        TestSupport.idle();
        RecyclerView heroes = visibleList(activity);
        assertEquals("野兽", TestSupport.texts(TestSupport.row(heroes, 0)).get(0));
        List<Hero> beasts = beasts();
        // A header row, one row per Beast and one more row: with six Beasts that makes 8 rows.
        assertEquals(beasts.size() + 2, heroes.getAdapter().getItemCount());
        for (int i = 0; i < beasts.size(); i++) {
            assertEquals(beasts.get(i).name + "★", TestSupport.texts(TestSupport.row(heroes, i + 1)).get(0));
        }

        // Row 0 is the header and row 1 is Enchantress, so row 2 is Tusk.
        View tusk = TestSupport.row(heroes, 2);
        tusk.performClick();
        TestSupport.idle();
        assertTrue(HeroPool.isSelected(Hero.Tusk));
        assertEquals(View.VISIBLE, tusk.findViewById(R.id.tag_layout).getVisibility());

        activity.onBackPressed();
        TestSupport.idle();
        // Back returns to the same picker instance rather than a new list, and its Beast row now
        // shows 1 of 6 selected.
        assertEquals(picker, visibleList(activity));
        assertTrue(TestSupport.texts(TestSupport.row(picker, beastRow)).contains("1 / " + beasts.size()));

        org.robolectric.Shadows.shadowOf(activity).clickMenuItem(R.id.action_done);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFullPoolShowsTheDialogAndAddsNothing() {
        // Takes heroes in ordinal order whose first species isn't Beast until 10 are in. That is
        // Axe through Tiny, skipping Enchantress and Tusk, so no Beast is selected yet.
        for (int i = 0; HeroPool.selectedHeroes.size() < 10; i++) {
            if (!BuffGroup.Beast.equals(Hero.values()[i].species.get(0))) {
                HeroPool.selectedHeroes.add(Hero.values()[i]);
            }
        }
        // The "value" extra opens the screen directly on the Beast list.
        Intent intent = new Intent().putExtra("value", BuffGroup.Beast);
        FilterActivity activity = Robolectric.buildActivity(FilterActivity.class, intent).setup().get();
        RecyclerView heroes = visibleList(activity);
        // Row 1 is the first Beast, Enchantress. With 10 heroes already chosen, the tap shows the
        // dialog instead of adding it.
        TestSupport.row(heroes, 1).performClick();
        TestSupport.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("英雄池已满，最多 10 个英雄", ((AcceptCancelDialog) dialog).titleView.getText().toString());
        assertEquals(10, HeroPool.getSelectedCount());
        assertFalse(HeroPool.isSelected(beasts().get(0)));
    }

    private static List<Hero> beasts() {
        List<Hero> beasts = new ArrayList<>();
        for (Hero hero : Hero.values()) {
            if (hero.species.contains(BuffGroup.Beast)) {
                beasts.add(hero);
            }
        }
        return beasts;
    }

    private static RecyclerView visibleList(FilterActivity activity) {
        View container = activity.findViewById(R.id.container);
        return findShown(container);
    }

    /**
     * A depth-first search that skips any view not shown and returns the first RecyclerView found
     * in child order, or null.
     */
    private static RecyclerView findShown(View view) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findShown(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
