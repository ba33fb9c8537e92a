/*
 * Pairs a row's data object with the view type an adapter uses to choose its layout and cast the
 * data. Passing null data throws.
 */
package com.sysatia.dotaautochess.util;

import kotlin.jvm.internal.Intrinsics;

public final class ItemData {

    public Object data;

    public int viewType;

    public ItemData(int viewType, Object data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.viewType = viewType;
        this.data = data;
    }
}
