/*
 * Lists the professions a piece can have. Each has a label, a colour resource, an icon and Tips in
 * ascending order of the count they need. It exposes these through the Unit getters, as BuffGroup
 * does, and each Hero refers to exactly one of them.
 */
package com.sysatia.dotaautochess.tip;

import com.sysatia.dotaautochess.R;

import java.util.Arrays;
import java.util.List;

/**
 * Professions of the chess pieces, each with its icon and bonus lines ordered by the count they need.
 */
public enum BuffInfo implements Unit {
    /**
     * Warrior starts at 3. BuffRulesTest expects it to be inactive at 2 and still active at 7,
     * past the last threshold of 6.
     */
    Warrior("战士", R.color.palette_10, R.mipmap.profession_warrior,
            new Tip(3, "所有友方战士的护甲+7"),
            new Tip(6, "所有友方战士的护甲额外+8")),
    Druid("德鲁伊", R.color.palette_118, R.mipmap.profession_druid,
            new Tip(2, "两个一星德鲁伊即可合成一个二星德鲁伊"),
            new Tip(4, "两个二星德鲁伊即可合成一个三星德鲁伊")),
    Mage("法师", R.color.palette_226, R.mipmap.profession_mage,
            new Tip(3, "所有敌方单位的魔法抗性-35"),
            new Tip(6, "所有敌方单位的魔法抗性额外-40")),
    Hunter("猎人", R.color.palette_82, R.mipmap.profession_hunter,
            new Tip(3, "所有友方猎人的攻击力+25%"),
            new Tip(6, "所有友方猎人的攻击力额外+35%")),
    Assassin("刺客", R.color.palette_298, R.mipmap.profession_assassin,
            new Tip(3, "所有友方刺客攻击时有10%的概率造成3.5倍伤害"),
            new Tip(6, "所有友方刺客攻击时额外有20%的概率造成4.5倍伤害")),
    Mech("机械", R.color.palette_190, R.mipmap.profession_mech,
            new Tip(2, "所有友方机械的生命回复+15"),
            new Tip(4, "所有友方机械的生命回复额外+25")),
    Shaman("萨满", R.color.palette_154, R.mipmap.profession_shaman,
            new Tip(2, "战斗开始时将一个随机敌人变为小动物，持续6秒")),
    Knight("骑士", R.color.palette_46, R.mipmap.profession_knight,
            new Tip(2, "所有友方骑士被攻击时有30%的概率触发减伤护盾"),
            new Tip(4, "所有友方骑士被攻击时额外有30%的概率触发减伤护盾"),
            new Tip(6, "所有友方骑士被攻击时再额外有30%的概率触发减伤护盾")),
    Warlock("术士", R.color.palette_262, R.mipmap.profession_warlock,
            new Tip(3, "所有友方单位的吸血+10%"),
            new Tip(6, "所有友方单位的吸血额外+20%")),
    /**
     * BuffRulesTest relies on the Tip for 2: with two DemonHunters in the pool, two Demons keep
     * their buff.
     */
    DemonHunter("恶魔猎手", R.color.palette_334, R.mipmap.profession_demon_hunter,
            new Tip(1, "敌方恶魔失去种族羁绊效果"),
            new Tip(2, "己方所有恶魔都保持种族羁绊效果"));

    public String label;
    public int colorRes;
    public int icon;
    public List<Tip> tips;

    BuffInfo(String label, int colorRes, int icon, Tip... tips) {
        this.label = label;
        this.colorRes = colorRes;
        this.icon = icon;
        // A fixed-size list from Arrays.asList; getTraits returns it without copying.
        this.tips = Arrays.asList(tips);
    }

    @Override
    public String getName() {
        return label;
    }

    @Override
    public int getCost() {
        return colorRes;
    }

    @Override
    public String getDescription() {
        return label;
    }

    @Override
    public List<Tip> getTraits() {
        return tips;
    }
}
