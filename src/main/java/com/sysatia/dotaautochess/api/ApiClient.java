/*
 * Sends asynchronous HTTP GET requests through one shared OkHttp client and passes the result to
 * Kotlin function callbacks. A network failure is posted to the main-thread handler, so the
 * failure callback runs on the UI thread. A response goes to the success callback directly on
 * OkHttp's background callback thread, so success handlers must switch threads themselves before
 * touching views. The server base address comes from a system property, with a default.
 */
package com.sysatia.dotaautochess.api;

import android.os.Handler;
import android.os.Looper;

import com.sysatia.dotaautochess.util.Analytics;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class ApiClient {

    public static final ApiClient INSTANCE = new ApiClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One client serves every request, so all calls share its connection pool and dispatcher
     * threads.
     */
    private static final OkHttpClient client = new OkHttpClient();

    private ApiClient() {
    }

    /**
     * The news server's address; the system property "news.server" points it at another one.
     */
    public static String getServer() {
        return System.getProperty("news.server", "https://www.iyingdi.com");
    }

    public static final Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * Overload with no failure callback: a network error then invokes nothing.
     */
    public static void get(String url, Function1<? super Response, Unit> success) {
        get(url, success, null);
    }

    public static void get(final String url, final Function1<? super Response, Unit> success, final Function0<Unit> failure) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(success, "success");

        Analytics.logDebug("Api", "[get] url = " + url);

        Request.Builder builder = new Request.Builder();
        Request request = builder.url(url).build();
        // enqueue returns at once; one of the two callbacks below fires later on an OkHttp thread.
        client.newCall(request).enqueue(new Callback() {

            @Override
            public final void onFailure(Call call, IOException e) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(e, "e");
                INSTANCE.getMainHandler().post(new Runnable() {
                    @Override
                    public final void run() {
                        // The failure callback may be null when the two-argument overload was
                        // used.
                        Function0 function0 = failure;
                        if (function0 != null) {
                            function0.invoke();
                        }
                    }
                });
            }

            @Override
            public final void onResponse(Call call, Response response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // Runs off the main thread, and HTTP error statuses such as 404 arrive here too,
                // not in onFailure. The success callback receives the open response and is
                // responsible for closing it.
                success.invoke(response);
            }
        });
    }
}
