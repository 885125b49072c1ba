/*
 * Lists either the videos of one chapter or, when the chapter extra is 0, the current download
 * queue. onCreate reads the intent extras and sets up the action bar. Each onStart creates the
 * adapter once, builds a fresh DownloadUtility, wires it into the adapter and calls prepareList.
 * prepareList refills the shared static Constants.INDEX_LIST and closes the screen when that list
 * ends up empty. The menu with download controls appears only in queue mode.
 */
package com.garrenor.flutter;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrenor.flutter.Beans.Constants;
import com.garrenor.flutter.Beans.IndexRow;
import com.garrenor.flutter.utility.AppRater;
import com.garrenor.flutter.utility.DownloadUtility;
import com.garrenor.flutter.utility.RecyclerViewAdapter;
import com.garrenor.flutter.utility.Utility;

public class Chapters extends AppCompatActivity {
    private RecyclerView recyclerView;
    private RecyclerViewAdapter recyclerViewAdapter;
    private DownloadUtility downloadUtility;
    private Utility utility;
    private int chapter;
    private String chapterName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapters);
        recyclerView = findViewById(R.id.chapterView);
        utility = new Utility(this);
        // getExtras() must not be null, and a missing "chapters" key reads as 0, which switches
        // the screen into download-queue mode.
        chapter = getIntent().getExtras().getInt("chapters");
        chapterName = getIntent().getExtras().getString("name");
        getSupportActionBar().setTitle(chapterName);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The interstitial appears only when more than Constants.MIN milliseconds have passed
        // since Constants.TIME; with MIN at 60000, for example, a gap of 30000 shows nothing.
        if(System.currentTimeMillis() -Constants.TIME> Constants.MIN){
            utility.showAd();
        }

        AppRater.app_launched(this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Only queue mode (chapter 0) gets the download menu; other chapters fall back to the
        // default menu.
        if(chapter == 0) {
            getMenuInflater().inflate(R.menu.download_menu, menu);
            return true;
        }else
           return super.onCreateOptionsMenu(menu);
    }

    private void prepareList() {
        // The shared list is cleared first so that entries from a chapter or queue opened earlier
        // never linger.
        Constants.INDEX_LIST.clear();
        if(chapter == 0){
            if (!Constants.DOWNLOAD_QUEUE.isEmpty()) {
                Constants.INDEX_LIST.addAll(Constants.DOWNLOAD_QUEUE);
            }
        }else {
            for (IndexRow row : Constants.TOPIC_LIST) {
                if (row.getChapter() == chapter) {
                    Constants.INDEX_LIST.add(row);
                }
            }
        }
        if (Constants.INDEX_LIST.isEmpty()) {
            if(chapter == 0) {
                utility.toast("No Downloading Queue");
            }else {
                utility.toast("No Video Content.Please See Download Documents.");
            }
            // finish() only schedules the close, so the RecyclerView setup below still runs for
            // the empty list.
            finish();
        }else{
            // Relies on onStart having assigned downloadUtility before it calls this method.
            downloadUtility.loadNativeAds();
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(recyclerViewAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            // Stops transfers before emptying the queue, then leaves because the list would be
            // empty.
            case R.id.removeAll:
                downloadUtility.stopDownload();
                Constants.DOWNLOAD_QUEUE.clear();
                onBackPressed();
                return true;
            case R.id.stopAll:
                downloadUtility.stopDownload();
                return true;
            case R.id.startAll:
                downloadUtility.restartDownload();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The adapter is created once per activity; later starts only refresh it.
        if(recyclerViewAdapter == null)
            recyclerViewAdapter = new RecyclerViewAdapter(this,false);
        else
            recyclerViewAdapter.notifyDataSetChanged();
        // A new DownloadUtility is built on every start and handed to the adapter, so that both
        // refer to the same instance.
        downloadUtility = new DownloadUtility(this,recyclerViewAdapter);
        recyclerViewAdapter.setDownloadUtility(downloadUtility);
        prepareList();
    }

}
