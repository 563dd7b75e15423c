/*
 * Adapts a MainActivity as a CreditsClient.ActivityHost, holding only the activity reference and
 * declaring no methods of its own.
 */
package app.coins;

import app.coins.callback.CreditsClient;

import com.allakore.swapnoroov.MainActivity;

public class MainActivityListener implements  CreditsClient.ActivityHost {
    public final MainActivity activity;

    public MainActivityListener(MainActivity activity) {
        this.activity = activity;
    }
}
