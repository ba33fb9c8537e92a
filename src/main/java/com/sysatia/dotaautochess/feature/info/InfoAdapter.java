/*
 * Lists every Item constant, in declaration order, as a row with an icon, a name and a
 * description. The constructor copies the constants into a list once. There is one view type, and
 * onCreateViewHolder only ever creates InfoItemViewHolder.
 */
package com.sysatia.dotaautochess.feature.info;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sysatia.dotaautochess.R;
import com.sysatia.dotaautochess.tip.Item;

import java.util.ArrayList;

public final class InfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ArrayList<Item> items;

    public InfoAdapter() {
        this.items = new ArrayList<>();
        Item[] allItems = Item.values();
        int count = allItems.length;

        for(int index = 0; index < count; ++index) {
            Item item = allItems[index];
            this.items.add(item);
        }

    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_list_item, parent, false);
        return new InfoItemViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Item item = this.items.get(position);
        if (holder instanceof InfoItemViewHolder) {
            InfoItemViewHolder itemHolder = (InfoItemViewHolder)holder;
            // iconRes is used directly as a drawable resource id.
            itemHolder.iconView.setImageResource(item.iconRes);
            itemHolder.titleView.setText(item.name);
            itemHolder.descView.setText(item.description);
        }

    }
}
