/*
 * Callback a hero row uses to report a tap, with its adapter position and its hero.
 */
package com.sysatia.dotaautochess.feature.hero;

import com.sysatia.dotaautochess.tip.Hero;

public interface HeroSelectionListener {
    void onHeroSelected(int position, Hero hero);
}
