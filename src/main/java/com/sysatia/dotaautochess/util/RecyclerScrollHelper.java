/*
 * Scrolls a RecyclerView just enough to bring a child view's bottom edge, plus an extra margin,
 * inside the list's visible height. A null list or view does nothing.
 */
package com.sysatia.dotaautochess.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerScrollHelper {
    public static final RecyclerScrollHelper INSTANCE = new RecyclerScrollHelper();

    private RecyclerScrollHelper() {
    }

    public static void scrollIntoView(RecyclerView recyclerView, View view, int offset) {
        if (recyclerView == null) {
            return;
        }
        if (view == null) {
            return;
        }
        Rect rect = new Rect();
        // The rect starts empty at 0,0, so after offsetting it holds the view's top-left corner in
        // the list's coordinates.
        recyclerView.offsetDescendantRectToMyCoords(view, rect);
        rect.bottom = rect.top + view.getHeight();
        // Scroll down by the part of the view (plus offset) that lies below the list
        if (rect.bottom + offset > recyclerView.getHeight()) {
            // With a list height of 1000, a view top of 900, a height of 200 and an offset of 50,
            // the bottom is 1100 and the scroll is 150. It only ever scrolls down.
            recyclerView.smoothScrollBy(0, (rect.bottom + offset) - recyclerView.getHeight());
        }
    }
}
