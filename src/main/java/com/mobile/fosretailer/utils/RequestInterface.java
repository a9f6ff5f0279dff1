/*
 * Retrofit declaration of the retailer server calls: each method is a POST to /api/retailer/{v}/
 * followed by its own name, with v taken from the version argument and the map sent as a JSON body
 * by the Gson converter that RetrofitClient adds. Each call returns the raw ResponseBody, so
 * callers read and parse the reply themselves. Because every path begins with a slash, Retrofit
 * resolves it against the host of the base URL and drops any path that the base URL carries.
 */
package com.mobile.fosretailer.utils;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface RequestInterface {

    /**
     * For example, version 1.0 gives the path /api/retailer/1.0/Login; the value is URL-encoded
     * into one segment, so a slash inside it would not split the path. A request is made only when
     * execute or enqueue is called on the returned Call.
     */
    @POST("/api/retailer/{v}/Login")
    Call<ResponseBody> login(@Path("v") String version, @Body HashMap<String, Object> params);

    @POST("/api/retailer/{v}/Dashboard")
    Call<ResponseBody> dashboard(@Path("v") String version, @Body HashMap<String, Object> params);

    @POST("/api/retailer/{v}/GetDistinct")
    Call<ResponseBody> GetDistinct(@Path("v") String version, @Body HashMap<String, Object> params);

    @POST("/api/retailer/{v}/GetPersonalInfo")
    Call<ResponseBody> GetPersonalInfo(@Path("v") String version, @Body HashMap<String, Object> params);

    @POST("/api/retailer/{v}/ItemQuantityOperation")
    Call<ResponseBody> ItemQuantityOperation(@Path("v") String version, @Body HashMap<String, Object> params);

    @POST("/api/retailer/{v}/ItemCrDrOperation")
    Call<ResponseBody> ItemCrDrOperation(@Path("v") String version, @Body HashMap<String, Object> params);

    @POST("/api/retailer/{v}/GetItemUnitPriceOutStandingQuantity")
    Call<ResponseBody> GetItemUnitPriceOutStandingQuantity(@Path("v") String version, @Body HashMap<String, Object> params);

    @POST("/api/retailer/{v}/RetailerOutStandingOperation")
    Call<ResponseBody> RetailerOutStandingOperation(@Path("v") String version, @Body HashMap<String, Object> params);

    @POST("/api/retailer/{v}/OutStandingCrDrOperation")
    Call<ResponseBody> OutStandingCrDrOperation(@Path("v") String version, @Body HashMap<String, Object> params);

    /**
     * Admin order group: a create call, its outstanding variant, a list call for each and an
     * approval-or-cancel call for each, the same pattern the Fos group below follows.
     */
    @POST("/api/retailer/{v}/RetailerToAdminOrder")
    Call<ResponseBody> RetailerToAdminOrder(@Path("v") String version, @Body HashMap<String, Object> params);


    @POST("/api/retailer/{v}/RetailerToAdminOutStandingOrder")
    Call<ResponseBody> RetailerToAdminOutStandingOrder(@Path("v") String version, @Body HashMap<String, Object> params);

    @POST("/api/retailer/{v}/RetailerToAdminOutStandingOrderList")
    Call<ResponseBody> RetailerToAdminOutStandingOrderList(@Path("v") String version, @Body HashMap<String, Object> params);


    @POST("/api/retailer/{v}/RetailerToAdminOutStandingOrderApprovalOrCancel")
    Call<ResponseBody> RetailerToAdminOutStandingOrderApprovalOrCancel(@Path("v") String version, @Body HashMap<String, Object> params);

    @POST("/api/retailer/{v}/RetailerToAdminOrderList")
    Call<ResponseBody> RetailerToAdminOrderList(@Path("v") String version, @Body HashMap<String, Object> params);

    @POST("/api/retailer/{v}/RetailerToAdminOrderApprovalOrCancel")
    Call<ResponseBody> RetailerToAdminOrderApprovalOrCancel(@Path("v") String version, @Body HashMap<String, Object> params);

    /**
     * Same set of create, list and approval-or-cancel calls as the admin group, sent to the
     * RetailerToFos endpoints.
     */
    @POST("/api/retailer/{v}/RetailerToFosOrder")
    Call<ResponseBody> RetailerToFosOrder(@Path("v") String version, @Body HashMap<String, Object> params);

    @POST("/api/retailer/{v}/RetailerToFosOutStandingOrder")
    Call<ResponseBody> RetailerToFosOutStandingOrder(@Path("v") String version, @Body HashMap<String, Object> params);

    @POST("/api/retailer/{v}/RetailerToFosOutStandingOrderList")
    Call<ResponseBody> RetailerToFosOutStandingOrderList(@Path("v") String version, @Body HashMap<String, Object> params);


    @POST("/api/retailer/{v}/RetailerToFosOutStandingOrderApprovalOrCancel")
    Call<ResponseBody> RetailerToFosOutStandingOrderApprovalOrCancel(@Path("v") String version, @Body HashMap<String, Object> params);

    @POST("/api/retailer/{v}/RetailerToFosOrderList")
    Call<ResponseBody> RetailerToFosOrderList(@Path("v") String version, @Body HashMap<String, Object> params);

    @POST("/api/retailer/{v}/RetailerToFosOrderApprovalOrCancel")
    Call<ResponseBody> RetailerToFosOrderApprovalOrCancel(@Path("v") String version, @Body HashMap<String, Object> params);

    @POST("/api/retailer/{v}/ChangePassword")
    Call<ResponseBody> ChangePassword(@Path("v") String version, @Body HashMap<String, Object> params);

}
