/*
 * Holds a topic's fixed chapter, name and link, plus a download progress that can change.
 */
package com.garrenor.flutter.Beans;

public class IndexRow {
    private final int chapter;
    private final String name;
    private final String link;
    /**
     * Written by the download thread and read on the UI thread: -1 means failed, and 0 to 100 is
     * the percent done.
     */
    private volatile int progress;

    public IndexRow(int chapter, String name, String link) {
        this.chapter = chapter;
        this.name = name;
        this.link = link;
    }

    public int getChapter() {
        return chapter;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
