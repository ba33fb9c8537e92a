/*
 * A holder with no bound views, used for the footer row the news adapter appends while noMore is
 * false.
 */
package com.sysatia.dotaautochess.feature.news;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class FooterViewHolder extends RecyclerView.ViewHolder {

    public FooterViewHolder(View view) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "itemView");
    }
}
