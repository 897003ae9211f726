/*
 * Builds one Retrofit client over OkHttp with 10-second connect, read and write timeouts, Gson for
 * JSON and RxJava 2 Observables for results, and exposes the backend's endpoints through it.
 * getInstance reads the base address from a JVM system property on every call and rebuilds the
 * shared instance only when that address differs from the one it was built with, so tests can
 * repoint it by setting the property. Each public method forwards to the matching APIService
 * method; find-password and change-password first pack their strings into a map that Gson sends as
 * a JSON object. A request is made only when the returned Observable is subscribed.
 */
package com.talrivel.commons.api;

import com.talrivel.commons.model.ArticleContent;
import com.talrivel.commons.model.NoticeInfo;
import com.talrivel.commons.model.TitleInfo;
import com.talrivel.commons.model.UserInfo;
import com.talrivel.commons.model.body.CashBodyParameters;
import com.talrivel.commons.model.body.FeedbackBodyParameters;
import com.talrivel.commons.model.body.LoginBodyParameters;
import com.talrivel.commons.model.body.RegisterBodyParameters;
import com.talrivel.commons.model.body.UpdateUserInfoBodyParameters;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The backend's calls. Token-bound calls carry the token as a query parameter; bodies go as JSON.
 */
public class APIWrapper {

    /**
     * Setting that holds the backend's base address; without it the app's own host is used.
     */
    public static final String BASE_URL_PROPERTY = "moneyapp.api.base";

    /**
     * Used when the system property is unset; it must end with "/" because Retrofit rejects a base
     * URL whose path does not.
     */
    private static final String DEFAULT_BASE_URL = "http://api.moneyapp.example/";

    /**
     * The shared instance, read and replaced only inside the synchronized getInstance.
     */
    private static APIWrapper instance;

    /**
     * The address this instance was built with; getInstance compares it with the current property
     * to decide whether to rebuild.
     */
    private final String baseUrl;
    private final APIService service;

    private APIWrapper(String baseUrl) {
        this.baseUrl = baseUrl;
        // A call that exceeds one of these timeouts fails with SocketTimeoutException, which
        // RxSubscriber.onError reports as Constants.ERROR_NETWORK_1.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        // Gson serialises the body objects and maps and parses each response into HttpResult; the
        // RxJava 2 adapter is what lets APIService return Observables.
        service = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(APIService.class);
    }

    /**
     * A change of the base address setting takes effect on the next call.
     */
    public static synchronized APIWrapper getInstance() {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        if (instance == null || !instance.baseUrl.equals(baseUrl)) {
            instance = new APIWrapper(baseUrl);
        }
        return instance;
    }

    /**
     * @param type 0 register, 1 find password
     */
    public Observable<HttpResult> getVerificationCode(String phone, int type) {
        return service.getVerificationCode(phone, type);
    }

    public Observable<HttpResult> postPhoneRegister(RegisterBodyParameters parameters) {
        return service.postPhoneRegister(parameters);
    }

    public Observable<HttpResult<UserInfo>> postLogin(LoginBodyParameters parameters) {
        return service.postLogin(parameters);
    }

    public Observable<HttpResult> postFindPassword(String phone, String password, String repassword, String code) {
        Map<String, String> body = new HashMap<>();
        body.put("phone", phone);
        body.put("password", password);
        body.put("repassword", repassword);
        body.put("code", code);
        return service.postFindPassword(body);
    }

    /**
     * The token goes in the query string, while the three password fields go in the JSON body.
     */
    public Observable<HttpResult> postChangePassword(String oldPassword, String newPassword, String newConfirmPassword, String token) {
        Map<String, String> body = new HashMap<>();
        body.put("old_password", oldPassword);
        body.put("new_password", newPassword);
        body.put("new_confirm_password", newConfirmPassword);
        return service.postChangePassword(token, body);
    }

    public Observable<HttpResult<UserInfo>> getUserInfo(String token) {
        return service.getUserInfo(token);
    }

    public Observable<HttpResult> postUpdateUserInfo(String token, UpdateUserInfoBodyParameters parameters) {
        return service.postUpdateUserInfo(token, parameters);
    }

    public Observable<HttpResult> postCash(String token, CashBodyParameters parameters) {
        return service.postCash(token, parameters);
    }

    public Observable<HttpResult> postFeedback(String token, FeedbackBodyParameters parameters) {
        return service.postFeedback(token, parameters);
    }

    /**
     * All five arguments become query parameters; sign is sent exactly as the caller computed it.
     */
    public Observable<HttpResult<List<ArticleContent.ArticleInfo>>> getArticleList(int titleId, int page, int size, String sign, String token) {
        return service.getArticleList(titleId, page, size, sign, token);
    }

    public Observable<HttpResult<NoticeInfo>> getNotice(String token) {
        return service.getNotice(token);
    }

    public Observable<HttpResult<List<TitleInfo>>> getTitles(String token) {
        return service.getTitles(token);
    }

    /**
     * Retrofit generates the implementation; each path has no leading slash, so it resolves under
     * the base URL's path instead of replacing it.
     */
    interface APIService {
        @GET("api/verification_code")
        Observable<HttpResult> getVerificationCode(@Query("phone") String phone, @Query("type") int type);

        @POST("api/register")
        Observable<HttpResult> postPhoneRegister(@Body RegisterBodyParameters parameters);

        @POST("api/login")
        Observable<HttpResult<UserInfo>> postLogin(@Body LoginBodyParameters parameters);

        @POST("api/find_password")
        Observable<HttpResult> postFindPassword(@Body Map<String, String> body);

        @POST("api/change_password")
        Observable<HttpResult> postChangePassword(@Query("token") String token, @Body Map<String, String> body);

        @GET("api/user_info")
        Observable<HttpResult<UserInfo>> getUserInfo(@Query("token") String token);

        @POST("api/update_user_info")
        Observable<HttpResult> postUpdateUserInfo(@Query("token") String token, @Body UpdateUserInfoBodyParameters parameters);

        @POST("api/cash")
        Observable<HttpResult> postCash(@Query("token") String token, @Body CashBodyParameters parameters);

        @POST("api/feedback")
        Observable<HttpResult> postFeedback(@Query("token") String token, @Body FeedbackBodyParameters parameters);

        /**
         * title_id, page, size, sign and token are all sent as query parameters of one GET.
         */
        @GET("api/articles")
        Observable<HttpResult<List<ArticleContent.ArticleInfo>>> getArticleList(@Query("title_id") int titleId, @Query("page") int page,
                                                                               @Query("size") int size, @Query("sign") String sign,
                                                                               @Query("token") String token);

        @GET("api/notice")
        Observable<HttpResult<NoticeInfo>> getNotice(@Query("token") String token);

        @GET("api/titles")
        Observable<HttpResult<List<TitleInfo>>> getTitles(@Query("token") String token);
    }
}
