/*
 * Keeps a credit count in a private preferences file, and reads 0 when nothing is stored.
 */
package com.garrenor.flutter.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceManager {
    private final SharedPreferences preferences;

    public SharedPreferenceManager(Context context) {
        preferences = context.getSharedPreferences("credits", Context.MODE_PRIVATE);
    }

    public int getCredits() {
        return preferences.getInt("credits", 0);
    }

    public void addCredits(int credits) {
        // Reads the current count, then writes the sum; apply persists it in the background.
        preferences.edit().putInt("credits", getCredits() + credits).apply();
    }
}
