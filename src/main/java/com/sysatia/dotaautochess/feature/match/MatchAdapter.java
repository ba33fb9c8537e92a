/*
 * Builds the rows of the match summary list: two overview rows for species and profession counts,
 * a buff header, then one row per buff. reloadData reads the counts from HeroPool, sorts each buff
 * into active or inactive, and stores active ones first in buffItems. getItemCount and
 * getItemViewType work from fixed positions 0 to 2, and onBindViewHolder maps every later position
 * into buffItems by subtracting those three rows. For active buffs, each description line whose
 * trait threshold the current count meets is drawn in a brighter colour.
 */
package com.sysatia.dotaautochess.feature.match;

import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sysatia.dotaautochess.R;
import com.sysatia.dotaautochess.util.BuffUtils;
import com.sysatia.dotaautochess.util.ViewExtensionsKt;
import com.sysatia.dotaautochess.feature.match.holder.BuffViewHolder;
import com.sysatia.dotaautochess.feature.match.holder.EmptyViewHolder;
import com.sysatia.dotaautochess.feature.match.holder.HeroViewHolder;
import com.sysatia.dotaautochess.feature.match.holder.TitleViewHolder;
import com.sysatia.dotaautochess.feature.match.data.HeroPool;
import com.sysatia.dotaautochess.tip.BuffGroup;
import com.sysatia.dotaautochess.tip.BuffInfo;
import com.sysatia.dotaautochess.tip.Unit;

import java.util.ArrayList;
import java.util.List;

public final class MatchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final Companion Companion = new Companion((byte) 0);
    /**
     * View types: one for each of the three fixed header rows, and one shared by every buff row
     * after them.
     */
    private static final int TITLE_SPECIES = 1000;
    private static final int TITLE_PROFESSION = 1001;
    private static final int TITLE_BUFF = 1002;
    private static final int BUFF_CONTENT = 1003;

    /**
     * These start as empty lists so the adapter has valid sizes before any data is loaded; the
     * constructor then fills them through reloadData.
     */
    private List<? extends Pair<? extends BuffGroup, Integer>> speciesItems = (List) EmptyList.INSTANCE;
    private List<? extends Pair<? extends BuffInfo, Integer>> professionItems = (List) EmptyList.INSTANCE;
    /**
     * After reloadData this holds every species and profession pair, so its size equals the two
     * lists' sizes added together, which getItemCount relies on.
     */
    private List<Pair<Unit, Integer>> buffItems = new ArrayList<>();

    public MatchAdapter() {
        reloadData();
    }

    @Override
    public final int getItemCount() {
        // Three fixed rows come first, then one row per buff. For example, 4 species and 3
        // profession entries give 10 rows, with buff rows at positions 3 to 9.
        return speciesItems.size() + 3 + professionItems.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The type depends only on the position, so every position from 3 up becomes a buff row.
        switch (position) {
            case 0:
                return TITLE_SPECIES;
            case 1:
                return TITLE_PROFESSION;
            case 2:
                return TITLE_BUFF;
            default:
                return BUFF_CONTENT;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case TITLE_SPECIES:
                view = inflater.inflate(R.layout.match_item_overview, parent, false);
                viewHolder = new TitleViewHolder(view);
                break;
            case TITLE_PROFESSION:
                // The profession overview reuses the species layout but binds through a different
                // holder class.
                view = inflater.inflate(R.layout.match_item_overview, parent, false);
                viewHolder = new HeroViewHolder(view);
                break;
            case TITLE_BUFF:
                view = inflater.inflate(R.layout.match_item_buff_title, parent, false);
                viewHolder = new EmptyViewHolder(view);
                break;
            default:
                view = inflater.inflate(R.layout.match_item_buff_content, parent, false);
                viewHolder = new BuffViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The holder class decides how to bind the row; EmptyViewHolder, the buff header, needs no
        // data.
        if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).bind(R.string.match_species_title, speciesItems);
        } else if (holder instanceof HeroViewHolder) {
            ((HeroViewHolder) holder).bind(R.string.match_profession_title, professionItems);
        } else if (holder instanceof BuffViewHolder) {
            // Subtract the three header rows to get the buffItems index, so position 3 maps to the
            // first buff.
            Pair<Unit, Integer> data = buffItems.get(position - 3);
            Unit buffHolder = data.getFirst();
            int count = data.getSecond();

            BuffViewHolder viewHolder = (BuffViewHolder) holder;

            // The last row hides its divider further down.
            boolean isLast = position == getItemCount() - 1;

            View view = viewHolder.itemView;
            Context context = view.getContext();

            viewHolder.title.setText(buffHolder.getDescription());

            String buffText = BuffUtils.describeBuffs(context, buffHolder);

            if (BuffUtils.isBuffActive(buffHolder, count)) {
                // An active buff's title is coloured according to its cost.
                viewHolder.title.setTextColor(ViewExtensionsKt.getColor(buffHolder.getCost()));

                String text = buffText;

                // The description is expected to hold one line per trait; if the line count
                // differs from the trait count, the text is shown without highlights.
                List<String> result = StringsKt.split(text, new String[]{"\n"}, false, 0);

                // Highlight each line whose threshold is reached by the current count
                if (buffHolder.getTraits().size() == result.size()) {
                    SpannableString spannableString = new SpannableString(text);

                    int i = 0;
                    int index = 0;
                    for (Object item : result) {
                        if (count >= buffHolder.getTraits().get(i).code) {
                            spannableString.setSpan(new ForegroundColorSpan(ViewExtensionsKt.getColor(R.color.white_88)),
                                    index, index + result.get(i).length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            index += result.get(i).length() + 1;
                        }
                        i++;
                    }
                    viewHolder.content.setText(spannableString);
                } else {
                    viewHolder.content.setText(text);
                }
            } else {
                // Inactive buffs get a dim title and plain, unhighlighted content.
                viewHolder.title.setTextColor(ViewExtensionsKt.getColor(R.color.white_22));
                viewHolder.content.setText(buffText);
            }

            View divider = viewHolder.divider;
            divider.setVisibility(isLast ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Rebuilds every list from HeroPool's current counts and redraws the whole list; the fragment
     * calls this whenever the pool changes.
     */
    public final void reloadData() {
        speciesItems = HeroPool.getSpeciesCounts();
        professionItems = HeroPool.getProfessionCounts();

        ArrayList activeBuffs = new ArrayList();
        ArrayList inactiveBuffs = new ArrayList();
        // The flag is cleared first and set only when an active species group other than God is
        // found. The species loop runs before the profession loop, so the flag is settled before
        // any profession is tested.
        BuffUtils.setGodBypass(false);

        for (Pair<? extends BuffGroup, Integer> pair : speciesItems) {
            if (BuffUtils.isBuffActive(pair.getFirst(), pair.getSecond())) {
                activeBuffs.add(pair);
                if (pair.getFirst() != BuffGroup.God) {
                    BuffUtils.setGodBypass(true);
                }
            } else {
                inactiveBuffs.add(pair);
            }
        }
        for (Pair<? extends BuffInfo, Integer> pair2 : professionItems) {
            if (BuffUtils.isBuffActive(pair2.getFirst(), pair2.getSecond())) {
                activeBuffs.add(pair2);
            } else {
                inactiveBuffs.add(pair2);
            }
        }

        // Active buffs are listed before inactive ones
        buffItems.clear();
        buffItems.addAll(activeBuffs);
        buffItems.addAll(inactiveBuffs);

        // The whole list is rebuilt here, so a full refresh is used rather than per-item
        // notifications.
        notifyDataSetChanged();
    }
    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(byte b) {
            this();
        }
    }
}
