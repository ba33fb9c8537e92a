/*
 * Contract exposing a unit's name, cost, description and Tip trait list.
 */
package com.sysatia.dotaautochess.tip;

import java.util.List;

public interface Unit {
    String getName();
    int getCost();
    String getDescription();

    List<Tip> getTraits();
}
