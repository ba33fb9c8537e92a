/*
 * Fragment that shows the full hero list. onCreateView inflates the layout and sets up the
 * RecyclerView with a linear layout manager and a new HeroAdapter. It also keeps the list in a
 * public field. onDestroyView empties the view cache map when one exists.
 */
package com.sysatia.dotaautochess.feature.hero;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysatia.dotaautochess.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class HeroFragment extends androidx.fragment.app.Fragment {

    public RecyclerView recyclerView;
    private HashMap viewCache;

    // Builds the hero list view
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment's container adds the returned view itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_hero, viewGroup, false);
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.recycler_view);
        this.recyclerView = recyclerView;
        // With no view cache, rows that scroll off go straight to the recycled pool and are
        // rebound on return, so their expanded state is redrawn from the adapter.
        recyclerView.setItemViewCacheSize(0);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        // LinearLayoutManager defaults to a vertical list.
        recyclerView.setLayoutManager(new LinearLayoutManager(inflate.getContext()));
        // A new adapter is made whenever the view is created, so the expanded row and tap timer do
        // not survive the view being rebuilt.
        HeroAdapter heroAdapter = new HeroAdapter();
        recyclerView.setAdapter(heroAdapter);
        recyclerView.setAdapter(heroAdapter);
        this.recyclerView = recyclerView;
        return inflate;
    }

    // Clears the cached views
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
