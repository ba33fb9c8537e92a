/*
 * Wraps a section header row whose root view is itself a TitleView. The cast throws if the
 * layout's root is any other view type.
 */
package com.sysatia.dotaautochess.feature.herocard;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sysatia.dotaautochess.widget.TitleView;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public final TitleView titleView;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        this.titleView = (TitleView)itemView;
    }
}
