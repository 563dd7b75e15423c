/*
 * Splits Retrofit's outcomes into the two ResultListener callbacks, so a listener only ever
 * handles a usable body or a Throwable.
 */
package app.coins.callback;

import com.allakore.swapnoroov.api.models.ApiResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Hands a server reply's body to the listener; a failed call, or a reply that is not 2xx or has no
 * body, goes to onError.
 */
public class ResponseCallback implements Callback<ApiResponseModel> {
    public final CreditsClient client;
    public final CreditsClient.ResultListener listener;

    public ResponseCallback(CreditsClient client, CreditsClient.ResultListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ApiResponseModel> call, Response<ApiResponseModel> response) {
        // A 2xx reply with no body still counts as an error. It is wrapped in an HttpException
        // built from the response, so onSuccess never receives null.
        if (response.isSuccessful() && response.body() != null) {
            listener.onSuccess(response.body());
        } else {
            listener.onError(new HttpException(response));
        }
    }

    @Override
    public void onFailure(Call<ApiResponseModel> call, Throwable t) {
        // Connection failures and body conversion failures both arrive here and are passed on
        // unchanged.
        listener.onError(t);
    }
}
