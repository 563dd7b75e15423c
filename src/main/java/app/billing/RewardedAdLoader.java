/*
 * Asks the ad network whether the unit fills and remembers the answer, then plays a shown ad as a
 * fixed series of listener callbacks. A load must succeed before a show does anything, and each
 * successful load allows one show. The listener must be set before loadAd or showAd, since both
 * call it directly.
 */
package app.billing;

import android.app.Activity;

import c.c.b.a.a.AdNetwork;

/**
 * Loads and shows one rewarded ad unit, reporting to its listener on the main thread.
 */
public class RewardedAdLoader {
    public final Activity activity;
    public final String adUnitId;
    public RewardedAdListener listener;
    private boolean loaded;

    public RewardedAdLoader(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void loadAd() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loaded = AdNetwork.fills(adUnitId);
                if (loaded) {
                    listener.onAdLoaded();
                } else {
                    listener.onAdFailed();
                }
            }
        });
    }

    public void showAd() {
        // Without a successful load nothing is reported. Clearing loaded before the callbacks
        // means a second showAd without a new loadAd does nothing.
        if (!loaded) return;
        loaded = false;
        listener.onAdOpened();
        listener.onRewarded(new c.c.b.a.a.e0.a_2(AdNetwork.REWARD));
        listener.onAdClosed();
    }

    public interface RewardedAdListener {
        /** The user earned the ad's reward. */
        void onRewarded(c.c.b.a.a.e0.a_2 reward);

        void onAdClosed();

        void onAdLoaded();

        /** The ad failed to load. */
        void onAdFailed();

        void onAdOpened();
    }
}
