/*
 * Static state shared by the screens and the download worker: the server base URL, the last ad
 * time, and the lists of rows.
 */
package com.garrenor.flutter.Beans;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Constants {
    public static String BASE;
    public static long TIME;
    public static final long MIN = 60 * 1000;
    public static final List<IndexRow> TOPIC_LIST = new ArrayList<>();
    public static final List<IndexRow> INDEX_LIST = new ArrayList<>();
    /**
     * Copy-on-write, so the worker can iterate over it while the UI thread queues rows.
     */
    public static final List<IndexRow> DOWNLOAD_QUEUE = new CopyOnWriteArrayList<>();
}
