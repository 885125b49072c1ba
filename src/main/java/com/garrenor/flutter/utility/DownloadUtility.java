/*
 * Rows are added to the static queue, and a background thread fetches each one from BASE plus its
 * link into a file in app storage. As it goes, it updates the row's progress and refreshes the
 * adapter on the UI thread. restartDownload and next take the same class lock. A restart therefore
 * either finds a worker that will still pick up new rows, or finds that the worker has already
 * cleared itself, and then starts a new one. Stopping only sets a flag, which the worker checks
 * after each write and before it takes the next row.
 */
package com.garrenor.flutter.utility;

import android.app.Activity;

import com.garrenor.flutter.Beans.Constants;
import com.garrenor.flutter.Beans.IndexRow;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import ads.AdNetwork;

/**
 * Downloads the queued rows one at a time; the worker, its stop flag and adapter are shared by all.
 */
public class DownloadUtility {
    private static Thread worker;
    private static volatile boolean stopped;
    private static volatile RecyclerViewAdapter adapter;
    private final Activity activity;

    public DownloadUtility(Activity activity, RecyclerViewAdapter adapter) {
        this.activity = activity;
        DownloadUtility.adapter = adapter;
    }

    public void loadNativeAds() {
        AdNetwork.loadNativeAd(activity);
    }

    public void download(IndexRow row) {
        // Queue membership is checked by identity, and a row that is already queued keeps its
        // progress.
        if (!Constants.DOWNLOAD_QUEUE.contains(row)) {
            row.setProgress(0);
            Constants.DOWNLOAD_QUEUE.add(row);
        }
        restartDownload();
    }

    public void stopDownload() {
        stopped = true;
    }

    public void restartDownload() {
        synchronized (DownloadUtility.class) {
            stopped = false;
            if (worker == null) {
                worker = new Thread(() -> {
                    for (IndexRow row; (row = next()) != null; ) {
                        fetch(row);
                        activity.runOnUiThread(adapter::notifyDataSetChanged);
                    }
                });
                worker.start();
            }
        }
    }

    private static synchronized IndexRow next() {
        for (IndexRow row : Constants.DOWNLOAD_QUEUE) {
            // Failed rows (progress -1) are skipped but stay queued. While stopped, the loop finds
            // nothing, so the worker ends.
            if (!stopped && row.getProgress() >= 0) {
                return row;
            }
        }
        worker = null;
        return null;
    }

    private void fetch(IndexRow row) {
        String link = row.getLink();
        try {
            URLConnection connection = new URL(Constants.BASE + link).openConnection();
            long length = connection.getContentLength(), done = 0;
            try (InputStream in = connection.getInputStream();
                 FileOutputStream out = new FileOutputStream(new File(activity.getFilesDir(), link.substring(link.lastIndexOf('/') + 1)))) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    // Math.max covers an unknown length of -1. For example, length 1000 with 250
                    // done gives 25, while length -1 gives done/done, which is 100.
                    int progress = (int) (100 * done / Math.max(length, done));
                    if (progress != row.getProgress()) {
                        row.setProgress(progress);
                        activity.runOnUiThread(adapter::notifyDataSetChanged);
                    }
                    // A stopped download returns before the removal, so its row stays queued, and
                    // a restart fetches it again from the start and overwrites the file.
                    if (stopped) {
                        return;
                    }
                }
            }
            Constants.DOWNLOAD_QUEUE.remove(row);
        } catch (IOException e) {
            row.setProgress(-1);
        }
    }
}
