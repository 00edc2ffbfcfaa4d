/*
 * Declares the HTTP endpoints the app calls, as a Retrofit interface that a Retrofit instance,
 * such as those built in APIClient, turns into Call objects for the caller to execute or enqueue.
 * Paths are relative, so each resolves against whatever base URL that instance holds. The older
 * endpoints have capitalised paths, query parameters and at most an Authorization header. The
 * lowercase resource paths also send lang and country headers and return the Version3 models.
 * Several write endpoints share ResponseProductLiveUpdatesInDB as their reply, the same type
 * APIClient.errorMessage parses from error bodies.
 */
package com.dorvatec.Services;

import com.dorvatec.DataModels.AllCatalogs;
import com.dorvatec.DataModels.CompareProduct;
import com.dorvatec.DataModels.Filter;
import com.dorvatec.DataModels.ForgotPassword;
import com.dorvatec.DataModels.HomeTopCatalogs;
import com.dorvatec.DataModels.HomeTopDeals;
import com.dorvatec.DataModels.HomeTopSearchedProducts;
import com.dorvatec.DataModels.Product;
import com.dorvatec.DataModels.ProductCategory;
import com.dorvatec.DataModels.ProductDetails;
import com.dorvatec.DataModels.RecommendedProducts;
import com.dorvatec.DataModels.Register;
import com.dorvatec.DataModels.RequestForgotPassword;
import com.dorvatec.DataModels.RequestLogin;
import com.dorvatec.DataModels.RequestRegister;
import com.dorvatec.DataModels.RequestResetPassword;
import com.dorvatec.DataModels.RequestUpdateProfile;
import com.dorvatec.DataModels.ResponseResetPassword;
import com.dorvatec.DataModels.Stores;
import com.dorvatec.DataModels.Token;
import com.dorvatec.DataModels.TopLaptop;
import com.dorvatec.DataModels.User;
import com.dorvatec.DataModels.Version3.CategoryModel.ResponseCategory;
import com.dorvatec.DataModels.Version3.CouponsModel.RequestCouponStatus;
import com.dorvatec.DataModels.Version3.CouponsModel.RequestSubscribeCoupon;
import com.dorvatec.DataModels.Version3.CouponsModel.ResponseCoupons;
import com.dorvatec.DataModels.Version3.HomeModel.Home;
import com.dorvatec.DataModels.Version3.HomeModel.ResponseTicker;
import com.dorvatec.DataModels.Version3.ProductModel.RequestProduct;
import com.dorvatec.DataModels.Version3.ProductModel.RequestProductDetails;
import com.dorvatec.DataModels.Version3.ProductModel.RequestProductLiveUpdates;
import com.dorvatec.DataModels.Version3.ProductModel.RequestProductLiveUpdatesInDB;
import com.dorvatec.DataModels.Version3.ProductModel.ResponseProduct;
import com.dorvatec.DataModels.Version3.ProductModel.ResponseProductDetails;
import com.dorvatec.DataModels.Version3.ProductModel.ResponseProductLiveUpdates;
import com.dorvatec.DataModels.Version3.ProductModel.ResponseProductLiveUpdatesInDB;
import com.dorvatec.DataModels.Version3.ResponseToken;
import com.dorvatec.DataModels.Version3.StoreModel.ResponseStore;
import com.dorvatec.DataModels.Version3.UserModel.RequestAddDevice;
import com.dorvatec.DataModels.Version3.UserModel.RequestAddDeviceV2;
import com.dorvatec.DataModels.Version3.UserModel.RequestCreateUser;
import com.dorvatec.DataModels.Version3.UserModel.RequestUpdatePassword;
import com.dorvatec.DataModels.Version3.UserModel.RequestUpdateUser;
import com.dorvatec.DataModels.Version3.UserModel.RequestUploadProfileImage;
import com.dorvatec.DataModels.Version3.UserModel.RequestUser;
import com.dorvatec.DataModels.Version3.UserModel.ResponseCreateUser;
import com.dorvatec.DataModels.Version3.UserModel.ResponseForgotPassword;
import com.dorvatec.DataModels.Version3.UserModel.ResponseUploadProfileImage;
import com.dorvatec.DataModels.Version3.UserModel.ResponseUser;
import com.dorvatec.DataModels.Wishlist;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface APIInterface {

    @GET("GetAllCatalogues")
    Call<List<AllCatalogs>> getAllCatalogs();

    /**
     * The value is URL-encoded into the query string, so a catalogId of "a&b" goes out as
     * catalogId=a%26b.
     */
    @GET("GetTopProductsByCatalogId")
    Call<List<Product>> getTopProductsByCatalogID(@Query("catalogId") String catalogId);

    @GET("GetAllCategoriesByCatalogId")
    Call<List<ProductCategory>> getCategoriesByCatalogID(@Query("catalogId") String catalogId);

    /**
     * The element type is TopLaptop for every category. userId is a second query key and is
     * omitted when null.
     */
    @GET("GetProductsByCategoryId")
    Call<List<TopLaptop>> getProductsByCategoryID(@Query("categoryId") String categoryId,
                                                  @Query("userId") String userId);

    /**
     * Query keys are sent exactly as written and differ between endpoints. This one uses "search"
     * and "CatalogueCode", while filterProducts uses "Search" and "CatalogId", so copy the key
     * when adding a parameter.
     */
    @GET("SearchProducts")
    Call<List<Product>> searchProducts(@Query("search") String search,
                                       @Query("CatalogueCode") String CatalogueCode,
                                       @Query("CategoryCode") String CategoryCode);

    /**
     * All ten filters are strings, numbers included: minPrice "100", maxPrice "500", pagenumber
     * "2". With every argument null except search "tv" and pagenumber "1", only
     * Search=tv&pagenumber=1 is sent.
     */
    @GET("FilterProducts")
    Call<Filter> filterProducts(@Query("Search") String search,
                                @Query("CatalogId") String catalogId,
                                @Query("CategoryId") String categoryId,
                                @Query("MinPrice") String minPrice,
                                @Query("MaxPrice") String maxPrice,
                                @Query("UserId") String userId,
                                @Query("pagenumber") String pagenumber,
                                @Query("BrandId") String brandId,
                                @Query("StoreId") String storeId,
                                @Query("FiltersortingId") String filterSortingId);

    /**
     * Every product to compare goes in this one query value, in whatever form the caller builds.
     */
    @GET("CompareProducts")
    Call<CompareProduct> getCompareProducts(@Query("products") String products);

    /**
     * The package is written out because the imported Home is the Version3 model that getHome
     * returns. The six HomePageTop methods share this older type in pairs: a plain path and one
     * ending in "Home".
     */
    @GET("HomePageTopLaptops")
    Call<com.dorvatec.DataModels.Home> getMoreTopLaptops();

    @GET("HomePageTopLaptopsHome")
    Call<com.dorvatec.DataModels.Home> getHomeTopLaptops();

    @GET("HomePageTopMobiles")
    Call<com.dorvatec.DataModels.Home> getMoreTopMobiles();

    @GET("HomePageTopMobilesHome")
    Call<com.dorvatec.DataModels.Home> getHomeTopMobiles();

    @GET("HomePageTopWatches")
    Call<com.dorvatec.DataModels.Home> getMoreTopWatches();

    @GET("HomePageTopWatchesHome")
    Call<com.dorvatec.DataModels.Home> getHomeTopWatches();

    @GET("HomePageTopCataLogs")
    Call<List<HomeTopCatalogs>> getHomeTopCatalogs();

    @GET("GetRecommendedProducts")
    Call<List<RecommendedProducts>> getRecommendedProducts(@Query("userId") String userId);

    /**
     * Same pairing as the HomePageTop calls. GetTopDeals and GetTopDealsHome, like the two
     * searched-products paths below, differ only in path.
     */
    @GET("GetTopDeals")
    Call<List<HomeTopDeals>> getMoreTopDeals();

    @GET("GetTopDealsHome")
    Call<List<HomeTopDeals>> getHomeTopDeals();

    @GET("GetTopSearchedProducts")
    Call<List<HomeTopSearchedProducts>> getMoreTopSearchedProducts();

    @GET("GetTopSearchedProductsHome")
    Call<List<HomeTopSearchedProducts>> getHomeTopSearchedProducts();

    /**
     * userId comes first, then productid, whose query key is all lowercase.
     */
    @GET("GetProductDetailsByProductId")
    Call<ProductDetails> getProductDetailsByProductID(@Query("userId") String userId,
                                                      @Query("productid") String productid);

    @GET("GetStoreList")
    Call<Stores> getStoresList();

    /**
     * The Gson converter writes the RequestLogin as JSON. The fixed Content-Type header then
     * labels the body in place of the converter's own media type.
     */
    @POST("Login")
    @Headers({"Content-Type: application/json"})
    Call<User> getUser(@Body RequestLogin requestLogin);

    /**
     * This GET sends a Content-Type header but no body. The authorization value goes out
     * unchanged, so the caller must supply the full header text.
     */
    @GET("GetUserWishlist")
    @Headers({"Content-Type: application/json"})
    Call<List<Wishlist>> getUserWishlist(@Header("Authorization") String authorization,
                                         @Query("userId") String userId);

    /**
     * A POST with no body: userId and productId travel in the query string, and the reply reuses
     * the ResponseResetPassword model.
     */
    @POST("AddToWishList")
    @Headers({"Content-Type: application/json"})
    Call<ResponseResetPassword> addOrRemoveWishlist(@Header("Authorization") String authorization,
                                                    @Query("userId") String userId,
                                                    @Query("productId") String productId);

    @POST("ForgetPassword")
    @Headers({"Content-Type: application/json"})
    Call<ForgotPassword> requestForgotPassword(@Body RequestForgotPassword requestForgotPassword);

    /**
     * Unlike ForgetPassword, this endpoint takes an authorization header as well as its JSON body.
     */
    @POST("ResetPassword")
    @Headers({"Content-Type: application/json"})
    Call<ResponseResetPassword> requestResetPassword(@Header("Authorization") String authorization,
                                                     @Body RequestResetPassword requestResetPassword);

    @POST("Register")
    @Headers({"Content-Type: application/json"})
    Call<Register> register(@Body RequestRegister requestRegister);

    /**
     * Form-encoded: the body goes out as UserName=..&Password=..&grant_type=.. and Retrofit sets
     * the form content type itself. A null field is dropped. The path "Token" differs in case from
     * the "token" used by the two calls below.
     */
    @FormUrlEncoded
    @POST("Token")
    Call<Token> getToken(@Field("UserName")String UserName,
                         @Field("Password")String Password,
                         @Field("grant_type")String grant_type);

    @POST("UpdateUserProfile")
    @Headers({"Content-Type: application/json"})
    Call<User> requestUpdateProfile(@Header("Authorization") String authorization,
                                    @Body RequestUpdateProfile requestUpdateProfile);

    /**
     * Sends only client_id, client_secret and grant_type as form fields. There are no user
     * credentials and no lang or country headers.
     */
    @FormUrlEncoded
    @POST("token")
    Call<ResponseToken> requestToken(@Field("client_id") String client_id,
                                     @Field("client_secret") String client_secret,
                                     @Field("grant_type") String grant_type);

    /**
     * Same path as requestToken, with UserName and Password added to the form and lang and country
     * sent as headers alongside the form body.
     */
    @FormUrlEncoded
    @POST("token")
    Call<ResponseToken> requestUserToken(@Field("client_id") String client_id,
                                         @Field("client_secret") String client_secret,
                                         @Field("grant_type") String grant_type,
                                         @Field("UserName")String UserName,
                                         @Field("Password")String Password,
                                         @Header("lang") String lang,
                                         @Header("country") String country);

    /**
     * Most lowercase endpoints take authorization, lang and country as header parameters. The
     * order varies: some put the body between authorization and lang, others put it last, so check
     * each signature before calling.
     */
    @GET("category/getcategories")
    @Headers({"Content-Type: application/json"})
    Call<ResponseCategory> getCategories(@Header("Authorization") String authorization,
                                         @Header("lang") String lang,
                                         @Header("country") String country);

    @GET("store/getstores")
    @Headers({"Content-Type: application/json"})
    Call<ResponseStore> getStores(@Header("Authorization") String authorization,
                                  @Header("lang") String lang,
                                  @Header("country") String country);

    /**
     * The path names categories, but the reply is parsed as the Version3 Home model, not
     * ResponseCategory.
     */
    @GET("category/getallcategories")
    @Headers({"Content-Type: application/json"})
    Call<Home> getHome(@Header("Authorization") String authorization,
                       @Header("lang") String lang,
                       @Header("country") String country);

    @GET("product/tickerlist")
    @Headers({"Content-Type: application/json"})
    Call<ResponseTicker> getTicker(@Header("Authorization") String authorization,
                       @Header("lang") String lang,
                       @Header("country") String country);

    /**
     * Takes the same RequestForgotPassword as requestForgotPassword above but replies with the
     * Version3 ResponseForgotPassword and adds the three headers.
     */
    @POST("account/forgotpassword")
    @Headers({"Content-Type: application/json"})
    Call<ResponseForgotPassword> forgotPassword(@Header("Authorization") String authorization,
                                    @Body RequestForgotPassword requestForgotPassword,
                                    @Header("lang") String lang,
                                    @Header("country") String country);

    @POST("account/userprofile")
    @Headers({"Content-Type: application/json"})
    Call<ResponseUser> getUserProfile(@Header("Authorization") String authorization,
                                    @Body RequestUser requestUser,
                                    @Header("lang") String lang,
                                    @Header("country") String country);

    @Headers({"Content-Type: application/json"})
    @POST("product/getproducts")
    Call<ResponseProduct> getProductsByID(@Header("Authorization") String authorization,
                                          @Body RequestProduct requestProduct,
                                          @Header("lang") String lang,
                                          @Header("country") String country);

    @POST("product/getproductdetailsV2")
    @Headers({"Content-Type: application/json"})
    Call<ResponseProductDetails> getProductDetailsByID(@Header("Authorization") String authorization,
                                                   @Body RequestProductDetails requestProductDetails,
                                                   @Header("lang") String lang,
                                                   @Header("country") String country);

    /**
     * The single-segment path and live-update types match the base URL from
     * APIClient.getLiveUpdatesClient, but the host actually used is the base URL of whichever
     * Retrofit created this interface.
     */
    @Headers({"Content-Type: application/json"})
    @POST("update")
    Call<ResponseProductLiveUpdates> getProductLiveUpdates(@Header("Authorization") String authorization,
                                                           @Header("lang") String lang,
                                                           @Header("country") String country,
                                          @Body RequestProductLiveUpdates requestProductLiveUpdates);

    /**
     * Content-Type is an argument here rather than a fixed annotation. Retrofit applies the
     * caller's value to the JSON body in place of the converter's default type.
     */
    @POST("product/liveupdateresults")
    Call<ResponseProductLiveUpdatesInDB> setProductLiveUpdatesInDB(@Header("Content-Type") String Content_Type,
                                                                   @Header("Authorization") String authorization,
                                                                @Header("lang") String lang,
                                                                @Header("country") String country,
                                                                @Body RequestProductLiveUpdatesInDB requestProductLiveUpdatesInDB);

    /**
     * No Content-Type annotation, so the Gson converter's own JSON media type labels the body. The
     * same holds for the other coupon, device and password calls below.
     */
    @POST("coupon/setcouponstatus")
    Call<ResponseProductLiveUpdatesInDB> setCouponStatus(@Header("Authorization") String authorization,
                                                                   @Header("lang") String lang,
                                                                   @Header("country") String country,
                                                                   @Body RequestCouponStatus requestCouponStatus);
    @POST("coupon/subscribe")
    Call<ResponseProductLiveUpdatesInDB> subscribeCoupon(@Header("Authorization") String authorization,
                                                         @Header("lang") String lang,
                                                         @Header("country") String country,
                                                         @Body RequestSubscribeCoupon requestSubscribeCoupon);

    @GET("coupon/getcoupons")
    @Headers({"Content-Type: application/json"})
    Call<ResponseCoupons> getCoupons(@Header("Authorization") String authorization,
                                  @Header("lang") String lang,
                                  @Header("country") String country);
    /**
     * Sends only the authorization header. The image travels inside the JSON body model, with no
     * lang or country headers.
     */
    @Headers({"Content-Type: application/json"})
    @POST("account/uploadimage")
    Call<ResponseUploadProfileImage> uploadProfileImage(@Header("Authorization") String authorization,
                                                        @Body RequestUploadProfileImage requestUploadProfileImage);

    /**
     * updateUser and createUser post to the same path and differ only in the body model, so the
     * server tells creation from update by the body content alone.
     */
    @Headers({"Content-Type: application/json"})
    @POST("account/createupdateuser")
    Call<ResponseCreateUser> updateUser(@Header("Authorization") String authorization,
                                        @Body RequestUpdateUser requestUpdateUser,
                                        @Header("lang") String lang,
                                        @Header("country") String country);
    @Headers({"Content-Type: application/json"})
    @POST("account/createupdateuser")
    Call<ResponseCreateUser> createUser(@Header("Authorization") String authorization,
                                        @Body RequestCreateUser requestCreateUser,
                                        @Header("lang") String lang,
                                        @Header("country") String country);
    /**
     * The v2 path takes RequestAddDeviceV2, while the addupdatedevice path below takes
     * RequestAddDevice. Both reply with the shared ResponseProductLiveUpdatesInDB.
     */
    @POST("notification/addupdatedevicev2")
    Call<ResponseProductLiveUpdatesInDB> addNotificationDeviceV2(@Header("Authorization") String authorization,
                                                                 @Header("lang") String lang,
                                                                 @Header("country") String country,
                                                                 @Body RequestAddDeviceV2 requestAddDevice);
    @POST("notification/addupdatedevice")
    Call<ResponseProductLiveUpdatesInDB> addNotificationDevice(@Header("Authorization") String authorization,
                                                               @Header("lang") String lang,
                                                               @Header("country") String country,
                                                               @Body RequestAddDevice requestAddDevice);

    /**
     * Headers come before the body, as in the coupon and device calls. Retrofit maps by
     * annotation, so the order only matters to callers.
     */
    @POST("account/updatepassword")
    Call<ResponseProductLiveUpdatesInDB> updatePassword(@Header("Authorization") String authorization,
                                                 @Header("lang") String lang,
                                                 @Header("country") String country,
                                                 @Body RequestUpdatePassword requestUpdatePassword);

}
