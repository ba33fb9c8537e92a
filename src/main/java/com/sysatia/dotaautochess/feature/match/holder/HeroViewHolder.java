/*
 * A holder whose binding comes entirely from TraitViewHolder, typed to BuffInfo items; it adds no
 * views or behavior of its own.
 */
package com.sysatia.dotaautochess.feature.match.holder;

import android.view.View;

import com.sysatia.dotaautochess.tip.BuffInfo;

import kotlin.jvm.internal.Intrinsics;

public final class HeroViewHolder extends TraitViewHolder<BuffInfo> {

    public HeroViewHolder(View view) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "itemView");
    }
}
