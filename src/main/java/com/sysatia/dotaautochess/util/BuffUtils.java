package com.sysatia.dotaautochess.util;

import android.content.Context;

import com.sysatia.dotaautochess.R;
import com.sysatia.dotaautochess.feature.match.data.HeroPool;
import com.sysatia.dotaautochess.tip.BuffGroup;
import com.sysatia.dotaautochess.tip.BuffInfo;
import com.sysatia.dotaautochess.tip.Tip;
import com.sysatia.dotaautochess.tip.Unit;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BuffUtils {
    public static final BuffUtils INSTANCE = new BuffUtils();
    private static boolean godBypass;

    private BuffUtils() {
    }

    /**
     * Builds one formatted line per trait of the holder, each with the trait code, holder name and
     * description. A holder with no traits gives an empty string.
     */
    public static String describeBuffs(final Context context, final Unit buffHolder) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(buffHolder, "buffHolder");
        // One line per buff, joined with line breaks
        return CollectionsKt.joinToString(buffHolder.getTraits(), "\n", "", "", -1, "", new Function1<Tip, CharSequence>() {
            @Override
            public CharSequence invoke(Tip tip) {
                Intrinsics.checkNotNullParameter(tip, "buff");
                String string = context.getString(R.string.data_buff_content,
                        Integer.valueOf(tip.code), buffHolder.getName(), tip.description);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026r.desc, buff.description)");
                return string;
            }
        });
    }

    /**
     * When set, God buffs report inactive for any count; the flag is shared by every caller.
     */
    public static void setGodBypass(boolean bypass) {
        godBypass = bypass;
    }

    /**
     * Tells whether a buff is active for a count of units. No traits means never active. Demon
     * is active at exactly 1, or at any count once the team holds the DemonHunter pair with 2.
     * Otherwise the first trait's code is the threshold: with code 3, counts 3 and up are active.
     */
    public static boolean isBuffActive(Unit buffHolder, int count) {
        Intrinsics.checkNotNullParameter(buffHolder, "buffHolder");
        if (buffHolder.getTraits().isEmpty()) {
            return false;
        }
        if (buffHolder == BuffGroup.Demon) {
            if (HeroPool.getProfessionCounts().contains(new Pair(BuffInfo.DemonHunter, Integer.valueOf(2)))) {
                return true;
            }
            return count == 1;
        }
        if (buffHolder == BuffGroup.God) {
            // God follows the threshold rule unless the bypass flag is set.
            return count >= buffHolder.getTraits().get(0).code && !godBypass;
        }
        return count >= buffHolder.getTraits().get(0).code;
    }
}
