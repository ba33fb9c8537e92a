/*
 * Holds the footer row's text view and fills it with a count formatted through the
 * hero_list_footer string resource.
 */
package com.sysatia.dotaautochess.feature.herocard;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysatia.dotaautochess.R;

public final class FooterViewHolder extends RecyclerView.ViewHolder {
    private final TextView countView;

    public FooterViewHolder(View itemView) {
        super(itemView);
        View view = itemView.findViewById(R.id.text);
        this.countView = (TextView)view;
    }

    public final void setCount(int count) {
        TextView textView = this.countView;
        // The count is the only format argument; setCount(12) puts 12 into the resource's
        // placeholder.
        String text = textView.getContext().getString(R.string.hero_list_footer, new Object[]{count});
        textView.setText((CharSequence)text);
    }
}
