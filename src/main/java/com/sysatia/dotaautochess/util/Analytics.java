/*
 * Static analytics helpers: logEvent sends a labelled event to Umeng's MobclickAgent, and logDebug
 * takes a tag and message.
 */
package com.sysatia.dotaautochess.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import kotlin.jvm.internal.Intrinsics;

public final class Analytics {
    public static final Analytics INSTANCE = new Analytics();

    private Analytics() {
    }

    public static void logEvent(Context context, String event, String label) {
        // event and label must be non-null, or checkNotNullParameter throws before anything is
        // sent.
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(label, "label");
        MobclickAgent.onEvent(context, event, label);
    }

    // Nothing is written out; only the arguments are checked.
    public static void logDebug(String tag, String content) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(content, "content");
    }
}
