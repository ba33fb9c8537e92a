/*
 * Builds a fixed, sectioned list of filter rows and maps each row to a view holder. Each section
 * is a header row (type 1000) followed by one row per constant: Tier rows use type 1001, BuffGroup
 * rows 1002 and BuffInfo rows 1003. The constructor fills the entries once, and nothing in this
 * class changes them later. onCreateViewHolder picks a holder class from the view type, and
 * onBindViewHolder casts ItemData.data to match that holder. For example, with 4 tiers, 6 groups
 * and 5 infos there would be 3 + 15 = 18 rows.
 */
package com.sysatia.dotaautochess.feature.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sysatia.dotaautochess.R;
import com.sysatia.dotaautochess.feature.filter.item.AbilityFilterHolder;
import com.sysatia.dotaautochess.feature.filter.item.HeroFilterHolder;
import com.sysatia.dotaautochess.feature.filter.item.ItemFilterHolder;
import com.sysatia.dotaautochess.feature.herocard.HeaderViewHolder;
import com.sysatia.dotaautochess.tip.BuffGroup;
import com.sysatia.dotaautochess.tip.BuffInfo;
import com.sysatia.dotaautochess.tip.Tier;
import com.sysatia.dotaautochess.util.ItemData;

import java.util.ArrayList;

public final class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Each entry's viewType selects the layout, and its data is a String title for headers or the
     * enum constant for filter rows.
     */
    private final ArrayList<ItemData> entries;
    private RecyclerView recyclerView;
    
    // A divider is drawn unless the next entry starts a new section
    private boolean needsDivider(int position) {
        // The last entry gets no divider: the size check fails there, which also keeps
        // get(position+1) in range. With entries [header, tierA, tierB, header], position 1
        // returns true and position 2 returns false.
        return position < this.entries.size() - 1 && this.entries.get(position+1).viewType != 1000;
    }

    @Override
    public final int getItemCount() {
        return this.entries.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return this.entries.get(position).viewType;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        View itemView;
        switch(viewType) {
            // Headers use a large header layout; every other type shares filter_item.
            case 1000:
                itemView = inflater.inflate(R.layout.hero_item_header_big, parent, false);
                holder = new HeaderViewHolder(itemView);
                break;
            case 1001:
                itemView = inflater.inflate(R.layout.filter_item, parent, false);
                holder = new HeroFilterHolder(itemView);
                break;
            case 1002:
                itemView = inflater.inflate(R.layout.filter_item, parent, false);
                holder = new AbilityFilterHolder(itemView);
                break;
            // Covers 1003 as well as any unknown type, so those rows always get an
            // ItemFilterHolder.
            default:
                itemView = inflater.inflate(R.layout.filter_item, parent, false);
                holder = new ItemFilterHolder(itemView);
        }

        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemData item = this.entries.get(position);
        // The holder class was chosen from the entry's viewType, so each cast below matches the
        // data the constructor stored for that type.
        if (holder instanceof HeaderViewHolder) {
            String title = (String)item.data;
            HeaderViewHolder headerHolder = (HeaderViewHolder)holder;
            headerHolder.titleView.setText((CharSequence)title);
        } else if (holder instanceof HeroFilterHolder) {
            ((HeroFilterHolder)holder).bind((Tier)item.data, this.needsDivider(position));
        } else if (holder instanceof AbilityFilterHolder) {
            ((AbilityFilterHolder)holder).bind((BuffGroup)item.data, this.needsDivider(position));
        } else if (holder instanceof ItemFilterHolder) {
            ((ItemFilterHolder)holder).bind((BuffInfo)item.data, this.needsDivider(position));
        }

    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    public FilterAdapter(Context context) {
        this.context = context;
        this.entries = new ArrayList<>();
        // Rows appear in the order they are added here: price, then species, then profession, with
        // enum declaration order inside each section.
        String title = this.context.getString(R.string.filter_price);
        this.entries.add(new ItemData(1000, title));
        Tier[] tiers = Tier.values();
        int count = tiers.length;

        int index;
        Tier tier;

        for(index = 0; index < count; ++index) {
            tier = tiers[index];
            this.entries.add(new ItemData(1001, tier));
        }

        title = this.context.getString(R.string.filter_species);
        this.entries.add(new ItemData(1000, title));
        BuffGroup[] buffGroups = BuffGroup.values();
        count = buffGroups.length;
        int groupIndex;
        BuffGroup buffGroup;

        for(groupIndex = 0; groupIndex < count; ++groupIndex) {
            buffGroup = buffGroups[groupIndex];
            this.entries.add(new ItemData(1002, buffGroup));
        }

        title = this.context.getString(R.string.filter_profession);
        this.entries.add(new ItemData(1000, title));
        BuffInfo[] itemArray = BuffInfo.values();
        count = itemArray.length;

        for(index = 0; index < count; ++index) {
            BuffInfo ability = itemArray[index];
            this.entries.add(new ItemData(1003, ability));
        }

    }

    /**
     * Companion has only constructors and exposes no behavior.
     */
    public static final Companion Companion = new Companion((byte)0);

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte unused) {
            this();
        }
        
    }
}
