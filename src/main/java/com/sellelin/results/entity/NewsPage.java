/*
 * Accumulates NewsListItem objects across loaded pages and tracks the total reported by the
 * source.
 */
package com.sellelin.results.entity;

import java.util.ArrayList;
import java.util.List;

public class NewsPage {

    private int total = 0;

    private List<NewsListItem> items = new ArrayList<NewsListItem>();

    public List<NewsListItem> getItems() {
        return items;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Overwrites total with the page's total and appends its items, so after two pages of 20 with
     * a total of 50, hasMore is 40 < 50, true.
     */
    public void append(NewsPage page) {
        total = page.total;
        items.addAll(page.getItems());
    }

    public void reset() {
        total = 0;
        items.clear();
    }

    public boolean hasMore() {
        return items.size() < total;
    }
}
