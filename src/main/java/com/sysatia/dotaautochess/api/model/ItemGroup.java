/*
 * Groups news entries under one shared timestamp in a plain mutable holder.
 */
package com.sysatia.dotaautochess.api.model;

import java.util.ArrayList;
import java.util.List;

public final class ItemGroup {

    public final List<NewsItem> entries = new ArrayList();
    public long timestamp;
}
