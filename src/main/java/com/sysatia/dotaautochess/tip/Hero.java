/*
 * Holds the roster of pieces. Each has a display name, a lowercase key, a Tier, one BuffInfo
 * profession, an icon and one or more BuffGroup species. The constants are grouped from GOLD_1 to
 * GOLD_5, and the tests lean on declaration order: the hero tab shows Axe, then Enchantress, under
 * the first tier, and the filter lists a species' heroes in ordinal order. Pool counts take every
 * species a hero lists.
 */
package com.sysatia.dotaautochess.tip;

import com.sysatia.dotaautochess.R;

import java.util.Arrays;
import java.util.List;

/**
 * Chess pieces of the roster, ordered by tier, with their species, profession and icon.
 */
public enum Hero {
    /**
     * As the first constant, HeroTabTest expects it in row 1, shown as "斧王★" with its species, its
     * profession and "1 金".
     */
    Axe("斧王", "axe", Tier.GOLD_1, BuffInfo.Warrior, R.mipmap.hero_axe, BuffGroup.Orc),
    /**
     * Row 2 of the hero tab. Tapping its species text opens the filter on BuffGroup.Beast. It is
     * the first Beast, so it is row 1 of the filter's Beast list.
     */
    Enchantress("魅惑魔女", "enchantress", Tier.GOLD_1, BuffInfo.Druid, R.mipmap.hero_enchantress, BuffGroup.Beast),
    OgreMagi("食人魔魔法师", "ogre_magi", Tier.GOLD_1, BuffInfo.Mage, R.mipmap.hero_ogre_magi, BuffGroup.Ogre),
    /**
     * The second Beast by ordinal, so FilterTest taps row 2 of the Beast list to add Tusk.
     */
    Tusk("巨牙海民", "tusk", Tier.GOLD_1, BuffInfo.Warrior, R.mipmap.hero_tusk, BuffGroup.Beast),
    DrowRanger("卓尔游侠", "drow_ranger", Tier.GOLD_1, BuffInfo.Hunter, R.mipmap.hero_drow_ranger, BuffGroup.Undead),
    BountyHunter("赏金猎人", "bounty_hunter", Tier.GOLD_1, BuffInfo.Assassin, R.mipmap.hero_bounty_hunter, BuffGroup.Goblin),
    Clockwerk("发条技师", "clockwerk", Tier.GOLD_1, BuffInfo.Mech, R.mipmap.hero_clockwerk, BuffGroup.Goblin),
    ShadowShaman("暗影萨满", "shadow_shaman", Tier.GOLD_1, BuffInfo.Shaman, R.mipmap.hero_shadow_shaman, BuffGroup.Troll),
    Batrider("蝙蝠骑士", "batrider", Tier.GOLD_1, BuffInfo.Knight, R.mipmap.hero_batrider, BuffGroup.Troll),
    Tinker("修补匠", "tinker", Tier.GOLD_1, BuffInfo.Mech, R.mipmap.hero_tinker, BuffGroup.Goblin),
    /**
     * The first of the two DemonHunters. BuffRulesTest adds the first two it meets, which are this
     * one and Terrorblade.
     */
    AntiMage("敌法师", "anti_mage", Tier.GOLD_1, BuffInfo.DemonHunter, R.mipmap.hero_anti_mage, BuffGroup.Elf),
    Tiny("小小", "tiny", Tier.GOLD_1, BuffInfo.Warrior, R.mipmap.hero_tiny, BuffGroup.Element),
    CrystalMaiden("水晶室女", "crystal_maiden", Tier.GOLD_2, BuffInfo.Mage, R.mipmap.hero_crystal_maiden, BuffGroup.Human),
    Beastmaster("兽王", "beastmaster", Tier.GOLD_2, BuffInfo.Hunter, R.mipmap.hero_beastmaster, BuffGroup.Orc),
    Juggernaut("主宰", "juggernaut", Tier.GOLD_2, BuffInfo.Warrior, R.mipmap.hero_juggernaut, BuffGroup.Orc),
    Timbersaw("伐木机", "timbersaw", Tier.GOLD_2, BuffInfo.Mech, R.mipmap.hero_timbersaw, BuffGroup.Goblin),
    QueenOfPain("痛苦女王", "queen_of_pain", Tier.GOLD_2, BuffInfo.Assassin, R.mipmap.hero_queen_of_pain, BuffGroup.Demon),
    /**
     * Species come after the icon as varargs, so Puck counts once for Elf and once for Dragon.
     */
    Puck("帕克", "puck", Tier.GOLD_2, BuffInfo.Mage, R.mipmap.hero_puck, BuffGroup.Elf, BuffGroup.Dragon),
    WitchDoctor("巫医", "witch_doctor", Tier.GOLD_2, BuffInfo.Warlock, R.mipmap.hero_witch_doctor, BuffGroup.Troll),
    Slardar("斯拉达", "slardar", Tier.GOLD_2, BuffInfo.Warrior, R.mipmap.hero_slardar, BuffGroup.Naga),
    ChaosKnight("混沌骑士", "chaos_knight", Tier.GOLD_2, BuffInfo.Knight, R.mipmap.hero_chaos_knight, BuffGroup.Demon),
    TreantProtector("树精卫士", "treant_protector", Tier.GOLD_2, BuffInfo.Druid, R.mipmap.hero_treant_protector, BuffGroup.Elf),
    Luna("露娜", "luna", Tier.GOLD_2, BuffInfo.Knight, R.mipmap.hero_luna, BuffGroup.Elf),
    NaturesProphet("先知", "natures_prophet", Tier.GOLD_2, BuffInfo.Druid, R.mipmap.hero_natures_prophet, BuffGroup.Elf),
    Morphling("变体精灵", "morphling", Tier.GOLD_2, BuffInfo.Assassin, R.mipmap.hero_morphling, BuffGroup.Element),
    /**
     * Human is listed first, so species.get(0) is Human. Together with Enchantress and Tusk it
     * gives Beast 3, Human 1, Warrior 2 and Druid 1 in BuffRulesTest.
     */
    Lycan("狼人", "lycan", Tier.GOLD_3, BuffInfo.Warrior, R.mipmap.hero_lycan, BuffGroup.Human, BuffGroup.Beast),
    Venomancer("剧毒术士", "venomancer", Tier.GOLD_3, BuffInfo.Warlock, R.mipmap.hero_venomancer, BuffGroup.Beast),
    Omniknight("全能骑士", "omniknight", Tier.GOLD_3, BuffInfo.Knight, R.mipmap.hero_omniknight, BuffGroup.Human),
    Razor("剃刀", "razor", Tier.GOLD_3, BuffInfo.Mage, R.mipmap.hero_razor, BuffGroup.Element),
    Windranger("风行者", "windranger", Tier.GOLD_3, BuffInfo.Hunter, R.mipmap.hero_windranger, BuffGroup.Elf),
    PhantomAssassin("幻影刺客", "phantom_assassin", Tier.GOLD_3, BuffInfo.Assassin, R.mipmap.hero_phantom_assassin, BuffGroup.Elf),
    Abaddon("亚巴顿", "abaddon", Tier.GOLD_3, BuffInfo.Knight, R.mipmap.hero_abaddon, BuffGroup.Undead),
    SandKing("沙王", "sand_king", Tier.GOLD_3, BuffInfo.Assassin, R.mipmap.hero_sand_king, BuffGroup.Beast),
    Slark("斯拉克", "slark", Tier.GOLD_3, BuffInfo.Assassin, R.mipmap.hero_slark, BuffGroup.Naga),
    Sniper("狙击手", "sniper", Tier.GOLD_3, BuffInfo.Hunter, R.mipmap.hero_sniper, BuffGroup.Dwarf),
    Viper("冥界亚龙", "viper", Tier.GOLD_3, BuffInfo.Assassin, R.mipmap.hero_viper, BuffGroup.Dragon),
    ShadowFiend("影魔", "shadow_fiend", Tier.GOLD_3, BuffInfo.Warlock, R.mipmap.hero_shadow_fiend, BuffGroup.Demon),
    Lina("莉娜", "lina", Tier.GOLD_3, BuffInfo.Mage, R.mipmap.hero_lina, BuffGroup.Human),
    Terrorblade("恐怖利刃", "terrorblade", Tier.GOLD_3, BuffInfo.DemonHunter, R.mipmap.hero_terrorblade, BuffGroup.Demon),
    LoneDruid("德鲁伊", "lone_druid", Tier.GOLD_4, BuffInfo.Druid, R.mipmap.hero_lone_druid, BuffGroup.Beast),
    Kunkka("昆卡", "kunkka", Tier.GOLD_4, BuffInfo.Warrior, R.mipmap.hero_kunkka, BuffGroup.Human),
    Doom("末日使者", "doom", Tier.GOLD_4, BuffInfo.Warrior, R.mipmap.hero_doom, BuffGroup.Demon),
    TrollWarlord("巨魔战将", "troll_warlord", Tier.GOLD_4, BuffInfo.Warrior, R.mipmap.hero_troll_warlord, BuffGroup.Troll),
    KeeperOfTheLight("光之守卫", "keeper_of_the_light", Tier.GOLD_4, BuffInfo.Mage, R.mipmap.hero_keeper_of_the_light, BuffGroup.Human),
    Necrophos("瘟疫法师", "necrophos", Tier.GOLD_4, BuffInfo.Warlock, R.mipmap.hero_necrophos, BuffGroup.Undead),
    TemplarAssassin("圣堂刺客", "templar_assassin", Tier.GOLD_4, BuffInfo.Assassin, R.mipmap.hero_templar_assassin, BuffGroup.Elf),
    Alchemist("炼金术士", "alchemist", Tier.GOLD_4, BuffInfo.Warlock, R.mipmap.hero_alchemist, BuffGroup.Goblin),
    Disruptor("干扰者", "disruptor", Tier.GOLD_4, BuffInfo.Shaman, R.mipmap.hero_disruptor, BuffGroup.Orc),
    Medusa("美杜莎", "medusa", Tier.GOLD_4, BuffInfo.Hunter, R.mipmap.hero_medusa, BuffGroup.Naga),
    DragonKnight("龙骑士", "dragon_knight", Tier.GOLD_4, BuffInfo.Knight, R.mipmap.hero_dragon_knight, BuffGroup.Human, BuffGroup.Dragon),
    Tidehunter("潮汐猎人", "tidehunter", Tier.GOLD_5, BuffInfo.Hunter, R.mipmap.hero_tidehunter, BuffGroup.Naga),
    Enigma("谜团", "enigma", Tier.GOLD_5, BuffInfo.Warlock, R.mipmap.hero_enigma, BuffGroup.Element),
    Techies("工程师", "techies", Tier.GOLD_5, BuffInfo.Mech, R.mipmap.hero_techies, BuffGroup.Goblin),
    /**
     * The only God piece; BuffRulesTest uses it for the God rule.
     */
    Zeus("宙斯", "zeus", Tier.GOLD_5, BuffInfo.Mage, R.mipmap.hero_zeus, BuffGroup.God);

    /**
     * This field is separate from Enum.name(): Axe.name is "斧王", while Axe.name() stays "Axe".
     */
    public String name;
    public String key;
    public Tier tier;
    /**
     * Kept in the order given in the constant. FilterTest uses the first entry to decide whether a
     * hero counts as a Beast when it fills the pool.
     */
    public List<BuffGroup> species;
    public BuffInfo profession;
    public int icon;

    Hero(String name, String key, Tier tier, BuffInfo profession, int icon, BuffGroup... species) {
        this.name = name;
        this.key = key;
        this.tier = tier;
        this.profession = profession;
        this.icon = icon;
        // A fixed-size list from Arrays.asList; it would be empty if no species were passed.
        this.species = Arrays.asList(species);
    }
}
