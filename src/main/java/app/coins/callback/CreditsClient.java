/*
 * Builds one Retrofit service against the base URL held in resources, with Gson for request and
 * reply bodies. Every callback is posted to the main looper through a Handler, so listeners may
 * touch views. Callers either enqueue Service calls themselves with a ResponseCallback, or use
 * requestRewardedCredits, which does the same for the ad claim. Every endpoint answers with the
 * same ApiResponseModel.
 */
package app.coins.callback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.allakore.swapnoroov.R;
import com.allakore.swapnoroov.api.models.ApiAccountModel;
import com.allakore.swapnoroov.api.models.ApiCreditsModel;
import com.allakore.swapnoroov.api.models.ApiPurchaseModel;
import com.allakore.swapnoroov.api.models.ApiResponseModel;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The credits server's API, at the api_base_url string. Answers come on the main thread.
 */
public class CreditsClient {
    public final Service service;

    public CreditsClient(Context context) {
        // Passing mainHandler::post as the callback executor puts every onResponse and onFailure,
        // and so every ResultListener call, on the UI thread.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        service = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.api_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build()
                .create(Service.class);
    }

    public void requestRewardedCredits(String email, int credits, ResultListener listener) {
        // The email goes in the body as the account id. The reply passes through ResponseCallback,
        // so a non-2xx reply or an empty body reaches onError rather than onSuccess.
        service.claimAdCredits(new ApiCreditsModel(email, credits)).enqueue(new ResponseCallback(this, listener));
    }

    public interface Service {
        /** Balance; an unknown account is opened (code 2). */
        @POST("login")
        Call<ApiResponseModel> login(@Body ApiAccountModel account);

        /** Credits a rewarded ad earns. */
        @GET("credits/ad")
        Call<ApiResponseModel> getAdCredits();

        /** Credits the daily claim earns. */
        @GET("credits/daily")
        Call<ApiResponseModel> getDailyCredits();

        /** Claims the daily coins. */
        @POST("credits/daily")
        Call<ApiResponseModel> claimDailyCredits(@Body ApiAccountModel account);

        /** Spends credits. */
        @POST("credits/spend")
        Call<ApiResponseModel> spendCredits(@Body ApiCreditsModel credits);

        /** Claims a rewarded ad's credits. */
        @POST("credits/ad")
        Call<ApiResponseModel> claimAdCredits(@Body ApiCreditsModel credits);

        /** Verifies a purchase and credits it. */
        @POST("purchase")
        Call<ApiResponseModel> postPurchase(@Body ApiPurchaseModel purchase);
    }

    public interface ResultListener {
        void onError(Throwable t);

        void onSuccess(ApiResponseModel response);
    }

    public interface ActivityHost {
    }
}
