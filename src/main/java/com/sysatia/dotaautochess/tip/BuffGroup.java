/*
 * Lists the species a piece can belong to. Each has a display label, a colour resource and its
 * bonus Tips in ascending order of the piece count they need. The Unit getters hand out these
 * fields. Declaration order matters: FilterTest finds a species' picker row from its ordinal.
 */
package com.sysatia.dotaautochess.tip;

import com.sysatia.dotaautochess.R;

import java.util.Arrays;
import java.util.List;

/**
 * Species of the chess pieces, each with its bonus lines ordered by the count they need.
 */
public enum BuffGroup implements Unit {
    Orc("兽人", R.color.palette_25,
            new Tip(2, "所有友方兽人的最大生命值+250"),
            new Tip(4, "所有友方兽人的最大生命值额外+350")),
    /**
     * Beast's first Tip needs 2, so BuffRulesTest expects 1 Beast to be inactive and 2 to be
     * active. describeBuffs prints one line per Tip, which is three lines here.
     */
    Beast("野兽", R.color.palette_125,
            new Tip(2, "所有友方单位（包括召唤物）的攻击力+10%"),
            new Tip(4, "所有友方单位（包括召唤物）的攻击力额外+15%"),
            new Tip(6, "所有友方单位（包括召唤物）的攻击力额外+20%")),
    Ogre("食人魔", R.color.palette_300,
            new Tip(1, "所有友方食人魔的最大生命值+10%")),
    Undead("亡灵", R.color.palette_250,
            new Tip(2, "所有敌方单位的护甲-5"),
            new Tip(4, "所有敌方单位的护甲额外-7")),
    Goblin("地精", R.color.palette_75,
            new Tip(3, "随机一个友方地精的护甲+15，生命回复+10"),
            new Tip(6, "所有友方地精的护甲+15，生命回复+10")),
    Troll("巨魔", R.color.palette_100,
            new Tip(2, "所有友方巨魔的攻击速度+35"),
            new Tip(4, "所有友方单位的攻击速度+30")),
    Elf("精灵", R.color.palette_150,
            new Tip(3, "所有友方精灵的闪避+25%"),
            new Tip(6, "所有友方精灵的闪避额外+25%")),
    Human("人类", R.color.palette_225,
            new Tip(2, "所有友方人类攻击时有20%的概率缴械目标3秒"),
            new Tip(4, "所有友方人类攻击时有25%的概率缴械目标3秒"),
            new Tip(6, "所有友方人类攻击时有30%的概率缴械目标3秒")),
    /**
     * BuffRulesTest expects 2 Demons to be inactive unless two DemonHunters are in the pool.
     */
    Demon("恶魔", R.color.palette_0,
            new Tip(1, "攻击附带50%的额外纯粹伤害，仅在己方只有一种恶魔时生效")),
    Naga("娜迦", R.color.palette_175,
            new Tip(2, "所有友方单位的魔法抗性+20"),
            new Tip(4, "所有友方单位的魔法抗性额外+40")),
    Dwarf("矮人", R.color.palette_325,
            new Tip(1, "矮人的攻击距离+300")),
    Dragon("龙", R.color.palette_275,
            new Tip(3, "所有友方龙在战斗开始时拥有100点法力值")),
    Element("元素", R.color.palette_200,
            new Tip(2, "所有友方元素被近战单位攻击时有30%的概率将攻击者石化3秒"),
            new Tip(4, "所有友方单位被近战单位攻击时有30%的概率将攻击者石化3秒")),
    /**
     * BuffRulesTest expects Zeus alone to keep this active, and two Beasts next to him to turn it
     * off.
     */
    God("神", R.color.palette_50,
            new Tip(1, "神的技能冷却时间减少50%，仅在没有其他种族羁绊生效时生效"));

    public String label;
    public int colorRes;
    public List<Tip> tips;

    BuffGroup(String label, int colorRes, Tip... tips) {
        this.label = label;
        this.colorRes = colorRes;
        // Arrays.asList gives a fixed-size list backed by the varargs array: set works, but add
        // and remove throw UnsupportedOperationException.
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

    /**
     * Returns the stored list itself, so a set through it changes the Tips that every caller sees.
     */
    @Override
    public List<Tip> getTraits() {
        return tips;
    }
}
