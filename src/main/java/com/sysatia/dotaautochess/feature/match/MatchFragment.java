/*
 * Shows the selected hero pool together with the match summary list, and keeps both in step with
 * HeroPool. onCreateView inflates the layout, attaches a MatchAdapter, wires the clear button,
 * registers as a pool listener and syncs once right away. onPoolChanged pushes the current
 * selection into the pool view and adapter, and switches between the empty view and the list.
 * Clearing goes through a confirmation dialog that empties HeroPool's selection, notifies its
 * listeners and saves the selection. The listener is removed in onDestroyView.
 */
package com.sysatia.dotaautochess.feature.match;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysatia.dotaautochess.R;
import com.sysatia.dotaautochess.util.Analytics;
import com.sysatia.dotaautochess.util.ViewUtils;
import com.sysatia.dotaautochess.feature.match.data.HeroPool;
import com.sysatia.dotaautochess.feature.match.data.PoolChangeListener;
import com.sysatia.dotaautochess.feature.match.pool.HeroPoolView;
import com.sysatia.dotaautochess.tip.Hero;
import com.sysatia.dotaautochess.widget.AcceptCancelDialog;

import java.util.HashMap;
import java.util.List;

public final class MatchFragment extends Fragment implements PoolChangeListener {

    /**
     * In the shown code this map is only ever cleared, in onDestroyView.
     */
    private HashMap viewCache;

    private HeroPoolView heroPoolView;

    private View deleteView;

    private View emptyView;

    private RecyclerView recyclerView;

    private MatchAdapter adapter;

    @Override
    public final void onPoolChanged() {
        List<Hero> heroes = HeroPool.getSelectedHeroes();
        if (heroPoolView != null) {
            heroPoolView.setHeroes(heroes);
        }
        if (adapter != null) {
            adapter.reloadData();
        }
        // With no heroes selected, the empty view replaces the list, and the clear button is
        // dimmed to 0.54 alpha and stops taking clicks.
        if (heroes.isEmpty()) {
            ViewUtils.setVisibility(emptyView, View.VISIBLE);
            ViewUtils.setVisibility(recyclerView, View.GONE);
            if (deleteView != null) {
                deleteView.setAlpha(0.54f);
            }
            if (deleteView != null) {
                deleteView.setClickable(false);
                return;
            }
            return;
        }
        ViewUtils.setVisibility(emptyView, View.GONE);
        ViewUtils.setVisibility(recyclerView, View.VISIBLE);
        // With heroes selected, the list returns and the clear button goes back to full opacity
        // and is clickable again.
        if (deleteView != null) {
            deleteView.setAlpha(1.0f);
        }
        if (deleteView != null) {
            deleteView.setClickable(true);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View inflate;
        inflate = layoutInflater.inflate(R.layout.fragment_match, viewGroup, false);
        // Any of these lookups may give null if the layout lacks the id, so later uses check them
        // first.
        heroPoolView = (HeroPoolView) inflate.findViewById(R.id.hero_pool);
        deleteView = inflate.findViewById(R.id.delete);
        emptyView = inflate.findViewById(R.id.empty_view);
        recyclerView = (RecyclerView) inflate.findViewById(R.id.recycler_view);
        if (recyclerView != null) {
            Context context = inflate.getContext();
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }
        // The adapter loads its data in its own constructor, so it holds content before it is
        // attached.
        adapter = new MatchAdapter();
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
        if (deleteView != null) {
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The confirmation only opens when something is selected; with nothing
                    // selected, the click does nothing.
                    if (HeroPool.getSelectedCount() != 0) {
                        Context context = inflate.getContext();
                        final AcceptCancelDialog dialog = new AcceptCancelDialog(context);
                        TextView textView = dialog.titleView;
                        textView.setText(inflate.getContext().getString(R.string.match_remove_all_tip));
                        dialog.cancelView.setText(dialog.getContext().getString(R.string.common_dialog_btn_cancel));
                        dialog.cancelView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        TextView textView2 = dialog.acceptView;
                        textView2.setText(inflate.getContext().getString(R.string.common_dialog_btn_clear));
                        dialog.acceptView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                // The selection is cleared in place first, then listeners are
                                // notified, then the empty selection is saved, and only then is
                                // the dialog closed and the event logged.
                                HeroPool.selectedHeroes.clear();
                                HeroPool.notifyListeners();
                                HeroPool.saveSelection();
                                dialog.dismiss();
                                Analytics.logEvent(dialog.getContext(), "HeroPool", "clear");
                            }
                        });
                        dialog.show();
                    }
                }
            });
        }
        // Registering here must be paired with removeListener in onDestroyView, or a destroyed view
        // would keep receiving pool updates.
        HeroPool.addListener(MatchFragment.this);
        // Syncs the views with the current pool straight away instead of waiting for the next
        // change.
        onPoolChanged();
        return inflate;
    }

    @Override
    public final void onDestroyView() {
        // Stops pool callbacks before the view is torn down, so onPoolChanged does not reach views
        // that are gone.
        HeroPool.removeListener(MatchFragment.this);
        super.onDestroyView();
        HashMap hashMap = viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
