package c.c.b.a.a.a0;

import android.app.Activity;
import android.app.Dialog;

/**
 * Stand-in for the ad library's interstitial ad (ads are not rebuilt here): showing it opens a
 * plain dialog in its place.
 */
public class a_2 {

    /** Shows the ad over the activity. */
    public void d(Activity activity) {
        Dialog ad = new Dialog(activity);
        ad.setTitle("Ad");
        ad.show();
    }
}
