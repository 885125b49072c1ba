/*
 * Shows the user's stored credit count and lets them watch a rewarded video through watchAds. The
 * count is read again from SharedPreferenceManager on start, restart and resume, so a value that
 * changed while the screen was hidden appears when the user returns.
 */
package com.garrenor.flutter;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrenor.flutter.preference.SharedPreferenceManager;
import com.garrenor.flutter.utility.RewardedVideoAds;

public class ManageCredits extends AppCompatActivity {
    private TextView credits;
    private RewardedVideoAds rewardedVideoAds;
    private SharedPreferenceManager preferenceManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_credits);
        credits = findViewById(R.id.credits);
        getSupportActionBar().setTitle("Manage Credits");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        preferenceManager = new SharedPreferenceManager(this);
        rewardedVideoAds = new RewardedVideoAds(this);
    }
    private void getCredits(){
        // Concatenation makes the argument a String, so the CharSequence overload of setText is
        // used rather than the int overload, which takes a resource id.
        credits.setText(preferenceManager.getCredits()+"");
    }
    public void watchAds(View view){
    rewardedVideoAds.showVideoAds();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getCredits();
    }

    @Override
    protected void onStart() {
        super.onStart();
        getCredits();
    }

    /**
     * On a return to this screen, onRestart, onStart and onResume each refresh in turn, so the
     * label is set three times.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getCredits();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            case android.R.id.home:
                onBackPressed();
        }
    return true;
    }
}
