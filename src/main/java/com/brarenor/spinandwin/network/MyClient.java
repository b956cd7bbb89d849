/*
 * Builds one Retrofit client for the backend API and supplies a shared callback that hands
 * successful bodies to a lambda. Every screen enqueues its requests on getInstance().getMyApi()
 * and handles the answers with answer.
 */
package com.brarenor.spinandwin.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.brarenor.spinandwin.R;
import com.brarenor.spinandwin.helper.App;

import java.util.function.Consumer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyClient {

    private static MyClient instance;
    private final ApiSw myApi;

    private MyClient() {
        // Needs App.onCreate to have run, since the base URL is read through the Application.
        // Callbacks are posted to the main looper so handlers can update views directly.
        myApi = new Retrofit.Builder()
                .baseUrl(App.Companion.getApp().getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(ApiSw.class);
    }

    /**
     * synchronized so two threads cannot each build a client.
     */
    public static synchronized MyClient getInstance() {
        if (instance == null) {
            instance = new MyClient();
        }
        return instance;
    }

    public ApiSw getMyApi() {
        return myApi;
    }

    // Hands the body of a successful answer on; a failed call or an error answer shows a toast.
    public static <T> Callback<T> answer(Context context, Consumer<T> onBody) {
        return new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // A success status with an empty body also ends in the toast, so handlers never
                // receive null.
                if (response.isSuccessful() && response.body() != null) {
                    onBody.accept(response.body());
                } else {
                    Toast.makeText(context, "some eRROR", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                Toast.makeText(context, "some eRROR", Toast.LENGTH_SHORT).show();
            }
        };
    }
}
