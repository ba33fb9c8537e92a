/*
 * Holds the views of one news row and clips the avatar image to an oval outline.
 * OpenDetailListener is built from a holder and one item. On click it starts NewsDetailActivity
 * with the item's title and id as extras, then logs a "go_detail" analytics event.
 */
package com.sysatia.dotaautochess.feature.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysatia.dotaautochess.R;
import com.sysatia.dotaautochess.api.model.NewsItem;
import com.sysatia.dotaautochess.feature.news.detail.NewsDetailActivity;
import com.sysatia.dotaautochess.util.Analytics;

public final class NewsViewHolder extends RecyclerView.ViewHolder {
    final TextView contentView;
    final ImageView avatarView;
    final TextView replyView;
    final TextView timeView;
    final TextView titleView;
    final ImageView imageView;
    final TextView nameView;

    public NewsViewHolder(View view) {
        super(view);
        // All lookups happen once per holder, so binding a recycled row does not search the view
        // tree again.
        View findViewById = view.findViewById(R.id.title);
        this.titleView = (TextView) findViewById;
        findViewById = view.findViewById(R.id.content);
        this.contentView = (TextView) findViewById;
        findViewById = view.findViewById(R.id.image);
        this.imageView = (ImageView) findViewById;
        findViewById = view.findViewById(R.id.user_avatar);
        this.avatarView = (ImageView) findViewById;
        findViewById = view.findViewById(R.id.user_name);
        this.nameView = (TextView) findViewById;
        findViewById = view.findViewById(R.id.create_time);
        this.timeView = (TextView) findViewById;
        findViewById = view.findViewById(R.id.reply_count);
        this.replyView = (TextView) findViewById;
        // clip the avatar to a circle
        this.avatarView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public final void getOutline(View view, Outline outline) {
                // The oval spans the view's current width and height, so it is a true circle only
                // when the avatar view is square.
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        // The outline set above clips the drawing only while this is enabled.
        this.avatarView.setClipToOutline(true);
    }

    /** Opens the detail screen of the clicked news item. */
    static final class OpenDetailListener implements View.OnClickListener {
        final NewsViewHolder holder;
        final NewsItem item;

        OpenDetailListener(NewsViewHolder holder, NewsItem item) {
            this.holder = holder;
            this.item = item;
        }

        @Override
        public final void onClick(View view) {
            // The context comes from the row's own view, so the listener needs no reference to the
            // fragment or activity.
            Context context = holder.itemView.getContext();
            String title = item.title;
            long id = item.id;
            Intent intent = new Intent(context, NewsDetailActivity.class);
            intent.putExtra("title", title);
            // id is put as a long extra under the key "id", next to the title string.
            intent.putExtra("id", id);
            context.startActivity(intent);
            // The event is logged after startActivity returns, so it is recorded only if starting
            // the activity did not throw.
            Analytics.logEvent(holder.itemView.getContext(), "News", "go_detail");
        }
    }
}
