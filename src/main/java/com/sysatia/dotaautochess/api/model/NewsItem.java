package com.sysatia.dotaautochess.api.model;

/**
 * One feed entry as the news server sends it; created is in epoch seconds.
 */
public final class NewsItem {

    public long id;

    public String title;

    public String cover;

    public String simpleContent;

    public String username;

    public String userhead;

    public long created;

    public int reply;
}
