package com.sysatia.dotaautochess.util;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/**
 * Small view helpers; -3 passed as a size or position keeps the current value.
 */
public final class ViewUtils {
    public static final ViewUtils INSTANCE = new ViewUtils();
    private static final int KEEP = -3;

    private ViewUtils() {
    }

    public static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public static void setSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (width != KEEP) {
            params.width = width;
        }
        if (height != KEEP) {
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    /**
     * The position is the view's left and top margin.
     */
    public static void setPosition(View view, int left, int top) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (left != KEEP) {
            params.leftMargin = left;
        }
        if (top != KEEP) {
            params.topMargin = top;
        }
        view.setLayoutParams(params);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Perceived brightness of a colour, from 0 (black) to 255 (white).
     */
    public static int luminance(int color) {
        return (int) (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color));
    }
}
