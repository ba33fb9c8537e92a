/*
 * Row holder for a buff entry that looks up its title text, content text and divider views once,
 * so binding code can set them directly without searching the row again.
 */
package com.sysatia.dotaautochess.feature.match.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysatia.dotaautochess.R;

import kotlin.jvm.internal.Intrinsics;

public final class BuffViewHolder extends RecyclerView.ViewHolder {

    /**
     * These are filled in the constructor from R.id.buff_title, buff_content and divider; each
     * null check makes construction fail if the inflated row lacks one of these ids.
     */
    public final TextView title;
    public final TextView content;
    public final View divider;

    public BuffViewHolder(View view) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "itemView");
        View titleView = this.itemView.findViewById(R.id.buff_title);
        Intrinsics.checkExpressionValueIsNotNull(titleView, "itemView.findViewById(R.id.buff_title)");
        this.title = (TextView) titleView;
        View contentView = this.itemView.findViewById(R.id.buff_content);
        Intrinsics.checkExpressionValueIsNotNull(contentView, "itemView.findViewById(R.id.buff_content)");
        this.content = (TextView) contentView;
        View dividerView = this.itemView.findViewById(R.id.divider);
        Intrinsics.checkExpressionValueIsNotNull(dividerView, "itemView.findViewById(R.id.divider)");
        this.divider = dividerView;
    }
}
