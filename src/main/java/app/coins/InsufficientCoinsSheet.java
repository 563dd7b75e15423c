/*
 * Dialog built from the insufficient-coins layout that offers either a rewarded ad or the purchase
 * screen. The constructor finds the views, wires both buttons, enters the loading state and asks
 * the server for remaining ad credits; CreditsLoadCallback uses that answer to end the loading
 * state. Watch-ad chains three ad loaders through the First-, Second- and ThirdAdListener classes.
 * Any rewarded step calls claimReward, and ClaimCoinsCallback reports that result. The listeners
 * read these public fields directly, so the fields are all assigned before the first request is
 * enqueued.
 */
package app.coins;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.billing.ConfigStore;
import app.billing.RewardedAdLoader;
import app.coins.callback.CreditsClient;
import app.coins.callback.ResponseCallback;

import com.allakore.swapnoroov.GetCoinsActivity;
import com.allakore.swapnoroov.R;
import com.ornach.nobobutton.NoboButton;

import c.c.b.b.f.b_2;

public class InsufficientCoinsSheet {
    public Activity activity;
    public b_2 dialog;
    public ImageView watchAdIcon;
    public NoboButton watchAdButton;
    public NoboButton buyCoinsButton;
    public ProgressBar progressBar;
    public CreditsClient apiClient;
    public ConfigStore configStore;

    public InsufficientCoinsSheet(Activity activity) {
        this.activity = activity;
        dialog = new b_2(activity);
        dialog.setContentView(R.layout.bottom_sheet_insufficient_coins);
        watchAdIcon = dialog.findViewById(R.id.imageView_watchAd);
        watchAdButton = dialog.findViewById(R.id.noboButton_watchAd);
        buyCoinsButton = dialog.findViewById(R.id.noboButton_buyCoins);
        progressBar = dialog.findViewById(R.id.progressBar_watchAd);
        apiClient = new CreditsClient(activity);
        new RewardedAdLoader(activity, "ca-app-pub-0000000000000000/0000000001");
        configStore = new ConfigStore(activity);

        // Try the ad units one after another until one loads
        watchAdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setLoading(true) hides this button, so it can't be clicked again until an ad
                // opens or the last step fails. Each click builds a fresh set of loaders.
                setLoading(true);
                final RewardedAdLoader adFirstChoice = new RewardedAdLoader(activity, "ca-app-pub-0000000000000000/0000000002");
                final RewardedAdLoader adSecondChoice = new RewardedAdLoader(activity, "ca-app-pub-0000000000000000/0000000003");
                final RewardedAdLoader adThirdChoice = new RewardedAdLoader(activity, "ca-app-pub-0000000000000000/0000000001");

                // Each listener gets the loader it controls plus the one to try on failure. The
                // third has no successor and reports that no ads are available. Only the first
                // loader is started here.
                adFirstChoice.listener = new FirstAdListener(InsufficientCoinsSheet.this, adSecondChoice, adFirstChoice);
                adSecondChoice.listener = new SecondAdListener(InsufficientCoinsSheet.this, adThirdChoice, adSecondChoice);
                adThirdChoice.listener = new ThirdAdListener(InsufficientCoinsSheet.this, adThirdChoice);

                adFirstChoice.loadAd();
            }
        });

        // Open GetCoinsActivity
        buyCoinsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(activity, GetCoinsActivity.class);
                activity.startActivity(i);
                // The dismiss listener is cleared before dismissing, so any listener a caller
                // attached does not run when the sheet closes for the purchase screen.
                dialog.setOnDismissListener(null);
                dialog.dismiss();
            }
        });

        setLoading(true);
        // Get remaining credits
        apiClient.service.getAdCredits().enqueue(new ResponseCallback(apiClient, new CreditsLoadCallback(this)));
    }

    /**
     * Sends the email held by configStore together with the rewarded credit count. It is static so
     * the ad listeners can call it with just the sheet.
     */
    public static void claimReward(InsufficientCoinsSheet sheet, int credits) {
        // Claim the rewarded credits
        sheet.apiClient.requestRewardedCredits(sheet.configStore.getEmail(), credits, new ClaimCoinsCallback(sheet));
    }

    /**
     * true shows the progress bar and hides the icon and button as INVISIBLE, which keeps their
     * layout space; false reverses all three.
     */
    public final void setLoading(boolean loading) {
        if (loading) {
            progressBar.setVisibility(View.VISIBLE);
            watchAdIcon.setVisibility(View.INVISIBLE);
            watchAdButton.setVisibility(View.INVISIBLE);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
            watchAdIcon.setVisibility(View.VISIBLE);
            watchAdButton.setVisibility(View.VISIBLE);
        }
    }
}
