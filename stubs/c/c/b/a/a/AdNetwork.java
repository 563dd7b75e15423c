package c.c.b.a.a;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the ad network (ads are not rebuilt here). Every ad unit fills, unless a test's own
 * call has put it in {@link #unfilled}; a rewarded ad that is shown opens, pays {@link #REWARD}
 * and closes at once.
 */
public class AdNetwork {
    /** Ad units that fail to load. */
    public static final Set<String> unfilled = new HashSet<>();
    /** The reward a watched rewarded ad pays. */
    public static final int REWARD = 5;

    public static boolean fills(String adUnitId) {
        return !unfilled.contains(adUnitId);
    }

    /** Asked before an interstitial is shown: the stand-in allows every one. */
    public boolean canShowAd() {
        return true;
    }
}
