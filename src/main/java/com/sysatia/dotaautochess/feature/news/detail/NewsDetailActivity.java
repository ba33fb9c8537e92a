/*
 * Fetches one article from the news server by the id in the starting intent and lays out its parts
 * top to bottom. onCreate sends the request, parse turns the reply body into a Document, and show
 * turns each TextPart into an inflated image or text view appended to partsView. A failed request
 * and a reply that can't be parsed both end in show(null), which only shows a toast.
 */
package com.sysatia.dotaautochess.feature.news.detail;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.sysatia.dotaautochess.R;
import com.sysatia.dotaautochess.api.ApiClient;
import com.sysatia.dotaautochess.api.model.Document;
import com.sysatia.dotaautochess.api.model.TextPart;
import com.sysatia.dotaautochess.app.BaseActivity;
import com.sysatia.dotaautochess.util.ViewExtensionsKt;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.Unit;

/**
 * Shows one article of the news server, its parts in order: text as text, images loaded from their
 * address. Started with the extras "title" and "id".
 */
public final class NewsDetailActivity extends BaseActivity {

    /**
     * Looked up in onCreate before the request is sent, so it is set by the time show adds views
     * to it.
     */
    private LinearLayout partsView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setTitle(getIntent().getStringExtra("title"));
        partsView = (LinearLayout) findViewById(R.id.content);
        // Without the extra the id is 0, and the request still goes out for id 0.
        long id = getIntent().getLongExtra("id", 0);
        ApiClient.get(ApiClient.getServer() + "/article?id=" + id, response -> {
            Document document = null;
            try {
                // A body that isn't JSON, or that has no "items" array, throws here and leaves
                // document null, so show treats it like a failed request.
                document = parse(response.body().string());
            } catch (Exception e) {
                // An unreadable answer is shown like a failed request.
            } finally {
                // Runs whether or not parsing worked, so the response is closed on every path.
                response.close();
            }
            // The posted lambda can't capture document, which is assigned more than once, so it
            // gets an effectively final copy.
            Document result = document;
            ApiClient.getMainHandler().post(() -> show(result));
            // The callbacks are Kotlin function types, so each lambda has to return Unit.INSTANCE.
            return Unit.INSTANCE;
        }, () -> {
            show(null);
            return Unit.INSTANCE;
        });
    }

    private static Document parse(String body) throws Exception {
        JSONObject json = new JSONObject(body);
        Document document = new Document();
        document.id = json.optLong("id");
        document.title = json.optString("title");
        document.url = json.optString("url");
        // Missing id, title and url fall back to 0 and an empty text. "items" is required:
        // getJSONArray throws if it is absent or is not an array.
        JSONArray items = json.getJSONArray("items");
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            TextPart part = new TextPart();
            part.label = item.optString("label");
            // Passing part.type as the fallback keeps the TextPart's own initial type when an item
            // has no "type".
            part.type = item.optString("type", part.type);
            part.value = item.optString("value");
            document.items.add(part);
        }
        return document;
    }

    private void show(Document document) {
        // The reply can arrive after the activity has been destroyed, and then nothing is shown.
        if (isDestroyed()) {
            return;
        }
        if (document == null) {
            Toast.makeText(this, R.string.common_network_error, Toast.LENGTH_SHORT).show();
            return;
        }
        for (TextPart part : document.items) {
            View view;
            // Only the exact type "image" becomes an image loaded from value. Any other type,
            // including an empty one, is shown as text.
            if ("image".equals(part.type)) {
                // Inflated with attachToRoot false so the container's layout params apply, then
                // added by addView in item order.
                ImageView imageView = (ImageView) getLayoutInflater().inflate(R.layout.news_detail_image, partsView, false);
                ViewExtensionsKt.loadImage(imageView, part.value);
                view = imageView;
            } else {
                TextView textView = (TextView) getLayoutInflater().inflate(R.layout.news_detail_text, partsView, false);
                textView.setText(part.value);
                view = textView;
            }
            partsView.addView(view);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate arrives as android.R.id.home and closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
