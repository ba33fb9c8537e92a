/*
 * Feeds news items into a RecyclerView and adds one footer row after them whenever noMore is
 * false. Item rows fill in the title, summary, optional cover, author avatar and name, reply count
 * and a relative post time, and attach an OpenDetailListener; the footer row is inflated but left
 * unbound. The time label compares the creation time, in seconds, with the current clock and with
 * local midnight.
 */
package com.sysatia.dotaautochess.feature.news;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysatia.dotaautochess.R;
import com.sysatia.dotaautochess.api.model.NewsItem;
import com.sysatia.dotaautochess.util.ViewExtensionsKt;
import com.sysatia.dotaautochess.util.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final Companion Companion = new Companion((byte) 0);

    /**
     * This package-access state is read on every count and type query; after changing it or items,
     * the RecyclerView must be notified before it shows the change.
     */
    boolean noMore = true;

    List<NewsItem> items = new ArrayList();

    @Override
    public int getItemCount() {
        // E.g. five items give five rows when noMore is true, and otherwise six, the last being
        // the footer.
        return noMore ? items.size() : items.size() + 1;
    }

    @Override
    public int getItemViewType(int i) {
        // Type 1000 is a news row and 1001 the footer, which exists only at position items.size()
        // while noMore is false.
        if (noMore || i != items.size()) {
            return 1000;
        }
        return 1001;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());


        if (i != 1000) {
            View footerView = inflater.inflate(R.layout.news_list_item_footer, viewGroup, false);
            Intrinsics.checkExpressionValueIsNotNull(footerView, "inflater.inflate(R.layou…em_footer, parent, false)");
            return new FooterViewHolder(footerView);
        }

        View itemView = inflater.inflate(R.layout.news_list_item, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(itemView, "inflater.inflate(R.layou…list_item, parent, false)");
        return new com.sysatia.dotaautochess.feature.news.NewsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "holder");

        // Footer holders fall through untouched, so only positions below items.size() reach
        // items.get.
        if (viewHolder instanceof com.sysatia.dotaautochess.feature.news.NewsViewHolder) {
            com.sysatia.dotaautochess.feature.news.NewsViewHolder newsViewHolder = (com.sysatia.dotaautochess.feature.news.NewsViewHolder) viewHolder;
            NewsItem newsItem = items.get(i);
            Intrinsics.checkParameterIsNotNull(newsItem, "feed");
            newsViewHolder.titleView.setText(newsItem.title);
            newsViewHolder.contentView.setText(newsItem.simpleContent);
            // Visibility is set in both branches because a recycled holder may still hide or show
            // the image from a previous item.
            if (TextUtils.isEmpty(newsItem.cover)) {
                ViewUtils.setVisibility(newsViewHolder.imageView, View.GONE);
            } else {
                ViewUtils.setVisibility(newsViewHolder.imageView, View.VISIBLE);
                ViewExtensionsKt.loadImage(newsViewHolder.imageView, newsItem.cover);
            }
            ViewExtensionsKt.loadImage(newsViewHolder.avatarView, newsItem.userhead);
            newsViewHolder.nameView.setText(newsItem.username);
            TextView textView = newsViewHolder.timeView;
            long timestamp = newsItem.created;
            Calendar instance = Calendar.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(instance, "calendar");
            Date time = instance.getTime();
            Intrinsics.checkExpressionValueIsNotNull(time, "calendar.time");
            // The created value is compared in seconds, hence the division here and the
            // multiplication by 1000 when formatting.
            long now = time.getTime() / 1000;
            // secondOfDay is the number of seconds since local midnight, e.g. 01:30:00 gives 5400.
            int hour = instance.get(Calendar.HOUR_OF_DAY);
            int minuteOfDay = (hour * 60) + instance.get(Calendar.MINUTE);
            int secondOfDay = (minuteOfDay * 60) + instance.get(Calendar.SECOND);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日", Locale.CHINA);
            long elapsed = now - timestamp;
            // Relative label: just now, seconds, minutes, today, yesterday, else the date
            String text;
            // A creation time in the future makes elapsed negative, which also takes this branch.
            if (elapsed < 15) {
                text = "刚刚";
            } else if (elapsed < 60) {
                StringBuilder secondsText = new StringBuilder();
                secondsText.append(elapsed);
                secondsText.append(" 秒前");
                text = secondsText.toString();
            } else if (elapsed < 3600) {
                StringBuilder minutesText = new StringBuilder();
                minutesText.append(String.valueOf(elapsed / ((long) 60)));
                minutesText.append(" 分钟前");
                text = minutesText.toString();
            } else if (elapsed < ((long) secondOfDay)) {
                StringBuilder todayText = new StringBuilder();
                todayText.append("今天 ");
                todayText.append(simpleDateFormat.format(new Date(timestamp * ((long) 1000))));
                text = todayText.toString();
            } else if (elapsed >= ((long) (secondOfDay + 86400))) {
                text = dateFormat.format(new Date(timestamp * ((long) 1000)));
                Intrinsics.checkExpressionValueIsNotNull(text, "df2.format(Date(this * 1000))");
            } else {
                StringBuilder yesterdayText = new StringBuilder();
                yesterdayText.append("昨天 ");
                yesterdayText.append(simpleDateFormat.format(new Date(timestamp * ((long) 1000))));
                text = yesterdayText.toString();
            }
            textView.setText(text);
            newsViewHolder.replyView.setText(String.valueOf(newsItem.reply));
            // The listener captures this holder and item and is replaced on each bind, so a
            // recycled row opens its current item.
            newsViewHolder.itemView.setOnClickListener(new NewsViewHolder.OpenDetailListener(newsViewHolder, newsItem));
        }
    }

    /**
     * The companion has no members; the byte constructor only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
