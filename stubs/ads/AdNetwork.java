// Stand-in for the ad network's SDK, which no registry serves: it shows no ad, has no native ad
// to give, and reports every rewarded video as watched.
package ads;

import android.app.Activity;

public final class AdNetwork {
    public static void showInterstitial(Activity activity) {
    }

    public static void loadNativeAd(Activity activity) {
    }

    public static void showRewardedVideo(Activity activity, Runnable onRewarded) {
        onRewarded.run();
    }
}
