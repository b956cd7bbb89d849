/*
 * Declares the Retrofit endpoints the app calls on its backend, each a POST to a PHP script path
 * resolved against the base URL of whatever Retrofit instance builds this interface. Most calls
 * send form-encoded fields, keyed mainly by the user's mobile number, and map the reply either
 * onto a model class or onto a raw Gson JsonObject or String. Each method only returns an
 * unexecuted Call, so nothing reaches the network until the caller runs execute() or enqueue().
 */
package com.brarenor.spinandwin.network;

import com.google.gson.JsonObject;
import com.brarenor.spinandwin.models.AddPoints;
import com.brarenor.spinandwin.models.AllTasks;
import com.brarenor.spinandwin.models.LifafaModel;
import com.brarenor.spinandwin.models.Offers;
import com.brarenor.spinandwin.models.PaymentMethod;
import com.brarenor.spinandwin.models.RedeemHistoryListModel;
import com.brarenor.spinandwin.models.Register;
import com.brarenor.spinandwin.models.Shares;
import com.brarenor.spinandwin.models.Teams;
import com.brarenor.spinandwin.models.TransactionHistoryListModel;
import com.brarenor.spinandwin.models.UserLimitResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiSw
{
    /**
     * Sends the email with the push token and device id, and reads the reply as a Register model,
     * the same model registration returns.
     */
    @FormUrlEncoded
    @POST("login.php")
    Call<Register> login(@Field("email") String email,
                            @Field("fcm") String fcm_token,
                            @Field("device_id") String device_id);

    /**
     * Every profile value, counters such as level, amount and points included, goes over as a
     * string form field in the order given.
     */
    @FormUrlEncoded
    @POST("register.php")
    Call<Register> registration(@Field("email") String email,
                                @Field("mobile") String mobile,
                                @Field("password") String password,
                                @Field("name") String name,
                                @Field("level") String level,
                                @Field("amount") String amount,
                                @Field("points") String points,
                                @Field("status") String status,
                                @Field("gender") String gender,
                                @Field("referral") String referral,
                                @Field("fcm") String fcm,
                                @Field("device_id") String device_id
                                );

    /**
     * Two overloads hit the same add_points.php script; this one leaves out the limit and
     * typeLimit fields.
     */
    @FormUrlEncoded
    @POST("add_points.php")
    Call<AddPoints> addPoints(@Field("points")String points,
                              @Field("mobile")String mobile,
                              @Field("type")String type);

    /**
     * Adds the limit and typeLimit fields to the same request, so the server sees five fields
     * instead of three.
     */
    @FormUrlEncoded
    @POST("add_points.php")
    Call<AddPoints> addPoints(@Field("points") String points,
                              @Field("mobile") String mobile,
                              @Field("type") String type,
                              @Field("limit") String limit,
                              @Field("typeLimit") String typeLimit);

    @FormUrlEncoded
    @POST("offers.php")
    Call<Offers> getOffers(@Field("mobile")String mobile);

    @FormUrlEncoded
    @POST("shares.php")
    Call<Shares> getShares(@Field("mobile")String mobile);

    /**
     * Returned as a raw JsonObject, so callers must read the keys they need themselves.
     */
    @FormUrlEncoded
    @POST("getuseraccstatus.php")
    Call<JsonObject> getUserAccStatus(@Field("mobile") String mobile);

    @POST("payment_methods.php")
    Call<PaymentMethod> getPaymentMethods();

    @FormUrlEncoded
    @POST("transactions.php")
    Call<TransactionHistoryListModel> getTransaactionHistory(@Field("mobile") String mobile);

    /**
     * Each map entry becomes one form field, with its value sent as a string; Retrofit rejects the
     * call if the map holds a null key or null value.
     */
    @FormUrlEncoded
    @POST("setuserlimit.php")
    Call<UserLimitResponse> setuserlimit(@FieldMap HashMap<String, Object> params);


    @FormUrlEncoded
    @POST("getuserlimit.php")
    Call<UserLimitResponse> getuserlimit(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("withdrawhistory.php")
    Call<RedeemHistoryListModel> getRedeemHistory(@Field("mobile")String mobile);

    /**
     * The payout number travels in a field named paytm_number, next to the mobile and amount.
     */
    @FormUrlEncoded
    @POST("withdraw.php")
    Call<JsonObject> withdraw(@Field("mobile")String mobile,
                              @Field("amount")String amount,
                              @Field("paytm_number")String paytm_number);

    /**
     * A String result depends on the converter registered on the Retrofit instance being able to
     * produce plain strings.
     */
    @FormUrlEncoded
    @POST("winners.php")
    Call<String> getLifafawinners(@Field("mobile")String mobile);

    /**
     * Posts to ban.php and, like the winners call, reads the reply as a plain String.
     */
    @FormUrlEncoded
    @POST("ban.php")
    Call<String> getleaders(@Field("mobile")String mobile);

    @FormUrlEncoded
    @POST("limits.php")
    Call<JsonObject> getLimits(@Field("mobile")String mobile);

    @FormUrlEncoded
    @POST("withdraw_limit.php")
    Call<JsonObject> getWithdrawLimits(@Field("mobile")String mobile);

    @FormUrlEncoded
    @POST("tasks.php")
    Call<AllTasks> getTasks(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("team.php")
    Call<Teams> getTeams(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("lifafa.php")
    Call<LifafaModel> getLifafa(@Field("mobile") String mobile);

}
