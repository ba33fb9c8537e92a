/*
 * Five cost tiers in declaration order, each pairing a level equal to ordinal()+1 with a colour
 * resource id and a Chinese display label.
 */
package com.sysatia.dotaautochess.tip;

import com.sysatia.dotaautochess.R;

public enum Tier {
    GOLD_1(1, R.color.palette_20, "普通"),
    GOLD_2(2, R.color.palette_160, "罕见"),
    GOLD_3(3, R.color.palette_140, "稀有"),
    GOLD_4(4, R.color.palette_180, "史诗"),
    GOLD_5(5, R.color.palette_70, "传说");

    public int level;
    public int colorRes;
    public String label;

    Tier(int level, int colorRes, String label) {
        this.level = level;
        this.colorRes = colorRes;
        this.label = label;
    }
}
