/*
 * Wraps a header row whose root view is itself a TitleView, exposing it as title so the adapter
 * can set the filter label.
 */
package com.sysatia.dotaautochess.feature.filter.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sysatia.dotaautochess.widget.TitleView;

public final class TitleViewHolder extends RecyclerView.ViewHolder {
    final TitleView title;

    public TitleViewHolder(final View itemView) {
        super(itemView);
        this.title = (TitleView)itemView;
    }
}
