package com.sysatia.dotaautochess.feature.info;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysatia.dotaautochess.R;

import java.util.HashMap;

/**
 * Shows every Item in a single vertical list.
 */
public final class ItemFragment extends androidx.fragment.app.c {
    private HashMap cachedViews;

    @Override
    public final View a(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_item, container, false);
        RecyclerView list = (RecyclerView)view.findViewById(R.id.recycler_view);
        recyclerView = list;
        // With a cache size of 0, rows that scroll off are not kept for quick reattachment and go
        // back to the recycled pool.
        list.setItemViewCacheSize(0);
        view.getContext();
        list.setLayoutManager(new LinearLayoutManager());
        RecyclerView.a_2<RecyclerView.w> adapter = new InfoAdapter();
        list.setAdapter(adapter);
        list.setAdapter(adapter);
        recyclerView = list;
        return view;
    }

    public RecyclerView recyclerView;

    @Override
    public final void n()  {
        super.n();
        HashMap map = this.cachedViews;
        if (map != null) {
            map.clear();
        }

    }
}
