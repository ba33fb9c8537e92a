/*
 * Flattens the Hero enum into one list of rows: a tier header before each new tier, one row per
 * hero, and a closing footer with the hero count. Each row is wrapped in an ItemData tagged with a
 * view type. The view type picks the layout and holder in onCreateViewHolder, and onBindViewHolder
 * fills that holder from the row's data. Hero rows call back into onHeroSelected, which keeps at
 * most one row expanded. It finds the visible holders through the attached RecyclerView, animates
 * them, and records the expanded position so rows bound later show the right state.
 */
package com.sysatia.dotaautochess.feature.hero;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sysatia.dotaautochess.R;
import com.sysatia.dotaautochess.feature.herocard.FooterViewHolder;
import com.sysatia.dotaautochess.feature.herocard.HeaderViewHolder;
import com.sysatia.dotaautochess.feature.herocard.HeroViewHolder;
import com.sysatia.dotaautochess.tip.Hero;
import com.sysatia.dotaautochess.tip.Tier;
import com.sysatia.dotaautochess.util.ItemData;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class HeroAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements HeroSelectionListener {

    public static final Companion Companion = new Companion((byte) 0);
    /**
     * Null until onAttachedToRecyclerView runs; onHeroSelected does nothing while it is null.
     */
    private RecyclerView mRecyclerView;
    /**
     * Time of the last accepted tap; taps that are dropped do not update it.
     */
    private long mLastClickTime;

    private final ArrayList<ItemData> mDataList = new ArrayList<>();
    /**
     * -1 means no hero row is expanded.
     */
    private int mExpandedPosition = -1;

    public HeroAdapter() {
        // Assumes Hero.values() is ordered by tier, with levels counting up by one from 1, since
        // rank rises by exactly one per header. For example, tiers 1,1,2 give header(1), hero,
        // hero, header(2), hero, and then the footer.
        int rank = 0;
        for (Hero hero : Hero.values()) {
            // A header row starts each new tier
            if (hero.tier.level > rank) {
                this.mDataList.add(new ItemData(1000, hero.tier));
                rank += 1;
            }
            this.mDataList.add(new ItemData(1002, hero));
        }

        // The footer's count is the number of heroes only; headers are not counted.
        this.mDataList.add(new ItemData(1001, Integer.valueOf(Hero.values().length)));
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

    @Override
    public int getItemCount() {
        return this.mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 1000 is a header, 1001 the footer and 1002 a hero row.
        return this.mDataList.get(position).viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 1000:
                View view = inflater.inflate(R.layout.hero_item_header, parent, false);
                Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou\u2026em_header, parent, false)");
                return new HeaderViewHolder(view);
            case 1001:
                View view2 = inflater.inflate(R.layout.hero_item_footer, parent, false);
                Intrinsics.checkNotNullExpressionValue(view2, "inflater.inflate(R.layou\u2026em_footer, parent, false)");
                return new FooterViewHolder(view2);
            // Any other view type, in practice 1002, gets a hero row that reports its taps back to
            // this adapter.
            default:
                View view3 = inflater.inflate(R.layout.hero_item_all_list, parent, false);
                Intrinsics.checkNotNullExpressionValue(view3, "inflater.inflate(R.layou\u2026_all_list, parent, false)");
                return new HeroViewHolder(view3, this);
        }
    }

    @Override
    public void onHeroSelected(int position, Hero hero) {
        Intrinsics.checkNotNullParameter(hero, "hero");
        // Negative positions, such as RecyclerView.NO_POSITION (-1), are ignored.
        if (position >= 0) {
            RecyclerView recyclerView = this.mRecyclerView;
            if (recyclerView != null) {
                long currentTimeMillis = System.currentTimeMillis();
                // Ignore taps that follow the previous one too quickly
                if (currentTimeMillis - this.mLastClickTime > 300) {
                    // With a 300 ms window, a tap at 1000 ms is accepted and one at 1250 ms is
                    // dropped.
                    this.mLastClickTime = currentTimeMillis;
                    // Tapping the expanded row again collapses it. Tapping a different row
                    // collapses the old one first and then expands the new one.
                    boolean expand = this.mExpandedPosition != position;
                    if (expand && this.mExpandedPosition >= 0) {
                        RecyclerView recyclerView2 = this.mRecyclerView;
                        // The previous holder is null when its row is off screen, so no animation
                        // plays. That row is drawn collapsed when it is next bound, because
                        // binding compares its position with mExpandedPosition.
                        RecyclerView.ViewHolder previousHolder = recyclerView2 != null ? recyclerView2.findViewHolderForAdapterPosition(this.mExpandedPosition) : null;
                        if (previousHolder instanceof HeroViewHolder) {
                            ((HeroViewHolder) previousHolder).animateExpansion(false);
                        }
                    }
                    RecyclerView recyclerView3 = this.mRecyclerView;
                    RecyclerView.ViewHolder currentHolder = recyclerView3 != null ? recyclerView3.findViewHolderForAdapterPosition(position) : null;
                    if (currentHolder instanceof HeroViewHolder) {
                        ((HeroViewHolder) currentHolder).animateExpansion(expand);
                    }
                    // With row 4 expanded, a tap on 4 sets -1 and a tap on 7 sets 7.
                    this.mExpandedPosition = expand ? position : -1;
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ItemData itemData = this.mDataList.get(position);
        Intrinsics.checkNotNullExpressionValue(itemData, "mDataList[position]");
        ItemData itemData2 = itemData;
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            // The cast relies on the constructor pairing view type 1000 only with a Tier.
            Tier price = (Tier) itemData2.data;
            Intrinsics.checkNotNullParameter(price, "price");
            headerViewHolder.titleView.setText(price.label);
            // TitleView.setTextColor takes the colour resource id and resolves it.
            headerViewHolder.titleView.setTextColor(price.colorRes);
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).setCount(((Number) itemData2.data).intValue());
        } else if (holder instanceof HeroViewHolder) {
            ((HeroViewHolder) holder).bind((Hero) itemData2.data, position, this.mExpandedPosition == position);
        }
    }

    // Keeps the RecyclerView so holders can be looked up on selection
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onAttachedToRecyclerView(recyclerView);
        this.mRecyclerView = recyclerView;
    }
}
