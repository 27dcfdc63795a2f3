package com.sellelin.results.entity;

import java.util.ArrayList;
import java.util.List;

/*
 * A page of the photo list: preview URLs, image URLs and titles side by side, and the total count
 * that tells whether a next page exists.
 */
public class ItemsPage {
    private int totalCount;
    private List<String> thumbnails = new ArrayList<String>();
    private List<String> images = new ArrayList<String>();
    private List<String> titles = new ArrayList<String>();

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<String> getThumbnails() {
        return thumbnails;
    }

    public List<String> getImages() {
        return images;
    }

    public List<String> getTitles() {
        return titles;
    }

    public boolean hasNextPage() {
        return thumbnails.size() < totalCount;
    }

    public void copyFrom(ItemsPage page) {
        totalCount = page.totalCount;
        thumbnails.addAll(page.thumbnails);
        images.addAll(page.images);
        titles.addAll(page.titles);
    }
}
