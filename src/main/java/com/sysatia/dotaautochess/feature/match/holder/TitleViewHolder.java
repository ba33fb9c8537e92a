/*
 * Holder for group header rows: it binds through TraitViewHolder with BuffGroup items, then moves
 * its title view upward after every bind.
 */
package com.sysatia.dotaautochess.feature.match.holder;

import android.content.res.Resources;
import android.view.View;

import com.sysatia.dotaautochess.R;
import com.sysatia.dotaautochess.tip.BuffGroup;
import com.sysatia.dotaautochess.app.App;
import com.sysatia.dotaautochess.util.ViewUtils;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class TitleViewHolder extends TraitViewHolder<BuffGroup> {

    private final View titleView;

    public TitleViewHolder(View view) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "itemView");
        View foundView = this.itemView.findViewById(R.id.title_view);
        Intrinsics.checkExpressionValueIsNotNull(foundView, "itemView.findViewById(R.id.title_view)");
        this.titleView = foundView;
    }

    @Override
    public void bind(int titleRes, List<? extends Pair<? extends BuffGroup, Integer>> list) {
        Intrinsics.checkParameterIsNotNull(list, "dataList");
        // The parent binds first, so the offset is applied after the content is set, and it is
        // reapplied each time a recycled holder is bound again.
        super.bind(titleRes, list);
        View view = this.titleView;
        Resources resources = App.Companion.getInstance().getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "App.inst.resources");
        // Pull the title up by 10dp
        ViewUtils.setPosition(view, -3, (int) ((-10.0f * resources.getDisplayMetrics().density) + 0.5f));
    }
}
