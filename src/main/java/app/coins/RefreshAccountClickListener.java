/*
 * On click, marks the free-coins item as loading and sends a claimDailyCredits request with
 * activity.account's id; EarnCoinsResponseCallback receives the result through a ResponseCallback
 * wrapper.
 */
package app.coins;

import android.view.View;

import com.allakore.swapnoroov.GetCoinsActivity;
import com.allakore.swapnoroov.api.models.ApiAccountModel;

import app.coins.callback.CreditsClient;
import app.coins.callback.ResponseCallback;

public class RefreshAccountClickListener implements View.OnClickListener{
    public final GetCoinsActivity activity;

    public RefreshAccountClickListener(GetCoinsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.freeCoinsItem.setButtonLoading(true);
        CreditsClient client = activity.apiClient;
        String accountId = activity.account.getId();
        EarnCoinsResponseCallback callback = new EarnCoinsResponseCallback(activity);
        ApiAccountModel model = new ApiAccountModel(accountId);
        client.service.claimDailyCredits(model).enqueue(new ResponseCallback(client, callback));
    }
}
