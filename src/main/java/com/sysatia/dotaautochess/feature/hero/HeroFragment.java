package com.sysatia.dotaautochess.feature.hero;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysatia.dotaautochess.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class HeroFragment extends androidx.fragment.app.c {

    public RecyclerView recyclerView;
    private HashMap viewCache;

    // Builds the hero list view
    @Override
    public final View a(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_hero, viewGroup, false);
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.recycler_view);
        this.recyclerView = recyclerView;
        // With no extra view cache, off-screen rows are rebound, so their expanded state is read
        // from the adapter again.
        recyclerView.setItemViewCacheSize(0);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        recyclerView.setLayoutManager(new LinearLayoutManager(inflate.getContext()));
        HeroAdapter heroAdapter = new HeroAdapter();
        recyclerView.setAdapter(heroAdapter);
        recyclerView.setAdapter(heroAdapter);
        this.recyclerView = recyclerView;
        return inflate;
    }

    // Clears the cached views
    @Override
    public final void n() {
        super.n();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
