/*
 * Checks each branch of a news row's relative time text by binding an adapter row for a creation
 * time a fixed number of seconds in the past. The default time zone is replaced with one whose
 * offset makes the current local time noon, so two hours ago is still today and twenty hours ago
 * is yesterday whatever the real clock says. The original zone is restored after the test.
 */
package com.sysatia.dotaautochess.feature.news;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.sysatia.dotaautochess.R;
import com.sysatia.dotaautochess.api.model.NewsItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** The relative times of news rows, each branch, with the local clock set to noon. */
@RunWith(RobolectricTestRunner.class)
public class NewsTimeTest {
    private final TimeZone original = TimeZone.getDefault();

    @After
    public void restoreTimeZone() {
        TimeZone.setDefault(original);
    }

    @Test
    public void timesReadJustNowSecondsMinutesTodayYesterdayOrTheDate() {
        long nowMillis = System.currentTimeMillis();
        long millisOfDay = nowMillis % 86_400_000L;
        // The offset is noon minus the UTC milliseconds elapsed today. For example, at 03:00 UTC
        // it is 43,200,000 − 10,800,000 = 32,400,000 ms (+9 h), which puts local time at 12:00.
        TimeZone.setDefault(new SimpleTimeZone((int) (43_200_000L - millisOfDay), "noon")); // local time is now 12:00
        // Creation times are given in seconds, so now is converted to seconds too, and the
        // expected clock texts multiply back to milliseconds for Date.
        long now = nowMillis / 1000;
        SimpleDateFormat clock = new SimpleDateFormat("HH:mm", Locale.CHINA);
        assertEquals("刚刚", timeOf(now - 5));
        assertEquals("30 秒前", timeOf(now - 30));
        assertEquals("5 分钟前", timeOf(now - 300));
        assertEquals("今天 " + clock.format(new Date((now - 7200) * 1000)), timeOf(now - 7200));
        // 72,000 s is 20 hours, which from noon lands at 16:00 the day before.
        assertEquals("昨天 " + clock.format(new Date((now - 72_000) * 1000)), timeOf(now - 72_000));
        // 259,200 s is three days, which is older than yesterday, so the row shows only the month
        // and day.
        assertEquals(new SimpleDateFormat("MM月dd日", Locale.CHINA).format(new Date((now - 259_200) * 1000)), timeOf(now - 259_200));
    }

    /**
     * Binds a single item through a new adapter, with a plain FrameLayout as parent, and reads the
     * bound holder's time text.
     */
    private static String timeOf(long created) {
        NewsAdapter adapter = new NewsAdapter();
        NewsItem item = new NewsItem();
        item.created = created;
        adapter.items.add(item);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 1000);
        adapter.onBindViewHolder(holder, 0);
        return ((NewsViewHolder) holder).timeView.getText().toString();
    }
}
