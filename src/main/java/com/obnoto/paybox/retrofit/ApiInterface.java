/*
 * Declares the Retrofit calls to the backend; ApiClient builds the implementation, with Gson as
 * its converter. Every endpoint is a POST, and all but one send form fields; upload_receipt sends
 * multipart. Typed replies (HomeResult, StoreData, SuccessModel, EcardData) are parsed by Gson,
 * while ResponseBody replies come back raw for the caller to read and close. Each returned Call
 * runs once, either queued or executed synchronously, as BrowseJobsTest does.
 */
package com.obnoto.paybox.retrofit;

import com.obnoto.paybox.model.HomeResult;
import com.obnoto.paybox.model.SuccessModel;
import com.obnoto.paybox.model.ecard.EcardData;
import com.obnoto.paybox.model.storemodel.StoreData;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Paths have no leading slash, so each one resolves under the base URL's path rather than the host
 * root.
 */
public interface ApiInterface {
    @FormUrlEncoded
    @POST("home")
    Call<HomeResult> getHome(@Field("user_id") String user_id, @Field("device_token") String device_token,
                             @Field("latitude") String latitude, @Field("longitude") String longitude,
                             @Field("device_type") String device_type);

    /**
     * Fourteen positional fields, thirteen of them Strings, so swapping two arguments at a call
     * site still compiles. page is the only int and, unlike the Strings, can never be left out.
     */
    @FormUrlEncoded
    @POST("stores")
    Call<StoreData> getStoreNew(@Field("search") String search, @Field("city") String city, @Field("area") String area,
                                @Field("latitude") String latitude, @Field("longitude") String longitude,
                                @Field("distance") String distance, @Field("filter") String filter,
                                @Field("store_id") String store_id, @Field("status") String status,
                                @Field("category_id") String category_id, @Field("id") String id, @Field("page") int page,
                                @Field("user_id") String user_id, @Field("postcode") String postcode);

    @FormUrlEncoded
    @POST("favourite")
    Call<SuccessModel> setFavourite(@Field("user_id") String user_id, @Field("store_id") String store_id);

    @FormUrlEncoded
    @POST("unfavourite")
    Call<SuccessModel> setUnFavourite(@Field("user_id") String user_id, @Field("store_id") String store_id);

    @FormUrlEncoded
    @POST("redeem_rules")
    Call<ResponseBody> getRedeemRules(@Field("store_id") String store_id);

    @FormUrlEncoded
    @POST("redeem_code")
    Call<ResponseBody> getRedeemCode(@Field("user_id") String user_id, @Field("rule_id") String rule_id);

    @FormUrlEncoded
    @POST("requests")
    Call<SuccessModel> getRequests(@Field("user_id") String user_id, @Field("store_id") String store_id);

    /**
     * The images list has no part name because each MultipartBody.Part carries its own; store_id
     * and user_id go as named RequestBody parts.
     */
    @Multipart
    @POST("upload_receipt")
    Call<ResponseBody> uploadReceiptImage(@Part("store_id") RequestBody store_id, @Part("user_id") RequestBody user_id,
                                          @Part List<MultipartBody.Part> images);

    @FormUrlEncoded
    @POST("check_mobile")
    Call<ResponseBody> checkMobile(@Field("email") String email, @Field("telephone") String telephone);

    @FormUrlEncoded
    @POST("my_ecard")
    Call<EcardData> getMyEcard(@Field("user_id") String user_id);

    @FormUrlEncoded
    @POST("offers")
    Call<ResponseBody> getOffers(@Field("store_id") String store_id, @Field("category_id") String category_id,
                                 @Field("search") String search, @Field("filter") String filter,
                                 @Field("latitude") String latitude, @Field("longitude") String longitude);

    @FormUrlEncoded
    @POST("login")
    Call<ResponseBody> login(@Field("email") String email, @Field("password") String password);

    @FormUrlEncoded
    @POST("change_password")
    Call<ResponseBody> changePassword(@Field("telephone") String telephone, @Field("password") String password);

    @FormUrlEncoded
    @POST("update_mobile")
    Call<ResponseBody> updateMobile(@Field("user_id") String user_id, @Field("telephone") String telephone);

    @FormUrlEncoded
    @POST("add_points")
    Call<ResponseBody> addPoints(@Field("user_id") String user_id, @Field("store_id") String store_id,
                                 @Field("code") String code);

    @FormUrlEncoded
    @POST("notifications")
    Call<ResponseBody> getNotifications(@Field("user_id") String user_id);
}
