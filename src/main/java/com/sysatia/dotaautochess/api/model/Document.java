/*
 * Plain data holder for one fetched document: its id, title, URL and ordered text parts.
 */
package com.sysatia.dotaautochess.api.model;

import java.util.ArrayList;
import java.util.List;

public final class Document {

    public long id;

    public String title;

    public String url;

    public final List<TextPart> items = new ArrayList();
}
