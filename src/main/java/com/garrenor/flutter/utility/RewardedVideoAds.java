/*
 * Shows a rewarded video and adds 10 credits to the stored count when the ad network reports the
 * reward.
 */
package com.garrenor.flutter.utility;

import android.app.Activity;

import com.garrenor.flutter.preference.SharedPreferenceManager;

import ads.AdNetwork;

public class RewardedVideoAds {
    private static final int REWARD_CREDITS = 10;
    private final Activity activity;
    private final SharedPreferenceManager preferenceManager;

    public RewardedVideoAds(Activity activity) {
        this.activity = activity;
        preferenceManager = new SharedPreferenceManager(activity);
    }

    public void showVideoAds() {
        // Credits are added only inside the callback, not when the ad is requested.
        AdNetwork.showRewardedVideo(activity, () -> preferenceManager.addCredits(REWARD_CREDITS));
    }
}
