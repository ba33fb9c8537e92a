/*
 * Provides the shared row for every filter list: the constructor looks up the desc, heros, count
 * and divider views once, and bind fills them for any filter value T. Subclasses supply
 * getFilteredItems, which bind calls first. The heroes it returns become a comma-separated name
 * list and a count of how many HeroPool reports as selected. The desc view is package-visible so
 * subclasses can set its label and colour after calling bind.
 */
package com.sysatia.dotaautochess.feature.filter.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysatia.dotaautochess.R;
import com.sysatia.dotaautochess.feature.match.data.HeroPool;
import com.sysatia.dotaautochess.tip.Hero;
import com.sysatia.dotaautochess.util.ViewUtils;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class FilterItemViewHolder<T> extends RecyclerView.ViewHolder {
    private final TextView heroes;
    private final TextView count;
    private final View divider;
    final TextView desc;

    public FilterItemViewHolder(final View itemView) {
        super(itemView);
        // Each lookup throws at once if the inflated row lacks the id, instead of leaving a null
        // field to fail later.
        final View desc = itemView.findViewById(R.id.desc);
        Intrinsics.checkNotNullExpressionValue(desc, "itemView.findViewById(R.id.desc)");
        this.desc = (TextView)desc;
        final View heroes = itemView.findViewById(R.id.heros);
        Intrinsics.checkNotNullExpressionValue(heroes, "itemView.findViewById(R.id.heros)");
        this.heroes = (TextView)heroes;
        final View count = itemView.findViewById(R.id.count);
        Intrinsics.checkNotNullExpressionValue(count, "itemView.findViewById(R.id.count)");
        this.count = (TextView)count;
        final View divider = itemView.findViewById(R.id.divider);
        Intrinsics.checkNotNullExpressionValue(divider, "itemView.findViewById(R.id.divider)");
        this.divider = divider;
    }

    public void bind(final T data, final boolean showDivider) {
        final List<Hero> filteredItems = this.getFilteredItems(data);
        final TextView heroes = this.heroes;
        // A limit of -1 joins every hero with no truncation, each turned into its name by
        // NameSelector; an empty list yields an empty string.
        final CharSequence names = CollectionsKt.joinToString(filteredItems, ", ", "", "", -1, "", NameSelector.INSTANCE);
        heroes.setText(names);
        int count = 0;
        if (((Collection)filteredItems).isEmpty()) {
            count = 0;
        }
        else {
            int matched = 0;
            for (final Hero it : filteredItems) {
                // Counts the matched heroes that HeroPool marks as selected; the counter can only
                // go negative by wrapping past Integer.MAX_VALUE, which throws rather than showing
                // a wrong count.
                if (HeroPool.isSelected(it) && ++matched < 0) {
                    throw new ArithmeticException("Count overflow has happened.");
                }
            }
            count = matched;
        }
        // A zero count clears the text rather than showing 0 of N; for example, 2 selected out of
        // 5 matches formats filter_item_count with 2 and 5.
        if (count > 0) {
            final TextView countView = this.count;
            final View itemView = this.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            final Context context = itemView.getContext();
            final String string = context.getString(R.string.filter_item_count, count, filteredItems.size());
            countView.setText((CharSequence)string);
        }
        else {
            this.count.setText((CharSequence)null);
        }
        // A hidden divider is GONE, so it takes no space.
        ViewUtils.setVisibility(this.divider, !showDivider ? View.GONE : View.VISIBLE);
    }

    protected abstract List<Hero> getFilteredItems(final T data);

    /**
     * Maps each Hero to its name field for joinToString; one shared instance serves every row.
     */
    static final class NameSelector extends Lambda implements Function1 {
        public static final NameSelector INSTANCE = new NameSelector();

        NameSelector() {
            super(1);
        }

        @Override
        public final Object invoke(final Object o) {
            final Hero it = (Hero)o;
            Intrinsics.checkNotNullParameter(it, "it");
            return it.name;
        }
    }
}
