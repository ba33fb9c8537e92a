/*
 * A holder that keeps no view references and adds nothing to RecyclerView.ViewHolder, for rows
 * whose inflated layout needs no binding.
 */
package com.sysatia.dotaautochess.feature.match.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyViewHolder extends RecyclerView.ViewHolder {

    public EmptyViewHolder(View view) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "itemView");
    }
}
