/*
 * Shows a paged news feed in a RecyclerView with pull-to-refresh and an empty-state view. loadNews
 * allows only one request at a time by using the loading flag. FeedParser reads and parses each
 * response off the UI thread, and FeedApplier then applies the page on the UI thread, updating
 * hasMore, lastId, the adapter and the visibility of the list and empty view. Scrolling near the
 * end calls loadMoreIfNeeded to fetch the page after lastId. Creating the view or pulling down
 * reloads from sourceId 0. On a network failure NetworkErrorCallback stops the spinner, clears
 * loading and shows a toast.
 */
package com.sysatia.dotaautochess.feature.news;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sysatia.dotaautochess.R;
import com.sysatia.dotaautochess.api.ApiClient;
import com.sysatia.dotaautochess.api.model.ItemGroup;
import com.sysatia.dotaautochess.api.model.NewsItem;
import com.sysatia.dotaautochess.app.App;
import com.sysatia.dotaautochess.util.Analytics;
import com.sysatia.dotaautochess.util.ViewExtensionsKt;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

public final class NewsFragment extends androidx.fragment.app.Fragment {
    public static final Companion companion = new Companion((byte) 0);
    private HashMap cache;
    public RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Starts true so that the first scroll near the end can request a second page; it becomes
     * false once a page yields no entries.
     */
    private boolean hasMore = true;
    /**
     * Set while a request is outstanding and cleared by FeedApplier or NetworkErrorCallback, so
     * every loadNews call in between is ignored.
     */
    private boolean loading;
    private NewsAdapter adapter;
    /**
     * Paging cursor sent as sourceId for the next page: the feed id of the last element of the
     * most recent page.
     */
    private long lastId;
    private View emptyView;

    /** Starts loading the next page once the list is scrolled close to its end. */
    public static final void loadMoreIfNeeded(NewsFragment fragment, RecyclerView view) {
        if (fragment.hasMore) {
            RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
            LinearLayoutManager manager = layoutManager instanceof LinearLayoutManager
                    ? (LinearLayoutManager) layoutManager : null;
            if (manager != null) {
                int firstPosition = manager.findFirstVisibleItemPosition();
                int visibleCount = manager.findLastVisibleItemPosition() - firstPosition;
                int itemCount = manager.getItemCount();
                // Loads when at most five rows lie past the last visible one. For example, first
                // visible 10 and last visible 14 give visibleCount 4; with 19 items, 19 <= 4 + 10
                // + 5 holds. firstPosition > 0 means the list has scrolled past its first row, so
                // a short list that fits on screen does not page.
                if (itemCount > 1 && itemCount <= visibleCount + firstPosition + 5 && firstPosition > 0) {
                    fragment.loadNews(true, "load_more");
                }
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View inflate = layoutInflater.inflate(R.layout.fragment_news, viewGroup, false);
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.recycler_view);
        this.recyclerView = recyclerView;
        inflate.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(inflate.getContext()));
        this.adapter = new NewsAdapter();
        recyclerView.setAdapter(this.adapter);
        // Checked on every scroll event; the loading guard in loadNews keeps repeated triggers
        // from sending duplicate requests.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView view, int dx, int dy) {
                loadMoreIfNeeded(NewsFragment.this, view);
            }
        });
        this.emptyView = inflate.findViewById(R.id.empty_view);
        // Tapping the toolbar scrolls the list back to the top.
        inflate.findViewById(R.id.toolbar).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RecyclerView list = NewsFragment.this.recyclerView;
                if (list != null) {
                    list.smoothScrollToPosition(0);
                }
            }
        });
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) inflate.findViewById(R.id.refresh);
        this.swipeRefresh = swipeRefreshLayout;
        swipeRefreshLayout.setColorSchemeColors(ViewExtensionsKt.getColor(R.color.color_accent));
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(ViewExtensionsKt.getColor(R.color.color_primary));
        Resources resources = App.Companion.getInstance().getResources();
        // 32dp rounded to pixels
        swipeRefreshLayout.setProgressViewOffset(false, 0, (int) (resources.getDisplayMetrics().density * 32.0F + 0.5F));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                loadNews(false, "pull");
            }
        });
        // Runs on every view creation, so a recreated view always starts from the first page.
        loadNews(false, "pull_auto");
        return inflate;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.cache != null) {
            this.cache.clear();
        }
    }

    /**
     * getMore true fetches the page after lastId and appends it; false reloads from the first page.
     * label is only the analytics label. Calls made while a request is in flight are dropped, not
     * queued.
     */
    private final void loadNews(boolean getMore, String label) {
        if (!this.loading) {
            this.loading = true;
            Analytics.logEvent(getActivity(), "News", label);
            // A reload sends 0; a load-more sends lastId, for example 5123 if the previous page's
            // last feed id was 5123.
            Object sourceId = getMore ? Long.valueOf(this.lastId) : Integer.valueOf(0);
            String url = new StringBuilder(ApiClient.getServer()).append("/rstag/get/source?tagId=205&system=web&module=2&sourceId=").append(sourceId).toString();
            // Success and failure callbacks are separate objects, and both end the loading state.
            ApiClient.get(url, new FeedResponseHandler(this, getMore), new NetworkErrorCallback(this));
        }
    }

    /**
     * Receives the HTTP response and moves parsing to a background thread via doAsync, so reading
     * the body never blocks the UI thread. getMore is carried through to FeedApplier to pick
     * between appending and replacing.
     */
    static final class FeedResponseHandler extends Lambda implements Function1 {
        final NewsFragment fragment;
        final boolean getMore;

        FeedResponseHandler(NewsFragment newsFragment, boolean getMore) {
            super(1);
            this.fragment = newsFragment;
            this.getMore = getMore;
        }

        @Override
        public final Object invoke(Object obj) {
            Response response = (Response) obj;
            AsyncKt.doAsync(this.fragment, new FeedParser(this, response));
            return Unit.INSTANCE;
        }

        static final class FeedParser extends Lambda implements Function1 {
            final FeedResponseHandler handler;
            final Response response;

            FeedParser(FeedResponseHandler feedResponseHandler, Response response) {
                super(1);
                this.handler = feedResponseHandler;
                this.response = response;
            }

            @Override
            public final Object invoke(Object obj) {
                AnkoAsyncContext context = (AnkoAsyncContext) obj;
                ItemGroup itemGroup = new ItemGroup();
                // The body is read once here; a null body leaves json null, and an empty page is
                // then applied.
                ResponseBody body = this.response.body();
                String json;
                try {
                    if (body != null) {
                        json = body.string();
                    } else {
                        json = null;
                    }
                } catch (IOException e) {
                    // invoke cannot throw a checked exception, so the read failure is rethrown
                    // unchecked.
                    throw new RuntimeException(e);
                }
                if (json != null) {
                    try {
                        // Any exception in this block, including a missing "feeds" array, ends
                        // parsing and keeps the entries added so far.
                        JSONArray optJSONArray = new JSONObject(json).optJSONArray("feeds");
                        int length = optJSONArray.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject feed;
                            JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                            if (optJSONObject != null) {
                                feed = optJSONObject.optJSONObject("feed");
                            } else {
                                feed = null;
                            }
                            NewsItem newsItem = new NewsItem();
                            if (feed != null) {
                                try {
                                    // The "data" value is a string holding a JSON array, and only
                                    // its first object is read. A failure here is swallowed,
                                    // leaving id at its initial value so that entry is dropped by
                                    // the id check.
                                    JSONArray jSONArray = new JSONArray(feed.optString("data"));
                                    if (jSONArray.length() > 0) {
                                        optJSONObject = jSONArray.optJSONObject(0);
                                        newsItem.id = optJSONObject.optLong("id");
                                        newsItem.title = optJSONObject.optString("title");
                                        // images are always loaded over https
                                        String cover = optJSONObject.optString("cover");
                                        newsItem.cover = cover != null ? StringsKt.replace(cover, "http://", "https://", false) : null;
                                        newsItem.simpleContent = optJSONObject.optString("simpleContent");
                                        newsItem.username = optJSONObject.optString("username");
                                        String userhead = optJSONObject.optString("userhead");
                                        newsItem.userhead = userhead != null ? StringsKt.replace(userhead, "http://", "https://", false) : null;
                                        newsItem.created = optJSONObject.optLong("created");
                                        newsItem.reply = optJSONObject.optInt("reply");
                                    }
                                } catch (Throwable th2) {
                                }
                            }
                            // optLong returns 0 for a missing id, so entries without a positive id
                            // are never shown.
                            if (newsItem.id > 0) {
                                itemGroup.entries.add(newsItem);
                            }
                            // This is overwritten on every iteration, so after the loop it holds
                            // the feed id of the last array element, or 0 if that element has no
                            // feed object.
                            itemGroup.timestamp = feed != null ? feed.optLong("id", 0) : 0;
                        }
                    } catch (Throwable th) {
                    }
                }
                // The parsed page is handed to the UI thread, because the adapter and views may
                // only be touched there.
                AsyncKt.uiThread(context, new FeedApplier(this, itemGroup));
                return Unit.INSTANCE;
            }

            static final class FeedApplier extends Lambda implements Function1 {
                final FeedParser parser;
                final ItemGroup itemGroup;

                FeedApplier(FeedParser feedParser, ItemGroup itemGroup) {
                    super(1);
                    this.parser = feedParser;
                    this.itemGroup = itemGroup;
                }

                @Override
                public final Object invoke(Object obj) {
                    NewsFragment fragment = this.parser.handler.fragment;
                    // loading is cleared first, so the next scroll or pull can start a request.
                    fragment.loading = false;
                    SwipeRefreshLayout swipeRefreshLayout = fragment.swipeRefresh;
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    // A page whose entries were all dropped also counts as empty and stops further
                    // paging.
                    fragment.hasMore = this.itemGroup.entries.size() > 0;
                    fragment.lastId = this.itemGroup.timestamp;
                    NewsAdapter newsAdapter = fragment.adapter;
                    if (newsAdapter != null) {
                        boolean getMore = this.parser.handler.getMore;
                        List<NewsItem> feedList = this.itemGroup.entries;
                        newsAdapter.noMore = !fragment.hasMore;
                        if (getMore) {
                            // The size is taken before addAll, so it is the index of the first new
                            // row. For example, 20 existing items plus 10 new ones give
                            // notifyItemRangeInserted(20, 10).
                            int size = newsAdapter.items.size();
                            newsAdapter.items.addAll(feedList);
                            // An empty page ends paging: its footer row at the old end goes away.
                            if (feedList.isEmpty()) {
                                newsAdapter.notifyItemRemoved(size);
                            } else {
                                newsAdapter.notifyItemRangeInserted(size, feedList.size());
                            }
                        } else {
                            // A reload replaces the whole list instead of appending to it.
                            newsAdapter.items.clear();
                            newsAdapter.items.addAll(feedList);
                            newsAdapter.notifyDataSetChanged();
                        }
                    }
                    // Visibility changes only on a full reload, so an empty extra page never hides
                    // items already shown.
                    if (!this.parser.handler.getMore) {
                        RecyclerView list = fragment.recyclerView;
                        if (list != null) {
                            // On an empty reload the list is hidden and the empty view shown; with
                            // entries it is the reverse.
                            list.setVisibility(this.itemGroup.entries.isEmpty() ? View.GONE : View.VISIBLE);
                        }
                        View emptyView = fragment.emptyView;
                        if (emptyView != null) {
                            emptyView.setVisibility(!this.itemGroup.entries.isEmpty() ? View.GONE : View.VISIBLE);
                        }
                    }
                    return Unit.INSTANCE;
                }
            }
        }
    }

    /**
     * Runs when the request fails. The items, hasMore and lastId are left untouched, so scrolling
     * again can retry a failed load-more.
     */
    static final class NetworkErrorCallback extends Lambda implements Function0 {
        final NewsFragment fragment;

        NetworkErrorCallback(NewsFragment newsFragment) {
            super(0);
            this.fragment = newsFragment;
        }

        @Override
        public final Object invoke() {
            SwipeRefreshLayout swipeRefreshLayout = this.fragment.swipeRefresh;
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
            this.fragment.loading = false;
            // Both flags are reset so a later pull or scroll can retry.
            Toast.makeText(this.fragment.getActivity(), R.string.common_network_error, Toast.LENGTH_SHORT).show();
            return Unit.INSTANCE;
        }
    }

    /**
     * Has no members beyond its constructors; the byte constructor only delegates to the private
     * one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
