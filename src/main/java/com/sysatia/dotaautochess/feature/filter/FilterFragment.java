/*
 * Shows the FilterAdapter rows in a vertical RecyclerView and redraws all of them whenever
 * HeroPool notifies its listeners. The fragment registers with HeroPool when its view is created
 * and unregisters when the view is destroyed. A notification can therefore only arrive while a
 * view, and so an adapter, exists.
 */
package com.sysatia.dotaautochess.feature.filter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysatia.dotaautochess.R;
import com.sysatia.dotaautochess.feature.match.data.HeroPool;
import com.sysatia.dotaautochess.feature.match.data.PoolChangeListener;

import java.util.HashMap;

public final class FilterFragment extends androidx.fragment.app.Fragment implements PoolChangeListener {
    private RecyclerView recyclerView;
    private FilterAdapter adapter;

    @Override
    public final void onPoolChanged() {
        FilterAdapter currentAdapter = this.adapter;
        // The adapter stays null if the layout had no recycler_view, and a notification is then
        // ignored.
        if (currentAdapter != null) {
            currentAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater
                                 , ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter, container, false);
        this.recyclerView = (RecyclerView)view.findViewById(R.id.recycler_view);
        // findViewById returns null when the layout lacks this id, so list setup is skipped
        // instead of crashing.
        if (recyclerView != null) {
            view.getContext();
            recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        }

        if (recyclerView != null) {
            Context context = view.getContext();
            // A fresh adapter is built for each new view, rebuilding the section entries from
            // scratch.
            this.adapter = new FilterAdapter(context);
            recyclerView.setAdapter(adapter);
        }

        // Registered on every view creation; the removal in onDestroyView must stay paired with this
        // call so each registration is undone.
        HeroPool.addListener(this);
        return view;
    }

    @Override
    public final void onDestroyView()  {
        // Unregistering before super ensures no pool change reaches an adapter whose view is being
        // torn down.
        HeroPool.removeListener(this);
        super.onDestroyView();
        HashMap map = this.cachedViews;
        if (map != null) {
            map.clear();
        }

    }

    private HashMap cachedViews;
}
