/*
 * Shows every Item in a vertical RecyclerView, using a new InfoAdapter each time the view is
 * created. The list is exposed through the public recyclerView field, which is set during
 * onCreateView.
 */
package com.sysatia.dotaautochess.feature.info;

import android.os.Bundle;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysatia.dotaautochess.R;

import java.util.HashMap;

public final class ItemFragment extends androidx.fragment.app.Fragment {
    private HashMap cachedViews;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item, container, false);
        RecyclerView list = (RecyclerView)view.findViewById(R.id.recycler_view);
        recyclerView = list;
        // With a cache size of 0, rows scrolled off screen skip the view cache and go to the
        // recycled pool, so returning rows are rebound through onBindViewHolder.
        list.setItemViewCacheSize(0);
        Context context = view.getContext();
        list.setLayoutManager(new LinearLayoutManager(context));
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new InfoAdapter();
        list.setAdapter(adapter);
        list.setAdapter(adapter);
        recyclerView = list;
        return view;
    }

    /**
     * Null until onCreateView runs, and it keeps referring to the last created list after the view
     * is destroyed.
     */
    public RecyclerView recyclerView;

    @Override
    public final void onDestroyView()  {
        super.onDestroyView();
        HashMap map = this.cachedViews;
        if (map != null) {
            map.clear();
        }

    }
}
