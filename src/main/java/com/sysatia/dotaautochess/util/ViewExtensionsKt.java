/*
 * Static helpers written as receiver functions. They resolve a colour resource through the
 * application context, trim trailing whitespace, and load an image resource or URL into an
 * ImageView with Glide and a cross-fade.
 */
package com.sysatia.dotaautochess.util;

import android.content.Context;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.sysatia.dotaautochess.app.App;

import kotlin.jvm.internal.Intrinsics;

public final class ViewExtensionsKt {
    public static final int getColor(int $this$color) {
        // Needs App to be attached already; otherwise getInstance throws.
        Context context = App.Companion.getInstance();
        return ContextCompat.getColor(context, $this$color);
    }

    public static final CharSequence trimEnd(CharSequence $this$trimEnd) {
        Intrinsics.checkNotNullParameter($this$trimEnd, "receiver$0");
        // For "ab  " the index falls from 3 to 1, and "ab" is returned. An all-whitespace or empty
        // input ends at -1 and gives an empty sequence.
        int index = $this$trimEnd.length() - 1;
        while (index >= 0 && Character.isWhitespace($this$trimEnd.charAt(index))) {
            index--;
        }
        return $this$trimEnd.subSequence(0, index + 1);
    }

    public static final void loadImage(ImageView $this$loadImage, int resId) {
        Intrinsics.checkNotNullParameter($this$loadImage, "receiver$0");
        // Glide.with(view) ties the load to the view's lifecycle, so the load stops when the
        // view's host is destroyed.
        Glide.with($this$loadImage).load(Integer.valueOf(resId)).transition(DrawableTransitionOptions.withCrossFade()).into($this$loadImage);
    }

    public static final void loadImage(ImageView $this$loadImage, String url) {
        Intrinsics.checkNotNullParameter($this$loadImage, "receiver$0");
        // A null URL leaves the ImageView's current image unchanged.
        if (url != null) {
            Glide.with($this$loadImage).load(url).transition(DrawableTransitionOptions.withCrossFade()).into($this$loadImage);
        }
    }
}
