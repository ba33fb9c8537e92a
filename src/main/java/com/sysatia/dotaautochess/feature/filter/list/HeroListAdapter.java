/*
 * Drives the filtered hero list as a header row, one row per hero, and a footer row.
 * FilterListFragment calls updateItems with the matching heroes and the filter value. The adapter
 * keeps both and redraws everything, so the header shows the value's label and the footer shows
 * the hero count. Until updateItems is first called the list is empty, and only the header and
 * footer appear.
 */
package com.sysatia.dotaautochess.feature.filter.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sysatia.dotaautochess.R;
import com.sysatia.dotaautochess.feature.herocard.FooterViewHolder;
import com.sysatia.dotaautochess.feature.herocard.HeroItemViewHolder;
import com.sysatia.dotaautochess.tip.BuffGroup;
import com.sysatia.dotaautochess.tip.BuffInfo;
import com.sysatia.dotaautochess.tip.Hero;
import com.sysatia.dotaautochess.tip.Tier;

import java.io.Serializable;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class HeroListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * updateItems replaces this list whole; adapter positions 1 to size map to list indices 0 to
     * size-1.
     */
    private List<Hero> heroes;
    private final Context context;
    private Serializable selectedItem;
    public static final DefaultMarker Companion;

    public HeroListAdapter(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.heroes = (List<Hero>)EmptyList.INSTANCE;
    }

    @Override
    public int getItemCount() {
        // Two extra rows are added for the header and footer; for example, 3 heroes give 5 items.
        return this.heroes.size() + 2;
    }

    @Override
    public int getItemViewType(final int position) {
        // Position 0 is the header (1000), position size+1 is the footer (1001), and everything
        // between is a hero row (1002); with 3 heroes, position 4 is the footer.
        if (position == 0) {
            return 1000;
        }
        if (position == this.heroes.size() + 1) {
            return 1001;
        }
        return 1002;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            // Any type other than the header and footer codes gets a hero row, so the default
            // branch is the one that handles 1002.
            default: {
                final View root = inflater.inflate(R.layout.hero_item_filter_list, parent, false);
                Intrinsics.checkNotNullExpressionValue(root, "inflater.inflate(R.layou\u2026lter_list, parent, false)");
                viewHolder = new FilterHeroViewHolder(root);
                break;
            }
            case 1000: {
                final View root = inflater.inflate(R.layout.hero_item_header, parent, false);
                Intrinsics.checkNotNullExpressionValue(root, "inflater.inflate(R.layou\u2026em_header, parent, false)");
                viewHolder = new TitleViewHolder(root);
                break;
            }
            case 1001: {
                final View root = inflater.inflate(R.layout.hero_item_footer, parent, false);
                Intrinsics.checkNotNullExpressionValue(root, "inflater.inflate(R.layou\u2026em_footer, parent, false)");
                viewHolder = new FooterViewHolder(root);
                break;
            }
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof TitleViewHolder) {
            final TitleViewHolder titleHolder = (TitleViewHolder)holder;
            final Serializable selectedItem = this.selectedItem;
            // The header text comes from whichever filter type is selected; for a null value or
            // any other type, the title is not set here.
            if (selectedItem instanceof Tier) {
                titleHolder.title.setText((CharSequence)((Tier)selectedItem).label);
            }
            else if (selectedItem instanceof BuffGroup) {
                titleHolder.title.setText((CharSequence)((BuffGroup)selectedItem).label);
            }
            else if (selectedItem instanceof BuffInfo) {
                titleHolder.title.setText((CharSequence)((BuffInfo)selectedItem).label);
            }
        }
        else if (holder instanceof FooterViewHolder) {
            final FooterViewHolder footerHolder = (FooterViewHolder)holder;
            footerHolder.setCount(this.heroes.size());
        }
        else if (holder instanceof HeroItemViewHolder) {
            final HeroItemViewHolder heroHolder = (HeroItemViewHolder)holder;
            // One is subtracted for the header row, so position 1 binds hero index 0; the adapter
            // position itself is passed on unchanged.
            heroHolder.bind(this.heroes.get(position - 1), position);
        }
    }

    public final void updateItems(final List<? extends Hero> heroList, final Serializable selectedFilter) {
        Intrinsics.checkNotNullParameter(heroList, "heroList");
        this.heroes = (List<Hero>)heroList;
        this.selectedItem = selectedFilter;
        // A full refresh is needed because the header and footer depend on selectedItem and the
        // list size, not only on the hero rows.
        this.notifyDataSetChanged();
    }

    static {
        // Built once when the class loads; the byte argument only selects the public constructor.
        Companion = new DefaultMarker((byte)0);
    }

    public static final class DefaultMarker {
        private DefaultMarker() {
        }

        /**
         * The byte value is ignored; this constructor just delegates to the private one.
         */
        public DefaultMarker(final byte b) {
            this();
        }
    }
}
