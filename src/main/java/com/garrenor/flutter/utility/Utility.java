/*
 * Screen helpers: showing an interstitial while recording its time, short toasts, a prefilled mail
 * intent, and loading topics from resources into TOPIC_LIST.
 */
package com.garrenor.flutter.utility;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.garrenor.flutter.Beans.Constants;
import com.garrenor.flutter.Beans.IndexRow;
import com.garrenor.flutter.R;

import ads.AdNetwork;

public class Utility {
    private final Activity activity;

    public Utility(Activity activity) {
        this.activity = activity;
    }

    public void showAd() {
        // The time is recorded before the ad is shown, so TIME marks the last ad request.
        Constants.TIME = System.currentTimeMillis();
        AdNetwork.showInterstitial(activity);
    }

    public void toast(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    public void sendMail() {
        activity.startActivity(new Intent(Intent.ACTION_SENDTO,
                Uri.parse("mailto:" + activity.getString(R.string.contact_mail)))
                .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name)));
    }

    public void getContent() {
        // Clearing first keeps repeated loads from duplicating topics.
        Constants.TOPIC_LIST.clear();
        for (String topic : activity.getResources().getStringArray(R.array.topics)) {
            // split takes a regex, so the pipe is escaped. Each entry is chapter|name|link, and a
            // chapter that is not a number throws NumberFormatException.
            String[] fields = topic.split("\\|");
            Constants.TOPIC_LIST.add(new IndexRow(Integer.parseInt(fields[0]), fields[1], fields[2]));
        }
    }
}
