/*
 * Retrofit service interface that declares the app's HTTP calls: each method's annotations give
 * the verb, the path and where each argument goes (path segment, query, body, form field or
 * header), and its return type picks the model that the response is converted into. Every method
 * returns a Call, which does nothing until the caller executes or enqueues it. Paths without a
 * leading slash are resolved under the base URL's own path, while paths starting with "/" are
 * resolved from the host root.
 */
package com.torrifen.torrifen.domain.backend;

import com.torrifen.torrifen.domain.backend.models.article.NestedArticleResponse;
import com.torrifen.torrifen.domain.backend.models.babyNames.BabyNamesResponse;
import com.torrifen.torrifen.domain.backend.models.babyNames.BabyNamesSearchResponse;
import com.torrifen.torrifen.domain.backend.models.others.AddAnswer;
import com.torrifen.torrifen.domain.backend.models.others.AddRequest;
import com.torrifen.torrifen.domain.backend.models.others.AddResponse;
import com.torrifen.torrifen.domain.backend.models.others.AnswerResponse;
import com.torrifen.torrifen.domain.backend.models.others.GalleryResponse;
import com.torrifen.torrifen.domain.backend.models.others.LoginRequest;
import com.torrifen.torrifen.domain.backend.models.others.LoginResponse;
import com.torrifen.torrifen.domain.backend.models.others.NodeResponse;
import com.torrifen.torrifen.domain.backend.models.others.QuestionResponse;
import com.torrifen.torrifen.domain.backend.models.others.RegisterRequest;
import com.torrifen.torrifen.domain.backend.models.others.RegisterResponse;
import com.torrifen.torrifen.domain.backend.models.others.Repo;
import com.torrifen.torrifen.domain.backend.models.others.UpdateRequest;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface APiInterface {

    @GET("en/api/pregnancy/views/show_content")
    Call<Repo> getNewsFeedDetails(@Query("args") String sq, @Query("") String any);

    /**
     * This and getWeekDetails hit the same endpoint and parse into the same Repo model; they
     * differ only in whether "period" or "week" is sent as the query key.
     */
    @GET("en/api/pregnancy/basic-info")
    Call<Repo> getInfoDetails(@Query("period") String period, @Query("") String any);

    @GET("en/api/pregnancy/basic-info")
    Call<Repo> getWeekDetails(@Query("week") String week, @Query("") String any);

    /**
     * These three methods issue the identical GET on node/{id}; only the declared return type
     * differs, so the caller must pick the one whose model matches the kind of node it is
     * fetching.
     */
    @GET("ar/api/pregnancy/node/{id}")
    Call<NodeResponse> getArticle(@Path("id") String ID, @Query("") String any);

    @GET("ar/api/pregnancy/node/{id}")
    Call<AnswerResponse> getQuestionAnswer(@Path("id") String ID, @Query("") String any);

    @GET("ar/api/pregnancy/node/{id}")
    Call<GalleryResponse> getImages(@Path("id") String ID, @Query("") String any);

    /**
     * Page number is sent as a string query value, so the caller formats it, e.g. "2" becomes
     * page=2.
     */
    @GET("en/api/pregnancy/views/community_questions")
    Call<List<QuestionResponse>> getQuestionsAvailable(@Query("page") String page, @Query("") String any);

    @POST("en/api/pregnancy/node")
    Call<AddResponse> addQuestion(@Body AddRequest request);

    /**
     * Unlike addQuestion above, the leading slash makes this path start at the host root rather
     * than under the base URL's path.
     */
    @POST("/ar/api/pregnancy/node")
    Call<AddAnswer> addAnswer(@Body AddAnswer request);

    @POST("en/api/pregnancy/user/maillogin")
    Call<LoginResponse> getUserInfo(@Body LoginRequest request);

    @POST("en/api/pregnancy/user/register")
    Call<RegisterResponse> getNewUserInfo(@Body RegisterRequest request);

    /**
     * Same PUT on the user path as updateProfile below, but the reply is kept as a raw
     * ResponseBody instead of being parsed into LoginResponse.
     */
    @PUT("en/api/pregnancy/user/{uid}")
    Call<ResponseBody> updateProfileOLD(@Path("uid") String ID, @Body JSONObject object);

    @PUT("en/api/pregnancy/user/{uid}")
    Call<LoginResponse> updateProfile(@Path("uid") String ID, @Body UpdateRequest request);
    /**
     * deleteQuestion and deleteAnswer send the same DELETE to node/{id}; the method name alone
     * tells them apart.
     */
    @DELETE("ar/api/pregnancy/node/{id}")
    Call<ResponseBody> deleteQuestion(@Path("id") String ID);

    @DELETE("ar/api/pregnancy/node/{id}")
    Call<ResponseBody> deleteAnswer(@Path("id") String ID);

    @POST("en/api/pregnancy/user/logout")
    Call<ResponseBody> logOut(@Body JSONObject object);

    @FormUrlEncoded
    @POST("en/api/pregnancy/user/device_token")
    Call<Boolean> refreshToken(@Field("cookie")String cookie,@Field("X-CSRF-Token")String token,@Field("device_token")String deviceToken);

    /**
     * The cookie is passed explicitly as a header and the reply is left as a raw ResponseBody, so
     * the caller must read the token text itself.
     */
    @POST("en/services/session/token")
    Call<ResponseBody> getToken(@Header("cookie") String cookie);

    @GET("/ar/api/tools/baby-names")
    Call<BabyNamesResponse> getBabyNamesList();

    @GET("/ar/api/tools/baby-names/search")
    Call<List<BabyNamesSearchResponse>> getBabyNamesSearch(@Query("lettersNumber") String lettersNumber,@Query("origin") String origin,@Query("meaning") String meaning,
                                                           @Query("firstLetter") String firstLetter,@Query("gender") String gender);

    @GET
    @Headers("Accept: application/json")
    Call<NestedArticleResponse> getArticleByUrl(@Url String url);

}
