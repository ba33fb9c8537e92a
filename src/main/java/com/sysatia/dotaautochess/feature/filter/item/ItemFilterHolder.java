/*
 * Binds one BuffInfo filter row, matching heroes by their single profession value.
 * getFilteredItems walks every Hero and keeps those whose profession is the same instance as the
 * given BuffInfo. The base bind shows those heroes and how many are selected, and then the row
 * takes the BuffInfo's label and colour. A tap forwards the BuffInfo as a Serializable to the
 * context if that context is a FilterListener.
 */
package com.sysatia.dotaautochess.feature.filter.item;

import android.content.Context;
import android.view.View;

import com.sysatia.dotaautochess.feature.filter.FilterListener;
import com.sysatia.dotaautochess.tip.BuffInfo;
import com.sysatia.dotaautochess.tip.Hero;
import com.sysatia.dotaautochess.util.ViewExtensionsKt;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ItemFilterHolder extends FilterItemViewHolder<BuffInfo> {
    public ItemFilterHolder(final View itemView) {
        super(itemView);
    }

    @Override
    public final List<Hero> getFilteredItems(final BuffInfo data) {
        Intrinsics.checkNotNullParameter(data, "data");
        final Hero[] allHeroes = Hero.values();
        final Collection<Hero> matches = new ArrayList<>();
        for (final Hero it : allHeroes) {
            // The == check means a hero counts toward at most one profession row, so rows never
            // share heroes.
            final boolean isMatch = it.profession == data;
            if (isMatch) {
                matches.add(it);
            }
        }
        return (List<Hero>)matches;
    }

    @Override
    public final void bind(final BuffInfo data, final boolean showDivider) {
        Intrinsics.checkNotNullParameter(data, "data");
        super.bind(data, showDivider);
        desc.setText((CharSequence)data.label);
        desc.setTextColor(ViewExtensionsKt.getColor(data.colorRes));
        // The listener is attached again on each bind, replacing the one set for the row's
        // previous data, so a recycled row reports its current BuffInfo.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View v) {
                final View itemView = ItemFilterHolder.this.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                final Context context = itemView.getContext();
                final FilterListener filterListener = context instanceof FilterListener ? ((FilterListener)(context instanceof FilterListener ? context : null)) : null;
                if (filterListener != null) {
                    filterListener.onFilterSelected((Serializable)data);
                }
            }
        });
    }
}
