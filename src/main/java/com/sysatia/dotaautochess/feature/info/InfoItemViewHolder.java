/*
 * Looks up the icon, title and description views once per row, so InfoAdapter's bind step only
 * sets their content. The fields are package-visible for that adapter.
 */
package com.sysatia.dotaautochess.feature.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysatia.dotaautochess.R;

public final class InfoItemViewHolder extends RecyclerView.ViewHolder {
    final ImageView iconView;
    final TextView titleView;
    final TextView descView;

    public InfoItemViewHolder(View itemView) {
        super(itemView);
        // Each cast throws if item_list_item gives this id to a different view type.
        View view = itemView.findViewById(R.id.icon);
        this.iconView = (ImageView)view;
        view = itemView.findViewById(R.id.title);
        this.titleView = (TextView)view;
        view = itemView.findViewById(R.id.desc);
        this.descView = (TextView)view;
    }
}
