/*
 * A callback with no arguments for reacting to a change in the hero pool.
 */
package com.sysatia.dotaautochess.feature.match.data;

public interface PoolChangeListener {
    void onPoolChanged();
}
