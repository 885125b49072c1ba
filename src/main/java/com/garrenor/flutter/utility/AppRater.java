/*
 * Counts launches in its own preferences file. From the third launch on, it asks the user to rate
 * the app until they pick Rate or No, thanks.
 */
package com.garrenor.flutter.utility;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.garrenor.flutter.BuildConfig;

public class AppRater {
    private static final int LAUNCHES_UNTIL_PROMPT = 3;

    public static void app_launched(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        // After Rate or No, thanks, launches are no longer counted.
        if (prefs.getBoolean("dontshowagain", false)) {
            return;
        }
        int launches = prefs.getInt("launch_count", 0) + 1;
        prefs.edit().putInt("launch_count", launches).apply();
        // Launches 1 and 2 return here. The dialog shows on launch 3 and again on each later
        // launch until a button is picked.
        if (launches < LAUNCHES_UNTIL_PROMPT) {
            return;
        }
        // Later resets the count to 0, so three more launches pass before the next prompt.
        new AlertDialog.Builder(context)
                .setMessage("Enjoying the app? Please rate it.")
                .setPositiveButton("Rate", (dialog, which) -> {
                    prefs.edit().putBoolean("dontshowagain", true).apply();
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + BuildConfig.APPLICATION_ID)));
                })
                .setNeutralButton("Later", (dialog, which) -> prefs.edit().putInt("launch_count", 0).apply())
                .setNegativeButton("No, thanks", (dialog, which) ->
                        prefs.edit().putBoolean("dontshowagain", true).apply())
                .show();
    }
}
