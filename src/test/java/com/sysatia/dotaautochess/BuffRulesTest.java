/*
 * Checks the buff rules against the enum data through BuffUtils, HeroPool, HeroComparator and
 * MatchAdapter. The pool is static and shared, so each test starts from the reset in emptyPool and
 * builds its own selection in HeroPool.selectedHeroes.
 */
package com.sysatia.dotaautochess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sysatia.dotaautochess.feature.match.MatchAdapter;
import com.sysatia.dotaautochess.feature.match.data.HeroComparator;
import com.sysatia.dotaautochess.feature.match.data.HeroPool;
import com.sysatia.dotaautochess.tip.BuffGroup;
import com.sysatia.dotaautochess.tip.BuffInfo;
import com.sysatia.dotaautochess.tip.Hero;
import com.sysatia.dotaautochess.util.BuffUtils;

import kotlin.Pair;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The rules under the hero and match tabs: thresholds, the Demon and God rules, counts and order. */
@RunWith(RobolectricTestRunner.class)
public class BuffRulesTest {

    /**
     * Resets the pool and the god bypass before each test, so state left by another test can't
     * change the result.
     */
    @Before
    public void emptyPool() throws Exception {
        TestSupport.resetPool();
        BuffUtils.setGodBypass(false);
    }

    @Test
    public void aBuffIsActiveFromItsFirstThreshold() {
        assertFalse(BuffUtils.isBuffActive(BuffGroup.Beast, 1));
        assertTrue(BuffUtils.isBuffActive(BuffGroup.Beast, 2));
        assertFalse(BuffUtils.isBuffActive(BuffInfo.Warrior, 2));
        assertTrue(BuffUtils.isBuffActive(BuffInfo.Warrior, 7));
    }

    @Test
    public void demonsNeedToBeAloneUnlessTwoDemonHuntersKeepThem() {
        assertTrue(BuffUtils.isBuffActive(BuffGroup.Demon, 1));
        assertFalse(BuffUtils.isBuffActive(BuffGroup.Demon, 2));
        for (Hero hero : Hero.values()) {
            // The pool starts empty, so only the first two DemonHunters by ordinal get in:
            // AntiMage and Terrorblade.
            if (hero.profession == BuffInfo.DemonHunter && HeroPool.getSelectedCount() < 2) {
                HeroPool.selectedHeroes.add(hero);
            }
        }
        assertTrue(BuffUtils.isBuffActive(BuffGroup.Demon, 2));
    }

    @Test
    public void godsLoseTheirBuffWhenAnotherSpeciesBuffIsActive() {
        HeroPool.selectedHeroes.add(Hero.Zeus);
        // The God check is made only after a MatchAdapter has been built on the current pool, and
        // the test builds a new one after each change.
        new MatchAdapter();
        assertTrue(BuffUtils.isBuffActive(BuffGroup.God, 1));

        // Two Beasts reach Beast's first threshold of 2, which makes another species buff active.
        HeroPool.selectedHeroes.addAll(Arrays.asList(Hero.Enchantress, Hero.Tusk));
        new MatchAdapter();
        assertFalse(BuffUtils.isBuffActive(BuffGroup.God, 1));
    }

    @Test
    public void countsTakeEverySpeciesOfAHeroAndListActiveOnesFirst() {
        HeroPool.selectedHeroes.addAll(Arrays.asList(Hero.Lycan, Hero.Enchantress, Hero.Tusk));
        // Lycan, Enchantress and Tusk give Beast 3 and Human 1. Lycan and Tusk are Warriors and
        // Enchantress is a Druid. Beast is active at 3 and comes first; the rest follow by count.
        assertEquals(Arrays.asList(new Pair<>(BuffGroup.Beast, 3), new Pair<>(BuffGroup.Human, 1)), HeroPool.getSpeciesCounts());
        assertEquals(Arrays.asList(new Pair<>(BuffInfo.Warrior, 2), new Pair<>(BuffInfo.Druid, 1)), HeroPool.getProfessionCounts());
    }

    @Test
    public void comparatorPutsActiveFirstThenHigherCountsThenNulls() {
        HeroComparator comparator = new HeroComparator();
        Pair<BuffGroup, Integer> activeLow = new Pair<>(BuffGroup.Dwarf, 1);
        Pair<BuffGroup, Integer> inactiveHigh = new Pair<>(BuffGroup.Elf, 2);
        Pair<BuffGroup, Integer> inactiveLow = new Pair<>(BuffGroup.Human, 1);
        // Dwarf at 1 is active because its only Tip needs 1, so it sorts before Elf at 2, which
        // needs 3.
        assertTrue(comparator.compare(activeLow, inactiveHigh) < 0);
        assertTrue(comparator.compare(inactiveHigh, inactiveLow) < 0);
        // A null entry sorts after a real one.
        assertTrue(comparator.compare(null, inactiveLow) > 0);
    }

    @Test
    public void buffTextHasOneNumberedLinePerThreshold() {
        String[] lines = BuffUtils.describeBuffs(RuntimeEnvironment.getApplication(), BuffGroup.Beast).split("\n");
        assertEquals(BuffGroup.Beast.tips.size(), lines.length);
        // Each line reads "(count) label：description"; here that is "(2) 野兽：" followed by the
        // first Beast Tip.
        assertEquals("(2) 野兽：" + BuffGroup.Beast.tips.get(0).description, lines[0]);
    }
}
