/*
 * Orders pairs of a unit and a count: nulls go last, pairs whose buff is active come before
 * inactive ones, and ties fall back to the larger count first.
 */
package com.sysatia.dotaautochess.feature.match.data;

import com.sysatia.dotaautochess.tip.Unit;
import com.sysatia.dotaautochess.util.BuffUtils;

import java.util.Comparator;

import kotlin.Pair;

public final class HeroComparator implements Comparator {
    @Override
    public final int compare(Object lhs, Object rhs) {
        Pair left = (Pair) lhs;
        Pair right = (Pair) rhs;
        if (left == null && right == null) {
            return 0;
        }
        if (left == null) {
            return 1;
        }
        if (right == null) {
            return -1;
        }

        // The count serves both as input to the buff check and as the final key; e.g. active (A,3)
        // precedes inactive (B,5), while inactive counts 2 and 4 put 4 first.
        boolean leftActive = BuffUtils.isBuffActive((Unit) left.getFirst(), ((Number) left.getSecond()).intValue());
        boolean rightActive = BuffUtils.isBuffActive((Unit) right.getFirst(), ((Number) right.getSecond()).intValue());

        // Active entries first
        if (leftActive && !rightActive) {
            return -1;
        }

        if (!leftActive && rightActive) {
            return 1;
        }

        // Then by count, descending
        return -Integer.compare(((Number) left.getSecond()).intValue(), ((Number) right.getSecond()).intValue());
    }
}
