/*
 * Shows the heroes that match one filter value, which is passed in the fragment arguments under
 * the key "value". onCreateView builds the RecyclerView and its HeroListAdapter, then calls
 * applyFilter. applyFilter reads the argument, filters every Hero by the value's type, and hands
 * both the list and the value to the adapter. applyFilter can be called again later to refresh the
 * list, but it does nothing until onCreateView has created the adapter.
 */
package com.sysatia.dotaautochess.feature.filter.list;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysatia.dotaautochess.R;
import com.sysatia.dotaautochess.tip.BuffGroup;
import com.sysatia.dotaautochess.tip.BuffInfo;
import com.sysatia.dotaautochess.tip.Hero;
import com.sysatia.dotaautochess.tip.Tier;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FilterListFragment extends androidx.fragment.app.Fragment {
    private HeroListAdapter adapter;
    private HashMap viewCache;

    /**
     * The match rule is picked by runtime type: a Tier compares tier, a BuffGroup checks species
     * membership, and a BuffInfo compares profession. A null value or any other type matches no
     * hero, which gives an empty list, so only the header and footer are shown.
     */
    private static List<Hero> filterHeroes(Serializable selectedItem) {
        final Hero[] allHeroes = Hero.values();
        Collection<Hero> matches = new ArrayList<>();
        for (Hero it : allHeroes) {
            boolean isMatch;
            if (selectedItem instanceof Tier) {
                isMatch = (it.tier == selectedItem);
            }
            else if (selectedItem instanceof BuffGroup) {
                isMatch = it.species.contains(selectedItem);
            }
            else {
                // The instanceof test also covers the null case: without it, a null selection
                // would equal any hero's null profession.
                isMatch = (selectedItem instanceof BuffInfo && it.profession == selectedItem);
            }
            if (isMatch) {
                matches.add(it);
            }
        }
        return (List<Hero>)matches;
    }

    public final void applyFilter() {
        final Bundle arguments = this.getArguments();
        Serializable serializable;
        if (arguments != null) {
            serializable = arguments.getSerializable("value");
        }
        else {
            serializable = null;
        }
        final Serializable selectedItem = serializable;
        final HeroListAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.updateItems(filterHeroes(selectedItem), selectedItem);
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        final View root = inflater.inflate(R.layout.fragment_filter_list, container, false);
        final RecyclerView recyclerView = (RecyclerView)root.findViewById(R.id.recycler_view);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // Drops any holders cached in the pool before the new adapter is attached.
        recyclerView.getRecycledViewPool().clear();
        final View view = root;
        Intrinsics.checkNotNullExpressionValue(view, "view");
        final Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        this.adapter = new HeroListAdapter(context);
        recyclerView.setAdapter((RecyclerView.Adapter)this.adapter);
        // This runs after setAdapter, so the adapter exists and the first filter result is shown
        // right away.
        this.applyFilter();
        return root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        final HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }
}
